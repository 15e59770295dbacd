package in.obvenia.passenger.account;

import android.app.Activity;
import android.app.AlertDialog;

import in.obvenia.passenger.AppTest;
import in.obvenia.passenger.R;

import org.robolectric.shadows.ShadowAlertDialog;

/** Base of the start-up and account tests: the dialog in front, strings, the phone step. */
public abstract class AccountTest extends AppTest {
    /** Taps a button (AlertDialog.BUTTON_*) of the dialog in front and runs until a screen waits. */
    protected Activity answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        return device.run();
    }

    protected String string(int id, Object... args) {
        return device.top().getString(id, args);
    }

    /** On the phone step: types the number (as the passenger writes it) and taps Next. */
    protected void sendCode(String number) {
        type(R.id.editTextPhone, number);
        click(R.id.layoutButton);
        device.waitUntil(() -> view(R.id.layoutStep2).isShown() || alert() != null, 30000);
    }
}
