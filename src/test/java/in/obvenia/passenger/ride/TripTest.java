/*
 * Follows an express call from acceptance through pickup and finish, then checks the fare summary
 * dialog and either the rating that follows or a summary closed without one. Driver actions go
 * through the /stub/driver endpoints, using the trip id taken from the accept reply. Each step
 * waits for the screen to catch up before asserting on it.
 */
package in.obvenia.passenger.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.map.ZuppinMap;
import in.obvenia.passenger.ui.dialog.PaymentDialog;
import in.obvenia.passenger.ui.dialog.RatingDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 17 and 18: the trip under way, then the fare summary and the rating of the driver. */
public class TripTest extends RideScreen {
    @Test
    public void followsTheTripThenSeesTheFareAndRatesTheDriver() throws Exception {
        long trip = new JSONObject(acceptedCall("5321234567")).getLong("id");
        // After the pickup the route changes from the one leading to the pickup to the trip's own,
        // so the wait looks for an end latitude of 41.0256 (Galata), not just for any route.
        stub("POST", "/stub/driver/pickup?trip=" + trip);
        // The on-way card, with the trip's route from Taksim to Galata.
        ZuppinMap zuppin = ReflectionHelpers.getField(map, "map");
        device.waitUntil(() -> view(R.id.imageViewDriverCA) != null && zuppin.getRoute() != null
                && zuppin.getRoute().getEnd().latitude == 41.0256, 30000);
        assertTrue(view(R.id.layoutCard).isShown());
        assertEquals("Mehmet Kaya", text(R.id.textViewDriverNameCA));
        assertEquals("Mercedes-Benz Vito Tourer", text(R.id.textViewVehicleModelCA));
        assertEquals(41.037, zuppin.getRoute().getStart().latitude, 1e-9);

        // The summary shows the fee parameter divided by 100: fee=1000 gives an extra of 10.00₺,
        // which is added to the 59.00₺ fare for a total of 69.00₺.
        stub("POST", "/stub/driver/finish?trip=" + trip + "&fee=1000");
        device.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PaymentDialog, 30000);
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("59.00₺", text(summary, R.id.textViewPrice1));
        assertEquals("10.00₺", text(summary, R.id.textViewPriceExtra));
        assertEquals("69.00₺", text(summary, R.id.textViewPrice));
        assertEquals(map.getString(R.string.please_pay_for_the_driver), text(summary, R.id.textViewDescription));
        assertFalse(view(R.id.layoutCard).isShown());

        summary.findViewById(R.id.layoutButtonRate).performClick();
        device.run();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog);
        // Sending with no star chosen must first raise the please-rate alert; that alert is
        // dismissed, and then four stars and a comment are given.
        rating.findViewById(R.id.layoutButton).performClick();
        device.run();
        assertEquals(map.getString(R.string.please_rate_driver), alert());
        ShadowDialog.getLatestDialog().dismiss();
        rating.findViewById(R.id.imageViewStar4).performClick();
        ((TextView) rating.findViewById(R.id.editText)).setText("Smooth ride ");
        rating.findViewById(R.id.layoutButton).performClick();
        // Sending the rating closes both the rating dialog and the summary below it.
        device.waitUntil(() -> !rating.isShowing() && !summary.isShowing(), 30000);
        // The trailing space typed into the comment is gone in the stored comment, which carries
        // rate 4.
        assertTrue(api("/api/getCommentsForDriver/1", null).contains("{\"commentor\":\"Ali Yılmaz\",\"comment\":\"Smooth ride\",\"rate\":4}"));
    }

    @Test
    public void closingTheSummaryEndsTheTripWithoutARating() throws Exception {
        // Here the call, the accept and the pickup all happen before the map opens, so the ride is
        // restored while already on the way; the finish is sent with no fee.
        callMadeEarlier(0);
        long trip = new JSONObject(stub("POST", "/stub/driver/accept")).getLong("id");
        stub("POST", "/stub/driver/pickup?trip=" + trip);
        openMap("5321234567");
        device.waitUntil(() -> view(R.id.imageViewDriverCA) != null, 30000);
        stub("POST", "/stub/driver/finish?trip=" + trip);
        device.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PaymentDialog, 30000);
        Dialog summary = ShadowDialog.getLatestDialog();
        summary.findViewById(R.id.layoutButtonClose).performClick();
        device.waitUntil(() -> !summary.isShowing(), 30000);
        assertTrue(view(R.id.layoutTop).isShown());
        // No score was given: the trip can still be rated.
        assertTrue(api("/api/rateDriver", "{\"trip\":" + trip + ",\"rate\":5}").contains("\"200\""));
    }

    /**
     * Looks the TextView up among the dialog's own views rather than the activity's;
     * String.valueOf turns a null text into "null" instead of throwing.
     */
    private static String text(Dialog dialog, int id) {
        return String.valueOf(((TextView) dialog.findViewById(id)).getText());
    }
}
