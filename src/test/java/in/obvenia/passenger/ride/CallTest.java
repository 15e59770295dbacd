/*
 * Tests of calling a vehicle from the map with RideScreen's helpers: a call cancelled while
 * searching, the call button's checks in turn, and a passenger with no identity details. The
 * second test clears one check at a time: agreement, vehicle type, straight-line distance against
 * VEHICLE_CALL_MAX_DISTANCE, then the card. The private answer presses a button on the latest
 * alert but does not wait for one and returns no message.
 */
package in.obvenia.passenger.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.CreditCardsActivity;
import in.obvenia.passenger.ui.activity.MapActivity;
import in.obvenia.passenger.ui.activity.ProfileActivity;
import in.obvenia.passenger.ui.fragment.CallFragment;
import in.obvenia.passenger.ui.fragment.CreateRequestFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12 and 13: calling a vehicle now, the checks of the call button, and cancelling while searching. */
public class CallTest extends RideScreen {
    @Test
    public void callsAVehicleAndCancelsWhileSearching() {
        openMap("5321234567");
        planRoute("Gal");
        payCash();
        // callNow returns the searching screen, whose layoutButton cancels the call.
        CallFragment searching = callNow();
        searching.requireView().findViewById(R.id.layoutButton).performClick();
        device.waitUntil(() -> fragment(CallFragment.class) == null, 30000);
        // The cancel closes the search without any alert.
        assertNull(alert());
        // The call is gone on the server: no driver can take it.
        assertTrue(stub("POST", "/stub/driver/accept").contains("no waiting call"));
    }

    @Test
    public void theCallButtonChecksAgreementTypeDistanceAndCard() {
        // The limit is in metres, and 1400 lies between Galata's and Dolmabahçe's distances, used
        // below.
        backend.setSetting("VEHICLE_CALL_MAX_DISTANCE", "1400");
        openMap("5321234567");
        planRoute("Gal");
        click(R.id.layoutCall);
        assertEquals(map.getString(R.string.confirm_sales_agreement_error), ShadowToast.getTextOfLatestToast());
        ((CheckBox) view(R.id.confirmSalesAgreement)).setChecked(true);

        // Midibus: only offers; the dialog leads to the request form.
        click(R.id.layoutFilterButton3);
        click(R.id.layoutCall);
        assertEquals(map.getString(R.string.not_yet_available_vehicle_type), alert());
        // The positive button must open CreateRequestFragment, which is then dismissed to return
        // to the map.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(fragment(CreateRequestFragment.class) != null);
        fragment(CreateRequestFragment.class).dismiss();
        // The first type can be called, and the agreement is ticked again before the next call.
        click(R.id.layoutFilterButton1);
        ((CheckBox) view(R.id.confirmSalesAgreement)).setChecked(true);

        // Galata is 1.5 km away in a straight line, over the 1.4 km of the setting.
        click(R.id.layoutCall);
        assertEquals(map.getString(R.string.vehicle_call_cannot_available_this_distance), alert());
        // The negative button only closes the distance alert.
        answer(DialogInterface.BUTTON_NEGATIVE);

        // Dolmabahçe is 1.3 km away; the card of the passenger still awaits 3-D Secure.
        click(R.id.viewEndPointCancel);
        planRoute("Dolma");
        ((CheckBox) view(R.id.confirmSalesAgreement)).setChecked(true);
        click(R.id.layoutCall);
        // Unlike the earlier alerts, this one is waited for, up to 30 seconds.
        device.waitUntil(() -> alert() != null, 30000);
        assertEquals(map.getString(R.string.not_found_credit_card_on_detail_please_add_new_credit_card), alert());
        answer(DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the card list without the "add" extra. Going back returns to
        // the map with no call started.
        assertTrue(device.top() instanceof CreditCardsActivity);
        assertFalse(device.top().getIntent().hasExtra("add"));
        assertTrue(device.back() instanceof MapActivity);
        assertNull(fragment(CallFragment.class));
    }

    @Test
    public void aPassengerWithoutIdentityDetailsIsSentToTheProfile() {
        // Paying cash keeps the card check from being the refusal, so only the missing profile
        // details stop the call.
        openMap("5551112233");
        planRoute("Gal");
        payCash();
        ((CheckBox) view(R.id.confirmSalesAgreement)).setChecked(true);
        click(R.id.layoutCall);
        assertEquals(map.getString(R.string.please_fill_profile_details), alert());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(device.top() instanceof ProfileActivity);
    }

    /**
     * Acts on whichever alert is latest, so each call comes after alert() has been asserted.
     * device.run lets the button's effect, such as opening another activity, take place.
     */
    private void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        device.run();
    }
}
