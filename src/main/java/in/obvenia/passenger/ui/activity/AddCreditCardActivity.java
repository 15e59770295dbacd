/*
 * Collects a card alias, holder name, card number and expiry from a form, checks them locally and
 * sends them as an AddCreditCard through ZuppyRestApiService. The expiry field is filled only by a
 * month/year picker, whose onDateSet callback writes the formatted text back. When the request
 * succeeds and returns HTML, that HTML is shown in a ThreeDSecureFragment. The final outcome comes
 * later through BaseActivity's notification dispatch into threeDSuccess or threeDFailed, and both
 * close the screen. The field values survive recreation through the instance-state bundle.
 */
package in.obvenia.passenger.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;

import in.obvenia.passenger.R;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.service.model.AddCreditCard;
import in.obvenia.passenger.ui.fragment.ThreeDSecureFragment;
import in.obvenia.passenger.ui.widget.CreditCardFormatTextWatcher;
import in.obvenia.passenger.ui.widget.expireddate.DateDisplayUtils;
import in.obvenia.passenger.ui.widget.expireddate.SimpleDatePickerDialog;
import in.obvenia.passenger.ui.widget.expireddate.SimpleDatePickerDialogFragment;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.Wrapper;

import java.util.Calendar;
import java.util.Locale;

import retrofit2.Response;

public class AddCreditCardActivity extends BaseActivity implements SimpleDatePickerDialog.OnDateSetListener {

    private static final String TAG = "AddCreditCardActivity";
    private EditText editTextCardName;
    private EditText editTextName;
    private EditText editTextCardNumber;

    private EditText editTextExpired;

    private CheckBox checkboxDefaultCard;
    private CheckBox checkboxReadTerms;

    /**
     * Holds the 3-D Secure dialog that is currently shown, so that a later response can dismiss it
     * before opening a new one.
     */
    private ThreeDSecureFragment threeDSecureFragment;

