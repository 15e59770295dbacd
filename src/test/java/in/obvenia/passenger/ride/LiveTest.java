package in.obvenia.passenger.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.TripsActivity;
import in.obvenia.passenger.ui.fragment.CallFragment;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 55 and 56: socket messages reach the screen in front, and the socket keeps its connection. */
public class LiveTest extends RideScreen {
    @Test
    public void liveEventsReachTheScreenInFront() {
        openMap("5321234567");
        planRoute("Gal");
        payCash();
        callNow();
        // No driver takes the call (5): the searching dialog closes with a warning.
        stub("POST", "/stub/driver/refuse");
        device.waitUntil(() -> fragment(CallFragment.class) == null, 30000);
        assertEquals(map.getString(R.string.not_available_vehicle_please_try_again), alert());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // On another screen, a started trip (8) shows that screen's dialog, once for the same trip.
        click(R.id.menu_item_trips);
        assertTrue(device.top() instanceof TripsActivity);
        stub("POST", "/stub/push?phone=" + PHONE + "&type=8&id=77");
        device.waitUntil(() -> alert() != null, 30000);
        assertEquals(map.getString(R.string.your_trip_started_have_a_nice_trip), alert());
        // The same message again shows nothing; the next one (19) shows its dialog.
        stub("POST", "/stub/push?phone=" + PHONE + "&type=8&id=77");
        stub("POST", "/stub/push?phone=" + PHONE + "&type=19");
        device.waitUntil(() -> map.getString(R.string.we_wish_good_journey).equals(alert()), 30000);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && map.getString(
                R.string.your_trip_started_have_a_nice_trip).equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))).count());
    }

    @Test
    public void theSocketKeepsItsConnection() throws Exception {
        openMap("5321234567");
        // Presence (24) once a minute while idle.
        assertEquals(1, sockets().getInt("sockets"));
        int presence = sockets().getInt("presence");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        device.waitUntil(() -> sockets().optInt("presence") > presence, 30000);
        assertEquals(presence + 1, sockets().getInt("presence"));

        // A failure: the service connects again after 5 s.
        assertEquals(1, new JSONObject(stub("POST", "/stub/sockets/drop?phone=" + PHONE)).getInt("sockets"));
        device.waitUntil(() -> sockets().optInt("sockets") == 1, 30000);
        // The server closes it normally: the same.
        assertEquals(1, new JSONObject(stub("POST", "/stub/sockets/drop?close=true&phone=" + PHONE)).getInt("sockets"));
        device.waitUntil(() -> sockets().optInt("sockets") == 1, 30000);

        // In a ride, the tracked vehicle (16) is asked for every 5 s.
        callMadeEarlier(0);
        stub("POST", "/stub/driver/accept");
        device.waitUntil(() -> sockets().optInt("tracking") > 0, 30000);
        int tracking = sockets().getInt("tracking");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        device.waitUntil(() -> sockets().optInt("tracking") >= tracking + 2, 30000);
        assertTrue(sockets().getInt("tracking") <= tracking + 3);
    }

    private JSONObject sockets() {
        try {
            return new JSONObject(stub("GET", "/stub/sockets?phone=" + PHONE));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
}
