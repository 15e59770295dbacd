/*
 * Runs a three-step phone sign-in: the user enters a phone number, confirms an SMS code and, when
 * the returned user has no first name, enters a name and email to register. The current Step
 * decides which layout is visible, what the main button does in next(), how back navigation
 * behaves and which views hide while the soft keyboard is open. Each server request shows a
 * progress indicator, goes through a lazily created ZuppyRestApiService and is answered in an
 * anonymous CustomCallback that moves UI work onto the UI thread. The normalized phone in the
 * phone field is shared by all three requests, and a per-second countdown keeps the resend
 * controls disabled after each successful code request.
 */
package in.obvenia.passenger.ui.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.databinding.ActivityLoginBinding;
import in.obvenia.passenger.model.User;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.widget.ZuppyEditText;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.Wrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    private ZuppyRestApiService zuppyRestApiService;
    private ActivityLoginBinding binding;

    /**
     * Null until onCreate calls updateStep, so the switches in this class expect onCreate to have
     * run first.
     */
    private Step currentStep;
    /**
     * Holds the normalized number, set in next() only after it passes validation or restored from
     * saved state, and reused by the confirmation and registration requests.
     */
    private String phone = "";
    /**
     * Set in onCreate to wrap only the confirmation code field; each entry is validated whenever
     * the keyboard closes.
     */
    private List<ZuppyEditText> editTextList;
    /**
     * Seconds left before resending is allowed again; reset by login() and counted down by its
     * Runnable.
     */
    private int resendSmsDisabledTime;
    private int countryCode = Constants.DEFAULT_COUNTRY_CODE;

    /**
     * Repeats confirmSms with the same arguments; used as the retry lambda given to that request's
     * callback.
     */
    private void retryConfirmSms(String code, boolean showUnknownMessage, View view) {
        confirmSms(code, showUnknownMessage, view);
    }

    /**
     * Returning true for the send action consumes the key event, so only the button's click
     * handler reacts to it.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            binding.layoutButton.performClick();
            return true;
        }
        return false;
    }

    /**
     * Both resend controls call login with fromRequestCode true, so a resend shows a snackbar
     * instead of changing the step.
     */
    private void onResendConfirmCodeClick(View v) {
        login(true, binding.textViewConfirmCodeSend);
    }

    private void onResendLoginClick(View v) {
        login(true, binding.textView2);
    }

    /**
     * Called by the keyboard visibility listener; each step hides its own set of views while the
     * keyboard is open and shows them again when it closes.
     */
    private void applyKeyboardVisibility(boolean isVisible) {

        // Field validation is deferred until the keyboard closes rather than run on each
        // keystroke.
        if (!isVisible) {
            for (ZuppyEditText editText : editTextList) editText.validate();
        }

        switch (currentStep) {
            case Login:
                binding.imageViewCars.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                binding.textViewSub.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                binding.textViewSubTitle.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                break;
            case Confirm:
                binding.textView3.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                binding.textViewSmsInfo.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                binding.textView2.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                binding.textViewConfirmCodeSend.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                binding.textViewConfirmCodeDisabled.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                break;
            case Detail:
                binding.imageViewLogo.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                binding.textView4.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                break;
        }

    }

    private void retryLogin(boolean fromRequestCode, View view) {
        login(fromRequestCode, view);
    }

    private void retryRegister(String phone, String email, String firstName, String lastName, View view) {
        register(phone, email, firstName, lastName, view);
    }

    /**
     * Sends the entered code for the stored phone; on success the returned token is stored and the
     * user either goes on to the Detail step or to the main screen.
     */
    private void confirmSms(String code, boolean showUnknownMessage, View view) {

        getAlerts().showWheelingProcess();

        // The second constructor argument is a lambda that repeats this same confirmation with
        // unchanged arguments.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self, () -> retryConfirmSms(code, showUnknownMessage, view)) {

            private void stopWaiting() {
                getAlerts().stopWheelingProcess();
            }

            private void goToDetailStep() {
                updateStep(Step.Detail);
            }

            private void clearCode() {
                binding.editTextCode.setText("");
            }

            private void showUnknownMessageFromUi(final Wrapper body) {
                getAlerts().showUnknownMessage(body);
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                // onResponse may run off the UI thread, so every view change in it is posted with
                // runOnUiThread.
                runOnUiThread(() -> stopWaiting());

                Wrapper body = null;

                if (response.isSuccessful()) {
                    try {
                        body = response.body();
                        if (body != null) {
                            if (body.isSuccess()) {
                                Application.setToken(LoginActivity.this.self, body.getData().getToken());
                                User user = body.getData().getUser();
                                // A user without a first name has not finished registering, so the
                                // Detail step collects the missing fields; the token is stored
                                // before either branch.
                                if (user.getFirstName() == null) {
                                    runOnUiThread(this::goToDetailStep);
                                } else {
                                    startMainActivity(user);
                                }
                                return;
                            } else if (showUnknownMessage) {
                                runOnUiThread(this::clearCode);
                                return;
                            }
                        }
                    } catch (final Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }

                final Wrapper showResponse = body;
                runOnUiThread(() -> showUnknownMessageFromUi(showResponse));
            }
        };

        callback.setLockViews(view);

        getApiService().confirmSMS(callback, phone, code);
    }

    /**
     * Creates the service once on first use and reuses it for later requests.
     */
    private ZuppyRestApiService getApiService() {
        if (zuppyRestApiService == null) zuppyRestApiService = new ZuppyRestApiService(this);
        return zuppyRestApiService;
    }

    private void init() {

        TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> onEditorAction(v, actionId, event);

        binding.editTextCode.setOnEditorActionListener(editorActionListener);
        binding.editTextMail.setOnEditorActionListener(editorActionListener);
        binding.editTextPhone.setOnEditorActionListener(editorActionListener);
        binding.layoutButton.setOnClickListener(this::next);
        binding.textViewConfirmCodeSend.setOnClickListener(this::onResendConfirmCodeClick);
        binding.textView2.setOnClickListener(this::onResendLoginClick);
        // Keyboard show and hide events feed applyKeyboardVisibility for the lifetime of this
        // activity.
        KeyboardVisibilityEvent.setEventListener(this, this::applyKeyboardVisibility);

        // The picker is tied to the phone field and starts on the default country code; next()
        // reads its selected code to build the full number.
        binding.countryCodePicker.registerCarrierNumberEditText(binding.editTextPhone);
        binding.countryCodePicker.setTypeFace(Typeface.createFromAsset(getAssets(), Constants.Font_Montserrat_Light));
        binding.countryCodePicker.setCountryForPhoneCode(Constants.DEFAULT_COUNTRY_CODE);
    }

    /**
     * Requests an SMS code for the stored phone; fromRequestCode is false when coming from the
     * Login step and true for a resend from either resend control.
     */
    private void login(boolean fromRequestCode, View view) {

        // The counter is reset before the request, but the countdown only starts when the server
        // accepts it.
        resendSmsDisabledTime = Constants.RESEND_SMS_DISABLED_TIME;

        final Handler handler = new Handler();
        // Counts down once per second, then re-enables the resend buttons
        final Runnable r = new Runnable() {

            private void updateCountdownText() {
                binding.textViewConfirmCodeDisabled.setText(String.format("(%s)", resendSmsDisabledTime));
            }

            private void resetResendButton() {
                binding.textViewConfirmCodeDisabled.setText("");
                binding.textView2.setEnabled(true);
                binding.textViewConfirmCodeSend.setEnabled(true);
                binding.textViewConfirmCodeSend.setAlpha(1.0F);
            }

            @Override
            public void run() {

                runOnUiThread(this::updateCountdownText);

                // At zero no new post is made, which ends the countdown.
                if (resendSmsDisabledTime == 0) {
                    runOnUiThread(this::resetResendButton);
                } else {
                    resendSmsDisabledTime--;
                    handler.postDelayed(this, 1000);
                }
            }
        };

        getAlerts().showWheelingProcess();

        // The retry lambda repeats the same request with the same fromRequestCode and view.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self, () -> retryLogin(fromRequestCode, view)) {

            private void stopWaiting() {
                getAlerts().stopWheelingProcess();
            }

            // A first request moves to the Confirm step; either way both resend controls are
            // disabled and one is dimmed to half opacity until the countdown ends.
            private void onLoginResult(boolean fromRequestCode) {
                if (fromRequestCode) {
                    Snackbar.make(binding.layoutMain, getString(R.string.confirm_code_sent, phone), Snackbar.LENGTH_SHORT).show();
                } else {
                    updateStep(Step.Confirm);
                }
                binding.textView2.setEnabled(false);
                binding.textViewConfirmCodeSend.setEnabled(false);
                binding.textViewConfirmCodeSend.setAlpha(.5F);
            }

            private void showLoginError(final Wrapper body) {
                getAlerts().showUnknownMessage(body);
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                runOnUiThread(() -> stopWaiting());

                Wrapper body = null;
                if (response.isSuccessful()) {
                    try {
                        body = response.body();
                        if (body != null && body.isSuccess()) {
                            runOnUiThread(() -> onLoginResult(fromRequestCode));
                            // The countdown is started only on a successful response; failures and
                            // exceptions fall through to the error message below.
                            handler.post(r);
                            return;
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }

                final Wrapper showResponse = body;
                runOnUiThread(() -> showLoginError(showResponse));
            }
        };

        callback.setLockViews(view);

        getApiService().login(callback, phone);
    }

    /**
     * Handles the main button for each step: validate input, then send the request for that step;
     * an invalid value shows a warning and sends nothing.
     */
    private void next(View view) {

        switch (currentStep) {
            case Login:

                String cCode = binding.countryCodePicker.getSelectedCountryCode();
                String text = String.valueOf(binding.editTextPhone.getText());

                // For code "90" a leading zero before 5 is dropped and written back to the field,
                // so "0512" becomes "512" before the number is converted.
                if (cCode.equals("90") && text.startsWith("05")){
                    text = text.substring(1);
                    binding.editTextPhone.setText(text);
                }

                String convertedPhone = Helper.convertPhone(cCode, text);

                if (!Helper.isValidPhone(convertedPhone)) {
                    getAlerts().showWarningMessage(getString(R.string.invalid_phone));
                    return;
                }

                phone = convertedPhone;

                // The keyboard is hidden before the request so it does not cover the progress
                // indicator or the next step.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(binding.editTextPhone.getWindowToken(), 0);
                }

                login(false, view);
                break;
            case Confirm:

                String confirmCode = String.valueOf(binding.editTextCode.getText());

                if (!Helper.isValidConfirmCode(confirmCode)) {
                    getAlerts().showWarningMessage(getString(R.string.invalid_code));
                    return;
                }

                // Passing false means a rejected code shows the server's message instead of
                // silently clearing the field.
                confirmSms(confirmCode, false, view);
                break;
            case Detail:
                String email = String.valueOf(binding.editTextMail.getText());

                // A local list that covers the three detail fields, separate from the editTextList
                // field that onCreate sets.
                List<ZuppyEditText> editTextList = Arrays.asList(
                        new ZuppyEditText(this, binding.editTextFirstName, ZuppyEditText.InputType.name, binding.view1, null),
                        new ZuppyEditText(this, binding.editTextLastName, ZuppyEditText.InputType.name, binding.view3, null),
                        new ZuppyEditText(this, binding.editTextMail, ZuppyEditText.InputType.email, binding.view2, null)
                );

                for (ZuppyEditText editText : editTextList) {
                    editText.validate();
                }

                // Names are trimmed and case-converted, then written back to the fields, so the
                // user sees the normalized form even when validation then fails.
                String firstName = Helper.stringToCamelCase(String.valueOf(binding.editTextFirstName.getText()).trim());
                String lastName = Helper.stringToCamelCase(String.valueOf(binding.editTextLastName.getText()).trim());

                binding.editTextFirstName.setText(firstName);
                binding.editTextLastName.setText(lastName);

                if (!(Helper.isValidName(firstName) && Helper.isValidName(lastName))) {
                    getAlerts().showWarningMessage(getString(R.string.invalid_name));
                    return;
                }

                if (!Helper.isValidEmail(email)) {
                    getAlerts().showWarningMessage(getString(R.string.invalid_email));
                    return;
                }

                register(phone, email, firstName, lastName, view);
                break;
        }
    }

    /**
     * Sends the detail fields with the confirmed phone; on success it goes straight to the main
     * screen with the returned user.
     */
    private void register(String phone, String email, String firstName, String lastName, View view) {

        getAlerts().showWheelingProcess();

        // The retry lambda resends the same phone, email and names.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self, () -> retryRegister(phone, email, firstName, lastName, view)) {

            private void stopWaiting() {
                getAlerts().stopWheelingProcess();
            }

            private void showUnknownMessage(final Wrapper body) {
                getAlerts().showUnknownMessage(body);
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                runOnUiThread(() -> stopWaiting());

                Wrapper body = null;

                if (response.isSuccessful()) {
                    try {
                        body = response.body();
                        if (body != null && body.isSuccess()) {
                            User user = body.getData().getUser();
                            startMainActivity(user);
                            return;
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }

                final Wrapper showResponse = body;
                runOnUiThread(() -> showUnknownMessage(showResponse));
            }
        };

        callback.setLockViews(view);

        getApiService().register(callback, phone, email, firstName, lastName);
    }

    /**
     * Sets the step, closes the keyboard for whichever view has focus, and shows only the layout
     * that matches the step.
     */
    private void updateStep(Step step) {

        currentStep = step;

        View view = getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        binding.layoutStep1.setVisibility(currentStep == Step.Login ? View.VISIBLE : View.GONE);
        binding.layoutStep2.setVisibility(currentStep == Step.Confirm ? View.VISIBLE : View.GONE);
        binding.layoutStep3.setVisibility(currentStep == Step.Detail ? View.VISIBLE : View.GONE);
        // The button reads "register" only in the Detail step and "next" in the other two.
        binding.textViewButton.setText(getString(currentStep == Step.Detail ? R.string.register : R.string.next));
        if (currentStep == Step.Confirm)
            binding.textViewSmsInfo.setText(getString(R.string.confirm_code_sent, phone));
    }

    /**
     * Saved state stores the ordinal and restores it through values(), so reordering these
     * constants changes which step a saved state restores.
     */
    private enum Step {
        Login(0),
        Confirm(1),
        Detail(2);

        private final Integer value;

        Step(Integer value) {
            this.value = value;
        }
    }

    /**
     * Back leaves from Login, returns from Confirm to Login so the number can be changed, and asks
     * for confirmation before finishing from Detail.
     */
    @Override
    public void onBackPressed() {
        switch (currentStep) {
            case Login:
                super.onBackPressed();
                break;
            case Confirm:
                updateStep(Step.Login);
                break;
            case Detail:
                getAlerts().showConfirmationDialog(getString(R.string.are_you_sure_exit), getString(R.string.yes), this::finish);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Called on every creation, before the form is set up.
        Application.removePushTag();

        init();

        // Only the confirmation code field is wrapped here; the detail fields are wrapped in
        // next() when the user submits.
        editTextList = Collections.singletonList(
                new ZuppyEditText(this, binding.editTextCode, ZuppyEditText.InputType.confirmCode, binding.view9, null)
        );

        // A fresh start begins at Login; saved state replaces the step and the field texts with
        // their stored values.
        Step step = Step.Login;

        if (bundle != null) {
            binding.editTextMail.setText(bundle.getString("editTextMail"));
            binding.editTextFirstName.setText(bundle.getString("editTextFirstName"));
            binding.editTextLastName.setText(bundle.getString("editTextLastName"));
            binding.editTextCode.setText(bundle.getString("editTextCode"));
            phone = bundle.getString("phone");
            countryCode = bundle.getInt("countryCode");
            // The step comes back from the stored ordinal, and updateStep below shows the matching
            // layout.
            step = Step.values()[bundle.getInt("step")];

            binding.editTextPhone.setText(phone);
            binding.countryCodePicker.setCountryForPhoneCode(Constants.DEFAULT_COUNTRY_CODE);
        }

        updateStep(step);
    }

    /**
     * Saves the field texts, the normalized phone, the country code and the step ordinal so
     * onCreate can rebuild the same screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        bundle.putString("editTextPhone", String.valueOf(binding.editTextPhone.getText()));
        bundle.putString("editTextMail", String.valueOf(binding.editTextMail.getText()));
        bundle.putString("editTextFirstName", String.valueOf(binding.editTextFirstName.getText()));
        bundle.putString("editTextLastName", String.valueOf(binding.editTextLastName.getText()));
        bundle.putString("editTextCode", String.valueOf(binding.editTextCode.getText()));
        bundle.putString("phone", phone);
        bundle.putInt("countryCode", countryCode);
        bundle.putInt("step", currentStep.ordinal());
        super.onSaveInstanceState(bundle);
    }
}
