package in.obvenia.passenger.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.onesignal.OneSignal;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.MapActivity;

import java.time.Duration;

import org.junit.Test;

public class LoginTest extends AccountTest {
    @Test
    public void phoneStepDropsTheTurkishZeroAndRefusesInvalidNumbers() {
        device.launch();
        // Each invalid number must raise invalid_phone; the positive button closes the alert and
        // keeps the phone step for the next try.
        for (String invalid : new String[]{"532123", "01234567890"}) { // too short; +900...
            sendCode(invalid);
            assertEquals(string(R.string.invalid_phone), alert());
            answer(AlertDialog.BUTTON_POSITIVE);
        }
        sendCode("05321234567");
        // Typed with a leading 0, the number is left in the field without it, while the
        // confirmation text shows it with the country code, as PHONE.
        assertEquals("5321234567", text(R.id.editTextPhone));
        assertTrue(view(R.id.layoutStep2).isShown());
        assertEquals(string(R.string.confirm_code_sent, PHONE), text(R.id.textViewSmsInfo));
        assertNotNull(stub("GET", "/stub/sms?phone=" + PHONE));
    }

    @Test
    public void failedSendIsShownAndNextSendsAgain() {
        stub("POST", "/stub/fail?path=/loginPassenger&status=500");
        device.launch();
        sendCode("5321234567");
        assertEquals(string(R.string.unknown_error), alert());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(view(R.id.layoutStep1).isShown());

        stub("POST", "/stub/fail?path=/loginPassenger");
        sendCode("5321234567");
        assertTrue(view(R.id.layoutStep2).isShown());
    }

    @Test
    public void codeCanBeSentAgainOnceTheCountdownEnds() {
        device.launch();
        sendCode("5321234567");
        assertFalse(view(R.id.textViewConfirmCodeSend).isEnabled());
        assertFalse(view(R.id.textView2).isEnabled());
        // Idles the main looper for 125 seconds so the resend countdown finishes; device.run then
        // lets the screen settle before the link is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        device.run();
        assertTrue(view(R.id.textViewConfirmCodeSend).isEnabled());
        click(R.id.textViewConfirmCodeSend);
        assertEquals(string(R.string.confirm_code_sent, PHONE), text(com.google.android.material.R.id.snackbar_text));
        assertFalse(view(R.id.textViewConfirmCodeSend).isEnabled());
    }

    @Test
    public void codeIsCheckedThenAKnownPassengerReachesTheMap() {
        device.launch();
        sendCode("5321234567");
        // A four-digit code gets the invalid_code string, while a wrong code of the sent code's
        // length gets the literal message checked below.
        type(R.id.editTextCode, "1234");
        click(R.id.layoutButton);
        assertEquals(string(R.string.invalid_code), alert());
        answer(AlertDialog.BUTTON_POSITIVE);
        String code = stub("GET", "/stub/sms?phone=" + PHONE);
        // Picks a code sure to differ from the one sent: 54321 when the sent code is 12345, else
        // 12345.
        type(R.id.editTextCode, code.equals("12345") ? "54321" : "12345");
        click(R.id.layoutButton);
        assertEquals("The code is not correct.", alert());
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Back leaves the code step for the phone step; Next there sends a fresh code, which is
        // then read from the outbox.
        device.back();
        assertTrue(view(R.id.layoutStep1).isShown());

        click(R.id.layoutButton);
        type(R.id.editTextCode, stub("GET", "/stub/sms?phone=" + PHONE));
        assertTrue(click(R.id.layoutButton) instanceof MapActivity);
        // After sign-in, the UserId tag holds the seeded passenger's id, "1".
        assertEquals("1", OneSignal.getTag("UserId"));
    }

    @Test
    public void newPassengerRegistersWithCheckedNameAndEmail() {
        device.launch();
        // This number is not seeded, so the right code leads to step 3, with Register on the
        // button.
        sendCode("5559998877");
        type(R.id.editTextCode, stub("GET", "/stub/sms?phone=905559998877"));
        click(R.id.layoutButton);
        assertTrue(view(R.id.layoutStep3).isShown());
        assertEquals(string(R.string.register), text(R.id.textViewButton));
        // Back on step 3 asks are_you_sure_exit; the negative button keeps the form.
        device.back();
        assertEquals(string(R.string.are_you_sure_exit), alert());
        answer(AlertDialog.BUTTON_NEGATIVE);

        // The digit in "Ali3" makes the name invalid.
        type(R.id.editTextFirstName, "Ali3");
        type(R.id.editTextLastName, "Kaya");
        click(R.id.layoutButton);
        assertEquals(string(R.string.invalid_name), alert());
        answer(AlertDialog.BUTTON_POSITIVE);
        type(R.id.editTextFirstName, "  ayşe nur ");
        type(R.id.editTextLastName, "KAYA");
        type(R.id.editTextMail, "ayse@example");
        click(R.id.layoutButton);
        assertEquals(string(R.string.invalid_email), alert());
        answer(AlertDialog.BUTTON_POSITIVE);
        // The name is trimmed and each word capitalised, visible even though the email without a
        // domain dot was refused.
        assertEquals("Ayşe Nur", text(R.id.editTextFirstName));

        type(R.id.editTextMail, "ayse@example.com");
        assertTrue(click(R.id.layoutButton) instanceof MapActivity);
        // The profile joins first and last names, with "KAYA" turned into "Kaya".
        assertEquals("Ayşe Nur Kaya", text(R.id.textViewProfileName));
    }
}
