/*
 * Shows a summary card for one vehicle picked on the map, loading its data by id when the popup is
 * built. The constructor binds the views and fonts, then getVehicle fetches the vehicle. Its
 * callback fills the card on the UI thread and starts a background thread that asks for a route
 * from myLatLng to the vehicle, to show the travel time. The fetched vehicle is kept in a field so
 * the detail link can open the full vehicle screen; before it arrives, the link only dismisses the
 * popup.
 */
package in.obvenia.passenger.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import in.obvenia.passenger.R;
import in.obvenia.passenger.map.Route;
import in.obvenia.passenger.model.Vehicle;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.activity.MapActivity;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Logger;

import retrofit2.Response;

public class VehicleDetailPopup extends Dialog {
    private static final String TAG = "VehicleDetailPopup";
    private MapActivity mapActivity;
    private LatLng myLatLng;
    /**
     * Null until the fetch succeeds; written by the response callback and read by
     * openVehicleDetail.
     */
    private Vehicle vehicle;

    private ImageView imageView;
    private TextView textViewVehicleModel;
    private TextView textViewVehicleType;
    private TextView textViewCapacity;
    private TextView textViewSuiteCaseCapacity;
    private TextView textViewDuration;

    @SuppressLint("DefaultLocale")
    public VehicleDetailPopup(MapActivity mapActivity, LatLng myLatLng, long vehicleId) {
        super(mapActivity);
        this.mapActivity = mapActivity;
        this.myLatLng = myLatLng;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.custom_info_contents);
        TextView textViewDetail = findViewById(R.id.textViewDetail);
        textViewDetail.setOnClickListener(v -> openVehicleDetail(mapActivity, v));
        imageView = findViewById(R.id.imageView);
        textViewVehicleModel = findViewById(R.id.textViewVehicleModel);
        textViewVehicleType = findViewById(R.id.textViewVehicleType);
        textViewCapacity = findViewById(R.id.textViewCapacity);
        textViewSuiteCaseCapacity = findViewById(R.id.textViewSuiteCaseCapacity);
        textViewDuration = findViewById(R.id.textViewDuration);
        // One light typeface loaded from the assets is applied to the link and to all five text
        // fields.
        Typeface typeface = Typeface.createFromAsset(mapActivity.getAssets(), Constants.Font_Montserrat_Light);
        textViewDetail.setTypeface(typeface);
        textViewVehicleModel.setTypeface(typeface);
        textViewVehicleType.setTypeface(typeface);
        textViewCapacity.setTypeface(typeface);
        textViewSuiteCaseCapacity.setTypeface(typeface);
        textViewDuration.setTypeface(typeface);
        getVehicle(vehicleId);
    }

    private void getVehicle(long vehicleId) {
        // On failure, CustomCallback gets a retry action that calls getVehicle again with the same
        // id.
        new ZuppyRestApiService(mapActivity).getVehicle(new CustomCallback<Vehicle>(mapActivity, () -> retryGetVehicle(vehicleId)) {
            private void bindVehicle() {
                if (vehicle.getDriver() != null) {
                    Helper.point(mapActivity, vehicle.getDriver().getPoint(), VehicleDetailPopup.this.findViewById(R.id.layoutRating));
                }

                if (vehicle.getFrontPic() != null) {
                    Helper.setImage(VehicleDetailPopup.this.getContext(), imageView, vehicle.getFrontPic());
                }

                textViewVehicleModel.setText(vehicle.getBrandModel().toString());
                textViewVehicleType.setText(mapActivity.getTypeName(vehicle.getType().intValue()));
                textViewCapacity.setText(vehicle.getSeat());
                textViewSuiteCaseCapacity.setText(String.valueOf(vehicle.getBrandModel().getBaggageCount()));
                // INVISIBLE keeps the duration's space in the layout until showDuration makes it
                // visible. bindVehicle is posted before the route thread starts, so it runs before
                // showDuration and cannot hide a duration already shown.
                textViewDuration.setVisibility(View.INVISIBLE);
            }

            private void showDuration(Route route) {
                textViewDuration.setVisibility(View.VISIBLE);
                textViewDuration.setText(route.getDurationText());
            }

            // Runs off the UI thread: fetches the route to show the vehicle's arrival time
            private void loadRoute() {
                // With no own position or no vehicle position, the duration stays hidden; a null
                // route has the same effect.
                if (myLatLng == null || vehicle.getLatLng() == null) {
                    return;
                }

                Route route = new ZuppyRestApiService(mapActivity).createRoute(myLatLng, vehicle.getLatLng(), false);

                if (route == null) {
                    return;
                }

                mapActivity.runOnUiThread(() -> showDuration(route));
            }

            private void showUnknownError() {
                mapActivity.getAlerts().showUnknownMessage();
            }

            @Override
            public void onResponse(@NonNull Response<Vehicle> response) {
                try {
                    if (response.isSuccessful()) {
                        // The field is set here before either task runs, so bindVehicle and
                        // loadRoute both read the same vehicle.
                        vehicle = response.body();

                        if (vehicle != null) {
                            mapActivity.runOnUiThread(this::bindVehicle);
                            new Thread(this::loadRoute).start();
                            return;
                        }
                    }
                } catch (Exception ex) {
                    Logger.e(VehicleDetailPopup.TAG, ex);
                }

                // An unsuccessful response, a null body or an exception while handling the
                // response all end in the generic error alert.
                mapActivity.runOnUiThread(this::showUnknownError);
            }
        }, vehicleId);
    }

    private void retryGetVehicle(long vehicleId) {
        getVehicle(vehicleId);
    }

    /**
     * The popup is dismissed first in every case; the detail screen opens only when the vehicle
     * and its driver have been loaded.
     */
    private void openVehicleDetail(MapActivity mapActivity, View v) {
        this.dismiss();

        if (vehicle == null || vehicle.getDriver() == null) {
            return;
        }

        mapActivity.showVehicleDetailFragment(vehicle, vehicle.getDriver(), true);
    }
}
