/*
 * Tests of the My requests screen: the open and closed tabs, a live reload when a driver's offer
 * arrives, pull to refresh, a push about an unknown request, recreation of the screen, and the
 * cancel and remove menus. Driver actions come from stub calls. waitForSocket has to return first,
 * so that the server's notice reaches the app.
 */
package in.obvenia.passenger.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.onesignal.OneSignal;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.MyRequestsActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/** Jobs 21 (my open and closed requests) and 22 (cancel or remove a request). */
public class MyRequestsTest extends RequestsAppTest {

    @Test
    public void showsOpenAndClosedRequestsAndRefreshes() throws JSONException {
        // The account starts with one open request at Beşiktaş İskelesi with one offer, and closed
        // requests that include Bursa Ulu Camii and Sabiha Gökçen.
        openMyRequests(PHONE_NATIONAL);
        assertTrue(shows("Open requests (1)"));
        TextView offers = (TextView) card("Beşiktaş İskelesi").findViewById(R.id.textViewOfferCount);
        assertEquals("1", offers.getText().toString());
        tap(the(R.id.layoutCloseRequestsTab));
        assertEquals("Closed", ((TextView) card("Bursa Ulu Camii").findViewById(R.id.textViewCancel)).getText().toString());
        assertTrue(shows("Sabiha Gökçen Havalimanı"));

        tap(the(R.id.layoutOpenRequestsTab));
        // a new offer arrives while the list is open: the list reloads
        waitForSocket();
        stub("POST", "/stub/driver/offer");
        // The notice is dismissed with its negative button, yet the list still reloads, and the
        // card's offer count goes from 1 to 2.
        assertEquals("A new offer has arrived for your request.", answer(DialogInterface.BUTTON_NEGATIVE));
        device.waitUntil(() -> shows("Beşiktaş İskelesi")
                && ((TextView) card("Beşiktaş İskelesi").findViewById(R.id.textViewOfferCount)).getText().toString().equals("2"), 20000);

        // The request is made through the API, and only the pull's reload brings the open count to
        // two.
        createRequestElsewhere(PHONE);
        pull(all(R.id.swipeRefreshLayout).get(0));
        waitFor("Open requests (2)");

        // a tapped push about a request that is not in the list
        OneSignal.openNotification(new JSONObject().put("type", 12).put("id", 999));
        // A type 12 push whose id matches no listed request leaves the app on MyRequestsActivity
        // with a "not found" alert.
        device.waitUntil(() -> device.top() instanceof MyRequestsActivity && alert() != null, 20000);
        assertEquals("The request of this notification could not be found.", alert());
    }

    @Test
    public void screenOpenedFromANoticeKeepsItsListsWhenTurned() throws JSONException {
        // The screen is opened from the push and then recreated, as on a turn of the device. After
        // dismissing the alert, both lists must be loaded again, and the one open request proves
        // it.
        signIn(PHONE_NATIONAL);
        OneSignal.openNotification(new JSONObject().put("type", 12).put("id", 999));
        device.waitUntil(() -> device.top() instanceof MyRequestsActivity && alert() != null, 20000);
        answer(DialogInterface.BUTTON_POSITIVE);
        device.top().recreate();
        device.run();
        waitFor("Open requests (1)");
        assertTrue(shows("Beşiktaş İskelesi"));
    }

    @Test
    public void cancelsAnOpenRequestAndRemovesAClosedOne() {
        openMyRequests(PHONE_NATIONAL);
        // imageViewMore opens the card's menu. A confirmed cancel empties the open tab and moves
        // the request to the closed tab, where its clone button shows.
        tapIn(card("Beşiktaş İskelesi"), R.id.imageViewMore);
        tap("Cancel");
        assertEquals("Are you sure you want to cancel this request?", answer(DialogInterface.BUTTON_POSITIVE));
        waitFor("You have no requests");
        tap(the(R.id.layoutCloseRequestsTab));
        assertTrue(card("Beşiktaş İskelesi").findViewById(R.id.layoutClone).isShown());

        // Remove deletes a closed request from the closed tab, while the cancelled Beşiktaş
        // request stays listed there.
        tapIn(card("Sabiha Gökçen"), R.id.imageViewMore);
        tap("Remove");
        assertEquals("Are you sure you want to remove this request?", answer(DialogInterface.BUTTON_POSITIVE));
        device.waitUntil(() -> !shows("Sabiha Gökçen"), 20000);
        assertTrue(shows("Beşiktaş İskelesi"));
    }
}
