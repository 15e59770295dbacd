/*
 * Lists the offers made on one passenger request and handles the actions on them: loading and
 * sorting the list, accepting, rejecting, asking for a discount, hiding an offer and opening its
 * detail sheet. Server calls use CustomCallback subclasses; their onResponse handlers mostly hand
 * UI changes to runOnUiThread, and their retry lambdas re-enter the matching entry method, so a
 * retry repeats the whole flow. Accepting checks the stored profile, fetches cards first for
 * credit-card payment, then posts the acceptance. The reply either opens an embedded BKM payment
 * page, whose outcome is matched by offer id in bkmPaymentSuccess and bkmPaymentFailed, or shows a
 * full-screen success dialog. offerList, the adapter bound to it and the open dialog fragments are
 * shared by these flows and saved across recreation.
 */
package in.obvenia.passenger.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.model.CreditCard;
import in.obvenia.passenger.model.Offer;
import in.obvenia.passenger.model.Request;
import in.obvenia.passenger.model.User;
import in.obvenia.passenger.model.Vehicle;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.adapter.OfferRecyclerAdapter;
import in.obvenia.passenger.ui.fragment.BkmPaymentFragment;
import in.obvenia.passenger.ui.fragment.OfferFragment;
import in.obvenia.passenger.ui.fragment.PaymentChangeDialogFragment;
import in.obvenia.passenger.ui.fragment.SortTypeChangeDialogFragment;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.IResultLayout;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.PushUtils;
import in.obvenia.passenger.utils.Wrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Implements IResultLayout so that loading, noResult and hide switch between the placeholder
 * layout and the list.
 */
public class OffersActivity extends BaseActivity implements IResultLayout, PaymentChangeDialogFragment.PaymentTypeChangeListener, OfferFragment.OfferFragmentListener {

    /**
     * Used as the log tag for every Logger call in this class.
     */
    public static final String TAG = "OffersActivity";

    private RecyclerView recyclerView;
    private OfferRecyclerAdapter offerRecyclerAdapter;
    /**
     * Null until the first fetch returns or a saved list is restored; updateUI and reOrder need it
     * non-null, and receivedNewOffer checks for null.
     */
    private List<Offer> offerList;
    /**
     * Read from Application in onCreate; only Constants.ORDER_TYPE_DATE sorts by date, and any
     * other value sorts by low price.
     */
    private int selectedOfferOrderType;
    private SortTypeChangeDialogFragment sortTypeChangeDialogFragment;
    /**
     * Points at the latest detail sheet; it is replaced on each summary load and dismissed when an
     * acceptance succeeds.
     */
    private OfferFragment offerFragment;
    private TextView textViewA;
    private TextView textViewB;
    private ConstraintLayout layoutNotFound;
    /**
     * Comes from the launching intent or the saved state; getOffersOfRequest reads its id, so it
     * must be set before the first fetch.
     */
    private Request request;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created lazily by getApiService; do not read it directly.
     */
    private ZuppyRestApiService zuppyRestApiService;
    /**
     * Remembered so that the BKM callbacks can dismiss it when its entity id matches the offer
     * that finished paying.
     */
    private BkmPaymentFragment bkmPaymentFragment;

    /**
     * The returnResult extra asks the profile screen to report back; onActivityResult only shows a
     * message, so the user has to tap accept again.
     */
    private void openProfileForResult() {
        Intent intent = new Intent(self, ProfileActivity.class);
        intent.putExtra("returnResult", true);
        startActivityForResult(intent, ProfileActivity.PROFILE_UPDATE_REQUEST_CODE);
    }

