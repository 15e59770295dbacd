/*
 * Wraps the fused location provider for the map screen: the constructor builds a callback, a
 * low-power request and a settings check derived from that request, in that order.
 * startLocationUpdates first asks the settings client whether the device meets the request. On
 * success it subscribes the callback; on failure it either opens the system resolution dialog or
 * shows a toast. Each new fix whose coordinates differ from the cached one is stored and forwarded
 * to the activity as a LocationListener, and getCurrentLatLng exposes that cache.
 * mRequestingLocationUpdates records whether a subscription was made, so stopLocationUpdates can
 * skip removal when there is none.
 */
package in.obvenia.passenger.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import in.obvenia.passenger.ui.activity.MapActivity;
import in.obvenia.passenger.utils.Logger;

/**
 * Manages all the location things
 */
public class LocationClient {
    /**
     * Constant used in the location settings dialog.
     */
    private static final int REQUEST_CHECK_SETTINGS = 109;

    private static final String TAG = "LocationClient";

    /**
     * The provider aims for one fix every 10 000 ms, while the fastest interval below caps
     * delivery at one fix per 5 000 ms even when fixes are available sooner.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000; //10sec
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000; //5sec

    private LocationCallback mLocationCallback;
    private LocationListener locationListener;
    /**
     * Provides access to the Fused Location Provider API.
     */
    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Provides access to the Location Settings API.
     */
    private SettingsClient mSettingsClient;

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private LocationRequest mLocationRequest;

    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    private LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Represents a geographical location.
     */
    private Location mCurrentLocation;

    /**
     * Tracks the status of the location updates request.
     */
    private Boolean mRequestingLocationUpdates = false;

    /**
     * Host activity, used as the context for both Play services clients, as the lifecycle owner of
     * task listeners and as the target of the settings resolution dialog.
     */
    private Activity activity;

    public LocationClient(MapActivity activity) {
        this.activity = activity;
        this.mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this.activity);
        this.mSettingsClient = LocationServices.getSettingsClient(this.activity);

        // The MapActivity passed in doubles as the LocationListener that receives every forwarded
        // fix, including null ones.
        this.locationListener = activity;

        // Order matters: buildLocationSettingsRequest reads mLocationRequest, so
        // createLocationRequest must run before it.
        createLocationCallback();
        createLocationRequest();
        buildLocationSettingsRequest();
    }

    /**
     * Uses a {@link com.google.android.gms.location.LocationSettingsRequest.Builder} to build
     * a {@link com.google.android.gms.location.LocationSettingsRequest} that is used for checking
     * if a device has the needed location settings.
     */
    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Creates a callback for receiving location events.
     */
    private void createLocationCallback() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Only a change in latitude or longitude is forwarded. A second result at the same
                // 12.97, 77.59 as the cache is dropped, so the listener is not called twice for
                // one position. The first result always passes because the cache starts as null.
                if (LocationClient.this.mCurrentLocation == null
                        || LocationClient.this.mCurrentLocation.getLatitude() != locationResult.getLastLocation().getLatitude()
                        || LocationClient.this.mCurrentLocation.getLongitude() != locationResult.getLastLocation().getLongitude()) {
                    LocationClient.this.mCurrentLocation = locationResult.getLastLocation();
                    updateLocation();
                }
            }
        };
    }

    /**
     * Sets up the location request with the update intervals and a low power priority.
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();

        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
    }

    private void onLocationSettingsSatisfied(LocationSettingsResponse locationSettingsResponse) {
        Logger.i(TAG, "All location settings are satisfied.");

        // Callbacks are dispatched on the looper of the thread running this success listener,
        // which is the activity's main thread because the listener was registered with the
        // activity.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());

        mRequestingLocationUpdates = true;
        // Pushes the cached fix at once; it is null if no location result has arrived yet.
        updateLocation();
    }

    private void updateLocation() {
        if (mCurrentLocation != null) {
            Logger.i(TAG, String.format("LocationUpdated: %f %f", mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
        } else {
            Logger.i(TAG, "LocationUpdated: null");
        }
        locationListener.onLocationChanged(mCurrentLocation);
    }

    /**
     * Get the current location
     */
    public LatLng getCurrentLatLng() {
        // Returns null until the callback has stored a fix, so callers must handle a missing
        // position.
        if (mCurrentLocation != null) {
            return new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        }
        return null;
    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        // Begin by checking if the device has the necessary location settings.
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(activity, this::onLocationSettingsSatisfied)
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The failure is treated as an ApiException whose status code selects the
                        // branch. Codes other than the two handled here skip the switch and reach
                        // only updateLocation.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Logger.i(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                        "location settings ");
                                try {
                                    // Show the dialog by calling startResolutionForResult().
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    // The user's choice arrives in the activity's result callback
                                    // under REQUEST_CHECK_SETTINGS (109); nothing in this class
                                    // restarts updates afterwards.
                                    rae.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                    Logger.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Logger.e(TAG, errorMessage);

                                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();

                                // Marks updates as not running, so a later stopLocationUpdates
                                // returns early.
                                mRequestingLocationUpdates = false;
                        }

                        // Runs after every failure branch and hands the listener the cached fix,
                        // which may be null.
                        updateLocation();
                    }
                });
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    public void stopLocationUpdates() {
        // Prevents removing a subscription that was never made, for example after the settings
        // check failed.
        if (!mRequestingLocationUpdates) {
            Logger.d(TAG, "stopLocationUpdates: updates never requested, no-op.");
            return;
        }
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // The flag is cleared only once removal completes, whether it succeeded or
                        // failed, so a second stop issued before then removes the callback again.
                        mRequestingLocationUpdates = false;
                    }
                });
    }
}
