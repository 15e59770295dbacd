/*
 * Tests of the offers screen for the Beşiktaş request, which starts with a single Sprinter offer
 * at 628.00. New offers come from stub calls made after waitForSocket. vehicles() reads the model
 * texts of the shown cards in screen order, which is how the order and reloads are checked. The
 * tests cover reloads and sorting, a card rebound to an offer without photos, asking for a lower
 * price, declining an offer, and removing one by swiping.
 */
package in.obvenia.passenger.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.obvenia.passenger.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 24 to 27: the offers of a request, a lower price, declining and removing an offer. */
public class OffersTest extends RequestsAppTest {

    /**
     * all() walks the windows in order and each view tree depth first, so the list follows the
     * cards from top to bottom.
     */
    private List<String> vehicles() {
        List<String> models = new ArrayList<>();
        for (View v : all(R.id.textViewVehicleModel)) {
            models.add(((TextView) v).getText().toString());
        }
        return models;
    }

    @Test
    public void showsSortsAndRefreshesOffers() {
        openMyRequests(PHONE_NATIONAL);
        openOffers("Beşiktaş İskelesi");
        View offer = card("Mercedes-Benz Sprinter");
        assertEquals("628.00", ((TextView) offer.findViewById(R.id.textViewOfferPrice)).getText().toString());
        // The driver's name arrives masked, with only the first letter of each word left.
        assertEquals("H****** Y*******", ((TextView) offer.findViewById(R.id.textViewDriverName)).getText().toString());
        assertEquals("New offer", ((TextView) offer.findViewById(R.id.textViewStatusType)).getText().toString());

        waitForSocket();
        // An Iveco offer arrives; the list reloads newest first, so the Iveco card comes before
        // the Sprinter.
        stub("POST", "/stub/driver/offer?vehicle=5&price=90000");
        assertEquals("A new offer has arrived for your request.", answer(DialogInterface.BUTTON_POSITIVE));
        device.waitUntil(() -> vehicles().size() == 2, 20000);
        assertEquals(List.of("Iveco Daily", "Mercedes-Benz Sprinter"), vehicles());
        // Another offer on the request: one notice, though two offers of the request are listed.
        stub("POST", "/stub/driver/offer?vehicle=6&price=95000");
        device.waitUntil(() -> alert() != null, 20000);
        // getShownDialogs keeps every dialog ever shown, so only those still showing are counted.
        // Exactly one alert means the second notice did not stack a new dialog on top.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()).count());
        answer(DialogInterface.BUTTON_NEGATIVE);
        tap(the(R.id.imageViewFilter));
        tap("Sort by price");
        // Sorting by price reverses the newest-first order and puts the Sprinter first.
        assertEquals(List.of("Mercedes-Benz Sprinter", "Iveco Daily"), vehicles());
    }

    @Test
    public void aCardShowsNoPhotoOfAnotherOffer() {
        openMyRequests(PHONE_NATIONAL);
        openOffers("Beşiktaş İskelesi");
        // A bus whose driver and vehicle have no pictures offers: the list reloads, newest first,
        // and its offer takes the card that showed the Sprinter and its driver.
        waitForSocket();
        stub("POST", "/stub/driver/offer?vehicle=12");
        answer(DialogInterface.BUTTON_POSITIVE);
        device.waitUntil(() -> vehicles().size() == 2, 20000);
        View bus = card("Temsa Safir Plus");
        // getCreatedFromResId names the resource a drawable was built from. ic_person on both
        // images means the placeholder, not the Sprinter's photos left on the reused card.
        assertEquals(R.drawable.ic_person, shadowOf(((ImageView) bus.findViewById(R.id.imageViewDriver)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_person, shadowOf(((ImageView) bus.findViewById(R.id.imageViewVehicle)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void asksForALowerPrice() {
        openMyRequests(PHONE_NATIONAL);
        openOffers("Beşiktaş İskelesi");
        View button = the(R.id.layoutButtonNewOffer);
        tap(button);
        waitFor("Discount requested");
        // Once a discount is asked, the button stays disabled until the driver answers.
        assertFalse(button.isEnabled());

        // The driver's discount stub revises the offer to 565.00. The pull reloads it, and the old
        // 628.00 then shows struck through.
        stub("POST", "/stub/driver/discount");
        pull(the(R.id.swipeRefreshLayout));
        waitFor("Price revised");
        assertEquals("565.00", ((TextView) the(R.id.textViewOfferPrice)).getText().toString());
        TextView old = (TextView) the(R.id.textViewOfferPriceRevised);
        assertEquals("628.00₺", old.getText().toString());
        // The strike is tested by masking the paint flags with STRIKE_THRU_TEXT_FLAG.
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // The revised price may be asked down again.
        tap(the(R.id.layoutButtonNewOffer));
        waitFor("Discount requested");
        assertFalse(the(R.id.layoutButtonNewOffer).isEnabled());
    }

    @Test
    public void declinesAnOfferThenRemovesItWithoutConfirmation() {
        openMyRequests(PHONE_NATIONAL);
        openOffers("Beşiktaş İskelesi");
        tap(the(R.id.layoutButtonDecline));
        // A confirmed decline marks the offer Declined and hides its Accept button.
        assertEquals("Are you sure you want to decline this offer?", answer(DialogInterface.BUTTON_POSITIVE));
        waitFor("Declined");
        assertFalse(shows("Accept"));

        // Dragging -400 pixels from 90% of the width swipes the card left to reveal its delete
        // action.
        drag(the(R.id.swipe), -400, 0);
        // A declined offer is removed with no confirm dialog, unlike the new offer in the next
        // test.
        tap(the(R.id.layoutDelete));
        waitFor("There are no offers for this request yet.");
    }

    @Test
    public void removesAnOfferBySwipingItsCard() {
        openMyRequests(PHONE_NATIONAL);
        openOffers("Beşiktaş İskelesi");
        drag(the(R.id.swipe), -400, 0);
        tap(the(R.id.layoutDelete));
        // An offer that is still new asks for confirmation before it is removed.
        assertEquals("Are you sure you want to remove this offer?", answer(DialogInterface.BUTTON_POSITIVE));
        waitFor("There are no offers for this request yet.");
    }
}
