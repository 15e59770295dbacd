/*
 * Collects a one-to-five star rating and an optional comment for a trip, then sends them to the
 * REST service. Star taps update the shared point field and redraw the stars, and submit refuses
 * to send while point is zero. On success, the RateListener decides what happens next and receives
 * the payment dialog, which is null when the three-argument constructor was used. Closing
 * dismisses this dialog, and the payment dialog when one is set, without sending anything.
 */
package in.obvenia.passenger.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.activity.BaseActivity;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.Wrapper;

import retrofit2.Response;

public class RatingDialog extends Dialog {
    private static final String TAG = "RatingDialog";
    private BaseActivity activity;
    private long tripId;
    /**
     * Set only by the package-private constructor; both close and the listener rely on it.
     */
    private Dialog paymentDialog = null;
    private ImageView imageViewStars[];
    private EditText editText;
    /**
     * Number of selected stars, from 0 to 5; 0 means no rating has been chosen yet.
     */
    private int point = 0;
    private RateListener rateListener;

    public RatingDialog(BaseActivity activity, long tripId, RateListener rateListener) {
        super(activity, R.style.LightStyle);
        this.activity = activity;
        this.tripId = tripId;
        this.rateListener = rateListener;
        init();
    }

    /**
     * Also dismisses the paymentDialog given to the four-argument constructor, when there is one.
     */
    private void close() {
        if (paymentDialog != null)
            paymentDialog.dismiss();
        dismiss();
    }

    private void onSubmitClicked(View view) {
        submit(view);
    }

    private void onCloseClicked(View view) {
        close();
    }

    private void onBackClicked(View view) {
        // Dialog's default onBackPressed cancels only this dialog, since setCancelable(true) is
        // set in init; unlike close, it leaves paymentDialog open.
        onBackPressed();
    }

    private void init() {
        final Window window = getWindow();

        // Without a window, init returns before any view or listener is bound.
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
        setContentView(R.layout.dialog_rate);
        ImageView imageViewStar1 = findViewById(R.id.imageViewStar1);
        ImageView imageViewStar2 = findViewById(R.id.imageViewStar2);
        ImageView imageViewStar3 = findViewById(R.id.imageViewStar3);
        ImageView imageViewStar4 = findViewById(R.id.imageViewStar4);
        ImageView imageViewStar5 = findViewById(R.id.imageViewStar5);
        // The array order matches the star values, so index i - 1 holds star i for rate.
        imageViewStars = new ImageView[] { imageViewStar1, imageViewStar2, imageViewStar3, imageViewStar4, imageViewStar5 };
        // Starts with every star unselected and point at 0, so at least one star tap is needed
        // before submit will send.
        rate(getContext(), 0);
        editText = findViewById(R.id.editText);
        findViewById(R.id.layoutButton).setOnClickListener(this::onSubmitClicked);
        findViewById(R.id.imageViewBack).setOnClickListener(this::onCloseClicked);
        findViewById(R.id.backView).setOnClickListener(this::onBackClicked);
        imageViewStar1.setOnClickListener(this::onStar1Clicked);
        imageViewStar2.setOnClickListener(this::onStar2Clicked);
        imageViewStar3.setOnClickListener(this::onStar3Clicked);
        imageViewStar4.setOnClickListener(this::onStar4Clicked);
        imageViewStar5.setOnClickListener(this::onStar5Clicked);
    }

    private void onStar1Clicked(View view) {
        rate(getContext(), 1);
    }

    private void onStar2Clicked(View view) {
        rate(getContext(), 2);
    }

    private void onStar3Clicked(View view) {
        rate(getContext(), 3);
    }

    private void onStar4Clicked(View view) {
        rate(getContext(), 4);
    }

    private void onStar5Clicked(View view) {
        rate(getContext(), 5);
    }

    /**
     * Stars 1 through point get the first drawable and the rest get the second. For example, rate
     * 3 marks stars 1 to 3 and leaves 4 and 5 unmarked, while 0 leaves all five unmarked.
     */
    private void rate(Context context, int point) {
        this.point = point;

        for (int i = 1; i <= imageViewStars.length; i++) {
            imageViewStars[ i - 1 ].setImageDrawable(context.getDrawable(point >= i ? R.drawable.puanla_dolu : R.drawable.puanla_bos));
        }
    }

    private void submit(View view) {
        // The comment is trimmed, and it is sent even when empty.
        String comment = String.valueOf(editText.getText()).trim();

        if (point == 0) {
            activity.getAlerts().showWarningMessage(activity.getString(R.string.please_rate_driver));
            return;
        }

        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(activity) {

            private void hideLoading() {
                RatingDialog.this.activity.getAlerts().stopWheelingProcess();
            }

            private void notifyRated() {
                rateListener.rated(RatingDialog.this, paymentDialog);
            }

            private void showRatingError(Wrapper wrapper) {
                RatingDialog.this.activity.getAlerts().showUnknownMessage(wrapper);
            }

            @Override
            public void onResponse(Response<Wrapper> response) {
                RatingDialog.this.activity.runOnUiThread(this::hideLoading);
                Wrapper wrapper = null;

                try {
                    if (response.isSuccessful()) {
                        wrapper = response.body();

                        if (wrapper != null && wrapper.isSuccess()) {
                            // Only a 2xx response whose body reports success calls the listener;
                            // this dialog does not dismiss itself, so the listener must do it.
                            RatingDialog.this.activity.runOnUiThread(this::notifyRated);
                            return;
                        }
                    }
                } catch (Exception ex) {
                    Logger.e(RatingDialog.TAG, ex);
                }

                Wrapper w = wrapper;
                RatingDialog.this.activity.runOnUiThread(() -> showRatingError(w));
            }
        };

        // The submit button is handed to the callback through setLockViews before the request
        // starts.
        callback.setLockViews(view);
        new ZuppyRestApiService(activity).rateDriver(callback, tripId, point, comment);
    }

    /**
     * Called on the UI thread after a successful rating; paymentDialog is null unless the
     * four-argument constructor was used.
     */
    public interface RateListener {
        void rated(RatingDialog ratingDialog, Dialog paymentDialog);
    }

    /**
     * Package-private, so dialogs in this package, such as PaymentDialog, can attach themselves to
     * be dismissed together with this one.
     */
    RatingDialog(BaseActivity activity, Dialog paymentDialog, long tripId, RateListener rateListener) {
        super(activity, R.style.LightStyle);
        this.activity = activity;
        this.tripId = tripId;
        this.paymentDialog = paymentDialog;
        this.rateListener = rateListener;
        init();
    }
}
