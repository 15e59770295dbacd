/*
 * Checks that points and a promo code exclude each other on a planned route's price: ticking
 * points lowers the price and strikes through the full total, typing a code unticks points and
 * restores the price, and ticking points again empties the code.
 */
package in.obvenia.passenger.onmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.widget.CheckBox;
import android.widget.TextView;

import in.obvenia.passenger.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 10: points or a promo code on the route's price, with the balance checks. */
public class PointsAndPromoTest extends MapScreen {
    @Test
    public void pointsLowerThePriceAndExcludeAPromoCode() {
        openMapAtMyLocation("5321234567");
        planRoute("Kocaeli");
        String price = text(R.id.textViewPrice);
        assertEquals("978.00", price);
        // The route's points: (97800 / 100) * POINTS_TRIP_RATE 2 hundredths.
        assertEquals("(" + map.getString(R.string.points_format, "19.56") + ")", text(R.id.textViewUsePoints));

        tickPoints();
        // The seeded balance (13.04) is below the route's points: a notice; the price drops by the points.
        assertEquals(map.getString(R.string.your_full_balance_will_be_used), ShadowToast.getTextOfLatestToast());
        // Traced: 978.00 − 19.56 = 958.44; the wait is needed because the new price is shown some
        // time after the tick.
        device.waitUntil(() -> text(R.id.textViewPrice).equals("958.44"), 30000);
        assertReadable(view(R.id.textViewPrice));
        TextView total = view(R.id.textViewTotalPrice);
        assertEquals(price + "₺", total.getText().toString());
        assertTrue((total.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        type(R.id.editTextPromoCode, "SPRING10");
        assertFalse(((CheckBox) view(R.id.usePoints)).isChecked());
        assertEquals(price, text(R.id.textViewPrice));
        tickPoints();
        assertEquals("", text(R.id.editTextPromoCode));
    }

    /**
     * Clicks the checkbox and runs the pending work, so the toast and the price are in place
     * before the caller asserts.
     */
    private void tickPoints() {
        view(R.id.usePoints).performClick();
        device.run();
    }

    @Test
    public void pointsWithNoBalanceSaySo() {
        // A passenger with no points balance, so the tick gives the insufficient-balance notice.
        openMapAtMyLocation("5551112233");
        planRoute("Gal");
        tickPoints();
        assertEquals(map.getString(R.string.you_have_insufficient_balance), ShadowToast.getTextOfLatestToast());
    }
}
