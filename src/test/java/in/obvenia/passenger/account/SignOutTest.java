/*
 * Signs in, signs out from the settings screen and checks what goes and what stays. The user and
 * token are cleared, while the stored pdf path, languages and car properties stay. Push tagging,
 * the socket service and the Firebase sign-in end too.
 */
package in.obvenia.passenger.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.onesignal.OneSignal;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.LoginActivity;
import in.obvenia.passenger.ui.activity.SettingsActivity;

import java.time.Duration;

import org.junit.Test;

public class SignOutTest extends AccountTest {
    @Test
    public void signOutKeepsTheSettingsAndStopsPushAndSocket() {
        signIn("5321234567");
        click(R.id.cardViewMenu);
        assertTrue(click(R.id.menu_item_settings) instanceof SettingsActivity);
        click(R.id.textViewLogout);
        assertEquals(string(R.string.are_you_sure_exit), alert());
        // The positive button confirms the sign-out and returns the login screen.
        Activity login = answer(AlertDialog.BUTTON_POSITIVE);

        assertTrue(login instanceof LoginActivity);
        assertTrue(view(R.id.editTextPhone).isShown());
        assertNull(Application.getUser(login));
        assertNull(Application.getUserToken(login));
        assertNotNull(Application.getPdfPath(login));
        assertNotNull(Application.getLanguages(login));
        assertNotNull(Application.getCarProperties(login));
        assertNull(OneSignal.getTag("UserId"));
        assertTrue(OneSignal.isPushDisabled());
        // The socket service has stopped: no more presence messages.
        String sent = stub("GET", "/stub/sockets?phone=" + PHONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        device.run();
        assertEquals(sent, stub("GET", "/stub/sockets?phone=" + PHONE));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signOutWithSettingsThatHaveNoImageUrl() {
        // With IMAGE_URL null in the settings, sign-out must still reach the login screen and
        // clear the user.
        backend.setSetting("IMAGE_URL", null);
        signIn("5321234567");
        click(R.id.cardViewMenu);
        click(R.id.menu_item_settings);
        click(R.id.textViewLogout);
        assertTrue(answer(AlertDialog.BUTTON_POSITIVE) instanceof LoginActivity);
        assertNull(Application.getUser(device.top()));
    }
}