    /**
     * Starts the picker at today's year and month; Calendar.MONTH is zero-based, so March is
     * passed as 2. The choice comes back through onDateSet.
     */
    private void showDatePicker(View view) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        SimpleDatePickerDialogFragment dialog = SimpleDatePickerDialogFragment.getInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        dialog.setOnDateSetListener(this);
        dialog.show(getSupportFragmentManager(), null);
    }

    private void onSaveClicked(View view) {
        saveChanges(view);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Bound to the label next to the checkbox, so tapping the text flips the box just as tapping
     * the box would.
     */
    private void toggleDefaultCard(View view) {
        checkboxDefaultCard.setChecked(!checkboxDefaultCard.isChecked());
    }

    private void toggleReadTerms(View view) {
        checkboxReadTerms.setChecked(!checkboxReadTerms.isChecked());
    }

    /**
     * Passed to CustomCallback as its retry action; it runs validation again on whatever the
     * fields hold at that moment.
     */
    private void retrySave(View view) {
        saveChanges(view);
    }

    private void init() {
        editTextCardName = findViewById(R.id.editTextCardName);
        editTextName = findViewById(R.id.editTextName);
        editTextCardNumber = findViewById(R.id.editTextCardNumber);

        editTextExpired = findViewById(R.id.editTextExpired);

        checkboxDefaultCard = findViewById(R.id.checkboxDefaultCard);
        checkboxReadTerms = findViewById(R.id.checkboxReadTerms);

        // saveChanges strips spaces from this field, so any spacing the watcher inserts does not
        // count toward the length check.
        editTextCardNumber.addTextChangedListener(new CreditCardFormatTextWatcher(editTextCardNumber));
        editTextExpired.setOnClickListener(this::showDatePicker);
        findViewById(R.id.layoutButton).setOnClickListener(this::onSaveClicked);
        findViewById(R.id.backView).setOnClickListener(this::onBackClicked);
        findViewById(R.id.textView4).setOnClickListener(this::toggleDefaultCard);
        findViewById(R.id.textView5).setOnClickListener(this::toggleReadTerms);
    }

    /**
     * Checks the fields in a fixed order, and the first failure shows a warning and returns before
     * any request is made. lockedView is locked for the call and reused by the retry action.
     */
    private void saveChanges(View lockedView) {
        String cardName = String.valueOf(editTextCardName.getText()).trim();
        // Spaces are removed, so "4111 1111 1111 1111" becomes 16 characters.
        String cardNumber = String.valueOf(editTextCardNumber.getText()).replaceAll(" ", "");
        String expired = String.valueOf(editTextExpired.getText()).replaceAll(" ", "");
        String name = String.valueOf(editTextName.getText()).trim();
        //VALIDATION.
        if (Helper.isStringEmpty(cardName)) {
            getAlerts().showWarningMessage(getString(R.string.please_enter_your_card_name));
            return;
        }
        if (Helper.isStringEmpty(name)) {
            getAlerts().showWarningMessage(getString(R.string.please_enter_credit_card_place_holder));
            return;
        }
        // Only a lower bound is checked: 14 characters are rejected and 15 or more pass, with no
        // upper limit and no digit check.
        if (cardNumber.length() < 15) {
            getAlerts().showWarningMessage(getString(R.string.invalid_credit_card_number));
            return;
        }
        // The substrings below need exactly 5 characters. Month is taken from indexes 0–1 and year
        // from 3–4, so a value like 03/27 gives month 03 and year 27.
        if (expired.length() != 5) {
            getAlerts().showWarningMessage(getString(R.string.invalid_cvv));
            return;
        }
        // The card is not sent until the terms checkbox is ticked.
        if (!checkboxReadTerms.isChecked()) {
            getAlerts().showWarningMessage(getString(R.string.please_confirm_terms_of_use));
            return;
        }
        AddCreditCard addCreditCard = new AddCreditCard();
        addCreditCard.setAlias(cardName);
        addCreditCard.setName(name);
        addCreditCard.setNumber(cardNumber);
        addCreditCard.setExpireMonth(expired.substring(0, 2));
        addCreditCard.setExpireYear(expired.substring(3, 5));
        addCreditCard.setSelected(checkboxDefaultCard.isChecked());
        // Retrying through the callback calls saveChanges again, so edits made since the failure
        // are sent.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self, () -> retrySave(lockedView)) {
            private void hideWheel() {
                getAlerts().stopWheelingProcess();
            }

            private void closeActivity() {
                finish();
            }

            private void showPaymentInitError() {
                getAlerts().showErrorMessage(getString(R.string.threed_secure_payment_init_fail), this::closeActivity, getString(R.string.ok), true);
            }

            private void showThreeDSecure(String content) {
                // Dismisses a dialog that is still attached, so only one 3-D Secure dialog is on
                // screen at a time.
                if (threeDSecureFragment != null && threeDSecureFragment.isAdded()) {
                    threeDSecureFragment.dismiss();
                }
                threeDSecureFragment = ThreeDSecureFragment.newInstance(content);
                threeDSecureFragment.show(getSupportFragmentManager(), threeDSecureFragment.getTag());
            }

            private void showUnknownError(Wrapper response) {
                getAlerts().showUnknownMessage(response);
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // The wheel is hidden first on every path, including the error paths below.
                runOnUiThread(this::hideWheel);
                Wrapper responseBody = null;
                try {
                    if (response.isSuccessful()) {
                        responseBody = response.body();
                        if (responseBody != null && responseBody.isSuccess()) {
                            // An exception while reading the body, such as from a missing data
                            // object, is logged and falls through to the unknown-error message.
                            String threeDInit = responseBody.getData().getThreeDSHtmlContent();
                            // A successful response with no HTML sets RESULT_OK and then shows an
                            // error whose OK button closes the activity.
                            if (threeDInit == null) {
                                setResult(RESULT_OK, new Intent());
                                runOnUiThread(this::showPaymentInitError);
                                return;
                            }
                            runOnUiThread(() -> showThreeDSecure(threeDInit));
                            return;
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
                // A copy in an effectively final variable, which the lambda needs.
                Wrapper finalResponseBody = responseBody;
                runOnUiThread(() -> showUnknownError(finalResponseBody));
            }
        };
        // The views are locked and the wheel is shown before the request starts, so the response
        // handler can hide the wheel.
        callback.setLockViews(lockedView);
        getAlerts().showWheelingProcess();
        new ZuppyRestApiService(this).addCreditCard(callback, addCreditCard);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit_card);
        init();
        // Restores values only when the activity is recreated, using the keys written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            editTextName.setText(savedInstanceState.getString("editTextName"));
            editTextCardName.setText(savedInstanceState.getString("editTextCardName"));
            editTextCardNumber.setText(savedInstanceState.getString("editTextCardNumber"));
            editTextExpired.setText(savedInstanceState.getString("editTextExpired"));
            checkboxDefaultCard.setChecked(savedInstanceState.getBoolean("checkboxDefaultCard"));
            checkboxReadTerms.setChecked(savedInstanceState.getBoolean("checkboxReadTerms"));
        }
    }

    @Override
    public void onDateSet(int year, int month) {
        editTextExpired.setText(DateDisplayUtils.formatMonthYear(year, month));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreate.
        outState.putString("editTextName", String.valueOf(editTextName.getText()));
        outState.putString("editTextCardName", String.valueOf(editTextCardName.getText()));
        outState.putString("editTextCardNumber", String.valueOf(editTextCardNumber.getText()));
        outState.putString("editTextExpired", String.valueOf(editTextExpired.getText()));
        outState.putBoolean("checkboxDefaultCard", checkboxDefaultCard.isChecked());
        outState.putBoolean("checkboxReadTerms", checkboxReadTerms.isChecked());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void threeDFailed(Long notificationId) {
        finish();
    }

    @Override
    public void threeDSuccess(Long notificationId) {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
