/*
 * A bottom sheet with two choices, take a photo or pick an existing one, for a given
 * ZuppyImageView. The image view travels through the arguments as a Parcelable and is restored in
 * onCreate. Either choice hands it to the host's PhotoPickListener and closes the sheet.
 */
package in.obvenia.passenger.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.ZuppyImageView;
import in.obvenia.passenger.utils.PhotoPickListener;

public class PhotoPickDialogFragment extends BottomSheetDialogFragment {
    /**
     * The image view is stored as a Parcelable. The listener receives the instance restored from
     * the bundle, not necessarily the object passed here.
     */
    public static PhotoPickDialogFragment newInstance(ZuppyImageView imageView) {
        PhotoPickDialogFragment photoPickDialogFragment = new PhotoPickDialogFragment();

        Bundle args = new Bundle();
        args.putParcelable("imageView", imageView);
        photoPickDialogFragment.setArguments(args);

        return photoPickDialogFragment;
    }

    private PhotoPickListener photoPickListener;
    private ZuppyImageView imageView;

    /**
     * Both handlers pass the same imageView, so the listener knows which view the result belongs
     * to. They then close the sheet.
     */
    private void onTakePhotoClicked(View view) {
        photoPickListener.takePhoto(imageView);

        dismiss();
    }

    private void onSelectPhotoClicked(View view) {
        photoPickListener.selectPhoto(imageView);

        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener stays null unless the host implements PhotoPickListener.
        if (context instanceof PhotoPickListener)
            photoPickListener = (PhotoPickListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments fill in for saved state on first creation, and both use the "imageView"
        // key.
        if (savedInstanceState == null)
            savedInstanceState = getArguments();

        if (savedInstanceState != null) {
            imageView = savedInstanceState.getParcelable("imageView");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("imageView", imageView);

        super.onSaveInstanceState(outState);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Unlike the payment and sort sheets, this one leaves cancelable on, so back presses and
        // outside taps close it.
        View contentView = View.inflate(getContext(), R.layout.dialog_select_photo, null);
        dialog.setContentView(contentView);

        contentView.findViewById(R.id.layoutCapturePhoto).setOnClickListener(this::onTakePhotoClicked);
        contentView.findViewById(R.id.layoutPick).setOnClickListener(this::onSelectPhotoClicked);
    }
}
