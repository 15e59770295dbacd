/*
 * Shows a vehicle and its driver in a full-screen dialog: plate, model, type, year, seats, baggage
 * count, the driver's rating and a horizontal gallery of five vehicle photos. Vehicle, driver and
 * the showActions flag arrive in the bundle from newInstance and are saved back under the same
 * keys. onCreate prefers saved state and falls back to the arguments, the reverse of
 * TripDetailFragment. When showActions is true, the plate rows are hidden and the driver's name is
 * passed through Helper.filterName. The host must be a BaseActivity, because taps on the gallery
 * and on the driver cast getActivity() to it.
 */
package in.obvenia.passenger.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Driver;
import in.obvenia.passenger.model.Vehicle;
import in.obvenia.passenger.ui.activity.BaseActivity;
import in.obvenia.passenger.ui.adapter.GalleryAdapter;
import in.obvenia.passenger.ui.dialog.SingleImageDialog;
import in.obvenia.passenger.utils.Helper;

public class VehicleDetailFragment extends DialogFragment {

    private static final String TAG = "VehicleDetailFragment";

    private Vehicle vehicle;
    private Driver driver;
    private boolean showActions;

    public VehicleDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LightStyle);
        // On first creation there is no saved state, so the arguments are used. After recreation,
        // the saved bundle written by onSaveInstanceState is used.
        if (savedInstanceState == null)
            savedInstanceState = getArguments();
        if (savedInstanceState != null) {
            vehicle = savedInstanceState.getParcelable("vehicle");
            driver = savedInstanceState.getParcelable("driver");
            showActions = savedInstanceState.getBoolean("showActions");
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vehicle_detail, container, false);

        TextView textViewPlateLabel = view.findViewById(R.id.textView1a);
        TextView textViewPlate = view.findViewById(R.id.textViewPlate);
        View plateDivider = view.findViewById(R.id.view2b);

        // When showActions is true, the plate, its label view textView1a and the divider view2b
        // are all hidden.
        if (!showActions)
            textViewPlate.setText(vehicle.getPlate());
        else {
            textViewPlateLabel.setVisibility(View.GONE);
            textViewPlate.setVisibility(View.GONE);
            plateDivider.setVisibility(View.GONE);
        }

        view.findViewById(R.id.backView).setOnClickListener(this::onBackClick);
        view.findViewById(R.id.layoutDriver).setOnClickListener(this::onDriverClick);
        ImageView imageViewProfile = view.findViewById(R.id.imageViewProfile);
        // Without a profile picture, the avatar stays as laid out and has no click listener.
        if (driver.getProfilePic() != null) {
            Helper.setImage(getContext(), imageViewProfile, driver.getProfilePic());
            view.findViewById(R.id.cardViewAvatar).setOnClickListener(this::onAvatarClick);
        }
        TextView textViewVehicleModel = view.findViewById(R.id.textViewVehicleModel);
        textViewVehicleModel.setText(vehicle.getBrandModel().toString());
        ((TextView)view.findViewById(R.id.textViewVehicleType)).setText(vehicle.getTypeName(getContext()));
        TextView textViewDriverName = view.findViewById(R.id.textViewDriverName);
        String realName = driver.getFirstName()+ " " + driver.getLastname();
        // The same name string is shown raw when showActions is false and filtered when it is
        // true.
        textViewDriverName.setText(showActions ? Helper.filterName(realName) : realName);

        // textViewVehicleModel2 copies the text already set on textViewVehicleModel rather than
        // calling toString() again.
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        ((TextView)view.findViewById(R.id.textViewVehicleModel2)).setText(String.valueOf(textViewVehicleModel.getText()));
        ((TextView)view.findViewById(R.id.textViewVehicleModelYear)).setText(vehicle.getYear());
        ((TextView)view.findViewById(R.id.textViewCapacity)).setText(vehicle.getSeat());
        ((TextView)view.findViewById(R.id.textViewSuiteCaseCapacity)).setText(String.valueOf(vehicle.getBrandModel().getBaggageCount()));

        LinearLayout layoutRating = view.findViewById(R.id.layoutRating);
        Helper.point(getContext(), driver.getPoint(), layoutRating);

        // The photos are in the fixed order front, back, left, right, interior, and this one array
        // feeds both the adapter and the slideshow.
        String[] pictures = {
                vehicle.getFrontPic(),
                vehicle.getBackPic(),
                vehicle.getLeftPic(),
                vehicle.getRightPic(),
                vehicle.getInPic()
        };
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new GalleryAdapter(getContext(), pictures));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // A tap on any item opens the slideshow with all five pictures; the tapped position is not
        // passed on, and long presses are ignored.
        recyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getContext(), recyclerView, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                ((BaseActivity) getActivity()).showSlideshow(pictures);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return view;
    }

    private void onBackClick(View view) {
        dismiss();
    }

    public static VehicleDetailFragment newInstance(Vehicle vehicle, Driver driver, boolean showActions) {
        VehicleDetailFragment fragment = new VehicleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("vehicle", vehicle);
        bundle.putParcelable("driver", driver);
        bundle.putBoolean("showActions", showActions);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the driver dialog with true as the flag, whereas TripDetailFragment passes false.
     */
    private void onDriverClick(View view) {
        ((BaseActivity)getActivity()).showDriverDialog(driver, true, view);
    }

    /**
     * Reached only when onCreateView found a profile picture, since that is the only time the
     * listener is set.
     */
    private void onAvatarClick(View view) {
        new SingleImageDialog(getContext(), driver.getProfilePic()).show();
    }

    /**
     * All three values are written under the keys that onCreate reads first on recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("vehicle", vehicle);
        outState.putParcelable("driver", driver);
        outState.putBoolean("showActions", showActions);
        super.onSaveInstanceState(outState);
    }
}
