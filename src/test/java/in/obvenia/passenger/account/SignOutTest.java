package in.obvenia.passenger.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.onesignal.OneSignal;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.LoginActivity;
import in.obvenia.passenger.ui.activity.SettingsActivity;

import org.junit.Test;

public class SignOutTest extends AccountTest {
    @Test
    public void signOutKeepsTheSettingsAndStopsPushAndSocket() {
        signIn("5321234567");
        click(R.id.cardViewMenu);
        assertTrue(click(R.id.menu_item_settings) instanceof SettingsActivity);
        click(R.id.textViewLogout);
        assertEquals(string(R.string.are_you_sure_exit), dialogMessage());
        Activity login = answer(AlertDialog.BUTTON_POSITIVE);

        assertTrue(login instanceof LoginActivity);
        assertTrue(view(R.id.editTextPhone).isShown());
        assertNull(Application.getUser(login));
        assertNull(Application.getToken_2(login));
        assertNotNull(Application.getPdfPath(login));
        assertNotNull(Application.getLanguages(login));
        assertNotNull(Application.getCarProperties(login));
        assertNull(OneSignal.getTag("UserId"));
        assertTrue(OneSignal.isPushDisabled());
        assertEquals("{\"sockets\":0}", stub("GET", "/stub/sockets?phone=" + PHONE));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
