/*
 * Shared base for the passenger screens: it supplies a lazily created alert helper, sliding-menu
 * setup, navigation helpers and push-notification handling. Each onResume hands the activity to
 * Application.setListeners, and receivedNotification then filters repeated notifications and sends
 * each type to an overridable hook. Many hooks are empty here and are overridden by subclasses, as
 * AddCreditCardActivity does with the 3-D Secure hooks. Some hooks show dialogs through
 * runOnUiThread. The driver dialog is built from two chained requests, one for comments and then
 * one for languages.
 */
package in.obvenia.passenger.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Comment;
import in.obvenia.passenger.model.Driver;
import in.obvenia.passenger.model.User;
import in.obvenia.passenger.model.Vehicle;
import in.obvenia.passenger.model.VehicleLite;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.dialog.DriverDialog;
import in.obvenia.passenger.ui.fragment.SlideshowDialogFragment;
import in.obvenia.passenger.ui.widget.slidingmenu.lib.SlidingMenuHelper;
import in.obvenia.passenger.utils.AlertUtils;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.IPushListener;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.MerenaNotification;
import in.obvenia.passenger.utils.PushUtils;
import in.obvenia.passenger.utils.Wrapper;

import java.util.List;

import retrofit2.Response;

public class BaseActivity extends FragmentActivity implements IPushListener {

    private static final String TAG = "BaseActivity";

    /**
     * Points to this activity, so that anonymous classes such as the CustomCallback instances can
     * pass the activity where their own this would be the callback.
     */
    public BaseActivity self;
    public SlidingMenuHelper slidingMenuHelper;
    /**
     * Set only when a trip-ended notification arrives while the app is not in the foreground; it
     * keeps that notification's id.
     */
    public Long endTripBackground = null;

    /**
     * Holds the trip dialog shown last; each new trip dialog replaces it.
     */
    private AlertDialog alertDialog;
    private AlertUtils alerts;

    public BaseActivity() {
        self = this;
    }

