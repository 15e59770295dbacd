/*
 * Covers what the splash decides at launch. A stored sign-in opens the map until the server
 * refuses its token, and a version setting can block the app with an update alert. A settings
 * failure shows an error or, without a connection, a retry, and a deep link still starts through
 * the splash.
 */
package in.obvenia.passenger.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import backend.Backend;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.LoginActivity;
import in.obvenia.passenger.ui.activity.MapActivity;
import in.obvenia.passenger.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartupTest extends AccountTest {
    @Test
    public void storedPassengerOpensTheMapUntilTheServerRefusesTheToken() {
        signIn("5321234567");
        assertTrue(device.launch() instanceof MapActivity);
        // Once the token is forgotten, the next launch cannot use the stored sign-in and falls
        // back to the phone step.
        backend.reset(); // the stand-in forgets the token
        assertTrue(device.launch() instanceof LoginActivity);
        assertTrue(view(R.id.editTextPhone).isShown());
    }

    @Test
    public void newerVersionInTheSettingsAsksForTheUpdate() {
        // With this version setting the splash stays and shows a non-cancellable update alert; its
        // positive button leaves no screen and sends a market link for this package outside the
        // app.
        backend.setSetting("PASSENGER_ANDROID_VERSION", "1071004");
        assertTrue(device.launch() instanceof SplashActivity);
        assertEquals(string(R.string.alert_update_new_version), alert());
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        assertNull(answer(AlertDialog.BUTTON_POSITIVE));
        assertEquals("market://details?id=in.obvenia.passenger", device.outside.get(0).getDataString());
    }

    @Test
    public void settingsFailuresShowAnErrorOrARetry() {
        // A version that is not a number makes the settings step fail with unknown_error; after
        // the negative button, back finds no screen left.
        backend.setSetting("PASSENGER_ANDROID_VERSION", "not a number");
        device.launch();
        assertEquals(string(R.string.unknown_error), alert());
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertNull(device.back());

        backend.shutdown();
        assertTrue(device.launch() instanceof SplashActivity);
        assertEquals(string(R.string.no_connection), alert());
        Backend.start();
        answer(AlertDialog.BUTTON_POSITIVE);
        device.waitUntil(() -> device.top() instanceof LoginActivity, 30000);
    }

    @Test
    public void deepLinkStartsTheAppThroughTheSplash() {
        // The deep link goes through the splash and, with no stored passenger, ends on the phone
        // step.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("passenger://open/ride?ref=friend"));
        assertTrue(device.launch(link) instanceof LoginActivity);
        assertTrue(view(R.id.editTextPhone).isShown());
    }
}