    @Override
    public void acceptOffer(final long offerId, final View[] lockViews, final int selectedPaymentType, final String code) {
        User user = Application.getUser(this);
        if (user == null) {
            getAlerts().showErrorMessage(getString(R.string.your_information_not_retrieved_please_restart_app));
        } else if (user.getNationality() == null || user.getIdentity() == null || user.getGender() == null ||
            user.getNationality().equals("") || user.getIdentity().equals("") || user.getGender().equals("")) {
            getAlerts().showConfirmationDialog(getString(R.string.please_fill_profile_details), getString(R.string.edit_profile), this::openProfileForResult, getString(R.string.cancel), null);
        } else {
            // Cash and BKM go straight to the server; credit card first loads the card list to
            // decide between accepting and asking for a card.
            switch (selectedPaymentType) {
                case Constants.PAYMENT_TYPE_CASH:
                case Constants.PAYMENT_TYPE_BKM:
                    acceptOfferToServer(offerId, lockViews, selectedPaymentType, code);
                    break;
                case Constants.PAYMENT_TYPE_CREDIT_CARD:
                    // The retry runs acceptOffer again, so the profile check and the card fetch
                    // are repeated as well.
                    CustomCallback<List<CreditCard>> customCallback = new CustomCallback<List<CreditCard>>(this, () -> {
                        retryAcceptOfferAfterCards(offerId, lockViews, selectedPaymentType, code);
                    }) {

                        private void stopProgress() {
                            getAlerts().stopWheelingProcess();
                        }

                        private void acceptOfferOnServer(long offerId, View[] lockViews, int selectedPaymentType, String code) {
                            acceptOfferToServer(offerId, lockViews, selectedPaymentType, code);
                        }

                        // The add extra is set only when Helper.containsNotApprovedCard returns
                        // false for the fetched list.
                        private void openAddCard(List<CreditCard> creditCardList, DialogInterface dialogInterface, int which) {
                            Intent intentCC = new Intent(self, CreditCardsActivity.class);
                            if (!Helper.containsNotApprovedCard(creditCardList)) intentCC.putExtra("add", true);
                            startActivity(intentCC);
                            dialogInterface.dismiss();
                        }

                        // Touching outside does not close this dialog; only Close or Add does, and
                        // Add opens the card screen.
                        private void showNoCardDialog(List<CreditCard> creditCardList) {
                            final AlertDialog noCardDialog = new AlertDialog.Builder(self).create();
                            noCardDialog.setCanceledOnTouchOutside(false);
                            noCardDialog.setMessage(getString(R.string.not_found_credit_card_on_detail_please_add_new_credit_card));
                            noCardDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.close), (dialogInterface, which) -> dialogInterface.dismiss());
                            noCardDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.add), (dialogInterface, which) -> openAddCard(creditCardList, dialogInterface, which));
                            noCardDialog.show();
                        }

                        private void showUnknownError() {
                            getAlerts().showUnknownMessage();
                        }

