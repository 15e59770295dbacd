/*
 * Shows the fare breakdown once a trip ends and lets the passenger either rate the driver or close
 * without a rating. The constructor fills the price lines from the Payment and keeps tripId and
 * mapActivity for later requests. Both paths end the same way on the map screen: the current state
 * is cleared, vehicle types are shown again and the dialog is dismissed. Closing, whether by the
 * button or the back key, sends a rating request with no point and no comment, and the dialog only
 * goes away when that request reports success.
 */
package in.obvenia.passenger.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Payment;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.activity.MapActivity;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.Wrapper;

import retrofit2.Response;

public class PaymentDialog extends Dialog {
    private static final String TAG = "PaymentDialog";
    private MapActivity mapActivity;
    /**
     * Taken from payment.tripId, so the no-rating request can still be sent after the constructor
     * returns.
     */
    private Long tripId;

    public PaymentDialog(MapActivity mapActivity, Payment payment) {
        super(mapActivity, R.style.LightStyle);
        this.tripId = payment.tripId;
        this.mapActivity = mapActivity;
        final Window window = getWindow();

        // Without a window, nothing past this point runs, so no layout or listeners exist; tripId
        // and mapActivity are already set by then.
        if (window == null) {
            return;
        }

        this.getWindow().getAttributes().windowAnimations = R.style.LightStyle;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.requestFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_payment);
        findViewById(R.id.layoutButtonRate).setOnClickListener(v -> openRatingDialog(mapActivity, payment, v));
        findViewById(R.id.layoutButtonClose).setOnClickListener(this::onCloseClicked);
        TextView textViewPrice1 = findViewById(R.id.textViewPrice1);
        TextView textViewPriceExtra = findViewById(R.id.textViewPriceExtra);
        TextView textViewPrice = findViewById(R.id.textViewPrice);
        TextView textViewDiscountLabel = findViewById(R.id.textViewDiscountLabel);
        TextView textViewPriceDiscount = findViewById(R.id.textViewPriceDiscount);
        TextView textViewPointsLabel = findViewById(R.id.textViewPointsLabel);
        TextView textViewPricePoints = findViewById(R.id.textViewPricePoints);

        // The discount and points rows appear only for values above zero, each shown as a minus
        // sign before the formatted amount; zero or a negative value hides both the label and the
        // value.
        if (payment.discount.intValue() > 0) {
            textViewDiscountLabel.setVisibility(View.VISIBLE);
            textViewPriceDiscount.setVisibility(View.VISIBLE);
            textViewPriceDiscount.setText(String.format("-%s", Helper.currencyConverter(payment.discount.intValue(), true)));
        } else {
            textViewDiscountLabel.setVisibility(View.GONE);
            textViewPriceDiscount.setVisibility(View.GONE);
        }

        if (payment.points.intValue() > 0) {
            textViewPointsLabel.setVisibility(View.VISIBLE);
            textViewPricePoints.setVisibility(View.VISIBLE);
            textViewPricePoints.setText(String.format("-%s", Helper.currencyConverter(payment.points.intValue(), true)));
        } else {
            textViewPointsLabel.setVisibility(View.GONE);
            textViewPricePoints.setVisibility(View.GONE);
        }

        // Every amount is cut to an int by intValue before formatting; the total comes from
        // getTotalPriceWithDiscount rather than being summed here.
        textViewPrice1.setText(Helper.currencyConverter(payment.price.intValue(), true));
        textViewPriceExtra.setText(Helper.currencyConverter(payment.fee.intValue(), true));
        textViewPrice.setText(Helper.currencyConverter(payment.getTotalPriceWithDiscount().intValue(), true));
        // A paymentType that matches neither constant leaves the description as set in the layout.
        TextView textViewDescription = findViewById(R.id.textViewDescription);

        // 0: cash, 1: credit card
        if (payment.paymentType.intValue() == Constants.PAYMENT_TYPE_CASH) {
            textViewDescription.setText(mapActivity.getString(R.string.please_pay_for_the_driver));
        } else if (payment.paymentType.intValue() == Constants.PAYMENT_TYPE_CREDIT_CARD) {
            textViewDescription.setText(mapActivity.getString(R.string.trip_amount_success_taken_from_credit_card));
        }
    }

    /**
     * Passes this dialog to RatingDialog. Once the rating request succeeds, the listener clears
     * the trip state, shows vehicle types again and dismisses both dialogs.
     */
    private void openRatingDialog(MapActivity mapActivity, Payment payment, View v) {
        new RatingDialog(mapActivity, this, payment.tripId, (dialog, paymentDialog) -> {
            Application.clearCurrentState(mapActivity);
            mapActivity.showSelectedTypeVehicles();
            paymentDialog.dismiss();
            dialog.dismiss();
        }).show();
    }

    private void onCloseClicked(View view) {
        rateDriver();
    }

    // Closes the trip without a point or comment
    private void rateDriver() {
        // The reference handed to CustomCallback re-issues this same request, with the same tripId
        // and null point and comment.
        new ZuppyRestApiService(mapActivity).rateDriver(new CustomCallback<Wrapper>(mapActivity, PaymentDialog.this::rateDriver) {
            private void hideLoading() {
                mapActivity.getAlerts().stopWheelingProcess();
            }

            private void onRatingSuccess() {
                PaymentDialog.this.dismiss();
                Application.clearCurrentState(mapActivity);
                mapActivity.showSelectedTypeVehicles();
            }

            private void showRatingError(Wrapper wrapper) {
                mapActivity.getAlerts().showUnknownMessage(wrapper);
            }

            @Override
            public void onResponse(Response<Wrapper> response) {
                // Loading is stopped first, and every view change goes through runOnUiThread.
                mapActivity.runOnUiThread(this::hideLoading);
                Wrapper wrapper = null;

                try {
                    if (response.isSuccessful()) {
                        wrapper = response.body();

                        // Only a 2xx response whose body reports success ends the trip. In every
                        // other case, including an exception while reading the response, the error
                        // alert gets the body, which is null when the response was not successful.
                        if (wrapper != null && wrapper.isSuccess()) {
                            mapActivity.runOnUiThread(this::onRatingSuccess);
                            return;
                        }
                    }
                } catch (Exception ex) {
                    Logger.e(PaymentDialog.TAG, ex);
                }

                Wrapper w = wrapper;
                mapActivity.runOnUiThread(() -> showRatingError(w));
            }
        }, tripId, null, null);
    }

    /**
     * Back does not dismiss directly: it sends the same no-rating request as the close button, so
     * the dialog stays open until that request succeeds.
     */
    @Override
    public void onBackPressed() {
        rateDriver();
    }
}
