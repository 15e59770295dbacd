/*
 * Robolectric tests that create passenger requests through the map and the request form, using
 * RequestsAppTest's helpers. Those helpers find views across every window on screen and wait for
 * texts to appear instead of stepping time. createsARequestFromTheMap fakes a GPS fix, passes the
 * map's checks, fills the form and then finds the new request in the list. The other two tests
 * open the form by cloning a closed request from My requests. searchAddress needs the address
 * search dialog to be open already, so every call to it follows a tap that opens that dialog.
 */
package in.obvenia.passenger.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.TextView;

import in.obvenia.passenger.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 20 (create a request) and 23 (repeat a past one), and the checks of the request form. */
public class CreateRequestTest extends RequestsAppTest {

    /** Types in the address search dialog and taps the result. */
    private void searchAddress(String typed, String result) {
        ((TextView) the(R.id.editText)).setText(typed);
        // waitFor polls for up to 20 seconds for a shown view containing the result, because
        // tap(String) fails its assertion if nothing shows the text yet.
        waitFor(result);
        tap(result);
    }

    @Test
    public void createsARequestFromTheMap() {
        signIn(PHONE_NATIONAL);
        device.answerPermissions(true);
        // The fix is the same point that createRequestElsewhere sends as Taksim, and the form
        // later shows Taksim Meydanı as the start.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.037);
        here.setLongitude(28.985);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        // The shadow of the front activity's LocationManager delivers the fix, and device.run lets
        // the app act on it before the first click.
        shadowOf((LocationManager) device.top().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        device.run();

        click(R.id.layoutRequest);
        // The agreement is checked before the destination: with it unticked, the click only raises
        // a toast, and the missing destination is reported only once it is ticked.
        assertEquals(device.top().getString(R.string.confirm_sales_agreement_error), ShadowToast.getTextOfLatestToast());
        ((CheckBox) view(R.id.confirmSalesAgreement)).setChecked(true);
        click(R.id.layoutRequest);
        // answer waits for the alert, presses its positive button and returns its message.
        assertEquals("Please enter your destination to get an offer.", answer(DialogInterface.BUTTON_POSITIVE));

        click(R.id.editTextEndLocation);
        searchAddress("havalimani", "İstanbul Havalimanı");
        // the price of the route unticks the agreement
        device.waitUntil(() -> ((TextView) view(R.id.textViewPrice)).length() > 0, 30000);
        ((CheckBox) view(R.id.confirmSalesAgreement)).setChecked(true);
        tapOnScreen(R.id.layoutRequest);
        assertTrue(shows("Create request"));
        assertEquals("Taksim Meydanı, Beyoğlu, İstanbul", ((TextView) the(R.id.textViewStartLocation)).getText().toString());
        // The second vehicle type shows a note that it carries at most 9 passengers.
        tap(the(R.id.layoutFilterButton2));
        assertTrue(shows("this vehicle type can carry at most 9 passengers"));
        // Choosing a round trip adds the return date field, and the list check at the end relies
        // on this being the only round trip.
        tap("Round trip");
        assertTrue(shows("Return date"));
        ((TextView) the(R.id.editTextPeopleCount)).setText("12");
        ((TextView) the(R.id.editTextDescription)).setText("Airport transfer");
        tap(the(R.id.layoutButton));
        waitFor("Your request has been created.");
        // The same layoutButton, pressed again on the success screen, closes the form, and the
        // map's destination field is then empty.
        tap(the(R.id.layoutButton));
        assertFalse(shows("Create request"));
        assertEquals("", ((TextView) view(R.id.editTextEndLocation)).getText().toString());

        click(R.id.menu_item_requests);
        // The open count of two includes the request just sent.
        waitFor("Open requests (2)");
        // the only round trip shows its return leg
        assertEquals(1, all(R.id.textViewB2).size());
        // The return leg reverses the outbound route: A2 is the airport and B2 is Taksim.
        assertEquals("Taksim Meydanı, Beyoğlu, İstanbul", ((TextView) the(R.id.textViewB2)).getText().toString());
        assertEquals("İstanbul Havalimanı, Arnavutköy, İstanbul", ((TextView) the(R.id.textViewA2)).getText().toString());
    }

    @Test
    public void repeatsAPastRequestWithAnotherDestination() {
        openMyRequests(PHONE_NATIONAL);
        tap(the(R.id.layoutCloseRequestsTab));
        // Cloning the closed Bursa request fills the form with its start, Kadıköy, and its 20
        // passengers, so only the destination changes here.
        tapIn(card("Bursa Ulu Camii"), R.id.layoutClone);
        assertEquals("Kadıköy İskelesi, Kadıköy, İstanbul", ((TextView) the(R.id.textViewStartLocation)).getText().toString());
        assertEquals("20", ((TextView) the(R.id.editTextPeopleCount)).getText().toString());
        // layout2 opens the address search for the end point.
        tap(the(R.id.layout2));
        searchAddress("galata", "Galata Kulesi");
        // The form is sent only after the chosen address has reached the end field, which is given
        // up to 20 seconds.
        device.waitUntil(() -> ((TextView) the(R.id.textViewEndLocation)).getText().toString().equals("Galata Kulesi, Beyoğlu, İstanbul"), 20000);
        tap(the(R.id.layoutButton));
        waitFor("Your request has been created.");
        tap(the(R.id.layoutButton));
        // After the success screen, My requests shows two open requests. The new card has no
        // offers yet.
        waitFor("Open requests (2)");
        tap(the(R.id.layoutOpenRequestsTab));
        tap(card("Galata Kulesi"));
        assertTrue(shows("No offer has arrived for this request yet."));
    }

    /**
     * The checks fail one at a time in this order: a count that parses, the chosen type's
     * capacity, the ceiling of 100, then the departure time. Each correction lets the next check
     * run.
     */
    @Test
    public void formChecksCountAndServerAnswers() {
        openMyRequests(PHONE_NATIONAL);
        tap(the(R.id.layoutCloseRequestsTab));
        tapIn(card("Sabiha Gökçen"), R.id.layoutClone);
        TextView count = (TextView) the(R.id.editTextPeopleCount);
        count.setText("five");
        tap(the(R.id.layoutButton));
        assertEquals("Please enter a valid number of passengers.", answer(DialogInterface.BUTTON_POSITIVE));
        count.setText("10");
        tap(the(R.id.layoutButton));
        // 10 passengers is over the capacity of the cloned request's type. layoutFilterButton4
        // then picks a type that takes 40.
        assertEquals("10 passengers do not fit the selected vehicle type.", answer(DialogInterface.BUTTON_POSITIVE));
        tap(the(R.id.layoutFilterButton4));
        count.setText("101");
        tap(the(R.id.layoutButton));
        assertEquals("The number of passengers can be at most 100.", answer(DialogInterface.BUTTON_POSITIVE));
        count.setText("40");
        tap(the(R.id.layoutButton));
        // With a valid count, the departure time is what is refused, and the form stays open
        // afterwards.
        assertEquals("The departure time cannot be in the past.", answer(DialogInterface.BUTTON_POSITIVE));
        assertTrue(shows("Create request"));
    }
}