                        @Override
                        public void onResponse(@NonNull Response<List<CreditCard>> response) {
                            // The wheel is stopped before branching, so no branch leaves it
                            // spinning.
                            runOnUiThread(this::stopProgress);
                            if (response.isSuccessful()) {
                                List<CreditCard> creditCardList = response.body();
                                if (creditCardList != null) {
                                    // With a usable card the acceptance goes to the server, which
                                    // starts its own wheel.
                                    if (Helper.containsAvailableCard(creditCardList)) {
                                        runOnUiThread(() -> acceptOfferOnServer(offerId, lockViews, selectedPaymentType, code));
                                    } else {
                                        runOnUiThread(() -> showNoCardDialog(creditCardList));
                                    }
                                    // This return keeps a non-null body from reaching the
                                    // unknown-error message; an unsuccessful reply or a null body
                                    // falls through to it.
                                    return;
                                }
                            }
                            runOnUiThread(this::showUnknownError);
                        }
                    };
                    getApiService().getCreditCards(customCallback);
            }
        }

    }

    /**
     * Shows the wheel and posts the acceptance with the fixed false flag, the payment type and the
     * promo code; the retry re-enters acceptOffer, so for card payment the cards are fetched
     * again.
     */
    private void acceptOfferToServer(final long offerId, final View[] lockViews, final int selectedPaymentType, final String code) {
        getAlerts().showWheelingProcess();
        CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(self, () -> {
            retryAcceptOffer(offerId, lockViews, selectedPaymentType, code);
        }) {

            private void stopProgress() {
                getAlerts().stopWheelingProcess();
            }

            // Closes the detail sheet first, then shows the success dialog, and adds the server's
            // detail message only when it sent one.
            private void showSuccessAndDismiss(String message) {
                if (offerFragment != null) offerFragment.dismiss();
                (new OfferSuccessDialog()).show();
                if (message != null) getAlerts().showSuccessMessage(message);
            }

            private void showUnknownError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // Stopped before any check, so the isFinishing and BKM early returns below still
                // clear the wheel.
                runOnUiThread(() -> stopProgress());
                String message = null;
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    // An exception thrown while reading the body, such as one from a null data
                    // object, is logged and ends in the unknown-error message with whatever
                    // wrapper was read.
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.isSuccess()) {
                            // For a closing screen the reply is dropped without any dialog.
                            if (isFinishing()) return;
                            if (wrapper.getDetailMessage() != null) message = wrapper.getDetailMessage();

                            String bkmHtmlContent = wrapper.getData().getBkmHtmlContent();
                            // A non-null BKM page means the payment is not yet done: the page
                            // opens instead of the success dialog, and the result comes back later
                            // by offer id.
                            if (bkmHtmlContent != null) {
                                Logger.d(TAG, bkmHtmlContent);
                                // offerId is stored as the fragment's entity id, which
                                // bkmPaymentFailed and bkmPaymentSuccess compare with equals.
                                bkmPaymentFragment = BkmPaymentFragment.newInstance(bkmHtmlContent, offerId);
                                bkmPaymentFragment.show(getSupportFragmentManager(), bkmPaymentFragment.getTag());
                                return;
                            }

                            // A final copy is needed because the lambda can capture only
                            // effectively final locals.
                            final String finalMessage = message;
                            runOnUiThread(() -> showSuccessAndDismiss(finalMessage));
                            return;
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }
                // Passes the wrapper, or null when the reply failed or had no body, so the message
                // can use any detail the server sent.
                final Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showUnknownError(finalWrapper));
            }
        };
        getApiService().acceptOffer(customCallback, offerId, false, selectedPaymentType, code);
    }

    /**
     * Posts a rejection after the user has confirmed it in rejectOffer; the lock views are handed
     * to the callback before the call.
     */
    private void sendRejectOffer(Offer offer, View[] lockViews) {
        CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(self, () -> {
            retryRejectOffer(offer, lockViews);
        }) {

            // The offer object is changed in place and the whole offerList is rebound; when no
            // adapter exists yet, the list is fetched again with the wheel instead.
            private void markRejected(Offer offer) {
                offer.setStatus(4);
                if (offerRecyclerAdapter != null) {
                    offerRecyclerAdapter.bind(offerList);
                    offerRecyclerAdapter.notifyDataSetChanged();
                } else {
                    getOffersOfRequest(true);
                }
            }

            // The retry goes back through rejectOffer, so the confirmation dialog is shown again
            // before resending.
            private void retryReject(Offer offer, View[] lockViews, View v) {
                rejectOffer(offer, lockViews);
            }

            private void showRetrySnackbar(Offer offer, View[] lockViews) {
                Snackbar.make(findViewById(R.id.container), getString(R.string.unknown_error), Snackbar.LENGTH_SHORT)
                    .setActionTextColor(ContextCompat.getColor(self, R.color.white))
                    .setAction(getString(R.string.try_again), v -> retryReject(offer, lockViews, v)).show();
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // Only a successful reply whose wrapper reports success counts; any other reply or
                // an exception shows the retry snackbar.
                if (response.isSuccessful()) {
                    try {
                        Wrapper wrapper = response.body();
                        if (wrapper != null && wrapper.isSuccess()) {
                            runOnUiThread(() -> markRejected(offer));
                            return;
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }
                runOnUiThread(() -> showRetrySnackbar(offer, lockViews));
            }
        };
        customCallback.setLockViews(lockViews);
        getApiService().rejectOffer(customCallback, offer.getId());
    }

    /**
     * Both retry helpers re-enter acceptOffer, so a failed server call repeats the profile check
     * and, for cards, the card fetch.
     */
    private void retryAcceptOfferAfterCards(long offerId, View[] views, int paymentType, String promoCode) {
        acceptOffer(offerId, views, paymentType, promoCode);
    }

    private void retryAcceptOffer(long offerId, View[] views, int paymentType, String promoCode) {
        acceptOffer(offerId, views, paymentType, promoCode);
    }

    private void retryGetOffersOfRequest(boolean showProgress) {
        getOffersOfRequest(showProgress);
    }

    private void retryHideOffer(long offerId, View lockView) {
        hideOffer(offerId, lockView);
    }

    /**
     * Used by the swipe gesture; no wheel is shown because the swipe indicator is visible and
     * updateUI turns it off.
     */
    private void refreshOffers() {
        getOffersOfRequest(false);
    }

    private void onImageBackClick(View v) {
        finish();
    }

    private void onBackViewClick(View v) {
        finish();
    }

    /**
     * Any sort dialog already added is dismissed first so two do not stack; the new one opens with
     * the current order type.
     */
    private void showSortTypeDialog(View v) {
        if (sortTypeChangeDialogFragment != null && sortTypeChangeDialogFragment.isAdded())
            sortTypeChangeDialogFragment.dismiss();
        sortTypeChangeDialogFragment = SortTypeChangeDialogFragment.newInstance(selectedOfferOrderType);
        sortTypeChangeDialogFragment.show(getSupportFragmentManager(), sortTypeChangeDialogFragment.getTag());
    }

    /**
     * Creates the service on first use and returns the same instance afterwards.
     */
    private ZuppyRestApiService getApiService() {
        if (zuppyRestApiService == null)
            zuppyRestApiService = new ZuppyRestApiService(this);
        return zuppyRestApiService;
    }

    /**
     * Full-screen confirmation shown after an accepted offer; it offers going to the main screen
     * or to the trips screen.
     */
    private class OfferSuccessDialog extends Dialog {

        OfferSuccessDialog() {
            super(self, R.style.LightStyle);
            Window mWindow = getWindow();
            // With no window, the constructor returns before any content or listener is set.
            if (mWindow == null) return;
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // requestFeature must be called before setContentView, which throws otherwise, so this
            // order has to stay.
            mWindow.requestFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(mWindow.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Width and height match the parent with bottom gravity, and with the transparent
            // background and no dimming the layout decides what shows.
            lp.gravity = Gravity.BOTTOM;
            mWindow.setAttributes(lp);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            setContentView(R.layout.dialog_offer_success);
            findViewById(R.id.layoutButton).setOnClickListener(v -> goToMainScreen(v));
            findViewById(R.id.layoutButtonTrips).setOnClickListener(v -> openTripsScreen(v));

        }

        private void goToMainScreen(View v) {
            startMainActivity();
        }

        /**
         * CLEAR_TOP with SINGLE_TOP reuses an existing trips screen in the task and clears the
         * screens above it instead of stacking a new one; this screen then finishes.
         */
        private void openTripsScreen(View v) {
            Intent intent = new Intent(OffersActivity.this, TripsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }

        @Override
        public void onBackPressed() {
            startMainActivity();
        }

    }

    /**
     * Order matters: the wheel starts only when showProgress is true, the loading placeholder is
     * shown, and then the request is sent with the request id. finish is passed as the callback's
     * second action.
     */
    private void getOffersOfRequest(boolean showProgress) {
        CustomCallback<List<Offer>> customCallback = new CustomCallback<List<Offer>>(self, () -> {
            retryGetOffersOfRequest(showProgress);
        }, this::finish) {

            private void stopProgress() {
                getAlerts().stopWheelingProcess();
            }

            private void reorderOffers() {
                reOrder();
            }

            private void showUnknownError() {
                getAlerts().showUnknownMessage(null, false);
            }

            @Override
            public void onResponse(@NonNull Response<List<Offer>> response) {
                // Stops the wheel only when this call started it, so a swipe or silent reload does
                // not touch a wheel owned by another flow.
                if (showProgress) runOnUiThread(() -> stopProgress());
                if (response.isSuccessful()) {
                    try {
                        // The fetched body replaces offerList, and reOrder then sorts it and
                        // refreshes the list on the UI thread.
                        offerList = response.body();
                        runOnUiThread(() -> reorderOffers());
                        return;
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }
                // On failure the loading placeholder stays as it was and the unknown-error message
                // is shown with the false flag.
                runOnUiThread(() -> showUnknownError());
            }
        };
        if (showProgress) getAlerts().showWheelingProcess();
        loading();
        getApiService().getOffersOfRequest(customCallback, request.getId());
    }

    /**
     * Needs the content view set first; both back controls finish the screen, and both the list
     * control and the filter icon open the sort dialog.
     */
    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        layoutNotFound = findViewById(R.id.layoutNotFound);
        textViewA = findViewById(R.id.textViewA);
        textViewB = findViewById(R.id.textViewB);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_dark, android.R.color.holo_purple);
        swipeRefreshLayout.setOnRefreshListener(this::refreshOffers);
        findViewById(R.id.imageViewBack).setOnClickListener(this::onImageBackClick);
        findViewById(R.id.backView).setOnClickListener(this::onBackViewClick);
        findViewById(R.id.listView).setOnClickListener(this::showSortTypeDialog);
        findViewById(R.id.imageViewFilter).setOnClickListener(this::showSortTypeDialog);
    }

    /**
     * The pushed id is removed through PushUtils before the dialog closes, on Close as well as on
     * Refresh.
     */
    private void onNewOfferDismissClick(long offerRequestId, DialogInterface dialog, int which) {
        PushUtils.removeId(this, offerRequestId);
        dialog.dismiss();
    }

    /**
     * Reloads without the wheel after clearing the pushed id.
     */
    private void onNewOfferRefreshClick(long offerRequestId, DialogInterface dialog, int which) {
        PushUtils.removeId(this, offerRequestId);
        dialog.dismiss();
        getOffersOfRequest(false);
    }

    private void retryRejectOffer(Offer offer, View[] lockViews) {
        rejectOffer(offer, lockViews);
    }

    private void retryRequestDiscountOffer(Offer offer, View[] lockViews) {
        requestDiscountOffer(offer, lockViews);
    }

    private void retryShowOfferSummary(Offer offer, View[] viewsToEnable) {
        showOfferSummaryDialog(offer, viewsToEnable);
    }

    /**
     * Stops the swipe indicator, shows the empty text for an empty list, creates the adapter once
     * and afterwards rebinds it, then reveals the list.
     */
    private void updateUI() {
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        if (offerList.size() == 0) {
            noResult();
            return;
        }
        if (offerRecyclerAdapter == null) {
            offerRecyclerAdapter = new OfferRecyclerAdapter(this, offerList);
            recyclerView.setAdapter(offerRecyclerAdapter);
        } else {
            offerRecyclerAdapter.bind(offerList);
            offerRecyclerAdapter.notifyDataSetChanged();
        }
        hide();
    }

    /**
     * Dismisses the payment page only when it is showing and its entity id equals offerId; equals
     * compares the boxed Long values, not references. The detail sheet stays open.
     */
    @Override
    public void bkmPaymentFailed(Long offerId) {
        if (isFinishing()) return;
        if (bkmPaymentFragment != null && bkmPaymentFragment.isAdded()
            && bkmPaymentFragment.getEntityId() != null && bkmPaymentFragment.getEntityId().equals(offerId)) {
            bkmPaymentFragment.dismiss();
        }
    }

    @Override
    public void bkmPaymentSuccess(Long offerId) {
        if (isFinishing()) return;
        if (bkmPaymentFragment != null && bkmPaymentFragment.isAdded() && bkmPaymentFragment.getEntityId() != null && bkmPaymentFragment.getEntityId().equals(offerId)) {
            bkmPaymentFragment.dismiss();
        }
        if (offerFragment != null) offerFragment.dismiss();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * hide, loading and noResult toggle the same pair of views, so exactly one of the placeholder
     * and the list is visible after each.
     */
    @Override
    public void hide() {
        layoutNotFound.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides one offer for the passenger, locking a single view during the call. On success
     * RESULT_OK is set so the caller learns of the change when this screen closes, and the list
     * reloads without the wheel.
     */
    public void hideOffer(final long offerId, final View lockView) {
        CustomCallback<ResponseBody> customCallback = new CustomCallback<ResponseBody>(self, () -> {
            retryHideOffer(offerId, lockView);
        }) {

            private void stopProgress() {
                getAlerts().stopWheelingProcess();
            }

            private void reloadOffers() {
                getOffersOfRequest(false);
            }

            private void showOperationFailed() {
                getAlerts().showErrorMessage(getString(R.string.operation_failed));
            }

            @Override
            public void onResponse(@NonNull Response<ResponseBody> response) {
                runOnUiThread(() -> stopProgress());
                if (response.isSuccessful()) {
                    setResult(RESULT_OK, new Intent());
                    runOnUiThread(() -> reloadOffers());
                } else {
                    // Any unsuccessful reply shows the generic operation-failed text; the body is
                    // not read.
                    runOnUiThread(() -> showOperationFailed());
                }
            }
        };
        customCallback.setLockViews(lockView);
        getApiService().hideOfferForPassenger(customCallback, offerId);
    }

    /**
     * Reuses the placeholder layout with the loading text and hides the list until updateUI calls
     * hide.
     */
    @Override
    public void loading() {
        ((TextView) layoutNotFound.findViewById(R.id.textViewResult)).setText(getString(R.string.loading));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void noResult() {
        ((TextView) layoutNotFound.findViewById(R.id.textViewResult)).setText(getString(R.string.no_offer));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ProfileActivity.PROFILE_UPDATE_REQUEST_CODE && resultCode == RESULT_OK) {
            getAlerts().showSuccessMessage(getString(R.string.successfully_updated_you_can_accept_offer));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offers);

        // Read before any sorting so that both a restored list and a fetched list use the stored
        // order.
        selectedOfferOrderType = Application.getUserOrderType(this);

        init();

        // The intent is read on the first start only; a recreated screen reads its saved state.
        if (savedInstanceState == null && getIntent() != null) {
            request = getIntent().getParcelableExtra("request");
        } else if (savedInstanceState != null) {
            request = savedInstanceState.getParcelable("request");
            offerList = savedInstanceState.getParcelableArrayList("offerList");
            // A fragment is in the saved state only if it was added when the screen was saved.
            if (savedInstanceState.containsKey("sortTypeChangeDialogFragment"))
                sortTypeChangeDialogFragment = (SortTypeChangeDialogFragment) getSupportFragmentManager().getFragment(savedInstanceState, "sortTypeChangeDialogFragment");
            if (savedInstanceState.containsKey("offerFragment"))
                offerFragment = (OfferFragment) getSupportFragmentManager().getFragment(savedInstanceState, "offerFragment");
            if (savedInstanceState.containsKey("bkmPaymentFragment"))
                bkmPaymentFragment = (BkmPaymentFragment) getSupportFragmentManager().getFragment(savedInstanceState, "bkmPaymentFragment");
        }
        // Each address is set only when its location exists; otherwise the layout's text stays.
        if (request != null && request.getStartLocation() != null)
            textViewA.setText(Helper.shortAddress(request.getStartLocation()));
        if (request != null && request.getEndLocation() != null)
            textViewB.setText(Helper.shortAddress(request.getEndLocation()));

        // The list is fetched only when none was restored, with the loading placeholder and the
        // progress wheel; a restored list is shown as it was.
        if (offerList == null) getOffersOfRequest(true);
        else reOrder();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("request", request);
        outState.putParcelableArrayList("offerList", (ArrayList) offerList);
        if (sortTypeChangeDialogFragment != null && sortTypeChangeDialogFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "sortTypeChangeDialogFragment", sortTypeChangeDialogFragment);
        if (offerFragment != null && offerFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "offerFragment", offerFragment);
        if (bkmPaymentFragment != null && bkmPaymentFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "bkmPaymentFragment", bkmPaymentFragment);
        super.onSaveInstanceState(outState);
    }

    /**
     * Sorts offerList in place and refreshes the list. Date order is newest first, comparing
     * update times in milliseconds with the second offer first; the other order is ascending low
     * price, so prices 120, 80, 95 become 80, 95, 120. Collections.sort is stable, so equal keys
     * keep the server's order.
     */
    public void reOrder() {
        if (selectedOfferOrderType == Constants.ORDER_TYPE_DATE) {
            Collections.sort(offerList, (o1, o2) -> Long.compare(o2.getUpdateTime().getTime(), o1.getUpdateTime().getTime()));
        } else {
            Collections.sort(offerList, (o1, o2) -> Long.compare(o1.getLowPrice(), o2.getLowPrice()));
        }
        updateUI();
    }

    /**
     * Nothing is shown when the list has not loaded yet.
     */
    @Override
    public void receivedNewOffer(long offerRequestId) {
        // The loop stops at the first offer whose request id matches, so one call shows at most
        // one dialog; with no match nothing is shown.
        if (isFinishing()) return;
        if (offerList != null) {
            for (Offer offer : offerList) {
                if (offer.getRequest() != null && offer.getRequest().getId() == offerRequestId) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.new_notification));
                    builder.setMessage(getString(R.string.new_offer_for_your_request));
                    builder.setNegativeButton(getString(R.string.close), (dialog, which) -> onNewOfferDismissClick(offerRequestId, dialog, which));
                    builder.setPositiveButton(getString(R.string.refresh), (dialog, which) -> onNewOfferRefreshClick(offerRequestId, dialog, which)).create().show();
                    break;
                }
            }
        }
    }

    /**
     * The rejection is sent only after the user picks Yes in the confirmation dialog.
     */
    public void rejectOffer(Offer offer, View[] lockViews) {
        getAlerts().showConfirmationDialog(getString(R.string.are_you_sure_for_decline_offer), getString(R.string.yes), () -> sendRejectOffer(offer, lockViews));
    }

    /**
     * Asks the server for a discount on one offer, locking the given views during the call; unlike
     * rejection, the retry sends again without confirming.
     */
    public void requestDiscountOffer(Offer offer, View[] lockViews) {
        CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(self, () -> {
            retryRequestDiscountOffer(offer, lockViews);
        }) {

            // The offer is changed in place and offerList is rebound; with no adapter yet the list
            // is fetched again with the wheel.
            private void markDiscounted(Offer offer) {
                offer.setStatus(2);
                if (offerRecyclerAdapter != null) {
                    offerRecyclerAdapter.bind(offerList);
                    offerRecyclerAdapter.notifyDataSetChanged();
                } else {
                    getOffersOfRequest(true);
                }
            }

            private void retryDiscount(Offer offer, View[] lockViews, View v) {
                requestDiscountOffer(offer, lockViews);
            }

            private void showRetrySnackbar(Offer offer, View[] lockViews) {
                Snackbar.make(findViewById(R.id.container), getString(R.string.unknown_error), Snackbar.LENGTH_SHORT)
                    .setActionTextColor(ContextCompat.getColor(self, R.color.white))
                    .setAction(getString(R.string.try_again), v -> retryDiscount(offer, lockViews, v)).show();
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                if (response.isSuccessful()) {
                    try {
                        Wrapper wrapper = response.body();
                        if (wrapper != null && wrapper.isSuccess()) {
                            runOnUiThread(() -> markDiscounted(offer));
                            return;
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }
                runOnUiThread(() -> showRetrySnackbar(offer, lockViews));
            }

        };
        customCallback.setLockViews(lockViews);
        getApiService().requestDiscountOffer(customCallback, offer.getId());
    }

    @Override
    public void selectedPaymentTypeChanged(int paymentType) {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof PaymentChangeDialogFragment.PaymentTypeChangeListener) {
                ((PaymentChangeDialogFragment.PaymentTypeChangeListener) fragment).selectedPaymentTypeChanged(paymentType);
                break;
            }
        }
    }

    /**
     * Stores the type through Application so the next onCreate uses it, then re-sorts and redraws
     * at once.
     */
    public void setOfferOrderType(int type) {
        selectedOfferOrderType = type;
        Application.setUserOrderType(this, selectedOfferOrderType);
        reOrder();
    }

    /**
     * Loads the vehicle's property ids, turns them into summary text through
     * Helper.propertiesToString and opens a new detail sheet, replacing any sheet already added.
     * The vehicle id is sent as a string, so the offer needs a vehicle.
     */
    public void showOfferSummaryDialog(Offer offer, View[] viewsToEnable) {
        CustomCallback<Long[]> customCallback = new CustomCallback<Long[]>(self, () -> {
            retryShowOfferSummary(offer, viewsToEnable);
        }) {

            private void stopProgress() {
                getAlerts().stopWheelingProcess();
            }

            private void showOfferFragment(Offer offer, String summary) {
                if (offerFragment != null && offerFragment.isAdded()) offerFragment.dismiss();
                offerFragment = OfferFragment.newInstance(offer, summary);
                offerFragment.show(getSupportFragmentManager(), offerFragment.getTag());
            }

            private void showUnknownError() {
                getAlerts().showUnknownMessage();
            }

            @Override
            public void onResponse(@NonNull Response<Long[]> response) {
                runOnUiThread(() -> stopProgress());
                if (response.isSuccessful()) {
                    try {
                        Long[] ids = response.body();
                        String summary = Helper.propertiesToString(self, ids);
                        runOnUiThread(() -> showOfferFragment(offer, summary));
                        return;
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }
                // A failed reply or an exception while building the summary logs the HTTP code
                // before the unknown-error message.
                Logger.e(TAG, "Code: " + response.code());
                runOnUiThread(() -> showUnknownError());
            }
        };
        customCallback.setLockViews(viewsToEnable);
        getApiService().getVehicleProperties(customCallback, String.valueOf(offer.getVehicle().getId()));
    }

    /**
     * Delegates to showSlideshow with the same vehicle.
     */
    public void showVehicleSlide(Vehicle vehicle) {
        showSlideshow(vehicle);
    }

}
