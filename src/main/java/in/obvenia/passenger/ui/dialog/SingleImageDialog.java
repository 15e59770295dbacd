package in.obvenia.passenger.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import in.obvenia.passenger.databinding.LayoutSingleImageBinding;
import in.obvenia.passenger.utils.Helper;

/**
 * Shows one picture (a profile photo) full screen. A tap or back closes it.
 */
public class SingleImageDialog extends Dialog {

    public SingleImageDialog(Context context, String imageUrl) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LayoutSingleImageBinding binding = LayoutSingleImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // One picture has no "(1/n)" counter.
        binding.lblCount.setVisibility(View.GONE);
        Helper.setImage(context, binding.imageView, imageUrl);
        binding.getRoot().setOnClickListener(v -> dismiss());
    }
}
