/*
 * Drives accepting an offer on an open request: the summary sheet, its two agreement checkboxes,
 * the payment choice, the card and bank-page path, a profile that must be completed first, the
 * rent agreement and turns of the screen. openSummary goes through My requests to the offers of
 * the named request card and taps accept there, ending on "Offer summary". Tapping accept on the
 * sheet succeeds only once both boxes are ticked. tick sets a box directly, and choosePayment
 * opens the payment list and taps the named option.
 */
package in.obvenia.passenger.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import in.obvenia.passenger.BuildConfig;
import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.CreditCardsActivity;
import in.obvenia.passenger.ui.activity.OffersActivity;
import in.obvenia.passenger.ui.activity.ProfileActivity;
import in.obvenia.passenger.ui.activity.TripsActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Jobs 28 (review and accept an offer) and 29 (the rent agreement), with the checks before accepting. */
public class AcceptOfferTest extends RequestsAppTest {

    /** Opens the summary sheet of the only offer of the seeded open request. */
    private void openSummary(String nationalNumber, String requestCard) {
        openMyRequests(nationalNumber);
        openOffers(requestCard);
        // This first accept opens the summary; it accepts nothing yet.
        tap(the(R.id.layoutButtonAccept));
        waitFor("Offer summary");
    }

    private void choosePayment(String name) {
        tap(the(R.id.layoutPaymentType));
        tap(name);
    }

    private void tick(int id) {
        ((CheckBox) the(id)).setChecked(true);
    }

    @Test
    public void acceptsAnOfferAfterTheAgreements() {
        openSummary(PHONE_NATIONAL, "Beşiktaş İskelesi");
        assertTrue(shows("Air conditioning, Wi-Fi, Reclining seats"));
        assertEquals("628.00₺", ((TextView) the(R.id.textViewOfferPrice)).getText().toString());
        // Cash is preselected.
        assertEquals("Cash", ((TextView) the(R.id.textViewPaymentType)).getText().toString());
        tap(the(R.id.layoutButtonAccept));
        // With no box ticked, the rent agreement is asked for first, then the sales contract.
        assertEquals("Please accept the rent agreement.", answer(DialogInterface.BUTTON_POSITIVE));
        tick(R.id.checkbox1);
        tap(the(R.id.layoutButtonAccept));
        assertEquals("Please accept the sales contract.", answer(DialogInterface.BUTTON_POSITIVE));
        tick(R.id.checkbox2);
        tap(the(R.id.layoutButtonAccept));
        waitFor("Your trip is planned. You can follow it in My trips.");
        tap(the(R.id.layoutButtonTrips));
        // The planned trip then shows in TripsActivity under its start.
        device.waitUntil(() -> device.top() instanceof TripsActivity && shows("Beşiktaş İskelesi"), 20000);
    }

    @Test
    public void summaryOpenWhenTheScreenTurnsClosesOnAccepting() {
        openSummary(PHONE_NATIONAL, "Beşiktaş İskelesi");
        // recreate rebuilds the activity as a turn of the screen would, with the sheet open.
        device.top().recreate();
        device.run();
        // The sheet comes back with its offer's vehicle.
        assertTrue(shows("Offer summary") && shows("Mercedes-Benz Sprinter"));
        tick(R.id.checkbox1);
        tick(R.id.checkbox2);
        tap(the(R.id.layoutButtonAccept));
        waitFor("Your trip is planned. You can follow it in My trips.");
        // Accepting closes the restored sheet as well.
        assertFalse(shows("Offer summary"));
    }