    private void showTripStartedDialog() {
        alertDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.your_trip_started_have_a_nice_trip)).setNeutralButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss()).create();
        alertDialog.show();
    }

    private void showTripCompletedDialog() {
        alertDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.your_trip_comleted_please_rate_driver)).setNeutralButton(getString(R.string.close), (dialog, which) -> dialog.dismiss()).create();
        alertDialog.show();
    }

    /**
     * Builds the AlertUtils on first use and returns the same instance after that.
     */
    public AlertUtils getAlerts() {
        if (alerts == null) alerts = new AlertUtils(this);
        return alerts;
    }

    public void initSlidingMenu() {
        slidingMenuHelper = new SlidingMenuHelper(self);
        slidingMenuHelper.init();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onResume() {
        super.onResume();
        // Registering on every resume makes whichever screen resumed last the receiver of
        // notifications.
        Application.setListeners(this);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP reuses an existing login screen, and finishAffinity
     * closes the activities below this one in the same affinity.
     */
    public void startLoginActivity() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * Stores the user through Application, then opens the map and clears the other activities. The
     * no-argument overload below finishes only this activity.
     */
    public void startMainActivity(User user) {
        Application.setUser(self, user);
        Application.sendOneSignal(user);
        Intent intent = new Intent(getApplicationContext(), MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finishAffinity();
    }

    public void startMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void callAccepted() {
    }

    public void finishCall() {
    }

    /**
     * Removes the id from PushUtils' records before closing the dialog.
     */
    private void dismissAndRemoveNotification(long notificationId, DialogInterface dialog, int which) {
        PushUtils.removeId(this, notificationId);
        dialog.dismiss();
    }

    private void removeNotificationAndOpenRequest(long notificationId, DialogInterface dialog, int which) {
        PushUtils.removeId(this, notificationId);
        dialog.dismiss();
        startRequestActivity(notificationId);
    }

    private void onNewOfferNotification(MerenaNotification notification) {
        receivedNewOffer(notification.getId());
    }

    private void onTripCancelledNotification() {
        tripCancelled();
    }

    /**
     * Opens TripsActivity on tab index 1 and closes this screen.
     */
    private void openTripsTab(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this, TripsActivity.class);
        intent.putExtra("tabIndex", 1);
        startActivity(intent);
        finish();
    }

    private void showJourneyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.new_notification));
        builder.setMessage(getString(R.string.we_wish_good_journey));
        builder.setNegativeButton(getString(R.string.close), (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.view, this::openTripsTab).create().show();
    }

    public void tripCancelled() {
    }

    /**
     * Opens MyRequestsActivity with the notification id sent as requestId, then finishes this
     * activity.
     */
    public void startRequestActivity(final long notificationId) {
        Intent intent = new Intent(this, MyRequestsActivity.class);
        intent.putExtra("requestId", notificationId);
        startActivity(intent);
        finish();
    }

    /**
     * Does not build a dialog if the activity is already finishing. Both buttons remove the
     * notification id, and only "view" goes on to open the request screen.
     */
    public void receivedNewOffer(final long notificationId) {
        if (isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.new_notification));
        builder.setMessage(getString(R.string.new_offer_for_your_request));
        builder.setNegativeButton(getString(R.string.close), (dialog, which) -> dismissAndRemoveNotification(notificationId, dialog, which));
        builder.setPositiveButton(getString(R.string.view), (dialog, which) -> removeNotificationAndOpenRequest(notificationId, dialog, which)).create().show();
    }

    public void waitingBkmPayment() {
    }

    public void bkmPaymentFailed(Long notificationId) {
    }

    public void bkmPaymentSuccess(Long notificationId) {
    }

    public void threeDSuccess(Long notificationId) {
    }

    public void threeDFailed(Long notificationId) {
    }

    /**
     * Posted with runOnUiThread so the dialog is built on the main thread whichever thread calls
     * this. Driver-arrived notifications also come here.
     */
    public void startTrip(long notificationId) {
        runOnUiThread(this::showTripStartedDialog);
    }

    public void endTrip(Long notificationId) {
        runOnUiThread(this::showTripCompletedDialog);
    }

    private void onThreeDSuccessNotification(MerenaNotification notification) {
        threeDSuccess(notification.getId());
    }

    private void onThreeDFailedNotification(MerenaNotification notification) {
        threeDFailed(notification.getId());
    }

    @Override
    public void receivedNotification(MerenaNotification notification) {
        // The three payment-status types skip the PushUtils.isNew check; every other type is
        // dropped if PushUtils reports it as not new.
        if (notification.getType() != MerenaNotification.TYPE_BKM_PAYMENT_AVAILABLE && notification.getType() != MerenaNotification.TYPE_BKM_SUCCESS && notification.getType() != MerenaNotification.TYPE_BKM_FAIL) {
            if (!PushUtils.isNew(this, notification)) return;
        }
        // While in the background nothing is shown; only the id of a trip-ended notification is
        // kept in endTripBackground.
        if (!Helper.isForeground()) {
            if (notification.getType() == MerenaNotification.TYPE_TRIP_ENDED) {
                endTripBackground = notification.getId();
            }
            return;
        }
        // Some hooks run on the calling thread and others are posted to the UI thread; types not
        // listed are ignored.
        switch (notification.getType()) {
            case MerenaNotification.TYPE_DRIVER_ARRIVED:
            case MerenaNotification.TYPE_TRIP_STARTED:
                startTrip(notification.getId());
                break;
            case MerenaNotification.TYPE_CALL_ACCEPT:
                callAccepted();
                break;
            case MerenaNotification.TYPE_PLANNING_TRIP:
                // Returns without a dialog if the activity is finishing.
                if (isFinishing()) return;
                runOnUiThread(this::showJourneyDialog);
                break;
            case MerenaNotification.TYPE_CALL_REJECT:
            case MerenaNotification.TYPE_VEHICLE_NOT_FOUND:
                finishCall();
                break;
            case MerenaNotification.TYPE_DRIVER_OFFERED:
                runOnUiThread(() -> onNewOfferNotification(notification));
                break;
            case MerenaNotification.TYPE_TRIP_ENDED:
                endTrip(notification.getId());
                break;
            case MerenaNotification.TYPE_BKM_PAYMENT_AVAILABLE:
                waitingBkmPayment();
                break;
            case MerenaNotification.TYPE_BKM_SUCCESS:
                bkmPaymentSuccess(notification.getId());
                break;
            case MerenaNotification.TYPE_BKM_FAIL:
                bkmPaymentFailed(notification.getId());
                break;
            case MerenaNotification.TYPE_THREE_D_SUCCESS:
                runOnUiThread(() -> onThreeDSuccessNotification(notification));
                break;
            case MerenaNotification.TYPE_THREE_D_FAIL:
                runOnUiThread(() -> onThreeDFailedNotification(notification));
                break;
            case MerenaNotification.TYPE_TRIP_CANCEL:
                runOnUiThread(this::onTripCancelledNotification);
                break;
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // These four screens get no sliding menu, so slidingMenuHelper stays null there; every
        // other screen builds a new helper on each setContentView call.
        if (!(self instanceof LoginActivity || self instanceof AddCreditCardActivity || self instanceof DetailCreditCardActivity || self instanceof OffersActivity)) {
            initSlidingMenu();
        }
    }

    public void updateTaxiLocation(Vehicle vehicle) {

    }

    @Override
    public void updateVehicleList(List<VehicleLite> list) {

    }

    public void openedNotification(Integer type, Long requestId) {
    }

    /**
     * The null check covers the screens that never create the menu helper.
     */
    public void toggleMenu() {
        if (slidingMenuHelper != null) slidingMenuHelper.toggleMenu();
    }

    /**
     * Shows the wheel, locks lockedView and requests the driver's comments. Any non-null body
     * continues into a second request for languages, keyed by the driver id as a string, and that
     * callback hides the wheel and opens DriverDialog. Exceptions in the first callback are logged
     * and end in the unknown-error message.
     */
    public void showDriverDialog(Driver driver, boolean showRecommendation, View lockedView) {
        ZuppyRestApiService service = new ZuppyRestApiService(this);
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self) {

            private void showUnknownError(Wrapper response) {
                getAlerts().showUnknownMessage(response);
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                Wrapper responseBody = null;
                try {
                    if (response.isSuccessful()) {
                        responseBody = response.body();
                        if (responseBody != null) {
                            List<Comment> rateComments = responseBody.getData().getRateComments();
                            service.getDriverLanguages(new CustomCallback<Long[]>(self) {
                                private void hideWheel() {
                                    getAlerts().stopWheelingProcess();
                                }

                                private void openDriverDialog(Driver driver, List<Comment> rateComments, Long[] languagesLong, boolean showRecommendation) {
                                    new DriverDialog(self, driver, rateComments, languagesLong, showRecommendation).show();
                                }

                                private void showUnknownError() {
                                    getAlerts().showUnknownMessage();
                                }

                                @Override
                                public void onResponse(@NonNull Response<Long[]> response) {
                                    // Hides the wheel before both outcomes; a failed languages
                                    // response shows the generic unknown message with no body.
                                    runOnUiThread(this::hideWheel);
                                    if (response.isSuccessful()) {
                                        Long[] languagesLong = response.body();
                                        runOnUiThread(() -> openDriverDialog(driver, rateComments, languagesLong, showRecommendation));
                                        return;
                                    }
                                    runOnUiThread(this::showUnknownError);
                                }
                            }, String.valueOf(driver.getId()));
                            return;
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
                Wrapper finalResponseBody = responseBody;
                runOnUiThread(() -> showUnknownError(finalResponseBody));
            }
        };
        getAlerts().showWheelingProcess();
        callback.setLockViews(lockedView);
        service.getCommentsForDriver(callback, driver.getId());
    }

    /**
     * Opens the slideshow at the first image, index 0.
     */
    public void showSlideshow(String[] imagesUrls) {
        showSlideshow(imagesUrls, 0);
    }

    public void showSlideshow(Vehicle vehicle) {
        // Images are in this order: front, back, left, right, then inside.
        showSlideshow(new String[]{vehicle.getFrontPic(), vehicle.getBackPic(), vehicle.getLeftPic(), vehicle.getRightPic(), vehicle.getInPic()});
    }

    public void showSlideshow(String[] imagesUrls, int selectedPosition) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The slideshow dialog is added under the tag "slideshow" in a new fragment transaction.
        SlideshowDialogFragment.newInstance(imagesUrls, selectedPosition).show(fragmentTransaction, "slideshow");
    }

    /**
     * Does nothing on screens without a sliding menu.
     */
    public void updateData() {
        if (slidingMenuHelper != null) slidingMenuHelper.updateData();
    }
}
