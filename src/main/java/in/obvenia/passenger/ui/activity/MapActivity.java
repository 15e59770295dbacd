/*
 * Runs the passenger's main map screen. The user picks a start and a destination, the app
 * calculates a route and a price, and then either calls a vehicle or asks for an offer; a bottom
 * card shows each ride state. An address picked in FindAddressFragment is resolved to coordinates
 * on a worker thread and passed to CalculateRouteTask. Its routeCalculated callback asks for the
 * price, draws the route and finds the nearest vehicle. getStatusOfThePassenger turns the server's
 * ride data into a UserState, which updateUiWithState and updateUI render and
 * Application.setCurrentState stores; map events arrive through the MapEventsListener methods and
 * are moved to the main thread with runOnUiThread.
 */
package in.obvenia.passenger.ui.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.databinding.ActivityMapBinding;
import in.obvenia.passenger.map.LocationClient;
import in.obvenia.passenger.map.MapEventsListener;
import in.obvenia.passenger.map.Route;
import in.obvenia.passenger.map.ZuppinMap;
import in.obvenia.passenger.model.CarProperty;
import in.obvenia.passenger.model.CreditCard;
import in.obvenia.passenger.model.Driver;
import in.obvenia.passenger.model.Language;
import in.obvenia.passenger.model.MenuBadge;
import in.obvenia.passenger.model.Payment;
import in.obvenia.passenger.model.Settings;
import in.obvenia.passenger.model.Trip;
import in.obvenia.passenger.model.User;
import in.obvenia.passenger.model.Vehicle;
import in.obvenia.passenger.model.VehicleCall;
import in.obvenia.passenger.model.VehicleLite;
import in.obvenia.passenger.model.VehicleMarker;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.service.model.AutoCompleteResponse;
import in.obvenia.passenger.service.model.SettingsItem;
import in.obvenia.passenger.service.voip.SoundPoolManager;
import in.obvenia.passenger.service.voip.TwilioService;
import in.obvenia.passenger.ui.dialog.EarnedPointsPopup;
import in.obvenia.passenger.ui.dialog.PaymentDialog;
import in.obvenia.passenger.ui.dialog.SingleImageDialog;
import in.obvenia.passenger.ui.dialog.VehicleDetailPopup;
import in.obvenia.passenger.ui.fragment.BkmPaymentFragment;
import in.obvenia.passenger.ui.fragment.CallFragment;
import in.obvenia.passenger.ui.fragment.CreateRequestFragment;
import in.obvenia.passenger.ui.fragment.FindAddressFragment;
import in.obvenia.passenger.ui.fragment.PaymentChangeDialogFragment;
import in.obvenia.passenger.ui.fragment.PdfViewerFragment;
import in.obvenia.passenger.ui.fragment.VehicleDetailFragment;
import in.obvenia.passenger.ui.widget.ToggleButton;
import in.obvenia.passenger.utils.CalculateRouteTask;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.Data;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.IRouteCalculateListener;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.MerenaNotification;
import in.obvenia.passenger.utils.RouteCalculatedInfo;
import in.obvenia.passenger.utils.ShortLatLng;
import in.obvenia.passenger.utils.UserState;
import in.obvenia.passenger.utils.Wrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for map events, location fixes and finished route calculations, and receives callbacks
 * from the request, payment-type, address-search and call fragments. Most overridden public
 * methods below belong to one of these interfaces.
 */
