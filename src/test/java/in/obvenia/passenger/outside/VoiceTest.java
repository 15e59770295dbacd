/*
 * Tests voice calls inside the app with direct calls switched off on the backend: a call placed
 * from the upcoming trip's card, and incoming calls sent as intents that carry a call invite. Each
 * call needs the microphone, and a refusal ends in an alert that offers the app's settings.
 * Helpers find the first shown view with a given id in the window and read the call screen's
 * active call by reflection. This lets the tests check that turning the screen places no second
 * call and that back hangs up.
 */
package in.obvenia.passenger.outside;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.twilio.voice.CallInvite;

import in.obvenia.passenger.AppTest;
import in.obvenia.passenger.R;
import in.obvenia.passenger.service.voip.TwilioService;
import in.obvenia.passenger.ui.activity.MapActivity;
import in.obvenia.passenger.ui.activity.TripsActivity;
import in.obvenia.passenger.ui.activity.VoiceActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 54: voice calls with a driver inside the app (direct calls switched off). */
public class VoiceTest extends AppTest {
    private static final String[] MIC = {Manifest.permission.RECORD_AUDIO};

    @Test
    public void driverIsCalledFromTheTripCardOnceTheMicrophoneIsAllowed() {
        // Set before sign-in, so the call from the trip card opens the in-app call screen and asks
        // for the microphone.
        backend.setSetting("DIRECT_CALL_ENABLED", "0");
        signIn("5321234567");
        device.answerPermissions(true);
        click(R.id.menu_item_trips);
        // The second tab lists the trip whose card carries the call button.
        click(R.id.layoutTab2);

        // Refused: the call cannot go on, a dialog offers the app's settings.
        Activity voice = callFromUpcomingTrip();
        assertArrayEquals(MIC, device.askedPermissions());
        device.answerPermissions(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(voice.getString(R.string.needed_mic_permission), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button returns to the trips screen and sends the app-details settings
        // intent out of the app.
        assertTrue(device.run() instanceof TripsActivity);
        Intent settings = device.outside.get(device.outside.size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        callFromUpcomingTrip();
        assertArrayEquals(MIC, device.askedPermissions());
        // With the microphone granted, the permission answer brings up the call screen.
        assertTrue(device.answerPermissions(true) instanceof VoiceActivity);
        // Connected with the access token: no error.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Ali Erdoğan", text(R.id.textView));
        assertTrue(view(R.id.chronometer).isShown() && view(R.id.cardViewClose).isShown());
        // Turned during the call, the screen places no second call.
        device.top().recreate();
        device.run();
        assertTrue(view(R.id.cardViewClose).isShown());
        assertNull(activeCall(device.top()));
        // Back hangs up.
        assertTrue(device.back() instanceof TripsActivity);
    }

    @Test
    public void incomingCallRingsAndIsAnsweredOrRejected() {
        signIn("5321234567");
        device.answerPermissions(true);

        // Each ring sends the invite to the map; the call screen must come up in front.
        ring();
        assertTrue(view(R.id.layoutCalling).isShown());
        assertEquals("Mehmet Kaya", text(R.id.textView));
        click(R.id.cardViewAccept);
        assertArrayEquals(MIC, device.askedPermissions());
        device.answerPermissions(true);
        assertTrue(!view(R.id.layoutCalling).isShown() && view(R.id.chronometer).isShown());
        assertTrue(click(R.id.cardViewClose) instanceof MapActivity);

        // Back on an answered call hangs it up.
        ring();
        click(R.id.cardViewAccept);
        // Kept so this screen's call can be read again after back has closed it.
        Activity answered = device.top();
        assertNotNull(activeCall(answered));
        assertTrue(device.back() instanceof MapActivity);
        assertNull(activeCall(answered));

        ring();
        assertTrue(click(R.id.cardViewReject) instanceof MapActivity);

        // The driver gives up before an answer: the ringing screen closes.
        ring();
        // Sends the cancel action to the call screen; the map coming back means the ringing screen
        // closed.
        Intent cancel = new Intent(device.top(), VoiceActivity.class).setAction(TwilioService.ACTION_CANCEL_CALL);
        assertTrue(device.launch(cancel) instanceof MapActivity);
    }

    /** The call that the call screen's service holds, or null. */
    private static Object activeCall(Activity voice) {
        // Reads the private fields by name; a renamed field throws, and the error is wrapped in
        // AssertionError so the test fails with its cause.
        try {
            Field service = VoiceActivity.class.getDeclaredField("mTwilioService");
            service.setAccessible(true);
            Field call = TwilioService.class.getDeclaredField("activeCall");
            call.setAccessible(true);
            return call.get(service.get(voice));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps Call on the upcoming trip's card. */
    private Activity callFromUpcomingTrip() {
        // performClick returns true only when the view has a click listener, so a layout without
        // one fails the assertion.
        assertTrue(shown(device.top().getWindow().getDecorView(), R.id.layoutCall).performClick());
        return device.run();
    }

    /**
     * Depth-first search from view: a node is returned if its id matches and it is shown;
     * otherwise its children are searched in order, and the result is null when none match.
     */
    private View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A driver calls: the call invite reaches the map in front, which shows the ringing screen. */
    private void ring() {
        Intent call = new Intent(device.top(), MapActivity.class).setAction(TwilioService.ACTION_INCOMING_CALL)
                .putExtra(TwilioService.EXTRA_CALL_INVITE, new CallInvite("Mehmet Kaya"));
        assertTrue(device.launch(call) instanceof VoiceActivity);
    }
}