    @Test
    public void cardPaymentNeedsAnApprovedCardAndBkmPageAnswersUnpaid() {
        openSummary(PHONE_NATIONAL, "Beşiktaş İskelesi");
        tick(R.id.checkbox1);
        tick(R.id.checkbox2);
        choosePayment("Credit card");
        tap(the(R.id.layoutButtonAccept));
        // Without an approved card, the alert's button leads to CreditCardsActivity; back returns
        // to the sheet.
        assertEquals("You have no approved credit card. Please add a new credit card.", answer(DialogInterface.BUTTON_POSITIVE));
        assertTrue(device.top() instanceof CreditCardsActivity);
        device.back();

        choosePayment("BKM Express");
        tap(the(R.id.layoutButtonAccept));
        // The other option opens the bank page in a WebView, which is found once it exists.
        device.waitUntil(() -> !all(R.id.webView).isEmpty(), 20000);
        WebView page = (WebView) the(R.id.webView);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The page's amount, 628.00 TL, matches the offer price.
        assertTrue(html.contains("Amount: 628.00 TL"));
        // the passenger confirms on the bank's page: the bank answers unpaid and the page goes to the callback
        Matcher offer = Pattern.compile("name=\"offer\" value=\"(\\d+)\"").matcher(html);
        assertTrue(offer.find());
        // The callback URL carries the offer id read from the page's hidden field and the SMS
        // code.
        String callback = "/billing/callbackBkm?offer=" + offer.group(1) + "&code=123456";
        assertTrue(stub("GET", callback).contains("The payment failed."));
        // onPageStarted is called with the callback URL, as the WebView would call it on leaving
        // the bank page.
        shadowOf(page).getWebViewClient().onPageStarted(page, BuildConfig.BASE_URL + callback, null);
        device.run();
        // The bank page is gone and the offers screen is in front; the offer is still "New offer",
        // not accepted.
        assertTrue(all(R.id.webView).isEmpty());
        assertTrue(device.top() instanceof OffersActivity);
        tap(the(R.id.imageViewBack));
        assertEquals("New offer", ((TextView) the(R.id.textViewStatusType)).getText().toString());
    }

    @Test
    public void incompleteProfileIsFilledBeforeAccepting() {
        // an open request of the passenger without nationality, identity and gender, with an offer
        createRequestElsewhere("905551112233");
        // The other passenger's request gets an offer.
        stub("POST", "/stub/driver/offer");

        openSummary("5551112233", "Galata Kulesi");
        tick(R.id.checkbox1);
        tick(R.id.checkbox2);
        tap(the(R.id.layoutButtonAccept));
        // With both boxes ticked, the missing nationality, identity and gender send the passenger
        // to ProfileActivity.
        assertEquals("Please fill in your nationality, identity number and gender in your profile first.", answer(DialogInterface.BUTTON_POSITIVE));
        assertTrue(device.top() instanceof ProfileActivity);
        ((TextView) view(R.id.textViewNationality)).setText("TR");
        type(R.id.editTextIdentity, "10000000146");
        click(R.id.layoutFilterGenderF);
        click(R.id.layoutButton);
        assertEquals("Your profile is updated.", answer(DialogInterface.BUTTON_POSITIVE));
        // After saving, the offers screen returns with an alert saying that accepting can go on.
        device.waitUntil(() -> device.top() instanceof OffersActivity && alert() != null, 20000);
        assertEquals("Your profile is updated. You can accept the offer now.", answer(DialogInterface.BUTTON_POSITIVE));
        tap(the(R.id.layoutButtonAccept));
        waitFor("Offer accepted");
    }

    @Test
    public void readsTheRentAgreement() {
        openSummary(PHONE_NATIONAL, "Beşiktaş İskelesi");
        TextView link = (TextView) the(R.id.textViewRentAgreement);
        Spanned text = (Spanned) link.getText();
        // The link's first ClickableSpan is clicked by calling its onClick.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        device.run();
        // The agreement is a one-page PDF, read once the viewer shows "1 / 1".
        device.waitUntil(() -> shows("1 / 1"), 20000);
        assertEquals("Rent agreement", ((TextView) the(R.id.textViewTitle)).getText().toString());
    }

    @Test
    public void thePickedPaymentStaysWhenTheScreenTurns() {
        openSummary(PHONE_NATIONAL, "Beşiktaş İskelesi");
        choosePayment("Credit card");
        assertEquals("Credit card", ((TextView) the(R.id.textViewPaymentType)).getText().toString());
        device.rotate();
        // The picked payment is kept across the turn.
        assertEquals("Credit card", ((TextView) the(R.id.textViewPaymentType)).getText().toString());
    }
}
