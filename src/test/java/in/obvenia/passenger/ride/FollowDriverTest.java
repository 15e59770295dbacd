/*
 * Drives an express call through acceptedCall to a driver's acceptance, then checks what the
 * passenger sees and can do: the driver card, the vehicle marker and its route on the map,
 * cancelling after a confirm dialog, and the call button. The call button's result depends on the
 * DIRECT_CALL_ENABLED setting. Each test signs in and makes its own call, so no ride is carried
 * from one test to the next.
 */
package in.obvenia.passenger.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import in.obvenia.passenger.R;
import in.obvenia.passenger.map.ZuppinMap;
import in.obvenia.passenger.ui.activity.VoiceActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 14, 15 and 16: the driver who accepted is followed, cancelled and phoned. */
public class FollowDriverTest extends RideScreen {
    @Test
    public void followsTheDriverOnTheCardAndTheMap() throws Exception {
        acceptedCall("5321234567");
        assertEquals("Mehmet Kaya", text(R.id.textViewDriverNameCA));
        assertEquals("Mercedes-Benz Vito Tourer", text(R.id.textViewVehicleModelCA));
        assertEquals(map.getString(R.string.plate_of_vehicle, "34 ABC 101"), text(R.id.textViewPlate));
        // The vehicle comes within CALL_REMAINING_TIME (60 minutes); the counter shows whole minutes.
        assertTrue(text(R.id.textViewTripStartMinValue).matches("5[89]"));
        assertEquals(map.getString(R.string.min), text(R.id.textViewTripStartMinLabel));
        assertReadable(view(R.id.textViewTripStartTime));

        // The vehicle is marker B, with its route to the pickup (marker A), and moves as the driver drives.
        ZuppinMap zuppin = ReflectionHelpers.getField(map, "map");
        device.waitUntil(() -> zuppin.getRoute() != null, 30000);
        assertEquals(41.037, zuppin.getRoute().getEnd().latitude, 1e-9);
        // The drive stub returns the vehicle's new position; the wait compares the latitudes with
        // ==, so the marker must take exactly the coordinate in the reply.
        JSONObject moved = new JSONObject(stub("POST", "/stub/driver/drive?metres=100"));
        device.waitUntil(() -> zuppin.getMarkerB().getPosition().latitude == moved.optDouble("lat"), 30000);
        assertEquals(moved.getDouble("lng"), zuppin.getMarkerB().getPosition().longitude, 1e-9);
        // The marker list is read from the GoogleMap object's private "markers" field, so this
        // check depends on that field's name.
        GoogleMap googleMap = ReflectionHelpers.getField(zuppin, "googleMap");
        List<Marker> shown = ReflectionHelpers.getField(googleMap, "markers");
        assertTrue(shown.contains(zuppin.getMarkerA()) && shown.contains(zuppin.getMarkerB()));
    }

    @Test
    public void cancelsTheAcceptedCall() throws Exception {
        // acceptedCall returns the body of the accept reply; its id is the trip the driver later
        // tries to pick up.
        long trip = new JSONObject(acceptedCall("5321234567")).getLong("id");
        click(R.id.layoutButtonCancel);
        assertEquals(map.getString(R.string.are_you_sure_cancel_call), alert());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive answer sends the screen back to the top layout, and the card must be hidden
        // by then.
        device.waitUntil(() -> view(R.id.layoutTop).isShown(), 30000);
        assertFalse(view(R.id.layoutCard).isShown());
        // The trip is cancelled on the server: the driver cannot pick the passenger up.
        assertTrue(stub("POST", "/stub/driver/pickup?trip=" + trip).contains("no trip " + trip));
    }

    @Test
    public void dialsTheDriver() {
        acceptedCall("5321234567");
        click(R.id.layoutButtonCall);
        // The dial intent is taken as the last entry recorded in device.outside.
        Intent dial = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+905301110001", dial.getData().toString());
    }

    @Test
    public void callsTheDriverInTheAppWhenDirectCallsAreOff() {
        // The setting is changed before the call is made, so the ride is built with direct calls
        // off; the call button then opens VoiceActivity with the driver's name instead of
        // dialling.
        backend.setSetting("DIRECT_CALL_ENABLED", "0");
        acceptedCall("5321234567");
        click(R.id.layoutButtonCall);
        assertTrue(device.top() instanceof VoiceActivity);
        assertEquals("Mehmet Kaya", text(R.id.textView));
    }
}
