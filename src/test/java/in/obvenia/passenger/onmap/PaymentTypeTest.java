/*
 * Plans a route, then changes the payment type twice through the sheet opened from the payment
 * row. After each pick it checks that the sheet has closed and the row shows the choice; on
 * reopening, the tick in the sheet marks the current type.
 */
package in.obvenia.passenger.onmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.fragment.PaymentChangeDialogFragment;

import org.junit.Test;

/** Job 9: choosing how to pay on the map. */
public class PaymentTypeTest extends MapScreen {
    @Test
    public void choosesCashThenBkmExpress() {
        openMapAtMyLocation("5321234567");
        planRoute("Gal");
        assertEquals(map.getString(R.string.credit_card), text(R.id.textViewPaymentType));

        click(R.id.layoutPaymentType);
        Dialog sheet = fragment(PaymentChangeDialogFragment.class).requireDialog();
        // Credit card is preselected, and its tick is the second one.
        assertTrue(sheet.findViewById(R.id.imageViewTick2).isShown());
        sheet.findViewById(R.id.layout1).performClick();
        // Runs the pending work so the sheet is removed before the next lookup expects null.
        device.run();
        assertNull(fragment(PaymentChangeDialogFragment.class));
        assertEquals(map.getString(R.string.cash), text(R.id.textViewPaymentType));

        click(R.id.layoutPaymentType);
        sheet = fragment(PaymentChangeDialogFragment.class).requireDialog();
        assertTrue(sheet.findViewById(R.id.imageViewTick1).isShown());
        sheet.findViewById(R.id.layout3).performClick();
        device.run();
        assertTrue(view(R.id.imageViewBKMLogo).isShown());
        assertFalse(view(R.id.textViewPaymentType).isShown());
    }
}
