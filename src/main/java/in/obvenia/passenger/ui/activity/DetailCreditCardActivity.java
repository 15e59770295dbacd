/*
 * Shows one saved card's alias, holder name and number, flags it when it is the selected card, and
 * lets the user delete it. The delete button opens a confirmation dialog whose confirm action
 * sends the card's id to the server, with the button handed to the callback as its lock view. On a
 * successful delete the screen sets RESULT_OK and finishes, which the list screen answers with a
 * success message and a refetch.
 */
package in.obvenia.passenger.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.CreditCard;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.Wrapper;

import retrofit2.Response;

public class DetailCreditCardActivity extends BaseActivity {
    private CreditCard creditCard;
    private static final String TAG = "DetailCreditCardAct...";

    private ImageView imageViewPrior;
    private TextView textViewPrior;
    private EditText editTextCardName;
    private EditText editTextName;
    private EditText editTextCardNumber;

    private void init() {
        findViewById(R.id.backView).setOnClickListener(view -> onBackClicked(view));

        imageViewPrior = findViewById(R.id.imageViewPrior);
        textViewPrior = findViewById(R.id.textViewPrior);
        editTextCardName = findViewById(R.id.editTextCardName);
        editTextName = findViewById(R.id.editTextName);
        editTextCardNumber = findViewById(R.id.editTextCardNumber);

        findViewById(R.id.layoutButton).setOnClickListener(view -> showDeleteConfirmation(view));
    }

    private void showDeleteConfirmation(View lockView) {
        // Deletion runs only after the user confirms; the clicked view is carried along so it can
        // be handed to the callback.
        getAlerts().showConfirmationDialog(getString(R.string.confirm_credit_card_will_be_removed), getString(R.string.yes), () -> deleteSelectedCard(lockView));
    }

    private void retryDeleteCreditCard(long id, View view) {
        deleteCreditCard(id, view);
    }

    private void deleteCreditCard(long id, View lockView) {
        getAlerts().showWheelingProcess();
        // The retry action repeats the delete with the same id and lock view.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self, () -> retryDeleteCreditCard(id, lockView)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> hideWheelingProcess());
                // w stays null on a non-2xx status or when reading the body throws, so the error
                // alert may receive null.
                Wrapper w = null;
                if (response.isSuccessful()) {
                    try {
                        w = response.body();
                        // A 2xx status and a body whose success flag is true are both required;
                        // anything else falls through to the error alert.
                        if (w != null && w.isSuccess()) {
                            runOnUiThread(() -> onDeleteSuccess());
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }

                }
                final Wrapper result = w;
                runOnUiThread(() -> showDeleteError(result));

            }

            private void onDeleteSuccess() {
                // An empty Intent is returned; the caller acts on the request and result codes
                // alone.
                DetailCreditCardActivity.this.setResult(Activity.RESULT_OK, new Intent());
                DetailCreditCardActivity.this.finish();
            }

            private void showDeleteError(Wrapper w) {
                getAlerts().showUnknownMessage(w);
            }

            private void hideWheelingProcess() {
                getAlerts().stopWheelingProcess();
            }
        };
        callback.setLockViews(lockView);

        new ZuppyRestApiService(this).deleteCreditCard(callback, id);
    }

    private void deleteSelectedCard(View lockView) {
        deleteCreditCard(creditCard.getId(), lockView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_credit_card);

        // On a first launch, the intent extras stand in for the missing state bundle.
        if (savedInstanceState == null && getIntent() != null)
            savedInstanceState = getIntent().getExtras();

        // The card itself is read from the launching intent, and only when one of the two bundles
        // exists; otherwise it stays null and the fields stay blank.
        if (savedInstanceState != null)
            this.creditCard = getIntent().getParcelableExtra("selectedCard");

        init();

        if (creditCard != null) {
            // Both prior views appear only when the card's isSelected flag is true.
            imageViewPrior.setVisibility(creditCard.isSelected() ? View.VISIBLE : View.GONE);
            textViewPrior.setVisibility(creditCard.isSelected() ? View.VISIBLE : View.GONE);
            editTextCardName.setText(creditCard.getAlias());
            editTextName.setText(creditCard.getName());
            editTextCardNumber.setText(creditCard.getNumber());
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("selectedCard", creditCard);
        super.onSaveInstanceState(outState);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }


}
