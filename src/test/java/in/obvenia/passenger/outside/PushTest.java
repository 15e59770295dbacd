/*
 * Drives taps on push notifications through OneSignal.openNotification with a JSON payload of type
 * and id, and checks which screens follow. Type 12 with a request id replaces the task with the
 * map, the request list and that request's offers. Type 9 opens a fresh map and, with a real trip
 * id, the fare summary, whose rating flow stores the rate on the backend. idOf takes the ids from
 * the backend's lists.
 */
package in.obvenia.passenger.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.onesignal.OneSignal;

import in.obvenia.passenger.AppTest;
import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.MapActivity;
import in.obvenia.passenger.ui.activity.MyRequestsActivity;
import in.obvenia.passenger.ui.activity.OffersActivity;
import in.obvenia.passenger.ui.dialog.PaymentDialog;
import in.obvenia.passenger.ui.dialog.RatingDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 52: a tapped push notification opens the map as the only screen, then what its type names. */
public class PushTest extends AppTest {

    @Test
    public void offerPushOpensTheRequestsOffersOverTheMap() throws Exception {
        signIn("5321234567");
        Activity trips = click(R.id.menu_item_trips);
        // The first request with status 0; its id goes into the payload.
        long requestId = idOf("/api/getRequestsForPassenger", 0);

        // Without a type, nothing opens.
        OneSignal.openNotification(new JSONObject().put("id", requestId));
        // device.run returns the front activity; the trips screen still in front means the
        // typeless payload opened nothing.
        assertTrue(device.run() == trips);

        OneSignal.openNotification(new JSONObject().put("type", 12).put("id", requestId));
        Activity offers = device.run();
        assertTrue(offers instanceof OffersActivity);
        // The old trips screen is gone, and the two back steps show the stack rebuilt as map,
        // requests, offers.
        assertTrue(trips.isDestroyed());
        assertEquals("628.00", ((TextView) view(R.id.textViewOfferPrice)).getText().toString());
        assertTrue(device.back() instanceof MyRequestsActivity);
        assertTrue(device.back() instanceof MapActivity);
    }

    @Test
    public void tripEndedPushShowsTheFareSummaryAndTakesTheRating() throws Exception {
        Activity map = signIn("5321234567");
        click(R.id.menu_item_trips);
        long tripId = idOf("/api/getTripsOfPassenger", 2);

        // Without a trip id, just the map.
        OneSignal.openNotification(new JSONObject().put("type", 9).put("id", 0));
        Activity fresh = device.run();
        assertTrue(fresh instanceof MapActivity);
        // A new map instance, and with id 0 no fare summary appears.
        assertNotSame(map, fresh);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PaymentDialog);

        OneSignal.openNotification(new JSONObject().put("type", 9).put("id", tripId));
        device.run();
        Dialog payment = ShadowDialog.getLatestDialog();
        assertTrue(payment instanceof PaymentDialog && payment.isShowing());
        assertEquals("402.00₺", ((TextView) payment.findViewById(R.id.textViewPrice)).getText().toString());

        payment.findViewById(R.id.layoutButtonRate).performClick();
        device.run();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog);
        rating.findViewById(R.id.imageViewStar5).performClick();
        rating.findViewById(R.id.layoutButton).performClick();
        device.run();
        assertFalse(rating.isShowing() || payment.isShowing());
        // Reads the trip back from the API to check that the five stars were stored.
        JSONObject trip = new JSONObject(api("/api/getTrip/" + tripId, null)).getJSONObject("data").getJSONObject("trip");
        assertEquals(5, trip.getInt("rate"));
    }

    /** The id of the seeded passenger's first item at path in this status. */
    private long idOf(String path, int status) throws Exception {
        // The loop has no bound: past the last item getJSONObject throws JSONException, so a
        // missing status fails the test instead of returning.
        JSONArray items = new JSONArray(api(path, null));
        for (int i = 0; ; i++) {
            if (items.getJSONObject(i).getInt("status") == status) {
                return items.getJSONObject(i).getLong("id");
            }
        }
    }
}
