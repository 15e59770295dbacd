/*
 * Help screen that switches between three in-place panels, a main menu, an about text and a
 * feedback form, with one visible at a time. After init, updateStep swaps the visible panel, the
 * title and the back-button icon, and records currentStep, which is saved as an int and replayed
 * after recreation. Back returns any other panel to the main one, and on the main panel it toggles
 * the side menu. The feedback form posts the typed text to the server and, on success, clears it
 * and returns to the main panel; terms of use open in a PDF dialog and the FAQ opens in an
 * external viewer.
 */
package in.obvenia.passenger.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.fragment.PdfViewerFragment;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.Wrapper;

import retrofit2.Response;

public class HelpActivity extends BaseActivity {
    private ConstraintLayout layoutMain;
    private ConstraintLayout layoutAboutUs;
    private ConstraintLayout layoutMessage;
    /**
     * Holds whichever panel is currently visible so updateStep can hide it; it starts as
     * layoutMain.
     */
    private View activeView;
    private ImageView imageViewBack;
    private TextView textViewTitle;
    private EditText editTextMessage;
    /**
     * Null until the first updateStep call; onSaveInstanceState treats null as main.
     */
    private Step currentStep;
    private static final String TAG = "HelpActivity";

    private void init() {
        imageViewBack = findViewById(R.id.imageViewBack);
        textViewTitle = findViewById(R.id.textViewTitle);
        layoutMain = findViewById(R.id.layoutMain);
        activeView = layoutMain;
        layoutMain.setVisibility(View.VISIBLE);
        layoutAboutUs = findViewById(R.id.layoutAboutUs);
        layoutAboutUs.setVisibility(View.GONE);
        layoutMessage = findViewById(R.id.layoutMessage);
        layoutMessage.setVisibility(View.GONE);

        editTextMessage = findViewById(R.id.editTextMessage);

        findViewById(R.id.textViewAbout).setOnClickListener(view -> showAboutUs(view));
        findViewById(R.id.textViewMessage).setOnClickListener(view -> showMessageForm(view));
        findViewById(R.id.textViewTerm).setOnClickListener(view -> showTermsOfUse(view));
        findViewById(R.id.textViewFaq).setOnClickListener(view -> onFaqClicked(view));
        findViewById(R.id.layoutSendMessage).setOnClickListener(view -> sendMessageFromInput(view));

        Animation animIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.enter);
        Animation animOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.exit);
        animIn.setDuration(100);
        animOut.setDuration(100);

        findViewById(R.id.backView).setOnClickListener(view -> onBackButtonClicked(view));
    }

    private void showAboutUs(View v) {
        updateStep(Step.about);
    }

    private void showMessageForm(View v) {
        updateStep(Step.message);
    }

    private void showTermsOfUse(View v) {
        loadPdf();
    }

    private void onFaqClicked(View v) {
        openFAQ();
    }

    private void sendMessageFromInput(View v) {
        // The live Editable is passed rather than a string, so a retry sends whatever the field
        // holds at that moment and a success can clear the field directly.
        sendFeedBack(editTextMessage.getText(), v);
    }

    private void onBackButtonClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        init();

        if (savedInstanceState != null) {
            // A missing currentStep key reads as 0, which maps to main; a value with no mapping
            // gives null and leaves the panels as init set them.
            editTextMessage.setText(savedInstanceState.getString("editTextMessage"));
            Step newStep = intToStep(savedInstanceState.getInt("currentStep"));
            if (newStep != null) updateStep(newStep);
        }
    }

    private void retrySendFeedback(Editable message, View lockView) {
        sendFeedBack(message, lockView);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("editTextMessage", String.valueOf(editTextMessage.getText()));
        if (currentStep == null) {
            currentStep = Step.main;
        }
        outState.putInt("currentStep", stepToInt(currentStep));
        super.onSaveInstanceState(outState);
    }

    private void loadPdf() {
        String path = Application.getTermOfUsePdf(this);
        PdfViewerFragment pdfViewerFragment = PdfViewerFragment.newInstance(getString(R.string.user_agreement), "term_of_use_2.pdf", path);
        pdfViewerFragment.show(getSupportFragmentManager(), pdfViewerFragment.getTag());
    }

    private void openFAQ() {
        String url = "https://support.example/iletisim";
        // ACTION_VIEW with the page address lets the system choose an app that can display it.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    private void sendFeedBack(Editable message, View lockView) {
        String content = String.valueOf(message);
        // Empty input only shows a warning; no spinner or request is started.
        if (Helper.isStringEmpty(content)) {
            getAlerts().showWarningMessage(getString(R.string.please_fill_your_message));
            return;
        }

        getAlerts().showWheelingProcess();

        ZuppyRestApiService service = new ZuppyRestApiService(this);
        // The retry action passes the same Editable and lock view back in.
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self, () -> retrySendFeedback(message, lockView)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> hideWheelingProcess());
                // w stays null on a non-2xx status or when reading the body throws; the error
                // alert then receives null.
                Wrapper w = null;
                if (response.isSuccessful()) {
                    try {

                        w = response.body();

                        if (w != null && w.isSuccess()) {
                            runOnUiThread(() -> onFeedbackSent(message));
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                final Wrapper result = w;
                runOnUiThread(() -> showFeedbackError(result));
            }

            private void onFeedbackSent(Editable message) {
                // Clearing the text before calling onBackPressed returns from the message panel to
                // main with an empty form, and the success alert follows.
                message.clear();
                HelpActivity.this.onBackPressed();
                getAlerts().showSuccessMessage(getString(R.string.your_feedback_successfully_sent));
            }

            private void showFeedbackError(Wrapper w) {
                getAlerts().showUnknownMessage(w);
            }

            private void hideWheelingProcess() {
                getAlerts().stopWheelingProcess();
            }
        };

        callback.setLockViews(lockView);

        service.createFeedback(callback, content);
    }

    /**
     * The codes must stay in step with stepToInt: main 0, about 1, message 2, terms 3; any other
     * value yields null.
     */
    private Step intToStep(int ind) {
        switch (ind) {
            case 0:
                return Step.main;
            case 1:
                return Step.about;
            case 2:
                return Step.message;
            case 3:
                return Step.terms;
            default:
                return null;
        }
    }

    private int stepToInt(Step step) {
        // Inverse of intToStep; a -1 result would be read back by intToStep as null.
        switch (step) {
            case main:
                return 0;
            case about:
                return 1;
            case message:
                return 2;
            case terms:
                return 3;
            default:
                return -1;
        }
    }

    private void updateStep(Step step) {
        // Worked case: updateStep(Step.about) sets the about title, hides the current panel, shows
        // layoutAboutUs and keeps the back icon; only main switches the icon to the side-menu
        // drawable.
        ConstraintLayout newLayout = null;
        int imageRes = R.drawable.back_icon;
        switch (step) {
            case main:
                textViewTitle.setText(getString(R.string.help));
                newLayout = layoutMain;
                imageRes = R.drawable.sidemenu;
                break;
            case about:
                textViewTitle.setText(getString(R.string.about_us));
                newLayout = layoutAboutUs;
                break;
            case message:
                textViewTitle.setText(getString(R.string.suggestion_and_complaint));
                newLayout = layoutMessage;
                break;
        }

        // The old panel is hidden before the new one is shown, and activeView is moved so the next
        // call hides the right panel.
        activeView.setVisibility(View.GONE);
        newLayout.setVisibility(View.VISIBLE);

        activeView = newLayout;

        imageViewBack.setImageDrawable(getDrawable(imageRes));

        currentStep = step;
    }

    @Override
    public void onBackPressed() {
        // layoutMain's visibility decides here, not currentStep: any other panel returns to main,
        // and on main the side menu is toggled instead of leaving the screen.
        if (layoutMain.getVisibility() != View.VISIBLE) updateStep(Step.main);
        else toggleMenu();
    }

    /**
     * Saved through stepToInt's explicit codes rather than by name.
     */
    private enum Step {
        main,
        about,
        message,
        terms
    }
}
