/*
 * Opens the sales contract from the link inside the agreement checkbox's text, waits for the PDF
 * viewer to draw its page, and checks that its open action sends the PDF's address to an outside
 * app.
 */
package in.obvenia.passenger.onmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.fragment.PdfViewerFragment;

import org.junit.Test;

/** Job 11: the sales contract, opened from the link in the agreement checkbox. */
public class SalesContractTest extends MapScreen {
    @Test
    public void theAgreementLinkShowsTheContract() {
        openMapAtMyLocation("5321234567");
        planRoute("Gal");
        TextView agreement = view(R.id.confirmSalesAgreement);
        Spanned text = (Spanned) agreement.getText();
        // The link is a ClickableSpan in the text, so the test calls the first span's onClick with
        // the checkbox itself as the view.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
        device.waitUntil(() -> fragment(PdfViewerFragment.class) != null
                && ((ImageView) fragment(PdfViewerFragment.class).requireView().findViewById(R.id.photoView)).getDrawable() != null, 30000);

        View pdf = fragment(PdfViewerFragment.class).requireView();
        assertEquals(map.getString(R.string.sales_contract), ((TextView) pdf.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("1 / 1", ((TextView) pdf.findViewById(R.id.textViewPageNo)).getText().toString());
        pdf.findViewById(R.id.textViewOpen).performClick();
        device.run();
        String url = String.valueOf(device.outside.get(device.outside.size() - 1).getData());
        // The address must be on the local test server; its port and the number in the file name
        // vary, so both match as digits.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/pdf/sales-contract-1-\\d+\\.pdf"));
    }
}
