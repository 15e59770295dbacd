/*
 * Plans routes through the address search on the map: typed text fetches suggestions, and picking
 * one closes the search, fills the route's fields and price and draws its two pins. Type buttons
 * reprice the route, the top field then sets a new start, and the X clears the route. A place that
 * is not found or a missing location fix ends in an alert, and a late answer for older text must
 * not replace newer suggestions.
 */
package in.obvenia.passenger.onmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.fragment.FindAddressFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 8: a route planned by address search, with its distance, duration and price; X clears it; a place not found. */
public class RoutePlanTest extends MapScreen {
    @Test
    public void plansARouteToASearchedAddress() {
        openMapAtMyLocation("5321234567");
        click(R.id.editTextStartLocation);
        View search = fragment(FindAddressFragment.class).requireView();
        TextView field = search.findViewById(R.id.editText);
        RecyclerView suggestions = search.findViewById(R.id.recyclerView);
        field.setText("Ga");
        device.run();
        // Two characters fetch nothing, so the list has no adapter yet; three characters do.
        assertNull(suggestions.getAdapter());
        field.setText("Gal");
        device.waitUntil(() -> suggestions.getChildCount() > 0, 30000);
        View first = suggestions.getChildAt(0);
        assertEquals("Galata Kulesi", ((TextView) first.findViewById(R.id.textViewTitle)).getText().toString());
        first.findViewById(R.id.layout).performClick();
        device.waitUntil(() -> !text(R.id.textViewPrice).isEmpty(), 30000);

        assertNull(fragment(FindAddressFragment.class));
        assertEquals("Galata Kulesi, Beyoğlu, İstanbul", text(R.id.editTextEndLocation));
        // With only a destination chosen, the empty top field hints that the route starts at the
        // passenger's location.
        assertEquals(map.getString(R.string.your_location), ((TextView) view(R.id.editTextStartLocation)).getHint().toString());
        assertEquals("2.17", text(R.id.textViewDistanceValue));
        assertEquals("2", text(R.id.textViewDistanceTimeMin));
        assertEquals("59.00", text(R.id.textViewPrice));
        assertReadable(view(R.id.textViewPrice));
        // shown(false) counts the visible non-vehicle markers, here the route's A and B pins.
        assertEquals(2, shown(false).size());
        // Another type prices the route again; midibus and bus have no price.
        click(R.id.layoutFilterButton2);
        // Waits for the exact value, since the earlier price stays on screen until the new one
        // arrives.
        device.waitUntil(() -> text(R.id.textViewPrice).equals("87.00"), 30000);
        click(R.id.layoutFilterButton3);
        assertFalse(view(R.id.layoutRoutePrice).isShown());
        // With a destination, the top field picks the start; the new midibus route gets no price either.
        search("Dolma").getChildAt(0).findViewById(R.id.layout).performClick();
        // The points line turning invisible marks the new route as shown without a price, so the
        // fields below are read only after that.
        device.waitUntil(() -> view(R.id.textViewUsePoints).getVisibility() == View.INVISIBLE, 30000);
        assertEquals("Dolmabahçe Sarayı, Beşiktaş, İstanbul", text(R.id.editTextStartLocation));
        assertEquals("3.70", text(R.id.textViewDistanceValue));
        assertFalse(view(R.id.layoutRoutePrice).isShown());

        // Clearing the destination hides the end card, price table and buttons, restores the top
        // field's hint and removes both pins.
        click(R.id.viewEndPointCancel);
        assertFalse(view(R.id.cardViewEndPoint).isShown());
        assertFalse(view(R.id.cardViewPriceTable).isShown());
        assertFalse(view(R.id.layoutButtons).isShown());
        assertEquals(map.getString(R.string.where_will_you_go), ((TextView) view(R.id.editTextStartLocation)).getHint().toString());
        assertEquals(0, shown(false).size());

        // A suggestion without a position is looked up by its place id; this one is not found.
        search("Yeni").getChildAt(0).findViewById(R.id.layout).performClick();
        // The place-id lookup answers later, so the test waits for its alert before reading the
        // message.
        device.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000);
        assertEquals(map.getString(R.string.not_found_location_this_place),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(view(R.id.cardViewPriceTable).isShown());
    }

    @Test
    public void withoutAFixTheSearchHintsAndNoRouteStartsFromMe() {
        // The permission is granted but locate() is never called, so the device has no fix.
        openMap("5321234567", true);
        search("Gal").getChildAt(0).findViewById(R.id.layout).performClick();
        // The toast comes right at the pick; the alert follows once the route cannot start, and no
        // pins are drawn.
        assertEquals(map.getString(R.string.please_active_location_service_better_result), ShadowToast.getTextOfLatestToast());
        device.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000);
        assertEquals(map.getString(R.string.location_not_available), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(0, shown(false).size());
    }

    @Test
    public void aLateAnswerForEarlierTextLeavesTheNewerSuggestions() {
        openMapAtMyLocation("5321234567");
        click(R.id.editTextStartLocation);
        View search = fragment(FindAddressFragment.class).requireView();
        TextView field = search.findViewById(R.id.editText);
        RecyclerView suggestions = search.findViewById(R.id.recyclerView);
        // The search for the first text answers slowly; the user has typed on by then.
        backend.delayNext("POST /api/autoCompleteAddress", 3000);
        field.setText("Meydan");
        device.waitUntil(() -> !backend.delaying("POST /api/autoCompleteAddress"), 30000);
        field.setText("Meydan Taksim");
        device.waitUntil(() -> suggestions.getChildCount() > 0, 30000);
        // Waits four seconds of wall time, past the three-second delay, so the late answer for the
        // first text has had time to come back before the list is read.
        long end = System.currentTimeMillis() + 4000;
        device.waitUntil(() -> System.currentTimeMillis() > end, 30000);
        // One item, titled from the newer text, shows that the late answer left the list as it
        // was.
        assertEquals(1, suggestions.getAdapter().getItemCount());
        assertEquals("Taksim Meydanı", ((TextView) suggestions.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());
    }
}
