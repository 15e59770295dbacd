/*
 * Lists the user's saved credit cards in a swipeable pager and keeps that list in step with the
 * server. A fetch shows the loading panel, stores the response body in cardList and redraws
 * through updateUI, which shows the empty panel when there are no cards. Adding a card and opening
 * a card's detail are both started for a result, and any RESULT_OK coming back triggers a fresh
 * fetch, as does a completed 3-D Secure step. cardList, addCard and isInit are saved and restored
 * across recreation so a restored screen can redraw without a network call.
 */
package in.obvenia.passenger.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.CreditCard;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.adapter.CreditCardImageAdapter;
import in.obvenia.passenger.ui.fragment.ThreeDSecureFragment;
import in.obvenia.passenger.utils.IResultLayout;
import in.obvenia.passenger.utils.Wrapper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CreditCardsActivity extends BaseActivity implements IResultLayout {
    public static final String TAG = "CreditCardsActivity";
    /**
     * The two request codes let onActivityResult pick the success message; both results then lead
     * to a refetch.
     */
    private static final int addCardRequestCode = 100;
    private static final int deleteCardRequestCode = 200;
    /**
     * Set when the screen is opened to add a card; it stays true until a successful fetch clears
     * it, so until then every onResume fetches again.
     */
    private boolean addCard = false;
    private ViewPager viewPager;
    private CreditCardImageAdapter creditCardImageAdapter;
    private ConstraintLayout layoutNotFound;
    private ConstraintLayout linearLayoutLoading;

    private ThreeDSecureFragment threeDSecureFragment;

    private List<CreditCard> cardList = new ArrayList<>();

    /**
     * True once updateUI has run; a restored instance with this flag set draws the saved list
     * instead of calling the server.
     */
    private boolean isInit = false;

    private void init() {
        viewPager = findViewById(R.id.viewPager);
        creditCardImageAdapter = new CreditCardImageAdapter(this, cardList);
        viewPager.setAdapter(creditCardImageAdapter);
        layoutNotFound = findViewById(R.id.layoutNotFound);
        linearLayoutLoading = findViewById(R.id.linearLayoutLoading);

        findViewById(R.id.layoutNewCard).setOnClickListener(view -> onAddCardClicked(view));
    }

    private void onAddCardClicked(View v) {
        startAddCreditCardActivity();
    }

    private void startAddCreditCardActivity() {
        Intent i = new Intent(self, AddCreditCardActivity.class);
        // REORDER_TO_FRONT brings an already running AddCreditCardActivity to the front of the
        // task instead of stacking a second one.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(i, addCardRequestCode);
    }


    private void getCreditCardsFromServer() {
        getAlerts().showWheelingProcess();
        loading();
        // The callback is given this same method and finish as its two extra actions. Every alert
        // and view change inside it goes through runOnUiThread, which runs the work at once on the
        // main thread or posts it there otherwise.
        CustomCallback callback = new CustomCallback<List<CreditCard>>(self,
                this::getCreditCardsFromServer, this::finish) {
            @Override
            public void onResponse(@NonNull Response<List<CreditCard>> response) {
                runOnUiThread(() -> hideWheelingProcess());
                if (response.isSuccessful()) {
                    // Clearing addCard here stops onResume from fetching again on later resumes.
                    addCard = false;
                    // The field now points at the response list, and updateUI hands that list to a
                    // new adapter.
                    cardList = response.body();
                    runOnUiThread(() -> updateUIOnSuccess());
                    return;
                }

                // A non-2xx response ends with a generic error, and the loading panel set by
                // loading() stays on screen.
                runOnUiThread(() -> showUnknownError());
            }

            private void updateUIOnSuccess() {
                updateUI();
            }

            private void showUnknownError() {
                getAlerts().showUnknownMessage(null, false);
            }

            private void hideWheelingProcess() {
                getAlerts().stopWheelingProcess();
            }
        };

        // The spinner and loading panel are raised before the request goes out, so the callback's
        // stop call always follows the start.
        new ZuppyRestApiService(this).getCreditCards(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_cards);
        init();

        // With no saved state, the launching intent's extras are read under the same keys, so a
        // caller can pass add, cardList or isInit directly.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }

        if (savedInstanceState != null) {
            addCard = savedInstanceState.getBoolean("add");
            cardList = savedInstanceState.getParcelableArrayList("cardList");
            isInit = savedInstanceState.getBoolean("isInit");
        }

        // Trace: opened with add=true, the add screen starts here, and onResume, which follows
        // onCreate, also fetches because addCard is still set.
        if (addCard) {
            startAddCreditCardActivity();
        } else {
            if (isInit) updateUI();
            else {
                getCreditCardsFromServer();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (addCard) {
            getCreditCardsFromServer();
        }
    }

    public void updateUI() {
        // Worked case: an empty list shows the not-found panel, two cards show the pager with a
        // new adapter, and isInit is set in every branch.
        if (cardList.size() == 0)
            noResult();
        else {
            creditCardImageAdapter = new CreditCardImageAdapter(this, cardList);
            viewPager.setAdapter(creditCardImageAdapter);
            hide();
            // Exactly one card additionally begins a fake drag on the pager.
            if (cardList.size() == 1) viewPager.beginFakeDrag();
        }
        isInit = true;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The cast requires cardList to be an ArrayList at runtime; the three keys match those
        // read in onCreate.
        outState.putParcelableArrayList("cardList", (ArrayList<? extends Parcelable>) cardList);
        outState.putBoolean("add", addCard);
        outState.putBoolean("isInit", isInit);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void noResult() {
        // noResult, loading and hide each leave exactly one of the pager, the not-found panel and
        // the loading panel visible.
        viewPager.setVisibility(View.GONE);
        layoutNotFound.setVisibility(View.VISIBLE);
        linearLayoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void loading() {
        viewPager.setVisibility(View.GONE);
        layoutNotFound.setVisibility(View.GONE);
        linearLayoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        viewPager.setVisibility(View.VISIBLE);
        layoutNotFound.setVisibility(View.GONE);
        linearLayoutLoading.setVisibility(View.GONE);
    }

    public void showDetail(CreditCard card) {
        Intent intent = new Intent(this, DetailCreditCardActivity.class);
        // Started with deleteCardRequestCode because the detail screen returns RESULT_OK after a
        // successful delete.
        intent.putExtra("selectedCard", card);
        startActivityForResult(intent, deleteCardRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK refetches, even for a request code with no message; other result codes
        // change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == addCardRequestCode)
                getAlerts().showSuccessMessage(getString(R.string.credit_card_successfully_added));
            else if (requestCode == deleteCardRequestCode)
                getAlerts().showSuccessMessage(getString(R.string.credit_card_successfully_deleted));
            getCreditCardsFromServer();
        }

    }

    private void retryApproveCard(Long id) {
        approveCard(id);
    }

    public void approveCard(Long id) {
        ZuppyRestApiService service = new ZuppyRestApiService(self);
        // This callback gets only one action, which calls approveCard again with the same id.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self, () -> retryApproveCard(id)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> hideWheelingProcess());
                final Wrapper w = response.body();
                // The body alone decides the outcome: a missing body or one whose success flag is
                // false shows an error built from that wrapper, which may be null.
                if (w == null || !w.isSuccess()) {
                    runOnUiThread(() -> showApproveError(w));
                    return;
                }

                String htmlContent = w.getData().getThreeDSHtmlContent();
                // A successful wrapper without 3-D Secure HTML is reported as a failed card
                // initialization.
                if (htmlContent == null) {
                    runOnUiThread(() -> showCardInitError());
                    return;
                }

                runOnUiThread(() -> showThreeDSecureFragment(htmlContent));
            }

            private void showCardInitError() {
                getAlerts().showErrorMessage(getString(R.string.threed_secure_payment_init_fail));
            }

            private void showThreeDSecureFragment(String content) {
                // An earlier 3-D Secure dialog that is still attached is dismissed first, so the
                // newest one replaces it.
                if (threeDSecureFragment != null && threeDSecureFragment.isAdded())
                    threeDSecureFragment.dismiss();
                threeDSecureFragment = ThreeDSecureFragment.newInstance(content);
                threeDSecureFragment.show(getSupportFragmentManager(), threeDSecureFragment.getTag());
            }

            private void showApproveError(Wrapper w) {
                getAlerts().showUnknownMessage(w);
            }

            private void hideWheelingProcess() {
                getAlerts().stopWheelingProcess();
            }
        };

        // The spinner starts just before the request and is stopped at the top of onResponse.
        getAlerts().showWheelingProcess();
        service.approveCreditCard(callback, id);
    }

    @Override
    public void threeDSuccess(Long notificationId) {
        getCreditCardsFromServer();
    }
}
