package in.obvenia.passenger.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import in.obvenia.passenger.BuildConfig;
import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.fragment.BkmPaymentFragment;

import org.json.JSONObject;
import org.junit.Test;

/** Job 19: an express trip that ended with its BKM Express payment still due is paid from the map. */
public class BkmPaymentTest extends RideScreen {
    @Test
    public void paysThePendingTripAfterAFailedTry() throws Exception {
        callMadeEarlier(2);
        long trip = new JSONObject(stub("POST", "/stub/driver/accept")).getLong("id");
        stub("POST", "/stub/driver/pickup?trip=" + trip);
        stub("POST", "/stub/driver/finish?trip=" + trip);
        openMap("5321234567");
        device.waitUntil(() -> view(R.id.layoutButtonPayment) != null, 30000);
        assertEquals(map.getString(R.string.please_complete_payment), text(R.id.textViewDescription));
        assertEquals("59.00₺", text(R.id.textViewPrice1));
        assertEquals("0.00₺", text(R.id.textViewPriceExtra));
        assertEquals("59.00₺", text(R.id.textViewPrice));

        // The bank answers unpaid: the card says the payment failed and offers to try again.
        payOnTheBankPage(trip);
        device.waitUntil(() -> text(R.id.textViewDescription).equals(map.getString(R.string.failed_bkm_express_payment)), 30000);
        assertEquals(map.getString(R.string.try_again), text(R.id.textViewButton));

        backend.setBillingPaid(true);
        payOnTheBankPage(trip);
        device.waitUntil(() -> !view(R.id.layoutCard).isShown(), 30000);
        assertTrue(view(R.id.layoutTop).isShown());
    }

    /**
     * The markup the WebView shows: loadDataWithBaseURL's as given; loadData's (without base64) as
     * the data URL it makes, whose '#' starts the fragment and whose '%' sequences are escapes.
     */
    private static String shownPage(WebView page) {
        if (shadowOf(page).getLastLoadDataWithBaseURL() != null) {
            return shadowOf(page).getLastLoadDataWithBaseURL().data;
        }
        return Uri.parse("data:text/html," + shadowOf(page).getLastLoadData().data).getSchemeSpecificPart().substring("text/html,".length());
    }

    /** Taps the card's button and confirms the bank's page, which goes to its callback. */
    private void payOnTheBankPage(long trip) {
        click(R.id.layoutButtonPayment);
        device.waitUntil(() -> fragment(BkmPaymentFragment.class) != null, 30000);
        WebView page = fragment(BkmPaymentFragment.class).requireView().findViewById(R.id.webView);
        // The bank's markup, with its colour codes and percentages, is shown whole.
        String html = shownPage(page);
        assertTrue(html.contains("name=\"trip\" value=\"" + trip + "\""));
        assertTrue(html.endsWith("</html>"));
        String callback = "/billing/callbackBkm?trip=" + trip + "&code=123456";
        stub("GET", callback);
        shadowOf(page).getWebViewClient().onPageStarted(page, BuildConfig.BASE_URL + callback, null);
        device.run();
        assertFalse(fragment(BkmPaymentFragment.class) != null);
    }
}
