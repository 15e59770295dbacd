/*
 * Makes an express call through the API before the app opens, as an earlier process of the app
 * would have, and then opens the map. An accepted call must come back as the driver card and end
 * when the driver cancels it. A call still waiting must come back as the searching fragment, with
 * no card.
 */
package in.obvenia.passenger.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.fragment.CallFragment;

import org.json.JSONObject;
import org.junit.Test;

/** Job 57: a new process rebuilds the ride from the server; the driver's cancel (32) then ends it. */
public class RestoreTest extends RideScreen {
    @Test
    public void theAcceptedCallComesBackAndTheDriverCancelsIt() throws Exception {
        callMadeEarlier(0);
        long trip = new JSONObject(stub("POST", "/stub/driver/accept")).getLong("id");
        openMap("5321234567");
        // The plate view may not exist until the card is inflated, so it is checked for null
        // before isShown.
        device.waitUntil(() -> view(R.id.textViewPlate) != null && view(R.id.textViewPlate).isShown(), 30000);
        assertEquals("Mehmet Kaya", text(R.id.textViewDriverNameCA));

        stub("POST", "/stub/driver/cancel?trip=" + trip);
        device.waitUntil(() -> map.getString(R.string.cancelled_trip).equals(alert()), 30000);
        device.waitUntil(() -> !view(R.id.layoutCard).isShown(), 30000);
        assertTrue(view(R.id.layoutTop).isShown());
    }

    @Test
    public void theWaitingCallComesBack() {
        callMadeEarlier(0);
        openMap("5321234567");
        device.waitUntil(() -> fragment(CallFragment.class) != null, 30000);
        assertFalse(view(R.id.layoutCard).isShown());
    }
}