public class MapActivity extends BaseActivity implements MapEventsListener, LocationListener, IRouteCalculateListener,
        CreateRequestFragment.CreateRequestFragmentListener, PaymentChangeDialogFragment.PaymentTypeChangeListener,
        FindAddressFragment.FindAddressListener, CallFragment.NewCallListener {

    private static final String TAG = "MapActivity";
    /**
     * Request codes passed to requestPermissions. onRequestPermissionsResult branches on them, so
     * each one must stay distinct.
     */
    private static final int PERMISSION_LOCATION_CODE = 100;
    private static final int PERMISSION_CALL_CODE = 101;
    private static final int MIC_PERMISSION_REQUEST_CODE = 102;
    /**
     * Fragment added with a plain transaction rather than shown as a dialog. closeFragment removes
     * it, and it is saved and restored under the key "activeFragment".
     */
    private Fragment activeFragment = null;
    private CreateRequestFragment createRequestFragment;
    /**
     * Alias of this for anonymous callbacks, where a plain this would mean the callback object
     * rather than the activity.
     */
    private MapActivity self = this;
    private SupportMapFragment mapFragment;
    private FindAddressFragment findAddressFragment;
    /**
     * Set by mapLoaded(). Until it is set, the layout listeners, the camera and price work in
     * updatePinVisible, the initial zoom and updateVehicleList all skip map work. It is also
     * written to the instance state.
     */
    private boolean mapLoaded;
    private LocationClient locationClient;
    private ZuppinMap map;
    /**
     * Vehicles currently drawn on the map, each paired with its marker. updateVehicleMarkers keeps
     * this list in step with the server list, and updateTaxiMarker empties it once a single taxi
     * is being tracked.
     */
    private List<VehicleMarker> vehicleList = new ArrayList<>();
    private PaymentChangeDialogFragment paymentChangeDialogFragment;
    /**
     * One of the PAYMENT_TYPE constants. It is changed through setPaymentType, which also stores
     * the choice in Application so a fresh start can read it back.
     */
    private int selectedPaymentType = Constants.PAYMENT_TYPE_CASH;
    /**
     * Snapshot of the route texts and the Route, taken in onSaveInstanceState. After recreation,
     * mapLoaded redraws it through applyRoutePendingUi and then sets it back to null.
     */
    private RouteCalculatedInfo routeCalculatedInfo;
    /**
     * Keeps onLocationChanged from calling initialZoom more than once; it is saved, so a recreated
     * screen does not zoom again.
     */
    private boolean initialZoomed;
    /**
     * The four vehicle-type buttons, with type ids 0 to 3. updatePinVisible selects one and clears
     * the rest, and getSelectedTypeId reads the selection.
     */
    private ToggleButton[] toggleButtons;
    private AlertDialog permissionDialog;
    /**
     * True once the user has picked a start address. While it is false, routeCalculatedUpdateUI
     * empties the start field and shows the "your location" hint, because the route then starts at
     * the device location.
     */
    private boolean changedStartPoint = false;
    /**
     * Chosen start and end coordinates and their address texts; null means not chosen.
     * resolveAddress fills them, and clearLocations and onClearEndPointClicked reset them.
     */
    private LatLng _startLatLng = null;
    private LatLng _endLatLng = null;
    private String _startLocation = null;
    private String _endLocation = null;
    private VehicleDetailFragment vehicleDetailFragment;
    /**
     * Null until calculateNearestVehicle first finds a vehicle. While it is null,
     * onLocationChanged repeats the nearest-vehicle search on every fix.
     */
    private Long lastCalculatedNearestVehicleTime;
    private AlertDialog createCallDialog;
    private ActivityMapBinding binding;
    private CallFragment callFragment;
    /**
     * Runs the once-a-second countdown on the driver-coming card. updateUI removes all its
     * callbacks before redrawing, so an old card's countdown stops.
     */
    private Handler vehicleComingInfoHandler;
    /**
     * Result of the last calculateNearestVehicle run; the nearest-vehicle button zooms to it and
     * does nothing while it is null.
     */
    private VehicleLite nearestVehicle = null;
    private View callAcceptedView = null;
    /**
     * Created lazily by getTwilioService; always reach it through that getter, because this field
     * is null until the first use.
     */
    private TwilioService mTwilioService;
    private BkmPaymentFragment bkmPaymentFragment;
    /**
     * The card container that showCard last showed; hideCard animates it away and sets it to GONE.
     */
    private View activeCard;
    /**
     * Points balance reported by pointsNotify and checked when the points switch is turned on. It
     * stays 0 until the server reports a balance, and it survives recreation through the instance
     * state.
     */
    private int totalPointsBalance;
    private PaymentDialog paymentDialog;
    private PdfViewerFragment pdfViewerFragment;

    /**
     * Drops the stored ride state and redraws the idle screen first, so no half-set route stays
     * visible, then says that no location matched the address.
     */
    private void showLocationNotFoundError() {
        Application.clearCurrentState(this);
        updateUI();
        getAlerts().showErrorMessage(getString(R.string.not_found_location_this_place));
    }

    /**
     * Opens this app's system details page so the user can grant location there after refusing the
     * in-app request. NEW_TASK starts the settings screen in its own task.
     */
    private void openAppSettings(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Posted to the main thread by resolveAddress, which runs on a worker thread and cannot touch
     * views itself.
     */
    private void setStartLocationText(AutoCompleteResponse autoCompleteResponse) {
        binding.editTextStartLocation.setText(autoCompleteResponse.getAddress());
    }

    private void setEndLocationText(AutoCompleteResponse autoCompleteResponse) {
        binding.editTextEndLocation.setText(autoCompleteResponse.getAddress());
    }

    /**
     * Same settings shortcut as openAppSettings, used by the microphone-permission dialog shown
     * when a call permission is refused.
     */
    private void openAppSettingsForCall(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showLocationNotAvailableError() {
        getAlerts().showErrorMessage(getString(R.string.location_not_available));
    }

    /**
     * Reacts to the points switch. When it is checked, the shown price becomes priceWithoutPoints
     * minus pointsInRoute, and the full price is shown struck through. For example, 12345 with 615
     * points shows 11730 over a struck 12345. The two toasts only warn about a zero or
     * insufficient balance; they do not stop the deduction. Unchecking shows the full price again
     * and empties the struck text.
     */
    private void applyPointsUsage(int pointsInRoute, int priceWithoutPoints, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (totalPointsBalance == 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.you_have_insufficient_balance), Toast.LENGTH_SHORT).show();
            } else if (totalPointsBalance <= pointsInRoute) {
                Toast.makeText(getApplicationContext(), getString(R.string.your_full_balance_will_be_used), Toast.LENGTH_SHORT).show();
            }
            binding.textViewPrice.setText(Helper.currencyConverter(priceWithoutPoints - pointsInRoute, false));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // countAnimation is limited to API 22 and above because it uses
                // setCurrentFraction. It then overwrites, frame by frame, the price text set just
                // above.
                countAnimation(binding.textViewPrice, priceWithoutPoints);
            }
            // Clearing the promo code keeps points and promo code apart; the promo TextWatcher in
            // init does the reverse and switches points off when a code is typed.
            binding.editTextPromoCode.setText("");
            binding.textViewTotalPrice.setText(Helper.currencyConverter(priceWithoutPoints, true));
            // Adds the strike-through flag with OR, so the view's other paint flags are kept.
            binding.textViewTotalPrice.setPaintFlags(binding.textViewTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            binding.textViewPrice.setText(Helper.currencyConverter(priceWithoutPoints, false));
            binding.textViewTotalPrice.setText("");
        }
    }

    /**
     * Shows a "calculating" message and starts CalculateRouteTask only when both ends are known.
     * The task reports back through routeCalculated. When only a start is known, the message is
     * set but no task starts.
     */
    private void calculateRouteTo(AutoCompleteResponse autoCompleteResponse) {
        binding.textViewAddress.setText(getString(R.string.calculating_the_route_to_xx, autoCompleteResponse.getAddress()));
        if (_startLatLng != null && _endLatLng != null)
            new CalculateRouteTask(self, self, binding.progressView, _startLatLng, _endLatLng, autoCompleteResponse.getAddress()).execute();
    }

    /**
     * Fills the price row for a newly calculated price: the points label, the full price, and a
     * new listener on the points switch bound to this price and point amount. The points switch
     * and the sales-agreement box are both reset to unchecked, so the user has to confirm again
     * for every new route.
     */
    private void showPriceWithPoints(int pointsInRoute, int priceWithoutPoints) {
        // points
        binding.textViewUsePoints.setText(String.format("(%s)", String.format(getString(R.string.points_format), Helper.currencyConverter(pointsInRoute, false))));
        binding.textViewPrice.setText(Helper.currencyConverter(priceWithoutPoints, false));
        // Replaces any listener left from an earlier route, so toggling uses this route's values
        // rather than old ones.
        binding.usePoints.setOnCheckedChangeListener((buttonView, isChecked) -> {
            applyPointsUsage(pointsInRoute, priceWithoutPoints, buttonView, isChecked);
        });
        binding.editTextPromoCode.setText("");
        // Runs after the new listener is attached. If the switch was on, the unchecked branch of
        // applyPointsUsage redraws the plain price with the new values.
        binding.usePoints.setChecked(false);
        binding.confirmSalesAgreement.setChecked(false);

        binding.view1.setVisibility(View.VISIBLE);
        binding.layoutRoutePrice.setVisibility(View.VISIBLE);
        //points
        binding.textViewUsePoints.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the worker thread started by foundAddress, because these REST lookups return their
     * result directly. Coordinates come from the response's own position, or else from its place
     * id, or else by looking up the address text near the current location. MARKER_A sets the
     * start. MARKER_B sets the end and, with no start chosen, uses the device location as the
     * start. Finally the route calculation is posted to the main looper.
     */
    private void resolveAddress(AutoCompleteResponse autoCompleteResponse, char field) {
        ShortLatLng shortLatLng;
        if (autoCompleteResponse.getPosition() != null)
            shortLatLng = autoCompleteResponse.getPosition();
        else if (autoCompleteResponse.getPlaceId() != null)
            shortLatLng = new ZuppyRestApiService(self).getLocationOfPlace(autoCompleteResponse.getPlaceId());
        else
            shortLatLng = new ZuppyRestApiService(self).getLocationOfAddress(locationClient.getCurrentLatLng(), autoCompleteResponse.getAddress());
        // && binds tighter than ||, so this reads: no result, or latitude and longitude both
        // exactly 0. Either case counts as not found.
        if (shortLatLng == null || shortLatLng.getLat() == 0 && shortLatLng.getLng() == 0) {
            runOnUiThread(this::showLocationNotFoundError);
            return;
        }
        if (field == Constants.MARKER_A) {
            _startLatLng = new LatLng(shortLatLng.getLat(), shortLatLng.getLng());
            _startLocation = autoCompleteResponse.getAddress();
            // Marks the start as user-chosen, so routeCalculatedUpdateUI keeps the address text
            // instead of the "your location" hint.
            changedStartPoint = true;
            runOnUiThread(() -> setStartLocationText(autoCompleteResponse));
        } else if (field == Constants.MARKER_B) {
            _endLatLng = new LatLng(shortLatLng.getLat(), shortLatLng.getLng());
            _endLocation = autoCompleteResponse.getAddress();
            runOnUiThread(() -> setEndLocationText(autoCompleteResponse));
            // Without a chosen start, the device location becomes the start. If that is unknown
            // too, an error is shown and no route is calculated.
            if (_startLatLng == null) {
                LatLng myLocation = locationClient.getCurrentLatLng();
                if (myLocation == null) {
                    runOnUiThread(this::showLocationNotAvailableError);
                    return;
                }
                // _startLocation stays null here. That tells createRouteAndCall and createRequest
                // to derive the start address themselves.
                _startLatLng = myLocation;
            }
        }
        // Posted to the main looper because calculateRouteTo writes to a view and creates the
        // task.
        new Handler(self.getMainLooper()).post(() -> calculateRouteTo(autoCompleteResponse));
    }

    /**
     * Switches the map to tracking one vehicle. Every vehicle marker is removed and vehicleList is
     * emptied. Marker B is moved to the taxi position and shown, or created there when it does not
     * exist yet. The route or camera follow-up in vehicleComingRouteUpdate then runs, and any
     * exception from it is only logged.
     */
    private void updateTaxiMarker(Vehicle taxi) {
        // Removing through the iterator avoids a ConcurrentModificationException while the list is
        // emptied during iteration.
        Iterator<VehicleMarker> i = vehicleList.iterator();
        while (i.hasNext()) {
            VehicleMarker vehicleMarker = i.next();
            map.removeMarker(vehicleMarker.getMarker());
            i.remove();
        }
        if (taxi.getLatLng() != null) {

            if (map != null) {
                if (map.getMarkerB() != null) {
                    map.getMarkerB().setPosition(taxi.getLatLng());
                    map.getMarkerB().setVisible(true);
                } else {
                    map.addMarkerB(taxi.getLatLng());
                }
            }
        }

        // Failures in the follow-up are logged and swallowed, so they do not escape the runnable
        // that updateTaxiLocation posts to the main thread.
        try {
            vehicleComingRouteUpdate(taxi.getLatLng());
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    private void showLoading() {
        getAlerts().showWheelingProcess();
    }

    /**
     * Reopens the call-waiting dialog for the passenger call that the server reports as still
     * open.
     */
    private void showPassengerCall(UserState userState) {
        showCallDialog(userState.getPassengerCall().getId());
    }

    private void toggleSlidingMenu(View view) {
        slidingMenuHelper.toggleMenu();
    }

    /**
     * Clears vehicle markers, the call dialog, the route and both pins, so the driver-coming card
     * can draw its own A and B markers.
     */
    private void resetMapOverlays() {
        hideAllVehicles();
        hideCallDialog();
        map.removeRoute();
        map.removeMarkerA();
        map.removeMarkerB();
    }

    /**
     * Keeps the map padding matched to the bottom card. It acts only after the map has loaded and
     * only when the card's top edge moved. Bottom padding is the card height plus its bottom
     * margin. While the card still has zero height, layoutBottom's declared height and margin are
     * used instead; for example, with height 200 px and margin 16 the padding is 216. The camera
     * then animates back to its current target so the view recentres within the new padding.
     */
    private void onBottomCardLayoutChanged(View card, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Layout callbacks can still arrive while the activity is finishing; the map must not be
        // touched then.
        if (isFinishing())
            return;

        if (!mapLoaded) {
            return;
        }

        // Only a moved top edge changes the covered area, so other layout passes leave the padding
        // as it is.
        if (top == oldTop) {
            return;
        }

        View view = binding.layoutBottom;
        ViewGroup.MarginLayoutParams layoutParamsBottom = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();

        int leftPlace = Helper.dpToPx(this, 12);
        int topPlace = 0;
        int rightPlace = Helper.dpToPx(this, 12);
        int bottomPlace = (card.getHeight() == 0 ? layoutParamsBottom.height : card.getHeight()) + (card.getHeight() == 0 ? layoutParamsBottom.bottomMargin : layoutParams.bottomMargin);

        if (map != null && map.getMap() != null) {
            map.getMap().setPadding(leftPlace, topPlace, rightPlace, bottomPlace);

            LatLng latLng = map.getTarget();
            if (latLng != null) {
                map.animateTo(latLng, map.getZoom());
            }
        }

    }

    private void showCallDriverPhoto(UserState currentState, View view) {
        new SingleImageDialog(self, currentState.getVehicleCall().getDriver().getProfilePic()).show();
    }

    /**
     * Adjusts the map padding when the top panel's bottom edge moves. With the price table hidden,
     * the idle padding from defaultPadding applies. Otherwise the top padding is the panel height
     * and the bottom padding is the panel's bottom margin, which keeps the route out from under
     * the panel. The route is then fitted to the new padding.
     */
    private void onTopLayoutChanged(View view, int left, int top, int right, int bottom,
                                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (isFinishing())
            return;

        if (!mapLoaded) {
            return;
        }

        if (bottom == oldBottom) {
            return;
        }

        // The price table is visible only in route mode, so this check tells the idle layout apart
        // from the route layout.
        boolean isPriceTableHidden = binding.cardViewPriceTable.getVisibility() == View.GONE;
        if (isPriceTableHidden) {
            defaultPadding();
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            int leftPlace = Helper.dpToPx(this, 12);
            int topPlace = view.getHeight();
            int rightPlace = Helper.dpToPx(this, 12);
            int bottomPlace = layoutParams.bottomMargin;

            if (map != null && map.getMap() != null)
                map.getMap().setPadding(leftPlace, topPlace, rightPlace, bottomPlace);
        }

        if (map != null && map.getMap() != null) {
            map.zoomToRoute(map.getRoute());
        }
    }

    private void showCallDriverInfo(UserState currentState, View view) {
        showDriverDialog(currentState.getVehicleCall().getDriver(), false, view);
    }

    /**
     * Choosing a type filters the markers and, when a route exists, reprices it through
     * updatePinVisible.
     */
    private void onVehicleTypeClicked(ToggleButton toggleButton, View view) {
        int selectedTypeId = toggleButton.getTypeId();
        updatePinVisible(selectedTypeId);
    }

    private void onCallButtonClicked(View view) {
        call();
    }

    /**
     * The first field doubles as the destination field. While the end-point card is hidden (no
     * route yet), a pick there is stored as the end (MARKER_B). Once a route is shown, the same
     * field edits the start (MARKER_A).
     */
    private void onStartPointClicked(View view) {
        char point = binding.cardViewEndPoint.getVisibility() == View.VISIBLE ? Constants.MARKER_A : Constants.MARKER_B;
        showFindAddressFragment(point);
    }

    private void onCancelCallClicked(View view) {
        cancelAcceptedCall(view);
    }

    private void onEndPointClicked(View view) {
        showFindAddressFragment(Constants.MARKER_B);
    }

    /**
     * After the driver accepts, the call dialog closes, the server state is fetched again to build
     * the driver-coming card, and the chosen points are cleared.
     */
    private void resetAfterCallAccepted() {
        hideCallDialog();
        getStatusOfThePassenger();
        clearLocations();
    }

    private void cancelTripConfirmed(View view, UserState currentState) {
        cancelTrip(view, currentState.getTrip().getId());
    }

    private void onCallVehicleClicked(View view) {
        prepareVehicleCall(null);
    }

    private void showStartNotReceivedError() {
        getAlerts().showErrorMessage(getString(R.string.your_location_not_received_please_fill_start_point));
    }

    /**
     * getStatusOfThePassenger maps vehicle-call status 1 to STATE_DRIVER_IS_COMING, so cancelling
     * here cancels the call. Status 2 maps to STATE_IN_TRIP, so the trip is cancelled instead. Any
     * other status shows no dialog.
     */
    private void onCancelButtonClicked(UserState currentState, View view) {
        if (currentState.getVehicleCall().getStatus() == 1) {
            getAlerts().showConfirmationDialog(getString(R.string.are_you_sure_cancel_call), getString(R.string.yes),
                    () -> onCancelCallClicked(view));
        } else if (currentState.getVehicleCall().getStatus() == 2) {
            getAlerts().showConfirmationDialog(getString(R.string.are_you_sure_cancel_trip), getString(R.string.yes),
                    () -> cancelTripConfirmed(view, currentState));
        }
    }

    private void onRequestClicked(View view) {
        createRequest();
    }

    /**
     * Runs createRouteAndCall on a new thread, because its REST calls return their results
     * directly rather than through a callback. startLocation is passed both as the chosen address
     * and as the start address to use.
     */
    private void callVehicle(LatLng startLatLng, LatLng endLatLng, String startLocation, int selectedTypeId) {
        new Thread(() -> {
            createRouteAndCall(startLocation, startLatLng, startLocation, endLatLng, selectedTypeId);
        }).start();
    }

    /**
     * Card payments need a usable card. The user's cards are fetched first, and the vehicle is
     * called only when Helper.containsAvailableCard finds one. Otherwise a dialog offers to open
     * CreditCardsActivity. A failed response or null body shows the generic error. The retry
     * action given to CustomCallback runs this whole check again.
     */
    private void callVehicleWithCreditCardControl(LatLng startLatLng, LatLng endLatLng, String startLocation, int selectedTypeId) {
        getAlerts().showWheelingProcess();
        // check has an user any credit card
        ZuppyRestApiService service = new ZuppyRestApiService(self);
        CustomCallback<List<CreditCard>> creditCardCustomCallback = new CustomCallback<List<CreditCard>>(this, () -> retryCallWithCreditCard(startLatLng, endLatLng, startLocation, selectedTypeId)) {
            @Override
            public void onResponse(@NonNull Response<List<CreditCard>> response) {
                runOnUiThread(() -> {
                    hideWheel();
                });
                boolean isOk = false;
                if (response.isSuccessful()) {
                    List<CreditCard> creditCards = response.body();
                    if (creditCards != null) {
                        isOk = true;
                        if (Helper.containsAvailableCard(creditCards)) {
                            callVehicle(startLatLng, endLatLng, startLocation, selectedTypeId);
                        } else {
                            runOnUiThread(() -> showMissingCardDialog(creditCards));
                        }
                    }
                }
                if (!isOk) {
                    runOnUiThread(() -> showUnknownError());
                }
            }

            // Touches outside the dialog do not close it, so the user must choose Close or Add.
            private void showMissingCardDialog(List<CreditCard> creditCards) {
                AlertDialog alertDialog = new AlertDialog.Builder(self).create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setMessage(getString(R.string.not_found_credit_card_on_detail_please_add_new_credit_card));
                alertDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.close), (dialog, which) -> dialog.dismiss());
                alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.add), (dialog, which) -> openCreditCards(creditCards, dialog, which));
                alertDialog.show();
            }

            // Adds the extra add=true only when no card is waiting for approval; with a pending
            // card, the screen opens without that extra.
            private void openCreditCards(List<CreditCard> creditCards, DialogInterface dialog, int which) {
                Intent intent = new Intent(self, CreditCardsActivity.class);
                if (!Helper.containsNotApprovedCard(creditCards)) {
                    intent.putExtra("add", true);
                }
                startActivity(intent);
                dialog.dismiss();
            }

            private void showUnknownError() {
                getAlerts().showUnknownMessage();
            }

            private void hideWheel() {
                getAlerts().stopWheelingProcess();
            }
        };
        getAlerts().showWheelingProcess();
        service.getCreditCards(creditCardCustomCallback);
    }

    /**
     * Cancels the passenger call behind the accepted vehicle call. A successful result, or a
     * status equal to CODE_NOT_FOUND_CALL, both count as done: the stored state is cleared and the
     * idle screen is redrawn. Anything else shows the error with the wrapper. setLockViews hands
     * the tapped view to CustomCallback for the length of the request.
     */
    private void cancelAcceptedCall(View view) {
        getAlerts().showWheelingProcess();
        CustomCallback<Wrapper> wrapperCustomCallback = new CustomCallback<Wrapper>(self, () -> retryCancelAcceptedCall(view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> {
                    hideWheel();
                });
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        // CODE_NOT_FOUND_CALL is handled like success, so the screen still returns
                        // to idle when the server no longer has the call.
                        if (wrapper != null && (wrapper.isSuccess() || wrapper.getStatus() != null && wrapper.getStatus().equals(Constants.CODE_NOT_FOUND_CALL))) {
                            runOnUiThread(this::clearStateAndUpdateUi);
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(()-> {
                    showUnknownError(finalWrapper);
                });
            }

            private void clearStateAndUpdateUi() {
                Application.clearCurrentState(self);
                updateUI();
            }

            private void showUnknownError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }

            private void hideWheel() {
                getAlerts().stopWheelingProcess();
            }
        };
        wrapperCustomCallback.setLockViews(view);
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        UserState userState = Application.getCurrentState(this);
        // The passenger call id is read from the stored state at send time, through the stored
        // vehicle call.
        service.cancelCall(wrapperCustomCallback, userState.getVehicleCall().getPassengerCall().getId());
    }

    /**
     * On success the ride state is fetched again rather than cleared locally, because the server
     * decides what follows. A detail message from the server is also shown, as an error text.
     */
    private void cancelTrip(View view, Long tripId) {
        getAlerts().showWheelingProcess();
        CustomCallback<Wrapper> wrapperCustomCallback = new CustomCallback<Wrapper>(self, () -> retryCancelTrip(view, tripId)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(()->{
                    hideWheel();
                });
                Wrapper wrapper = response.body();
                if (wrapper != null && wrapper.isSuccess()) {
                    runOnUiThread(() -> refreshStatus());
                    if (wrapper.getDetailMessage() != null) {
                        String text = wrapper.getDetailMessage();
                        runOnUiThread(() -> showDetailError(text));
                    }
                } else {
                    runOnUiThread(()-> showUnknownError(wrapper));
                }
            }

            private void showUnknownError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }

            private void refreshStatus() {
                getStatusOfThePassenger();
            }

            private void showDetailError(String text) {
                getAlerts().showErrorMessage(text);
            }

            private void hideWheel() {
                getAlerts().stopWheelingProcess();
            }
        };
        wrapperCustomCallback.setLockViews(view);
        new ZuppyRestApiService(this).cancelTrip(wrapperCustomCallback, tripId);
    }

    /**
     * Resets the chosen points and both address fields. Unlike onClearEndPointClicked, it leaves
     * changedStartPoint and the stored ride state alone.
     */
    private void clearLocations() {
        _startLocation = null;
        _endLocation = null;
        _startLatLng = null;
        _endLatLng = null;
        binding.editTextStartLocation.setHint(R.string.where_will_you_go);
        binding.editTextStartLocation.setText("");
        binding.editTextEndLocation.setText("");
    }

    /**
     * Animates the price text from the full price down to the price after points, working in
     * currency units (hundredths divided by 100). Points follow showPrice's rule: whole hundreds
     * of the price times the trip rate. For example, 12345 with rate 5 gives 123 * 5 = 615, so the
     * value runs from 123.45 to 117.30 over one second. Each frame is turned back into hundredths
     * and formatted.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    private void countAnimation(TextView textView, int totalPrice) {
        int pointsValue = Application.getPointsTripRate(this);
        int tripPoints = (totalPrice / 100) * pointsValue;
        float animateFrom = totalPrice * 0.01f;
        float animateTo = animateFrom - (tripPoints * 0.01f);
        ValueAnimator animator = ValueAnimator.ofFloat(animateFrom, animateTo);
        // Starts the animation 10% of the way along, so the first frame already shows part of the
        // drop.
        animator.setCurrentFraction(0.1f);
        animator.setDuration(1000);
        animator.addUpdateListener(valueAnimator -> {
            float f = Float.valueOf(valueAnimator.getAnimatedValue().toString());
            textView.setText(Helper.currencyConverter((int) (f * 100), false));
        });
        animator.start();
    }

    /**
     * Asks the server for the sales-contract file and opens it in PdfViewerFragment, replacing any
     * viewer already shown. An empty file reference shows a not-found error instead. Retry sends
     * the request again.
     */
    private void createSalesContractPdf(View view) {
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self, () -> retrySalesContractPdf(view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(this::hideWheel);
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.isSuccess()) {
                            String file = wrapper.getData().getFile();
                            runOnUiThread(() -> showPdf(file));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showUnknownError(finalWrapper));
            }

            private void hideWheel() {
                getAlerts().stopWheelingProcess();
            }

            private void showPdf(String file) {

                // Dismisses the previous viewer so only the newest contract stays on screen.
                if (pdfViewerFragment != null && pdfViewerFragment.isAdded()) {
                    pdfViewerFragment.dismiss();
                }
                pdfViewerFragment = PdfViewerFragment.newInstance(getString(R.string.sales_contract), file, null);
                // The viewer instance is created first, but it is shown only when the server
                // returned a file reference.
                if (Helper.isStringEmpty(file)) {
                    getAlerts().showErrorMessage(getString(R.string.not_found_file));
                } else {
                    pdfViewerFragment.show(getSupportFragmentManager(), pdfViewerFragment.getTag());
                }

            }

            private void showUnknownError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }
        };
        callback.setLockViews(view);
        getAlerts().showWheelingProcess();
        service.createSalesContractPdf(callback);
    }

    /**
     * Makes sure a Firebase user exists before the points check. With nobody signed in, the API
     * login returns a custom token that firebaseLogin uses. A user who is already signed in goes
     * straight to pointsNotify. A failed API login is ignored, so in that case neither sign-in nor
     * the points check runs.
     */
    private void customLogin() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            new ZuppyRestApiService(this).apiLogin(new Callback<Wrapper>() {
                @Override
                public void onResponse(Call<Wrapper> call, Response<Wrapper> response) {
                    if (response.isSuccessful()) {
                        Wrapper wrapper = response.body();
                        if (wrapper != null && wrapper.isSuccess()) {
                            firebaseLogin(wrapper.getData().getToken());
                            // pointsNotify starts right after the sign-in is requested, without
                            // waiting for it to complete.
                            pointsNotify();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Wrapper> call, Throwable t) {

                }
            });
        } else {
            pointsNotify();
        }
    }

    /**
     * Also stops the loading wheel, because createRouteAndCall returns on this path without
     * reaching its stopLoading step.
     */
    private void showLocationNotReceivedError() {
        getAlerts().stopWheelingProcess();
        getAlerts().showErrorMessage(getString(R.string.your_location_not_received));
    }

    /**
     * Fills the driver-coming card from the stored vehicle call. When both the device location and
     * the vehicle's marker are known, the vehicle is pinned as B and the camera fits both points.
     * The driver photo, model, name, plate and rating are then set and the tap handlers wired.
     * updateUI finally shows the card and starts the countdown.
     */
    private void updateCallAcceptedCard(UserState currentState, View view) {
        LatLng myLocation = locationClient.getCurrentLatLng();
        VehicleLite vehicleLite = findVehicle(currentState.getVehicleCall().getVehicle().getId());
        // findVehicle looks only at drawn markers, so a vehicle not in vehicleList gets no pin and
        // no zoom, but the card is still filled.
        if (myLocation != null && vehicleLite != null) {
            if (isPermissionAccepted())
                map.updateMarkerMe();
            map.addMarkerB(vehicleLite.getLatLng());
            map.zoomToAB();
        }
        if (currentState.getVehicleCall().getDriver().getProfilePic() != null)
            Helper.setImage(self, view.findViewById(R.id.imageViewAvatar), currentState.getVehicleCall().getDriver().getProfilePic());
        ((TextView) view.findViewById(R.id.textViewVehicleModelCA)).setText(currentState.getVehicleCall().getVehicle().getBrandModel().toString());
        ((TextView) view.findViewById(R.id.textViewDriverNameCA))
                .setText(currentState.getVehicleCall().getDriver().getFirstName() + " " + currentState.getVehicleCall().getDriver().getLastname());
        ((TextView) view.findViewById(R.id.textViewPlate)).setText(getString(R.string.plate_of_vehicle, currentState.getVehicleCall().getVehicle().getPlate()));
        view.findViewById(R.id.cardViewAvatar).setOnClickListener(v -> showCallDriverPhoto(currentState, v));
        view.findViewById(R.id.layout2CA).setOnClickListener(v -> showCallDriverInfo(currentState, v));

        LinearLayout linearLayout = view.findViewById(R.id.layoutRating);
        Helper.point(self, currentState.getVehicleCall().getDriver().getPoint(), linearLayout);

        view.findViewById(R.id.layoutButtonCall).setOnClickListener(this::onCallButtonClicked);
        view.findViewById(R.id.layoutButtonCancel).setOnClickListener(v -> onCancelButtonClicked(currentState, v));
        updateUI(currentState, view);
    }

    /**
     * Idle-screen padding: 12 dp on the left of the map and 66 dp at the bottom. The same 66 dp
     * bottom padding goes on the nearest-vehicle layout so the two line up.
     */
    private void defaultPadding() {
        int leftPlace = Helper.dpToPx(this, 12);
        int bottomPlace = Helper.dpToPx(this, 66);
        map.addPadding(leftPlace, bottomPlace);
        binding.layoutNearestCall.setPadding(0, 0, 0, bottomPlace);
    }

    /**
     * Does nothing until calculateNearestVehicle has found a vehicle.
     */
    private void onNearestCallClicked(View view) {
        if (nearestVehicle == null)
            return;

        // Zooms to level 15, or keeps the current level when it is already closer. For example, 12
        // becomes 15 while 17 stays 17.
        map.zoomToLocation(nearestVehicle.getLatLng(), map.getZoom() < 15 ? 15.0 : map.getZoom());
    }

    /**
     * Turns on the location features at once when fine location is granted. Otherwise it asks for
     * the permission and continues in onRequestPermissionsResult under PERMISSION_LOCATION_CODE.
     */
    private void enableMyLocation() {
        if (isPermissionAccepted()) {
            enabledMyLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_LOCATION_CODE);
        }
    }

    /**
     * Every caller checks or has just received fine location, which is why the MissingPermission
     * lint is suppressed. When the map exists, it enables the location layer and the own marker
     * and fetches the ride state again. Location updates start either way, and the microphone is
     * requested when the voice service lacks it. onResume calls this on every resume that has
     * permission, so the state is refreshed each time.
     */
    @SuppressLint("MissingPermission")
    private void enabledMyLocation() {
        if (map.getMap() != null) {
            map.getMap().setMyLocationEnabled(true);
            map.updateMarkerMe();
            getStatusOfThePassenger();
        }
        locationClient.startLocationUpdates();

        // The microphone is requested here so a later in-app voice call does not have to ask
        // first.
        if (!getTwilioService().checkPermissionForMicrophone(self)) {
            getTwilioService().requestPermissionForMicrophone(self);
        }
    }

    private void stopLoading() {
        getAlerts().stopWheelingProcess();
    }

    /**
     * Fills the in-trip card with the trip driver's photo, vehicle model and name. All other
     * vehicle markers are hidden for the length of the trip.
     */
    private void updateOnWayCard(UserState currentState, View view) {
        hideAllVehicles();
        if (currentState.getTrip().getDriver().getProfilePic() != null)
            Helper.setImage(self, view.findViewById(R.id.imageViewDriverCA), currentState.getTrip().getDriver().getProfilePic());
        ((TextView) view.findViewById(R.id.textViewVehicleModelCA)).setText(currentState.getTrip().getVehicle().getBrandModel().toString());
        ((TextView) view.findViewById(R.id.textViewDriverNameCA))
                .setText(currentState.getTrip().getDriver().getFirstName() + " " + currentState.getTrip().getDriver().getLastname());
    }

    /**
     * Linear search over the drawn vehicles. It returns null when the id is not on the map, for
     * example after updateTaxiMarker emptied the list.
     */
    private VehicleLite findVehicle(long vehicleId) {
        for (VehicleMarker vehicleMarker : vehicleList)
            if (vehicleMarker.getVehicle().getId() == vehicleId)
                return vehicleMarker.getVehicle();
        return null;
    }

    /**
     * Signs in to Firebase with the server-issued custom token. The listener is scoped to this
     * activity, so Firebase drops it when the activity stops.
     */
    private void firebaseLogin(String token) {
        FirebaseAuth.getInstance().signInWithCustomToken(token)
                .addOnCompleteListener(this, task -> onFirebaseSignIn(task));
    }

    /**
     * Returns to the idle screen. The stored ride state and every chosen point go, the
     * start-picked flag is reset, and the bottom panel loses its grey background. The nearest
     * vehicle is then searched again from the device location, since no route exists.
     */
    private void onClearEndPointClicked(View view) {
        Application.clearCurrentState(this);
        _startLatLng = null;
        _endLatLng = null;
        _startLocation = null;
        _endLocation = null;
        changedStartPoint = false;
        binding.layoutBottom.setBackgroundColor(Color.TRANSPARENT);
        updateUI();
        calculateNearestVehicle(null);
    }

    /**
     * Inflates a new card for the given state without attaching it; showCard adds it to layoutCard
     * later. layoutCard is passed as the parent only so the layout params resolve against it.
     */
    private View getCard(MainCard cardType) {
        int layoutId = -1;
        switch (cardType) {
            case callAccepted:
                layoutId = R.layout.maincard_call_accepted;
                break;
            case onWay:
                layoutId = R.layout.maincard_on_way;
                break;
            case bkmExpressPending:
                layoutId = R.layout.maincard_bkm_payment_pending;
                break;
        }
        return getLayoutInflater().inflate(layoutId, binding.layoutCard, false);
    }

    /**
     * Same lookup as findVehicle but returns the marker; null when the id is not drawn.
     */
    private Marker getMarker(long vehicleId) {
        if (vehicleList != null) {
            for (VehicleMarker vehicleMarker : vehicleList)
                if (vehicleMarker.getVehicle().getId() == vehicleId)
                    return vehicleMarker.getMarker();
        }
        return null;
    }

    /**
     * Loads the car properties and, only inside their success, the languages; each list is stored
     * through Application. On failure it shows the generic error without the cancel option. The
     * retry action given to each CustomCallback starts again from the properties call, and finish
     * is passed as the other action.
     */
    private void getRequirements() {
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        CustomCallback callback = new CustomCallback<List<CarProperty>>(self, this::getRequirements, this::finish) {
            @Override
            public void onResponse(@NonNull Response<List<CarProperty>> response) {
                if (response.isSuccessful()) {
                    List<CarProperty> carProperties = response.body();
                    Application.setCarProperties(self, carProperties);
                    // Nested inside the properties success, so the languages are never requested
                    // when the properties fail.
                    CustomCallback<List<Language>> customCallback = new CustomCallback<List<Language>>(self, () -> retryGetRequirements(), () -> {
                        finish();
                    }) {
                        @Override
                        public void onResponse(@NonNull Response<List<Language>> response) {
                            if (response.isSuccessful()) {
                                List<Language> languages = response.body();
                                Application.setLanguages(self, languages);
                            } else {
                                runOnUiThread(()-> showUnknownError());
                            }
                        }

                        private void showUnknownError() {
                            getAlerts().showUnknownMessage(null, false);
                        }
                    };
                    service.getLanguages(customCallback);
                } else {
                    runOnUiThread(()->showUnknownError());
                }
            }

            private void retryGetRequirements() {
                getRequirements();
            }

            private void showUnknownError() {
                getAlerts().showUnknownMessage(null, false);
            }
        };
        service.getProperties(callback);
    }

    /**
     * Fetches the passenger's current ride and turns it into a UserState. A trip outranks a
     * vehicle call, and a vehicle call outranks a passenger call. Trip status 0 with call status 1
     * gives STATE_DRIVER_IS_COMING, and with call status 2 gives STATE_IN_TRIP; trip status 6 and
     * 7 give the two payment states. A lone vehicle call with status 1, or a passenger call with
     * status 0, sets its matching state. Any other combination keeps the status that a new
     * UserState starts with.
     */
    private void getStatusOfThePassenger() {
        CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(self, this::getStatusOfThePassenger, this::finish) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(()->{
                    hideWheel();
                });
                UserState userState = new UserState();
                Wrapper wrapper;
                if (response.isSuccessful()) {
                    wrapper = response.body();
                    if (wrapper != null && wrapper.isSuccess()) {
                        Data data = wrapper.getData();
                        if (data.getTrip() != null) {
                            userState.setTrip(data.getTrip());
                            // Only for trip status 0 is the vehicle call's own status checked;
                            // with call status 2 the call is not copied into the state.
                            if (data.getTrip().getStatus() == 0) {
                                if (data.getTrip().getVehicleCall() != null &&
                                        data.getTrip().getVehicleCall().getStatus() == 1) {
                                    userState.setVehicleCall(data.getTrip().getVehicleCall());
                                    userState.setStatus(Constants.STATE_DRIVER_IS_COMING);
                                } else if (data.getTrip().getVehicleCall() != null &&
                                        data.getTrip().getVehicleCall().getStatus() == 2) {
                                    userState.setStatus(Constants.STATE_IN_TRIP);
                                }
                            } else if (data.getTrip().getStatus() == 6) {
                                userState.setStatus(Constants.STATE_BKM_PAYMENT_PENDING);
                            } else if (data.getTrip().getStatus() == 7) {
                                userState.setStatus(Constants.STATE_BKM_PAYMENT_FAILED);
                            }
                        } else if (data.getVehicleCall() != null) {
                            userState.setVehicleCall(data.getVehicleCall());
                            if (data.getVehicleCall().getStatus() == 1) {
                                userState.setStatus(Constants.STATE_DRIVER_IS_COMING);
                            }
                        } else if (data.getPassengerCall() != null) {
                            userState.setPassengerCall(data.getPassengerCall());
                            if (data.getPassengerCall().getStatus() == 0) {
                                userState.setStatus(Constants.STATE_CALLING_VEHICLE);
                            }
                        }
                        Logger.d(TAG, "getStatusOfThePassenger: " + userState.getStatus());
                        runOnUiThread(()->{
                            updateUiWithState(userState);
                        });
                        return;
                    }
                } else {
                    wrapper = null;
                }
                // A failed HTTP response leaves wrapper null and shows no JSON. A successful
                // response whose wrapper reports failure shows the wrapper's JSON.
                String json = null;
                if (wrapper != null)
                    json = wrapper.toJson();
                String text = json;
                runOnUiThread(()->{
                    showStatusError(text);
                });
            }

            private void showStatusError(String json) {
                getAlerts().showUnknownMessage(json, false);
            }

            private void hideWheel() {
                getAlerts().stopWheelingProcess();
            }
        };
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        // Posted through runOnUiThread so the wheel appears on the main thread whichever thread
        // called this method.
        runOnUiThread(()-> showLoading());
        service.getStatusOfThePassenger(customCallback);
    }

    private TwilioService getTwilioService() {
        if (mTwilioService == null) {
            mTwilioService = new TwilioService();
        }
        return mTwilioService;
    }

    /**
     * Worker-thread half of calling a vehicle. When no start address was chosen, the long address
     * of the start coordinates is looked up; if none is found, it stops with an error. A fresh
     * route between the two points is then requested, because the call needs its distance and
     * duration. The promo code is read from its field, and everything goes to prepareCallVehicle
     * with layoutCall as the view to lock.
     */
    private void createRouteAndCall(String startLocation, LatLng startLatLng, String startAddress, LatLng endLatLng, int type) {
        if (startLocation == null) {
            startAddress = new ZuppyRestApiService(self).getLongAddressOfLocation(startLatLng);
            if (startAddress == null) {
                runOnUiThread(this::showStartNotReceivedError);
                return;
            }
        }
        // A null route means the server could not route between the points, so the call is not
        // sent.
        Route route = new ZuppyRestApiService(self).createRoute(startLatLng, endLatLng, false);
        if (route == null) {
            runOnUiThread(this::showLocationNotReceivedError);
            return;
        }
        runOnUiThread(this::stopLoading);
        // trim() drops the spaces around the code before it is sent; String.valueOf turns a null
        // text into "null" rather than failing.
        String promoCode = String.valueOf(binding.editTextPromoCode.getText()).trim();
        prepareCallVehicle(route, startAddress, _endLocation, type, startLatLng, endLatLng, promoCode, binding.layoutCall);
    }

    private void showOnWayDriverPhoto(UserState currentState, View currentView) {
        new SingleImageDialog(self, currentState.getTrip().getDriver().getProfilePic()).show();
    }

    /**
     * Hides the markers but keeps them in vehicleList, so showSelectedTypeVehicles or
     * updatePinVisible can show them again.
     */
    private void hideAllVehicles() {
        if (vehicleList == null)
            return;
        for (VehicleMarker vehicleMarker : vehicleList)
            vehicleMarker.getMarker().setVisible(false);
    }

    /**
     * Scans every fragment, so any added CallFragment is dismissed, including ones not held in
     * callFragment. It returns early while finishing, when dialogs should not be touched.
     */
    private void hideCallDialog() {
        if (isFinishing())
            return;

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof CallFragment && fragment.isAdded())
                ((CallFragment) fragment).dismiss();
        }
    }

    /**
     * Acts only while a card is showing, so repeated calls do not replay the slide-down animation.
     */
    private void hideCard() {
        if (activeCard != null && activeCard.getVisibility() != View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);
            activeCard.startAnimation(animation);
            activeCard.setVisibility(View.GONE);
        }
    }

    private void onPaymentTypeClicked(View view) {
        showPaymentTypeDialog();
    }

    /**
     * Wires the clicks, the layout listeners and the four type buttons. It must run before
     * updatePinVisible and updateUI, which read toggleButtons and the bound views.
     */
    private void init() {
        binding.cardViewMenu.setOnClickListener(this::toggleSlidingMenu);
        binding.layoutNearestCall.setVisibility(View.GONE);
        binding.editTextStartLocation.setOnClickListener(this::onStartPointClicked);
        binding.editTextEndLocation.setOnClickListener(this::onEndPointClicked);
        binding.layoutCall.setOnClickListener(this::onCallVehicleClicked);
        binding.layoutRequest.setOnClickListener(this::onRequestClicked);
        binding.layoutNearestCall.setOnClickListener(this::onNearestCallClicked);
        binding.viewEndPointCancel.setOnClickListener(this::onClearEndPointClicked);
        binding.layoutPaymentType.setOnClickListener(this::onPaymentTypeClicked);
        binding.cardViewMyLocation.setOnClickListener(this::onMyLocationClicked);

        // These two listeners keep the map padding in step with the bottom card and the top panel;
        // see onBottomCardLayoutChanged and onTopLayoutChanged.
        binding.layoutCard.addOnLayoutChangeListener(this::onBottomCardLayoutChanged);

        binding.layoutTop.addOnLayoutChangeListener(this::onTopLayoutChanged);

        // Type ids 0 to 3 match getTypeName's van, minibus, midibus and bus, the checks for types
        // 2 and 3 across this class, and the flag order in prepareCallVehicle.
        toggleButtons = new ToggleButton[]{
                new ToggleButton(this, 0, R.id.layoutFilterButton1, R.id.imageViewFilter1, R.id.textViewToggle1),
                new ToggleButton(this, 1, R.id.layoutFilterButton2, R.id.imageViewFilter2, R.id.textViewToggle2),
                new ToggleButton(this, 2, R.id.layoutFilterButton3, R.id.imageViewFilter3, R.id.textViewToggle3),
                new ToggleButton(this, 3, R.id.layoutFilterButton4, R.id.imageViewFilter4, R.id.textViewToggle4)
        };
        for (ToggleButton toggleButton : toggleButtons)
            toggleButton.setOnClickListener(v -> onVehicleTypeClicked(toggleButton, v));

        // Typing a promo code switches points off, the reverse of applyPointsUsage clearing the
        // promo code, so the user cannot turn both on together.
        binding.editTextPromoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a non-empty text unchecks points, so clearing the field from
                // applyPointsUsage does not undo the switch.
                if (binding.usePoints.isChecked() && s.length() > 0)
                    binding.usePoints.setChecked(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Only fine location counts; coarse location alone is treated as not granted.
     */
    private boolean isPermissionAccepted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Decides whether a newly created marker starts visible. It returns false for a type that has
     * no button.
     */
    private boolean isSelectedType(int type) {
        for (ToggleButton toggleButton : toggleButtons)
            if (toggleButton.getTypeId() == type)
                return toggleButton.isSelected();
        return false;
    }

    private void retryCallWithCreditCard(LatLng startLatLng, LatLng endLatLng, String startLocation, int selectedTypeId) {
        callVehicleWithCreditCardControl(startLatLng, endLatLng, startLocation, selectedTypeId);
    }

    private void openOnWayDriverInfo(UserState currentState, View currentView) {
        showDriverDialog(currentState.getTrip().getDriver(), false, currentView);
    }

    private void onMyLocationClicked(View view) {
        map.zoomToMyLocation(true);
    }

    private void retryCancelAcceptedCall(View view) {
        cancelAcceptedCall(view);
    }

    private void onOnWayCallClicked(View view) {
        call();
    }

    private void retryCancelCall(long callId) {
        cancelCall(callId);
    }

    /**
     * Redraws the route saved before recreation once the map is ready, then drops the snapshot so
     * it is applied only once.
     */
    private void applyRoutePendingUi() {
        routeCalculatedUpdateUI(routeCalculatedInfo.route);
        routeCalculatedInfo = null;
    }

    private void updateOnWayRating(UserState currentState, View currentView) {
        LinearLayout linearLayout = currentView.findViewById(R.id.layoutRating);
        Helper.point(self, currentState.getTrip().getDriver().getPoint(), linearLayout);
    }

    private void retryCancelTrip(View view, Long tripId) {
        cancelTrip(view, tripId);
    }

    private void showLoadingForCall() {
        getAlerts().showWheelingProcess();
    }

    /**
     * In-trip view: draws the trip route, removes both pins, fits the camera to the route, stops
     * the wheel and shows the card. The state is stored only after the card is on screen.
     */
    private void applyRouteState(Route route, UserState userState, View view) {
        map.setRoute(route);
        map.removeMarkerA();
        map.removeMarkerB();
        map.zoomToRoute(route);
        getAlerts().stopWheelingProcess();
        updateUI(userState, view);
        Application.setCurrentState(this, userState);
    }

    /**
     * Reads the points balance and any newly earned total. A positive total shows
     * EarnedPointsPopup with the amount formatted through points_format. Failures are ignored.
     */
    private void pointsNotify() {
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        retrofit2.Callback<Wrapper> callback = new retrofit2.Callback<Wrapper>() {
            @Override
            public void onResponse(Call<Wrapper> call, Response<Wrapper> response) {
                if (response.isSuccessful()) {
                    Wrapper wrapper = response.body();
                    if (wrapper != null && wrapper.isSuccess()) {
                        Data data = wrapper.getData();
                        // A null balance keeps the previous value, so the balance is not reset to
                        // 0 by a partial reply.
                        if (data.getTotalBalance() != null) {
                            totalPointsBalance = data.getTotalBalance();
                        }
                        if (data.getTotal() > 0) {
                            String message = String.format(getString(R.string.points_format), Helper.currencyConverter(data.getTotal(), false));
                            new EarnedPointsPopup(MapActivity.this, message).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Wrapper> call, Throwable t) {

            }
        };
        service.pointsNotify(callback);
    }

    /**
     * Sends the vehicle call. Duration is turned into whole minutes by integer division; for
     * example, 659 s gives 10. On success the call id opens CallFragment, the stored state becomes
     * STATE_CALLING_VEHICLE, and any server detail message is shown as a success. Failures show
     * the wrapper's error. Retry sends again with the same arguments.
     */
    private void prepareCallVehicle(Route route, String startLocation, String endLocation, int selectedTypeId,
                                    LatLng startLatLng, LatLng endLatLng, String promoCode, View view) {
        int minutes = route.getDuration() / 60;
        Integer meters = route.getDistance();
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        runOnUiThread(()->{
            showLoadingForCall();
        });
        CustomCallback<Wrapper> wrapperCustomCallback = new CustomCallback<Wrapper>(self, () -> retryPrepareCallVehicle(route, startLocation, endLocation,
                selectedTypeId, startLatLng, endLatLng, promoCode, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(()->{
                    hideWheel();
                });
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.isSuccess()) {
                            // A missing data or call object throws here, lands in the catch, and
                            // ends in the generic error below.
                            long id = wrapper.getData().getCall().getId();
                            String text = wrapper.getDetailMessage();
                            runOnUiThread(() -> showCallAndMessage(id, text));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(()-> {
                    showUnknownError(finalWrapper);
                });
            }

            private void showCallAndMessage(long id, String text) {
                // Dismisses any earlier call dialog before showing the one for this call id.
                hideCallDialog();
                showCallDialog(id);
                Application.setCurrentState(self, new UserState(Constants.STATE_CALLING_VEHICLE));
                if (text != null) {
                    getAlerts().showSuccessMessage(text);
                }
            }

            private void showUnknownError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }

            private void hideWheel() {
                getAlerts().stopWheelingProcess();
            }
        };
        wrapperCustomCallback.setLockViews(view);
        // The four booleans are the vehicle types in the order 1, 0, 3, 2, matching the Call
        // constructor's parameter order. The last argument carries the points switch.
        in.obvenia.passenger.service.model.Call call = new in.obvenia.passenger.service.model.Call(startLocation, endLocation,
                selectedTypeId == 1,
                selectedTypeId == 0,
                selectedTypeId == 3,
                selectedTypeId == 2,
                startLatLng, endLatLng, selectedPaymentType, meters, minutes, promoCode,
                binding.usePoints.isChecked());
        service.call(wrapperCustomCallback, call);
    }

    private void retryPrepareCallVehicle(Route route, String startLocation, String endLocation, int selectedTypeId, LatLng startLatLng, LatLng endLatLng, String promoCode, View view) {
        prepareCallVehicle(route, startLocation, endLocation, selectedTypeId, startLatLng, endLatLng, promoCode, view);
    }

    /**
     * Worker-thread route fetch for the trip; createRoute gets true as its third argument here and
     * false in createRouteAndCall. The in-trip card is shown only through applyRouteState, so when
     * no route comes back the card is not drawn.
     */
    private void fetchRouteForTrip(UserState currentState, View currentView) {
        Route route = new ZuppyRestApiService(self).createRoute(currentState.getTrip().getStartLatLng(), currentState.getTrip().getEndLatLng(), true);
        if (route != null) {
            runOnUiThread(() -> {
                applyRouteState(route, currentState, currentView);
            });
        }
    }

    private void removePadding() {
        map.removePadding();
        binding.layoutNearestCall.setPadding(0, 0, 0, 0);
    }

    /**
     * Draws a calculated route and switches the screen into route mode. Both pins, the route and a
     * camera fit are drawn. Then the end-point card, price table, buttons and panels appear, and
     * the map is laid out above layoutBottom.
     */
    private void routeCalculatedUpdateUI(Route route) {
        binding.textViewDistanceTimeHour.setVisibility(View.GONE);
        binding.textViewDistanceTimeMin.setVisibility(View.GONE);
        binding.textViewDistanceTimeUnit1.setVisibility(View.GONE);
        binding.textViewDistanceTimeUnit2.setVisibility(View.GONE);
        // Meters shown as kilometres: 12345 becomes 12.345 before decimalFormat formats it.
        binding.textViewDistanceValue.setText(Constants.decimalFormat.format((float) route.getDistance() / 1000));
        // Duration splits into hours and the remaining minutes: 5430 s gives 1 h 30 min. Each part
        // shows only when it is non-zero, so 3600 s shows just 1 h and 45 s shows neither.
        long hours = route.getDuration() / 3600;
        long minutes = (route.getDuration() / 60) % 60;
        if (hours != 0) {
            binding.textViewDistanceTimeHour.setText(String.valueOf(hours));
            binding.textViewDistanceTimeHour.setVisibility(View.VISIBLE);
            binding.textViewDistanceTimeUnit1.setVisibility(View.VISIBLE);
        }
        if (minutes != 0) {
            binding.textViewDistanceTimeMin.setText(String.valueOf(minutes));
            binding.textViewDistanceTimeMin.setVisibility(View.VISIBLE);
            binding.textViewDistanceTimeUnit2.setVisibility(View.VISIBLE);
        }
        map.addMarkerA(route.getStart());
        map.addMarkerB(route.getEnd());
        map.setRoute(route);
        map.zoomToRoute(route);

        binding.layoutBottom.setBackgroundColor(Color.parseColor("#f2f2f2"));

        binding.cardViewEndPoint.setVisibility(View.VISIBLE);
        binding.cardViewPriceTable.setVisibility(View.VISIBLE);
        binding.layoutButtons.setVisibility(View.VISIBLE);
        binding.layoutTop.setVisibility(View.VISIBLE);
        binding.layoutBottom.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) findViewById(R.id.map).getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.layoutBottom);
        int selectedTypeId = getSelectedTypeId();

        // Types 2 and 3 get no price row; prepareVehicleCall sends them to a quote request instead
        // of a direct call.
        if (selectedTypeId == 2 || selectedTypeId == 3) {
            binding.view1.setVisibility(View.GONE);
            binding.layoutRoutePrice.setVisibility(View.GONE);
        } else {
            binding.view1.setVisibility(View.VISIBLE);
            binding.layoutRoutePrice.setVisibility(View.VISIBLE);
        }
        // The map's own padding is removed because the map now sits above layoutBottom rather than
        // underneath it.
        removePadding();
        // Without a user-picked start, the route begins at the device location, so the field shows
        // the "your location" hint instead of an address.
        if (!changedStartPoint) {
            binding.editTextStartLocation.setText("");
            binding.editTextStartLocation.setHint(getString(R.string.your_location));
        }
    }

    private void retrySalesContractPdf(View view) {
        createSalesContractPdf(view);
    }

    private boolean searchItemInList(long id, List<VehicleLite> vehicleLiteList) {
        for (VehicleLite vehicleLite : vehicleLiteList)
            if (vehicleLite.getId() == id)
                return true;
        return false;
    }

    /**
     * Opens CallFragment for callId unless a call dialog is already added. When the added dialog
     * belongs to another call, it is only dismissed here, and no new dialog opens in this pass.
     */
    private void showCallDialog(long callId) {
        if (callFragment != null && callFragment.isAdded()) {
            if (callFragment.getCallId() != callId) {
                hideCallDialog();
            }
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A destroyed FragmentManager cannot show dialogs, so nothing is shown during
            // teardown.
            if (!fragmentManager.isDestroyed()) {
                callFragment = CallFragment.newInstance(callId);
                callFragment.show(fragmentManager, callFragment.getTag());
            }
        }
    }

    /**
     * Replaces layoutCard's content with the given card and slides it up; hideCard runs first so
     * the previous card slides away.
     */
    private void showCard(View view) {
        hideCard();
        binding.layoutCard.removeAllViews();
        binding.layoutCard.addView(view);
        binding.layoutCard.setVisibility(View.VISIBLE);
        Animation animationShow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        binding.layoutCard.startAnimation(animationShow);
        // activeCard points at layoutCard itself, not at the inflated child.
        activeCard = binding.layoutCard;
    }

    /**
     * Address search needs location permission, because the current location is passed to the
     * search. Without it, the settings dialog appears instead. Any search dialog already open is
     * replaced.
     */
    private void showFindAddressFragment(char foundAddress) {
        if (!isPermissionAccepted()) {
            showPermissionDialog();
            return;
        }
        if (findAddressFragment != null && findAddressFragment.isAdded())
            findAddressFragment.dismiss();

        findAddressFragment = FindAddressFragment.newInstance(locationClient.getCurrentLatLng(), foundAddress);
        findAddressFragment.show(getSupportFragmentManager(), findAddressFragment.getTag());
    }

    /**
     * The dialog gets the current type so it can show the existing choice. Its result comes back
     * through selectedPaymentTypeChanged.
     */
    private void showPaymentTypeDialog() {
        paymentChangeDialogFragment = PaymentChangeDialogFragment.newInstance(selectedPaymentType);
        paymentChangeDialogFragment.show(getSupportFragmentManager(), paymentChangeDialogFragment.getTag());
    }

    /**
     * Stored in permissionDialog so onResume can dismiss it once permission has been granted in
     * Settings.
     */
    private void showPermissionDialog() {

        permissionDialog = new AlertDialog.Builder(this).create();
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setMessage(getString(R.string.please_allow_location_permission));
        permissionDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.go_to_settings),
                (dialog, which) -> openAppSettings(dialog, which));
        permissionDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.no),
                (dialog, which) -> dialog.dismiss());
        permissionDialog.show();
    }

    /**
     * Shares the permissionDialog field with the location dialog, so onResume's dismissal applies
     * to this one too.
     */
    private void showPermissionDialogForCalling() {
        permissionDialog = new AlertDialog.Builder(this).create();
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setMessage(getString(R.string.needed_mic_permission));
        permissionDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.go_to_settings),
                (dialog, which) -> openAppSettingsForCall(dialog, which));
        permissionDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.no),
                (dialog, which) -> dialog.dismiss());
        permissionDialog.show();
    }

    /**
     * Points for a route are whole hundreds of the price times the trip rate from Application. For
     * example, price 12345 and rate 5 give 123 * 5 = 615, and a price under 100 gives 0. Unboxing
     * a null Integer from the caller throws, and the callers' try blocks catch it.
     */
    private void showPrice(int priceValue) {
        int pointsValue = Application.getPointsTripRate(this);
        int pointsInRoute = (priceValue / 100) * pointsValue;
        runOnUiThread(() -> showPriceWithPoints(pointsInRoute, priceValue));
    }

    /**
     * Types 2 and 3 cannot be called directly, so confirming the dialog leads to a quote request.
     */
    private void requestOfferForUnavailable() {
        createRequest();
    }

    /**
     * Asks the server to start the payment for the trip. The returned HTML and trip id open
     * BkmPaymentFragment, replacing any one already open. There is no retry action, so failures
     * only show the error.
     */
    private void openBkmPayment(UserState currentState, View currentView) {
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self) {
            @Override
            public void onResponse(Response<Wrapper> response) {
                runOnUiThread(this::hideWheel);
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.isSuccess()) {
                            String htmlContent = wrapper.getData().getBkmHtmlContent();
                            long tripId = wrapper.getData().getTrip().getId();
                            runOnUiThread(() -> showBkmPayment(htmlContent, tripId));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showUnknownError(finalWrapper));
            }

            private void hideWheel() {
                getAlerts().stopWheelingProcess();
            }

            private void showBkmPayment(String htmlContent, long tripId) {
                if (bkmPaymentFragment != null && bkmPaymentFragment.isAdded())
                    bkmPaymentFragment.dismiss();

                bkmPaymentFragment = BkmPaymentFragment.newInstance(htmlContent, tripId);
                bkmPaymentFragment.show(getSupportFragmentManager(), bkmPaymentFragment.getTag());
            }

            private void showUnknownError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }
        };
        callback.setLockViews(currentView);
        getAlerts().showWheelingProcess();
        new ZuppyRestApiService(self).initializeBkmPayment(callback, currentState.getTrip().getId());
    }

    private void retryEndTrip(Long tripId) {
        endTrip(tripId);
    }

    /**
     * Stores the menu badge counts and shows their total of requests, trips and notifications,
     * counting nulls as 0, on the notification badge. A total over 99 shows "99+", so 40 + 50 + 15
     * = 105 shows 99+. A zero total hides the badge. Failures are ignored.
     */
    private void updateMenuStats() {
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        retrofit2.Callback<Wrapper> callback = new retrofit2.Callback<Wrapper>() {
            @Override
            public void onResponse(Call<Wrapper> call, Response<Wrapper> response) {
                if (response.isSuccessful()) {
                    Wrapper wrapper = response.body();
                    if (wrapper != null && wrapper.isSuccess()) {
                        MenuBadge userMenuStats = wrapper.getData().getUserMenuStats();
                        Application.setMenuBadges(self, userMenuStats);
                        // Each count may be null, so each one is defaulted to 0 before the sum.
                        int count =
                                (userMenuStats.getRequests() == null ? 0 : userMenuStats.getRequests()) +
                                        (userMenuStats.getTrips() == null ? 0 : userMenuStats.getTrips()) +
                                        (userMenuStats.getNotifications() == null ? 0 : userMenuStats.getNotifications());
                        runOnUiThread(() -> showNotificationCount(count));
                    }
                }
            }

            private void showNotificationCount(int count) {
                findViewById(R.id.layoutNotifications2).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                String countText = String.valueOf(count);
                if (count > 99)
                    countText = "99+";
                ((TextView) findViewById(R.id.textViewNotificationCount2)).setText(countText);
            }

            @Override
            public void onFailure(Call<Wrapper> call, Throwable t) {

            }
        };
        service.getUserMenuStats(callback);
    }

    /**
     * Selects the given vehicle type: its button is selected and the others cleared. It returns
     * early when that type was already selected, so a repeated tap does nothing. Markers show only
     * for that type. Once the map is loaded, the camera fits all markers. For types 0 and 1 with a
     * route, the price is requested again and the nearest vehicle found; types 2 and 3 hide the
     * price, nearest-vehicle and points views.
     */
    private void updatePinVisible(int type) {
        for (ToggleButton toggleButton : toggleButtons) {
            if (toggleButton.getTypeId() == type) {
                if (toggleButton.isSelected())
                    return;
                toggleButton.setSelected(true);
            } else
                toggleButton.setSelected(false);
        }
        for (VehicleMarker vehicleMarker : vehicleList) {
            vehicleMarker.getMarker().setVisible(vehicleMarker.getVehicle().getType() == type);
        }

        if (!mapLoaded)
            return;

        map.zoomToAllMarkers();
        int selectedTypeId = getSelectedTypeId();
        if (selectedTypeId == 0 || selectedTypeId == 1) {
            Route route = map.getRoute();
            if (route != null) {
                ZuppyRestApiService service = new ZuppyRestApiService(this);
                CustomCallback<Wrapper> wrapperCustomCallback = new CustomCallback<Wrapper>(self) {
                    @Override
                    public void onResponse(Response<Wrapper> response) {
                        if (response.isSuccessful()) {
                            try {
                                Wrapper wrapper = response.body();
                                if (wrapper != null) {
                                    Integer price = wrapper.getData().getPrice();
                                    showPrice(price);
                                }
                                // A successful response returns here whether or not it has a body.
                                // Only exceptions and failed responses fall through to
                                // hidePriceViews.
                                return;
                            } catch (Exception e) {
                                Logger.e(TAG, e);
                            }
                        }
                        runOnUiThread(() -> hidePriceViews());
                    }

                    private void hidePriceViews() {
                        binding.view1.setVisibility(View.GONE);
                        binding.layoutRoutePrice.setVisibility(View.GONE);
                        binding.textViewUsePoints.setVisibility(View.VISIBLE);
                        binding.usePoints.setChecked(false);
                    }
                };
                // A route without a start cannot be priced. The error is shown, but the
                // nearest-vehicle search below still runs and falls back to the device location.
                if (route.getStart() == null) {
                    getAlerts().showErrorMessage(getString(R.string.could_not_calculate_route));
                } else {
                    service.calculatePrice(wrapperCustomCallback, getSelectedTypeId(), Math.round(route.getDistance()),
                            route.getStart().latitude, route.getStart().longitude);
                }
            }
            calculateNearestVehicle(route);

        } else if (selectedTypeId == 2 || selectedTypeId == 3) {
            binding.view1.setVisibility(View.GONE);
            binding.layoutRoutePrice.setVisibility(View.GONE);
            binding.layoutNearestCall.setVisibility(View.GONE);
            binding.textViewUsePoints.setVisibility(View.GONE);
        }
    }

    /**
     * Renders a fetched state and stores it. STATE_NONE redraws the idle screen.
     * STATE_CALLING_VEHICLE reopens the call dialog. STATE_DRIVER_IS_COMING clears overlays and
     * fills the call-accepted card. STATE_IN_TRIP fills the on-way card and fetches the trip route
     * on a worker thread, and is stored later by applyRouteState rather than here. The two payment
     * states build the payment card. currentState is read before anything changes, so the payment
     * branch compares against the old state.
     */
    private void updateUiWithState(UserState userState) {
        UserState currentState = Application.getCurrentState(this);
        switch (userState.getStatus()) {
            case Constants.STATE_NONE:
                runOnUiThread(this::updateUI);
                Application.setCurrentState(this, userState);
                break;
            case Constants.STATE_CALLING_VEHICLE:
                runOnUiThread(() -> showPassengerCall(userState));
                Application.setCurrentState(this, userState);
                break;
            case Constants.STATE_DRIVER_IS_COMING:
                runOnUiThread(() -> resetMapOverlays());
                // Kept in a field as well; the final local copy is what the lambda captures.
                callAcceptedView = getCard(MainCard.callAccepted);
                View finalCallAcceptedView = callAcceptedView;
                runOnUiThread(() -> updateCallAcceptedCard(userState, finalCallAcceptedView));
                Application.setCurrentState(this, userState);
                break;
            case Constants.STATE_IN_TRIP:
                View cardOnWay = getCard(MainCard.onWay);
                runOnUiThread(() -> updateOnWayCard(userState, cardOnWay));
                cardOnWay.findViewById(R.id.cardViewAvatar).setOnClickListener(v -> showOnWayDriverPhoto(userState, v));
                cardOnWay.findViewById(R.id.layout2CA).setOnClickListener(v -> openOnWayDriverInfo(userState, v));
                cardOnWay.findViewById(R.id.layoutButtonCall).setOnClickListener(this::onOnWayCallClicked);
                runOnUiThread(() -> updateOnWayRating(userState, cardOnWay));
                // createRoute returns its result directly, so it runs on its own thread and hands
                // the route back through runOnUiThread.
                new Thread(() -> fetchRouteForTrip(userState, cardOnWay)).start();
                break;
            case Constants.STATE_BKM_PAYMENT_PENDING:
            case Constants.STATE_BKM_PAYMENT_FAILED:
                // Skips the rebuild when the stored state already shows this trip with the same
                // status and fee value, so repeated status refreshes do not re-create and
                // re-animate the card.
                if (currentState != null &&
                        currentState.getTrip() != null &&
                        currentState.getTrip().getId().equals(userState.getTrip().getId()) &&
                        currentState.getTrip().getStatus().equals(userState.getTrip().getStatus()) &&
                        currentState.getTrip().getFeeValue() == userState.getTrip().getFeeValue()) {
                    // prevent re-update
                    break;
                }
                View cardBkmExpressPendingLayout = getCard(MainCard.bkmExpressPending);
                TextView textViewDescription = cardBkmExpressPendingLayout.findViewById(R.id.textViewDescription);
                TextView textViewButton = cardBkmExpressPendingLayout.findViewById(R.id.textViewButton);

                // Pending shows the complete-payment text, the payment button label and the normal
                // colour; failed shows the failure text, a try-again label and red.
                int description = userState.getStatus() == Constants.STATE_BKM_PAYMENT_PENDING ?
                        R.string.please_complete_payment : R.string.failed_bkm_express_payment;
                int button = userState.getStatus() == Constants.STATE_BKM_PAYMENT_PENDING ?
                        R.string.payment_with_bkm_express : R.string.try_again;
                int color = userState.getStatus() == Constants.STATE_BKM_PAYMENT_PENDING ?
                        R.color.description : R.color.matte_red;

                textViewDescription.setText(getString(description));
                textViewDescription.setTextColor(ContextCompat.getColor(self, color));
                textViewButton.setText(getString(button));

                TextView textViewDiscountLabel = cardBkmExpressPendingLayout.findViewById(R.id.textViewDiscountLabel);
                TextView textViewPriceDiscount = cardBkmExpressPendingLayout.findViewById(R.id.textViewPriceDiscount);
                TextView textViewPointsLabel = cardBkmExpressPendingLayout.findViewById(R.id.textViewPointsLabel);
                TextView textViewPricePoints = cardBkmExpressPendingLayout.findViewById(R.id.textViewPricePoints);
                TextView textViewPrice1 = cardBkmExpressPendingLayout.findViewById(R.id.textViewPrice1);
                TextView textViewPriceExtra = cardBkmExpressPendingLayout.findViewById(R.id.textViewPriceExtra);
                TextView textViewPrice = cardBkmExpressPendingLayout.findViewById(R.id.textViewPrice);

                Trip trip = userState.getTrip();
                if (trip.getDiscount() != null && trip.getDiscount() > 0) {
                    textViewDiscountLabel.setVisibility(View.VISIBLE);
                    textViewPriceDiscount.setVisibility(View.VISIBLE);
                    textViewPriceDiscount.setText(Helper.currencyConverter(trip.getDiscount(), true));
                } else {
                    textViewDiscountLabel.setVisibility(View.GONE);
                    textViewPriceDiscount.setVisibility(View.GONE);
                }

                if (trip.getPointsUse()) {
                    textViewPointsLabel.setVisibility(View.VISIBLE);
                    textViewPricePoints.setVisibility(View.VISIBLE);
                    // Points are shown as a negative amount, since they reduce the total.
                    textViewPricePoints.setText(String.format("-%s", Helper.currencyConverter(trip.getPoints(), true)));
                } else {
                    textViewPointsLabel.setVisibility(View.GONE);
                    textViewPricePoints.setVisibility(View.GONE);
                }
                textViewPrice1.setText(Helper.currencyConverter(trip.getPrice(), true));
                textViewPriceExtra.setText(Helper.currencyConverter(trip.getFee() != null ? trip.getFee() : 0, true));
                // Total is price plus fee minus discount, minus points when points were used; for
                // example, 10000 + 500 - 1000 - 615 = 8885. A null fee or discount counts as 0.
                int totalPriceWithFeeDiscount = trip.getPrice();
                if (trip.getFee() != null) {
                    totalPriceWithFeeDiscount += trip.getFee();
                }
                if (trip.getDiscount() != null) {
                    totalPriceWithFeeDiscount -= trip.getDiscount();
                }
                textViewPrice.setText(Helper.currencyConverter(trip.getPointsUse() ? totalPriceWithFeeDiscount - trip.getPoints() : totalPriceWithFeeDiscount, true));

                cardBkmExpressPendingLayout.findViewById(R.id.layoutButtonPayment).setOnClickListener(v -> openBkmPayment(userState, v));
                runOnUiThread(() -> updateCardUi(userState, cardBkmExpressPendingLayout));
                Application.setCurrentState(this, userState);
                break;
        }
    }

    /**
     * Shows when the trip starts, which is the call time plus the call-remaining minutes from
     * Application, and counts down to it once a second. The handler is created on first use with
     * the calling thread's looper. Returning early with no vehicle call or call time leaves the
     * texts as inflated.
     */
    private void updateVehicleComingView(UserState userState, View vehicleCardAccepted) {
        if (vehicleComingInfoHandler == null)
            vehicleComingInfoHandler = new Handler();

        TextView textViewTime = vehicleCardAccepted.findViewById(R.id.textViewTripStartTime);
        TextView textViewTripStartMinLabel = vehicleCardAccepted.findViewById(R.id.textViewTripStartMinLabel);
        TextView textViewTripStartMinValue = vehicleCardAccepted.findViewById(R.id.textViewTripStartMinValue);
        View layoutCounter = vehicleCardAccepted.findViewById(R.id.layoutCounter);

        VehicleCall vehicleCall = userState.getVehicleCall();
        if (vehicleCall == null)
            return;

        Date callTime = vehicleCall.getCallTime();
        if (callTime == null)
            return;

        // Helper.addMinutes adds these minutes to the call time; for example, a call at 14:05 with
        // 10 minutes starts at 14:15.
        int callRemaining = Application.getCallRemainingTime(self);
        Date startTime = Helper.addMinutes(callTime, callRemaining);
        textViewTime.setText(getString(R.string.trip_time_x, Constants.shortFormat.format(startTime)));

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long totalSeconds = (startTime.getTime() - System.currentTimeMillis()) / 1000;
                // At zero or past, the counter hides and the runnable stops posting itself, which
                // ends the loop.
                if (totalSeconds <= 0) {
                    layoutCounter.setVisibility(View.GONE);
                    return;
                }
                layoutCounter.setVisibility(View.VISIBLE);
                // Over 60 seconds the count is whole minutes, so 125 s shows 2 min; from 60 down
                // it shows seconds, so 60 s shows 60 sec.
                if (totalSeconds > 60) {
                    textViewTripStartMinLabel.setText(getString(R.string.min));
                    textViewTripStartMinValue.setText(String.valueOf(totalSeconds / 60));
                } else {
                    textViewTripStartMinLabel.setText(getString(R.string.sec));
                    textViewTripStartMinValue.setText(String.valueOf(totalSeconds));
                }
                vehicleComingInfoHandler.postDelayed(this, 1000);
            }
        };
        vehicleComingInfoHandler.post(runnable);
    }

    /**
     * Passes returnResult so that a saved change comes back to onActivityResult under
     * PROFILE_UPDATE_REQUEST_CODE, which then says a vehicle can be called.
     */
    private void openProfileForEdit() {
        Intent intent = new Intent(self, ProfileActivity.class);
        intent.putExtra("returnResult", true);
        startActivityForResult(intent, ProfileActivity.PROFILE_UPDATE_REQUEST_CODE);
    }

    private void updateCardUi(UserState userState, View bkmPendingPaymentLayout) {
        updateUI(userState, bkmPendingPaymentLayout);
    }

    public void vehicleComingRouteUpdated() {
    }

    /**
     * Follows the tracked vehicle. While the driver is coming, the route is fetched again from the
     * vehicle position when nothing was calculated before, or when the time and distance checks
     * below pass; the time and point are stored in Application first. During a trip, the camera
     * only eases to the vehicle. In other states, or with no stored state, nothing happens.
     */
    private void vehicleComingRouteUpdate(LatLng vehicleLatLng) {

        UserState userState = Application.getCurrentState(this);

        if (userState == null) {
            // skip
        } else if (userState.getStatus() == Constants.STATE_DRIVER_IS_COMING) {

            LatLng lastRouteCalculatedLatLng = Application.getLastRouteCalculatedLatLng(this);
            // Helper.distance returns a string, which is parsed as whole meters. A parse failure
            // reaches updateTaxiMarker's catch.
            Integer differentMeter = lastRouteCalculatedLatLng == null ? null :
                    Integer.parseInt(Helper.distance(vehicleLatLng, lastRouteCalculatedLatLng));

            Long lastRouteCalculatedTime = Application.getLastRouteCalculatedTime(this);
            Long differentTime = lastRouteCalculatedTime == null ? null :
                    (System.currentTimeMillis() - lastRouteCalculatedTime);

            Logger.d(TAG, "Route+: Different Meter: " + differentMeter + ", Different Time: " + differentTime);

            // Recalculates when nothing was stored before; or when the vehicle is within
            // ROUTE_NEAR_RECALCULATE_MIN_DISTANCE of the last point and
            // ROUTE_NEAR_FORCE_RECALCULATE_MIN_INTERVAL has passed; or when it is beyond
            // ROUTE_FAR_RECALCULATE_DISTANCE and ROUTE_FAR_FORCE_RECALCULATE_MIN_INTERVAL has
            // passed.
            if (differentMeter == null ||
                    differentTime == null ||
                    (differentMeter <= Constants.ROUTE_NEAR_RECALCULATE_MIN_DISTANCE && differentTime >= Constants.ROUTE_NEAR_FORCE_RECALCULATE_MIN_INTERVAL) ||
                    (differentMeter > Constants.ROUTE_FAR_RECALCULATE_DISTANCE && differentTime >= Constants.ROUTE_FAR_FORCE_RECALCULATE_MIN_INTERVAL)) {
                Application.setLastRouteCalculatedTime(this, System.currentTimeMillis());
                Application.setLastRouteCalculatedLatLng(this, vehicleLatLng);
                map.updateRouteFromServer(vehicleLatLng);
            }
        } else if (userState.getStatus() == Constants.STATE_IN_TRIP) {
            map.zoomSoftToLocation(vehicleLatLng);
        }
    }

    private void onVehicleNotAvailable() {
        hideCallDialog();
        getAlerts().showWarningMessage(getString(R.string.not_available_vehicle_please_try_again));
    }

    private void hideRouteDistanceViews() {
        binding.textViewDistanceTimeHour.setVisibility(View.GONE);
        binding.textViewDistanceTimeMin.setVisibility(View.GONE);
        binding.textViewDistanceTimeUnit1.setVisibility(View.GONE);
        binding.textViewDistanceTimeUnit2.setVisibility(View.GONE);
    }

    /**
     * Merges the server's vehicle list into the drawn markers. A known vehicle whose type changed
     * gets the new type's icon; a known vehicle with the same type moves to its new position.
     * Either way its stored type is updated. An unknown vehicle gets a new marker, visible only
     * when its type is the selected one. Drawn vehicles missing from the server list are then
     * removed.
     */
    private void updateVehicleMarkers(List<VehicleLite> vehicleLiteList) {
        for (VehicleLite vehicleLite : vehicleLiteList) {
            boolean matched = false;
            for (VehicleMarker vehicleMarker : vehicleList) {
                if (vehicleLite.getId() == vehicleMarker.getVehicle().getId()) {
                    matched = true;
                    Marker marker = getMarker(vehicleMarker.getVehicle().getId());
                    if (marker != null) {
                        // On a type change, only the icon is replaced in this pass; the position
                        // changes on the next update with an unchanged type.
                        if (vehicleMarker.getVehicle().getType() != vehicleLite.getType()) {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(Helper.getVehicleIconId(vehicleLite.getType())));
                        } else {
                            marker.setPosition(vehicleLite.getLatLng());
                        }
                    }
                    vehicleMarker.getVehicle().setType(vehicleLite.getType());
                }
            }
            // New markers start hidden unless their type is selected, which keeps the type filter
            // in force for vehicles that appear later.
            if (!matched) {
                vehicleList.add(new VehicleMarker(vehicleLite,
                        map.createMarker(vehicleLite.getLatLng(), String.valueOf(vehicleLite.getId()),
                                Helper.getVehicleIconId(vehicleLite.getType()), isSelectedType(vehicleLite.getType()))));
            }
        }

        // remove non-available vehicles from visible list
        Iterator<VehicleMarker> i = vehicleList.iterator();
        // The second pass removes vehicles the server no longer lists. It uses the iterator so
        // removal during iteration is allowed.
        while (i.hasNext()) {
            VehicleMarker vehicleMarker = i.next();
            if (!searchItemInList(vehicleMarker.getVehicle().getId(), vehicleLiteList)) {
                map.removeMarker(vehicleMarker.getMarker());
                i.remove();
            }
        }
    }

    /**
     * After a successful custom-token sign-in, copies the app user's full name, photo URL and
     * email onto the Firebase profile. The results of those updates are not checked.
     */
    private void onFirebaseSignIn(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            User user = Application.getUserNotContext();
            String name = user.getFirstName() + " " + user.getLastname();
            Uri uri = Uri.parse(Helper.imagePath(getApplicationContext(), user.getProfilePic()));

            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (firebaseUser != null) {
                UserProfileChangeRequest profile = new UserProfileChangeRequest.Builder()
                        .setDisplayName(name)
                        .setPhotoUri(uri)
                        .build();
                firebaseUser.updateProfile(profile);
                firebaseUser.updateEmail(user.getEmail());
            }
        }
    }

    private void showCalculatedRoute(Route route) {
        routeCalculatedUpdateUI(route);
    }

    /**
     * Calls the driver of the stored vehicle call, or of the trip when there is no call; the
     * vehicle call takes priority when both exist. With direct calling enabled in Application, the
     * dialer opens with the phone number prefixed by "+". Otherwise the in-app voice service calls
     * the driver id with the driver's full name.
     */
    public void call() {
        if (Application.getDirectCallEnabled(this)) {
            String number = null;
            if (Application.getCurrentState(this) != null && Application.getCurrentState(this).getVehicleCall() != null)
                number = Application.getCurrentState(this).getVehicleCall().getDriver().getPhone();
            else if (Application.getCurrentState(this) != null && Application.getCurrentState(this).getTrip() != null)
                number = Application.getCurrentState(this).getTrip().getDriver().getPhone();
            // ACTION_DIAL only fills in the dialer, so no phone-call permission is needed here.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + number));
            startActivity(intent);
        } else {
            Long driverId = null;
            String driverName = "";
            if (Application.getCurrentState(this) != null && Application.getCurrentState(this).getVehicleCall() != null) {
                driverId = Application.getCurrentState(this).getVehicleCall().getDriver().getId();
                driverName = Application.getCurrentState(this).getVehicleCall().getDriver().getFirstName() + " " + Application.getCurrentState(this).getVehicleCall().getDriver().getLastname();
            } else if (Application.getCurrentState(this) != null && Application.getCurrentState(this).getTrip() != null) {
                driverId = Application.getCurrentState(this).getTrip().getDriver().getId();
                driverName = Application.getCurrentState(this).getTrip().getDriver().getFirstName() + " " + Application.getCurrentState(this).getTrip().getDriver().getLastname();
            }
            getTwilioService().call(self, driverId, driverName);
        }
    }

    @Override
    public void callAccepted() {
        runOnUiThread(() -> resetAfterCallAccepted());
    }

    /**
     * Cancels a pending passenger call by id. Success clears the stored state and closes the call
     * dialog without redrawing the map; any other result shows the error.
     */
    @Override
    public void cancelCall(long callId) {
        getAlerts().showWheelingProcess();
        CustomCallback<Wrapper> wrapperCustomCallback = new CustomCallback<Wrapper>(self, () -> retryCancelCall(callId)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(()->{
                    hideWheel();
                });
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.isSuccess()) {
                            Application.clearCurrentState(self);
                            runOnUiThread(this::closeCallDialog);
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(()->{
                    showUnknownError(finalWrapper);
                });
            }

            private void closeCallDialog() {
                hideCallDialog();
            }

            private void showUnknownError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }

            private void hideWheel() {
                getAlerts().stopWheelingProcess();
            }
        };
        new ZuppyRestApiService(this).cancelCall(wrapperCustomCallback, callId);
    }

    /**
     * Called when CreateRequestFragment closes. It dismisses that fragment, removes any
     * transaction fragment, clears the chosen points and stored state, and returns to the idle
     * screen.
     */
    @Override
    public void close(CreateRequestFragment createRequestFragment) {
        createRequestFragment.dismiss();
        closeFragment();
        clearLocations();
        Application.clearCurrentState(this);
        updateUI();
    }

    public void closeFragment() {
        if (activeFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(activeFragment);
            transaction.commit();
        }

        activeFragment = null;
    }

    /**
     * Opens CreateRequestFragment to ask for an offer on the drawn route. The sales agreement must
     * be ticked and a route drawn. With no chosen start address, the route's own start address is
     * used; if that is empty too, a warning is shown but the fragment still opens. The fragment
     * receives the type, addresses, route ends, current location, payment type, distance, points
     * switch and trimmed promo code.
     */
    public void createRequest() {

        if (!binding.confirmSalesAgreement.isChecked()) {
            Toast.makeText(getApplicationContext(), getString(R.string.confirm_sales_agreement_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (map.getRoute() == null) {
            getAlerts().showWarningMessage(getString(R.string.fill_your_destination_point_for_offer));
            return;
        }
        // The map route carries its own start address, which fills in when the start was the
        // device location.
        if ((_startLocation == null || _startLocation.equals("")) && map.getRoute() != null)
            _startLocation = map.getRoute().getStartAddress();

        if (_startLocation == null || _startLocation.equals(""))
            getAlerts().showWarningMessage(getString(R.string.your_location_not_received_please_fill_start_point));

        createRequestFragment = CreateRequestFragment.newInstance(getSelectedTypeId(), _startLocation, _endLocation,
                map.getRoute().getStart(), map.getRoute().getEnd(), locationClient.getCurrentLatLng(), selectedPaymentType,
                map.getRoute().getDistance(), binding.usePoints.isChecked(), String.valueOf(binding.editTextPromoCode.getText()).trim());
        createRequestFragment.show(getSupportFragmentManager(), createRequestFragment.getTag());
    }

    /**
     * Shows the payment summary for an ended trip. It fetches the ride state again, closes any
     * open PaymentDialog, fetches the trip, and builds a Payment from its price, distance, type,
     * times, fee, discount and points. On failure, a server detail message is shown when there is
     * one; otherwise the generic error appears.
     */
    @Override
    public void endTrip(Long tripId) {
        getStatusOfThePassenger();
        if (paymentDialog != null && paymentDialog.isShowing())
            paymentDialog.dismiss();
        ZuppyRestApiService service = new ZuppyRestApiService(self);
        CustomCallback<Wrapper> wrapperCustomCallback = new CustomCallback<Wrapper>(self, () -> retryEndTrip(tripId)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                Wrapper wrapper = response.body();
                if (wrapper != null) {
                    if (response.isSuccessful() && wrapper.isSuccess()) {
                        Trip trip = wrapper.getData().getTrip();
                        Logger.d(TAG, trip.toString());
                        Payment payment = new Payment(tripId, trip.getPrice(), trip.getDistance(), trip.getPaymentType(),
                                trip.getStartTime(), trip.getEndTime(), trip.getFee(), trip.getDiscount(), trip.getPoints());
                        Logger.d(TAG, payment.toString());

                        // The dialog is built in the callback and shown on the main thread.
                        paymentDialog = new PaymentDialog(self, payment);
                        runOnUiThread(this::showPaymentDialog);

                    } else if (wrapper.getDetailMessage() != null) {

                        runOnUiThread(() -> showDetailError(wrapper));

                    } else {
                        runOnUiThread(() -> showUnknownError(wrapper));
                    }
                } else {
                    runOnUiThread(() -> showUnknownError(wrapper));
                }
            }

            private void showPaymentDialog() {
                paymentDialog.show();
            }

            private void showDetailError(Wrapper wrapper) {
                getAlerts().showErrorMessage(wrapper.getDetailMessage());
            }

            private void showUnknownError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }
        };

        service.getTrip(wrapperCustomCallback, tripId);
    }

    /**
     * The call ended without a vehicle: the call dialog closes and a warning says none was
     * available.
     */
    @Override
    public void finishCall() {
        runOnUiThread(this::onVehicleNotAvailable);
    }

    /**
     * Resolution runs on a worker thread because resolveAddress may make lookups that return
     * directly. The search dialog closes right away without waiting for them.
     */
    @Override
    public void foundAddress(char field, AutoCompleteResponse autoCompleteResponse) {
        new Thread(() -> resolveAddress(autoCompleteResponse, field)).start();
        if (findAddressFragment != null && findAddressFragment.isAdded())
            findAddressFragment.dismiss();

    }

    /**
     * Returns -1 when no type button is selected.
     */
    public int getSelectedTypeId() {
        for (ToggleButton toggleButton : toggleButtons)
            if (toggleButton.isSelected())
                return toggleButton.getTypeId();
        return -1;
    }

    /**
     * Returns null for ids outside 0 to 3.
     */
    public String getTypeName(int typeId) {
        switch (typeId) {
            case 0:
                return getString(R.string.van);
            case 1:
                return getString(R.string.minibus);
            case 2:
                return getString(R.string.midibus);
            case 3:
                return getString(R.string.bus);
        }
        return null;
    }

    /**
     * Map ready. The ABOVE rule that routeCalculatedUpdateUI adds is removed, so the map is no
     * longer laid out above layoutBottom. Idle padding is applied, location is enabled or
     * requested, and a route saved before recreation is redrawn.
     */
    @Override
    public void mapLoaded() {
        mapLoaded = true;

        ((RelativeLayout.LayoutParams) findViewById(R.id.map).getLayoutParams()).removeRule(RelativeLayout.ABOVE);

        defaultPadding();
        enableMyLocation();
        if (routeCalculatedInfo != null) {
            runOnUiThread(this::applyRoutePendingUi);
        }
    }

    /**
     * Tapping a vehicle marker: above zoom 10 it opens VehicleDetailPopup; at 10 or below it zooms
     * to 15 on the vehicle first. Ids not in vehicleList are ignored.
     */
    @Override
    public void markerSelected(long vehicleId) {
        VehicleLite vehicleLite = findVehicle(vehicleId);
        if (vehicleLite == null)
            return;

        if (map.getZoom() > 10) {
            new VehicleDetailPopup(this, locationClient.getCurrentLatLng(), vehicleLite.getId()).show();
        } else {
            map.zoomToLocation(vehicleLite.getLatLng(), 15.0);
        }

    }

    /**
     * Only RESULT_OK results act. A menu change reloads the data, and a profile update confirms
     * that a vehicle can now be called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Constants.RESULT_CHANGED_MENU_ITEMS:
                updateData();
                break;
            case ProfileActivity.PROFILE_UPDATE_REQUEST_CODE:
                getAlerts().showSuccessMessage(getString(R.string.successfully_updated_you_can_call_vehicle));
                break;
            // Restarts this activity with its own intent, so the screen is built again and loads
            // its texts anew.
            case SettingsActivity.USER_CHANGE_LANGUAGE:
                Intent intent = getIntent();
                finish();
                startActivity(intent);
                break;
        }
    }

    /**
     * Back toggles the sliding menu instead of calling super, so it never leaves the screen.
     */
    @Override
    public void onBackPressed() {
        toggleMenu();
    }

    /**
     * Builds the screen in a fixed order: binding and sliding menu, then locationClient, which
     * ZuppinMap needs, then init for listeners and toggleButtons. After restoring or loading
     * defaults, it builds the map wrapper, selects the vehicle type, and draws the idle screen. It
     * then handles any notification in the intent and starts loading requirements, the voice token
     * and the login.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMapBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        initSlidingMenu();

        locationClient = new LocationClient(this);

        init();

        // Type 0 is selected on a fresh start; restored state overrides it.
        int selectedVehicleType = 0;
        if (savedInstanceState != null) {
            _startLocation = savedInstanceState.getString("_startLocation");
            _endLocation = savedInstanceState.getString("_endLocation");
            routeCalculatedInfo = savedInstanceState.getParcelable("routeCalculatedInfo");
            initialZoomed = savedInstanceState.getBoolean("initialZoomed");
            // Only the texts are restored now; the Route itself is redrawn by mapLoaded once the
            // map is ready.
            if (routeCalculatedInfo != null) {
                binding.textViewDistanceValue.setText(routeCalculatedInfo.distance);
                binding.textViewDistanceTimeHour.setText(routeCalculatedInfo.timeHour);
                binding.textViewDistanceTimeUnit1.setText(routeCalculatedInfo.timeUnit1);
                binding.textViewDistanceTimeMin.setText(routeCalculatedInfo.timeMin);
                binding.textViewDistanceTimeUnit2.setText(routeCalculatedInfo.timeUnit2);
                binding.textViewPrice.setText(routeCalculatedInfo.price);
                binding.textViewNearestVehicleValue.setText(routeCalculatedInfo.nearestVehicleValue);
            }

            // Read directly, then passed to setPaymentType so the payment views and the stored
            // preference match.
            selectedPaymentType = savedInstanceState.getInt("selectedPaymentType");
            setPaymentType(selectedPaymentType);
            changedStartPoint = savedInstanceState.getBoolean("changedStartPoint");
            _startLatLng = savedInstanceState.getParcelable("_startLatLng");
            _endLatLng = savedInstanceState.getParcelable("_endLatLng");
            selectedVehicleType = savedInstanceState.getInt("selectedVehicleType");
            // Each fragment is looked up under the same key that onSaveInstanceState used; a key
            // that was not saved gives null.
            activeFragment = getSupportFragmentManager().getFragment(savedInstanceState, "activeFragment");
            createRequestFragment = (CreateRequestFragment) getSupportFragmentManager().getFragment(savedInstanceState, "createRequestFragment");
            paymentChangeDialogFragment = (PaymentChangeDialogFragment) getSupportFragmentManager().getFragment(savedInstanceState, "paymentChangeDialogFragment");
            mapFragment = (SupportMapFragment) getSupportFragmentManager().getFragment(savedInstanceState, "mapFragment");
            findAddressFragment = (FindAddressFragment) getSupportFragmentManager().getFragment(savedInstanceState, "findAddressFragment");
            vehicleDetailFragment = (VehicleDetailFragment) getSupportFragmentManager().getFragment(savedInstanceState, "vehicleDetailFragment");
            callFragment = (CallFragment) getSupportFragmentManager().getFragment(savedInstanceState, "callFragment");
            bkmPaymentFragment = (BkmPaymentFragment) getSupportFragmentManager().getFragment(savedInstanceState, "bkmPaymentFragment");
            mapLoaded = savedInstanceState.getBoolean("mapLoaded");
            totalPointsBalance = savedInstanceState.getInt("totalPointsBalance");
        } else {
            setPaymentType(Application.getSelectedPaymentType(this));
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        }

        // The map wrapper needs the restored or layout map fragment, so it is built only after the
        // branch above.
        map = new ZuppinMap(this, this, locationClient, mapFragment);

        updatePinVisible(selectedVehicleType);
        updateUI();

        MerenaNotification notification = getIntent().getParcelableExtra("notification");
        // A notification acts only when it has both a type and a non-zero id. A driver-offer
        // notification opens the request screen, and a trip-ended one shows the payment summary.
        if (notification != null && notification.getType() != null && notification.getId() != null && notification.getId() != 0) {
            if (notification.getType() == MerenaNotification.TYPE_DRIVER_OFFERED) {
                startRequestActivity(notification.getId());
            } else if (notification.getType() == MerenaNotification.TYPE_TRIP_ENDED) {
                endTrip(notification.getId());
            }
        }

        getRequirements();
        getTwilioService().retrieveAccessToken(self, null, null);
        customLogin();
    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG, "onDestroy");
        SoundPoolManager.getInstance(this).release();
        super.onDestroy();
    }

    /**
     * Each fix moves the own marker. The first fix after the map loads applies initialZoom once.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location == null)
            return;

        // Until the first nearest vehicle is found, the search runs again on every fix.
        if (lastCalculatedNearestVehicleTime == null) {
            calculateNearestVehicle(map.getRoute());
        }

        map.updateMarkerMe();

        if (mapLoaded && !initialZoomed) {
            map.initialZoom();
            initialZoomed = true;
        }
    }

    /**
     * Incoming voice-call intents delivered to the running activity are handed to the call
     * service.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getTwilioService().handleIncomingCallIntent(intent);
    }

    /**
     * Stops location updates and the call receiver while the screen is not in front. onResume
     * registers the receiver again and restarts updates when permission is granted.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getTwilioService().unregisterReceiver();
        locationClient.stopLocationUpdates();
    }

    /**
     * Only the first grant result is read. A refused call permission shows the microphone dialog,
     * and a refused location permission shows the settings dialog. Microphone results go to the
     * voice service either way.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            boolean allowed = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (requestCode == PERMISSION_CALL_CODE) {
                if (allowed) {
                    call();
                } else {
                    showPermissionDialogForCalling();
                }
            } else if (requestCode == PERMISSION_LOCATION_CODE) {
                if (allowed) {
                    enabledMyLocation();
                } else {
                    showPermissionDialog();
                }
            } else if (requestCode == MIC_PERMISSION_REQUEST_CODE) {
                getTwilioService().permissionResult(self, allowed);
            }
        }
    }

    /**
     * On each resume: the call receiver is registered again, settings are refreshed when stale, a
     * trip ending that arrived in the background is shown, and the menu badges are refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getTwilioService().registerReceiver();

        // Permission may have been granted in Settings in the meantime, so the old permission
        // dialog closes and location is enabled.
        if (isPermissionAccepted()) {
            if (permissionDialog != null && permissionDialog.isShowing())
                permissionDialog.dismiss();

            enabledMyLocation();
        }
        // Settings are refreshed when the last update is more than 60 minutes old. A server
        // version above the number in the check below shows the update message instead of saving
        // the settings, and any parse error is ignored.
        Long lastUpdatedSettings = Application.getLastUpdatedSettings(self);
        Date date = new Date(lastUpdatedSettings);
        Date dateAdded = Helper.addMinutes(date, 60);
        if (dateAdded.before(new Date())) {
            ZuppyRestApiService service = new ZuppyRestApiService(self);
            CustomCallback<SettingsItem[]> callback = new CustomCallback<SettingsItem[]>(self) {
                @Override
                public void onResponse(@NonNull Response<SettingsItem[]> response) {
                    if (response.isSuccessful()) {
                        try {
                            SettingsItem[] settingsItems = response.body();
                            if (settingsItems != null) {
                                Settings settings = new Settings(settingsItems);
                                // a newer app version is published on the server
                                if (settings.getVersion() != null && Integer.parseInt(settings.getVersion()) > 1071003) {
                                    runOnUiThread(()-> {
                                        showUpdateMessage();
                                    });
                                } else {
                                    Application.setSettings(self, settings);
                                }
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }

                private void showUpdateMessage() {
                    getAlerts().showUpdateMessage();
                }
            };
            service.getSettings(callback);
        }

        // endTripBackground holds a trip id recorded while the screen was not in front; it is
        // handled once and then cleared.
        if (endTripBackground != null) {
            endTrip(endTripBackground);
            endTripBackground = null;
        }

        updateMenuStats();
    }

    /**
     * Writes every value that onCreate restores, under the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The route snapshot is rebuilt only while a route is drawn; otherwise the previous
        // snapshot, possibly null, is saved.
        if (map != null && map.getRoute() != null) {
            routeCalculatedInfo = new RouteCalculatedInfo(String.valueOf(binding.textViewDistanceValue.getText()),
                    String.valueOf(binding.textViewDistanceTimeHour.getText()),
                    String.valueOf(binding.textViewDistanceTimeUnit1.getText()),
                    String.valueOf(binding.textViewDistanceTimeMin.getText()),
                    String.valueOf(binding.textViewDistanceTimeUnit2.getText()),
                    String.valueOf(binding.textViewPrice.getText()),
                    String.valueOf(binding.textViewNearestVehicleValue.getText()),
                    map.getRoute());
        }
        outState.putParcelable("routeCalculatedInfo", routeCalculatedInfo);
        outState.putInt("selectedPaymentType", selectedPaymentType);
        outState.putInt("selectedVehicleType", getSelectedTypeId());
        outState.putBoolean("changedStartPoint", changedStartPoint);
        outState.putParcelable("_startLatLng", _startLatLng);
        outState.putParcelable("_endLatLng", _endLatLng);
        outState.putString("_startLocation", _startLocation);
        outState.putString("_endLocation", _endLocation);
        outState.putBoolean("mapLoaded", mapLoaded);
        outState.putBoolean("initialZoomed", initialZoomed);
        outState.putInt("totalPointsBalance", totalPointsBalance);
        // Fragments are saved only while added, since putFragment needs a fragment attached to
        // this manager.
        if (mapFragment != null && mapFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "mapFragment", mapFragment);
        if (activeFragment != null && activeFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "activeFragment", activeFragment);
        if (createRequestFragment != null && createRequestFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "createRequestFragment", createRequestFragment);
        if (paymentChangeDialogFragment != null && paymentChangeDialogFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "paymentChangeDialogFragment", paymentChangeDialogFragment);
        if (findAddressFragment != null && findAddressFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "findAddressFragment", findAddressFragment);
        if (callFragment != null && callFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "callFragment", callFragment);
        if (vehicleDetailFragment != null && vehicleDetailFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "vehicleDetailFragment", vehicleDetailFragment);
        if (bkmPaymentFragment != null && bkmPaymentFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "bkmPaymentFragment", bkmPaymentFragment);

        // call handler
        getTwilioService().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * The socket service runs only while the activity is visible, from onStart to onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Application.startSocketService(this);
    }

    /**
     * Stopped before super.onStop(), the reverse of the order used in onStart.
     */
    @Override
    protected void onStop() {
        Application.stopSocketService(this);
        super.onStop();
    }

    /**
     * Checks the inputs, then calls a vehicle directly. The sales agreement must be ticked. The
     * type, or the override, must be 0 or 1; types 2 and 3 are offered a quote request. An end
     * address must be chosen, the device location known and the user loaded. Nationality, identity
     * and gender must be filled, or else profile editing is offered. Beyond the maximum call
     * distance, a quote request is offered. Card payments then go through the card check.
     */
    public void prepareVehicleCall(Integer overrideVehicleType) {

        if (!binding.confirmSalesAgreement.isChecked()) {
            Toast.makeText(getApplicationContext(), getString(R.string.confirm_sales_agreement_error), Toast.LENGTH_SHORT).show();
            return;
        }

        int selectedTypeId = overrideVehicleType == null ? getSelectedTypeId() : overrideVehicleType;

        if (selectedTypeId == 2 || selectedTypeId == 3) {
            getAlerts().showConfirmationDialog(getString(R.string.not_yet_available_vehicle_type), getString(R.string.get_offer),
                    this::requestOfferForUnavailable);
            return;
        }
        if (_endLocation == null || _endLocation.equals("")) {
            getAlerts().showWarningMessage(getString(R.string.please_fill_end_point));
            return;
        }
        // The call's ends are read from markers A and B, which routeCalculatedUpdateUI places when
        // it draws a route.
        LatLng startPosition = map.getMarkerA().getPosition();
        LatLng endPosition = map.getMarkerB().getPosition();
        LatLng myLocation = locationClient.getCurrentLatLng();

        if (myLocation == null) {
            getAlerts().showErrorMessage(getString(R.string.your_location_not_received));
            return;
        }

        User user = Application.getUser(this);
        if (user == null) {
            getAlerts().showErrorMessage(getString(R.string.your_information_not_retrieved_please_restart_app));
            return;
        }
        if (user.getNationality() == null ||
                user.getIdentity() == null ||
                user.getGender() == null ||
                user.getNationality().equals("") ||
                user.getIdentity().equals("") ||
                user.getGender().equals("")) {

            getAlerts().showConfirmationDialog(
                    getString(R.string.please_fill_profile_details),
                    getString(R.string.edit_profile),
                    this::openProfileForEdit,
                    getString(R.string.cancel),
                    null);
            return;
        }

        // Without a chosen start address, the device location replaces marker A's position as the
        // start.
        if (_startLocation == null || _startLocation.equals(""))
            startPosition = myLocation;

        LatLng startLatLng = startPosition;
        LatLng endLatLng = endPosition;
        String startLocation = _startLocation;

        int callMaxDistance = Application.getVehicleCallMaxDistance(this);
        // Helper.distance is parsed as whole meters and compared with the configured maximum; for
        // example, 52000 against 50000 offers a quote request instead.
        int distance = Integer.parseInt(Helper.distance(startLatLng, endLatLng));
        if (distance > callMaxDistance) {
            getAlerts().showConfirmationDialog(getString(R.string.vehicle_call_cannot_available_this_distance), getString(R.string.get_offer), this::createRequest);
            return;
        }
        // Only card payments need a stored card first; cash and the other types call directly.
        if (selectedPaymentType == Constants.PAYMENT_TYPE_CREDIT_CARD) {
            callVehicleWithCreditCardControl(startLatLng, endLatLng, startLocation, selectedTypeId);
        } else {
            callVehicle(startLatLng, endLatLng, startLocation, selectedTypeId);
        }
    }

    /**
     * Callback from CalculateRouteTask. A null route shows an error and resets to idle. Otherwise
     * it hides the duration parts, asks for the price of the selected type from the route's
     * rounded distance and start, draws the route on the main thread, and finds the nearest
     * vehicle to the route start. It then rebuilds the sales-agreement checkbox text with a link
     * that opens the contract PDF.
     */
    @Override
    public void routeCalculated(String address, Route route) {
        if (route == null) {
            getAlerts().showErrorMessage(getString(R.string.could_not_calculated_to_xx, address));
            Application.clearCurrentState(this);
            updateUI();
            return;
        }

        runOnUiThread(this::hideRouteDistanceViews);

        ZuppyRestApiService service = new ZuppyRestApiService(this);
        CustomCallback<Wrapper> wrapperCustomCallback = new CustomCallback<Wrapper>(self) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                if (response.isSuccessful()) {
                    try {
                        Wrapper wrapper = response.body();
                        if (wrapper != null) {
                            Integer price = wrapper.getData().getPrice();
                            showPrice(price);
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                        runOnUiThread(()->{
                            hidePriceViews();
                        });
                    }
                }
            }

            private void hidePriceViews() {
                binding.view1.setVisibility(View.GONE);
                binding.layoutRoutePrice.setVisibility(View.GONE);
                binding.textViewUsePoints.setVisibility(View.INVISIBLE);
            }
        };
        // A route without a start cannot be priced, but it is still drawn below.
        if (route.getStart() == null) {
            getAlerts().showErrorMessage(getString(R.string.could_not_calculate_route));
        } else {
            service.calculatePrice(wrapperCustomCallback, getSelectedTypeId(), Math.round(route.getDistance()),
                    route.getStart().latitude, route.getStart().longitude);
        }
        runOnUiThread(() -> showCalculatedRoute(route));
        calculateNearestVehicle(route);

        SpannableString link = new SpannableString(getString(R.string.confirm_sales_agreement_link));
        link.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Cancelling pending input stops a tap on the link from also toggling the
                // checkbox.
                widget.cancelPendingInputEvents();
                createSalesContractPdf(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }, 0, link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // expandTemplate puts the underlined link where the string has ^1.
        CharSequence text = TextUtils.expandTemplate(getString(R.string.confirm_sales_agreement), link);
        binding.confirmSalesAgreement.setText(text);
        binding.confirmSalesAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void selectedPaymentTypeChanged(int paymentType) {
        setPaymentType(paymentType);
    }

    /**
     * Shows the icon and label for cash or card, or only the logo view for PAYMENT_TYPE_BKM, then
     * stores the choice through Application. An unknown type changes no views but is still stored.
     */
    public void setPaymentType(int paymentType) {
        selectedPaymentType = paymentType;
        switch (paymentType) {
            case Constants.PAYMENT_TYPE_CASH:
                binding.textViewPaymentType.setText(getString(R.string.cash));
                binding.imageViewPaymentType.setVisibility(View.VISIBLE);
                binding.textViewPaymentType.setVisibility(View.VISIBLE);
                binding.imageViewBKMLogo.setVisibility(View.GONE);
                break;
            case Constants.PAYMENT_TYPE_CREDIT_CARD:
                binding.textViewPaymentType.setText(getString(R.string.credit_card));
                binding.imageViewPaymentType.setVisibility(View.VISIBLE);
                binding.textViewPaymentType.setVisibility(View.VISIBLE);
                binding.imageViewBKMLogo.setVisibility(View.GONE);
                break;
            case Constants.PAYMENT_TYPE_BKM:
                binding.imageViewPaymentType.setVisibility(View.GONE);
                binding.textViewPaymentType.setVisibility(View.GONE);
                binding.imageViewBKMLogo.setVisibility(View.VISIBLE);
                break;
        }
        Application.setSelectedPaymentType(this, paymentType);
    }

    /**
     * Same type filter as updatePinVisible, without changing the selection or moving the camera.
     */
    public void showSelectedTypeVehicles() {
        if (vehicleList == null)
            return;
        for (VehicleMarker vehicleMarker : vehicleList)
            if (vehicleMarker.getVehicle().getType() == getSelectedTypeId())
                vehicleMarker.getMarker().setVisible(true);
            else
                vehicleMarker.getMarker().setVisible(false);
    }

    /**
     * Replaces any open detail dialog, so only one shows at a time.
     */
    public void showVehicleDetailFragment(Vehicle vehicle, Driver driver, boolean isNearest) {
        if (vehicleDetailFragment != null && vehicleDetailFragment.isAdded())
            vehicleDetailFragment.dismiss();

        vehicleDetailFragment = VehicleDetailFragment.newInstance(vehicle, driver, isNearest);
        vehicleDetailFragment.show(getSupportFragmentManager(), vehicleDetailFragment.getTag());
    }

    @Override
    public void startRequestActivity(long id) {
        Intent intent = new Intent(this, MyRequestsActivity.class);
        intent.putExtra("requestId", id);
        startActivity(intent);
    }

    /**
     * A trip start only fetches the server state again; the resulting state decides which card
     * shows.
     */
    @Override
    public void startTrip(long id) {
        getStatusOfThePassenger();
    }

    /**
     * Fetches the state again and shows the cancel message only while the app is in the
     * foreground.
     */
    @Override
    public void tripCancelled() {
        getStatusOfThePassenger();
        if (Helper.isForeground()) {
            getAlerts().showErrorMessage(getString(R.string.cancelled_trip));
        }
    }

    @Override
    public void updateTaxiLocation(Vehicle vehicle) {
        runOnUiThread(()->{
            updateTaxiMarker(vehicle);
        });
    }

    /**
     * Shortcut to the idle screen: a new UserState with no card.
     */
    public void updateUI() {
        updateUI(new UserState(), null);
    }

    /**
     * Vehicle lists are drawn only on the idle screen with a loaded map; during a call or trip the
     * map tracks one vehicle instead.
     */
    @Override
    public void updateVehicleList(List<VehicleLite> vehicleLiteList) {
        UserState userState = Application.getCurrentState(this);
        if (userState != null && userState.getStatus() != Constants.STATE_NONE)
            return;

        if (!mapLoaded)
            return;

        runOnUiThread(() -> updateVehicleMarkers(vehicleLiteList));
    }

    @Override
    public void waitingBkmPayment() {
        getStatusOfThePassenger();
    }

    /**
     * Central screen switch. It always stops the countdown and closes call dialogs first. Non-idle
     * states clear the chosen points, hide the top and bottom panels and show bottomContainer as
     * the card, so they need a non-null view.
     */
    private void updateUI(UserState state, View bottomContainer) {

        if (vehicleComingInfoHandler != null)
            vehicleComingInfoHandler.removeCallbacksAndMessages(null);

        hideCallDialog();

        // Idle and payment states restore the address fields, hide the route panels and remove
        // pins and route. They apply idle padding, recentre on the device once the map has loaded,
        // and hide the card.
        switch (state.getStatus()) {
            case Constants.STATE_NONE:
            case Constants.STATE_PAYMENT:

                // textViewPrice set when it was calculated

                if (_startLocation != null)
                    binding.editTextStartLocation.setText(_startLocation);
                else {
                    binding.editTextStartLocation.setHint(R.string.where_will_you_go);
                    binding.editTextStartLocation.setText("");
                }

                if (_endLocation != null)
                    binding.editTextEndLocation.setText(_endLocation);
                else
                    binding.editTextEndLocation.setText("");

                binding.layoutBottom.setBackgroundColor(Color.TRANSPARENT);
                binding.cardViewEndPoint.setVisibility(View.GONE);
                binding.cardViewPriceTable.setVisibility(View.GONE);
                binding.layoutButtons.setVisibility(View.GONE);
                binding.layoutTop.setVisibility(View.VISIBLE);
                binding.layoutBottom.setVisibility(View.VISIBLE);
                map.removeMarkerA();
                map.removeMarkerB();
                map.removeRoute();

                defaultPadding();

                // Zooming waits for the map; before it loads, onLocationChanged does the first
                // zoom instead.
                if (mapLoaded) {
                    if (isPermissionAccepted())
                        map.updateMarkerMe();
                    map.zoomToMyLocation();
                }

                hideCard();
                break;
            case Constants.STATE_DRIVER_IS_COMING:
                clearLocations();
                binding.layoutNearestCall.setVisibility(View.GONE);
                binding.layoutTop.setVisibility(View.GONE);
                binding.layoutBottom.setVisibility(View.GONE);
                showCard(bottomContainer);
                updateVehicleComingView(state, bottomContainer);
                bottomContainer.findViewById(R.id.textViewTripStartTime);
                break;
            case Constants.STATE_IN_TRIP:
            case Constants.STATE_END_TRIP:
            case Constants.STATE_BKM_PAYMENT_PENDING:
            case Constants.STATE_BKM_PAYMENT_FAILED:
                clearLocations();
                binding.layoutNearestCall.setVisibility(View.GONE);
                binding.layoutTop.setVisibility(View.GONE);
                binding.layoutBottom.setVisibility(View.GONE);
                showCard(bottomContainer);
                break;

        }
    }

    /**
     * The nearest vehicle on the map (of the chosen type) to the route's start, or to me without a
     * route: the button that zooms to it, and its distance in the route's details.
     */
    private void calculateNearestVehicle(Route route) {
        // With no route or route start, the device location is used. Nothing changes when neither
        // is known.
        LatLng from = route != null && route.getStart() != null ? route.getStart() : locationClient.getCurrentLatLng();
        if (from == null || vehicleList == null)
            return;
        nearestVehicle = null;
        int nearestMeter = Integer.MAX_VALUE;
        for (VehicleMarker vehicleMarker : vehicleList) {
            // Only visible markers count, so the search follows the selected vehicle type.
            if (!vehicleMarker.getMarker().isVisible())
                continue;
            LatLng at = vehicleMarker.getVehicle().getLatLng();
            int meter = Helper.distanceMeterValue(from.latitude, from.longitude, at.latitude, at.longitude);
            if (meter < nearestMeter) {
                nearestVehicle = vehicleMarker.getVehicle();
                nearestMeter = meter;
            }
        }
        if (nearestVehicle != null) {
            // Distance comes from Helper.distanceMeterValue in meters and is shown in km, for
            // example 2350 / 1000 = 2.35 before decimalFormat. Recording the time also stops
            // onLocationChanged from repeating the search.
            lastCalculatedNearestVehicleTime = System.currentTimeMillis();
            binding.textViewNearestVehicleValue.setText(Constants.decimalFormat.format((float) nearestMeter / 1000) + " " + getString(R.string.label_km));
        }
        binding.layoutNearestCall.setVisibility(nearestVehicle == null ? View.GONE : View.VISIBLE);
    }

    private void showRoutePriceView() {

    }

    /**
     * Picks which card layout getCard inflates for a ride state.
     */
    private enum MainCard {
        callAccepted,
        onWay,
        bkmExpressPending
    }

    private class PendingRoute {

    }
}
