/*
 * Exercises the trips screen opened from the map menu: the completed and upcoming pages of
 * TripsActivity, the detail and contract sheets, the passenger list editor, cancelling with its
 * penalty warning, rating, and the driver and vehicle dialogs. openTrips signs in and waits until
 * both pages have a first card. The list, card and fragment helpers then read views from the top
 * activity, which list stores in the trips field. Changes made outside the app go through api and
 * stub, and tap, answerAlert and pullToRefresh wait for the screen to show them, treating
 * exceptions thrown while views are still missing as not yet done.
 */
package in.obvenia.passenger.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import in.obvenia.passenger.AppTest;
import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.TripsActivity;
import in.obvenia.passenger.ui.dialog.DriverDialog;
import in.obvenia.passenger.ui.dialog.RatingDialog;
import in.obvenia.passenger.ui.dialog.SingleImageDialog;
import in.obvenia.passenger.ui.fragment.PassengerListFragment;
import in.obvenia.passenger.ui.fragment.PdfViewerFragment;
import in.obvenia.passenger.ui.fragment.SlideshowDialogFragment;
import in.obvenia.passenger.ui.fragment.TripDetailFragment;
import in.obvenia.passenger.ui.fragment.VehicleDetailFragment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 30-37: the passenger's trips, their details, agreement, passenger list, cancelling, rating, drivers and photos. */
public class TripsTest extends AppTest {
    /**
     * These are the pages' positions in the activity's fragment list; list reads a page by this
     * index.
     */
    private static final int COMPLETED = 0;
    private static final int UPCOMING = 1;

    /**
     * Set each time list runs, from device.top(). fragment and pullToRefresh read it, so they work
     * only after a list or card call.
     */
    private FragmentActivity trips;

    @Test
    public void tripsListDetailsAndAgreement() {
        // Set before openTrips, so the cards are built under the raised limit that the upcoming
        // card is checked against below.
        backend.setSetting("CANCELLABLE_TRIP_MIN", "10000");
        openTrips();
        View done = card(COMPLETED, 0);
        assertEquals(trips.getString(R.string.completed_trip), text(done, R.id.textViewStatus));
        assertEquals("Mehmet Kaya", text(done, R.id.textViewDriverName));
        assertEquals("Taksim Meydanı, Beyoğlu, İstanbul", text(done, R.id.textViewA));
        assertEquals("402.00", text(done, R.id.textViewPriceTotal));
        // The upcoming tab's title carries the number of upcoming trips: 1 here, and 2 once
        // acceptOpenOffer has run and the list is refreshed.
        assertEquals("Upcoming (1)", text(trips.getWindow().getDecorView(), R.id.textView_future_trips));
        View next = card(UPCOMING, 0);
        assertEquals(trips.getString(R.string.approved), text(next, R.id.textViewStatus));
        assertEquals("Kadıköy İskelesi, Kadıköy, İstanbul", text(next, R.id.textViewA));
        assertTrue(next.findViewById(R.id.textViewRemaining).isShown());
        // It starts in 5 days (7200 minutes): cancelling ended 10000 minutes before the start.
        assertFalse(next.findViewById(R.id.layoutButtonCancel).isShown());
        assertTrue(next.findViewById(R.id.layoutButtonList).isShown());

        // Another device accepted an offer: pulling the list down shows it.
        acceptOpenOffer();
        // The refresh starts on the completed page but must also update the upcoming tab's count.
        pullToRefresh(COMPLETED, () -> text(trips.getWindow().getDecorView(), R.id.textView_future_trips).equals("Upcoming (2)"));

        // The container of the card opens TripDetailFragment, and the wait ends once fragment
        // finds that fragment.
        tap(card(COMPLETED, 0).findViewById(R.id.container), () -> fragment(TripDetailFragment.class) != null);
        View detail = fragment(TripDetailFragment.class).getView();
        assertEquals(trips.getString(R.string.completed_trip), text(detail, R.id.textViewStatus));
        assertEquals("402.00", text(detail, R.id.textViewPrice));
        assertEquals("42.6", text(detail, R.id.textViewDistance1));
        assertEquals("5", text(detail, R.id.textViewPeopleCount));
        assertEquals(trips.getString(R.string.cash), text(detail, R.id.textViewPaymentType));
        assertFalse(detail.findViewById(R.id.layoutCall).isShown());

        // The condition reads the page counter, so it throws until the PDF fragment exists; await
        // counts that as not yet and keeps waiting for "1 / 1".
        tap(detail.findViewById(R.id.layoutButtonPdf), () -> text(fragment(PdfViewerFragment.class).getView(), R.id.textViewPageNo).equals("1 / 1"));
        View pdf = fragment(PdfViewerFragment.class).getView();
        assertEquals(trips.getString(R.string.contract), text(pdf, R.id.textViewTitle));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The back view removes the PDF fragment, so fragment then finds none.
        tap(pdf.findViewById(R.id.backView));
        assertNull(fragment(PdfViewerFragment.class));
    }

    @Test
    public void aCardOpensOnlyItsOwnVehicle() throws IOException {
        openTrips();
        // A bus with no pictures offers on the open request and the passenger accepts it elsewhere:
        // the newest upcoming trip takes the card that showed a vehicle with pictures.
        long offer = new ObjectMapper().readTree(stub("POST", "/stub/driver/offer?vehicle=12")).get("id").asLong();
        // The offer is accepted through the API rather than on the screen, so the list learns of
        // it only on the refresh that follows.
        assertEquals("200", apiJson("/api/acceptOffer", "{\"offer\":" + offer + ",\"paymentType\":0}").get("status").asText());
        pullToRefresh(COMPLETED, () -> list(UPCOMING).getAdapter().getItemCount() == 2);
        View bus = card(UPCOMING, 0);
        assertEquals("Temsa Safir Plus", text(bus, R.id.textViewVehicleModel));
        // Tapping the picture of a vehicle that has no pictures must open no vehicle detail;
        // device.run lets any posted work finish before that check.
        bus.findViewById(R.id.imageView).performClick();
        device.run();
        assertNull(fragment(VehicleDetailFragment.class));
    }

    @Test
    public void passengerListChecksSavesAndAsksBeforeLeaving() {
        openTrips();
        tap(card(UPCOMING, 0).findViewById(R.id.layoutButtonList), () -> passengerRow(0) != null);
        assertEquals(27, passengerRows().getAdapter().getItemCount());
        assertTrue(passengerRow(0).findViewById(R.id.editTextHesCode).isShown());
        // Nothing typed: back closes at once.
        ShadowDialog.getLatestDialog().onBackPressed();
        device.run();
        assertNull(fragment(PassengerListFragment.class));

        tap(card(UPCOMING, 0).findViewById(R.id.layoutButtonList), () -> passengerRow(0) != null);
        setText(passengerRow(0), R.id.editTextFirstName, "Can");
        // Saving with only a first name marks the identity field as an error and leaves the first
        // name unmarked; isMarked checks which drawable the background came from.
        tap(fragment(PassengerListFragment.class).getView().findViewById(R.id.layoutButton));
        assertTrue(isMarked(passengerRow(0), R.id.editTextIdentity));
        assertFalse(isMarked(passengerRow(0), R.id.editTextFirstName));
        // Swapping which fields are filled swaps the marks: an identity with no first name marks
        // the first name, and the list stays open.
        setText(passengerRow(0), R.id.editTextFirstName, "");
        setText(passengerRow(0), R.id.editTextIdentity, "12345678901");
        tap(fragment(PassengerListFragment.class).getView().findViewById(R.id.layoutButton));
        assertTrue(isMarked(passengerRow(0), R.id.editTextFirstName));
        assertFalse(isMarked(passengerRow(0), R.id.editTextIdentity));
        assertNotNull(fragment(PassengerListFragment.class));

        setText(passengerRow(0), R.id.editTextFirstName, "Can");
        setText(passengerRow(0), R.id.editTextLastName, "Ak");
        // With text typed, back asks whether to save; the positive answer saves and closes the
        // list.
        ShadowDialog.getLatestDialog().onBackPressed();
        device.run();
        assertEquals(trips.getString(R.string.do_you_want_to_save_changes), alert());
        answerAlert(DialogInterface.BUTTON_POSITIVE, () -> fragment(PassengerListFragment.class) == null);

        // The detail sheet's passenger row opens the saved list.
        tap(card(UPCOMING, 0).findViewById(R.id.container), () -> fragment(TripDetailFragment.class) != null);
        tap(fragment(TripDetailFragment.class).getView().findViewById(R.id.layoutPassenger), () -> passengerRow(0) != null);
        // On reopening, the saved name and identity come back in the first row, and the second row
        // is still empty.
        assertEquals("Can", text(passengerRow(0), R.id.editTextFirstName));
        assertEquals("Ak", text(passengerRow(0), R.id.editTextLastName));
        assertEquals("12345678901", text(passengerRow(0), R.id.editTextIdentity));
        assertEquals("", text(passengerRow(1), R.id.editTextFirstName));
    }

    @Test
    public void cancellingWarnsOfThePenaltyInsideItsWindow() {
        // The offer is accepted before openTrips, so the list opens with two upcoming trips, the
        // newest first.
        acceptOpenOffer();
        openTrips();
        // Newest first: the trip accepted now starts in under 48 hours, the seeded one in 5 days.
        assertEquals("Beşiktaş İskelesi, Beşiktaş, İstanbul", text(card(UPCOMING, 0), R.id.textViewA));
        // The seeded trip, days away, gets only the plain confirmation, and the negative answer
        // keeps it.
        tap(card(UPCOMING, 1).findViewById(R.id.layoutButtonCancel));
        assertEquals(trips.getString(R.string.are_you_sure_cancel_trip), alert());
        answerAlert(DialogInterface.BUTTON_NEGATIVE);

        tap(card(UPCOMING, 0).findViewById(R.id.layoutButtonCancel));
        // Inside the 48-hour window, the warning is formatted with the window, 48, and the rate
        // "%15".
        assertEquals(trips.getString(R.string.alert_cancel_trip_48h, 48, "%15"), alert());
        // alert() may be null until the second alert appears, so startsWith throws a
        // NullPointerException, which await treats as not yet.
        answerAlert(DialogInterface.BUTTON_POSITIVE, () -> alert().startsWith("A cancellation commission of"));
        // Confirming the commission alert cancels the trip, which moves to the top of the
        // completed page with the canceled status.
        answerAlert(DialogInterface.BUTTON_POSITIVE, () -> text(card(COMPLETED, 0), R.id.textViewStatus).equals(trips.getString(R.string.canceled)));
        View cancelled = card(COMPLETED, 0);
        assertEquals("Beşiktaş İskelesi, Beşiktaş, İstanbul", text(cancelled, R.id.textViewA));
        assertFalse(cancelled.findViewById(R.id.layoutButtonCancel).isShown());
        // The total and the commission beside it.
        assertReadable(cancelled.findViewById(R.id.textViewPriceTotal));
        assertReadable(cancelled.findViewById(R.id.textViewPriceExtra));
        // Only the seeded upcoming trip is left.
        assertEquals(1, list(UPCOMING).getAdapter().getItemCount());
    }

    @Test
    public void anExpressTripsDetailTotalsWhatWasPaid() throws IOException {
        // The call is made and carried to its finish on the server before the app opens, so the
        // trips screen shows it as completed.
        api("/api/expressCall", "{\"startLocation\":\"Taksim\",\"endLocation\":\"Galata\",\"van\":true,\"startLatitude\":41.037,"
                + "\"startLongitude\":28.985,\"endLatitude\":41.0256,\"endLongitude\":28.9742,\"paymentType\":0}");
        long trip = new ObjectMapper().readTree(stub("POST", "/stub/driver/accept")).get("id").asLong();
        stub("POST", "/stub/driver/pickup?trip=" + trip);
        stub("POST", "/stub/driver/finish?trip=" + trip + "&fee=750");
        openTrips();
        tap(card(COMPLETED, 0).findViewById(R.id.container), () -> fragment(TripDetailFragment.class) != null);
        View detail = fragment(TripDetailFragment.class).getView();
        // fee=750 appears as 7.50₺ and is added to the 59.00₺ fare: 59.00 + 7.50 = 66.50₺.
        assertEquals("59.00₺", text(detail, R.id.textViewPrice1));
        assertEquals("7.50₺", text(detail, R.id.textViewPriceExtra));
        assertEquals("66.50₺", text(detail, R.id.textViewPrice2));
    }

    @Test
    public void driverProfileAndPhotos() {
        openTrips();
        // The driver row of a completed card opens DriverDialog, with the driver's languages and
        // two comments.
        tap(card(COMPLETED, 0).findViewById(R.id.layout1), () -> ShadowDialog.getLatestDialog() instanceof DriverDialog);
        Dialog driver = ShadowDialog.getLatestDialog();
        assertEquals("Mehmet Kaya", text(driver.getWindow().getDecorView(), R.id.textViewDriverName));
        assertEquals("Türkçe, English", text(driver.getWindow().getDecorView(), R.id.textViewLangs));
        RecyclerView comments = driver.findViewById(R.id.recyclerView);
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("Very punctual and polite.", text(comments.getChildAt(0), R.id.textViewComment));
        // The avatar opens a SingleImageDialog on top; it is dismissed before the driver dialog's
        // close icon is tried.
        tap(driver.findViewById(R.id.cardViewAvatar));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SingleImageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tap(driver.findViewById(R.id.imageViewClose));
        assertFalse(driver.isShowing());

        // The vehicle picture opens VehicleDetailFragment with a gallery of five images.
        tap(card(COMPLETED, 0).findViewById(R.id.imageView));
        View vehicle = fragment(VehicleDetailFragment.class).getView();
        assertEquals("34 ABC 101", text(vehicle, R.id.textViewPlate));
        RecyclerView gallery = vehicle.findViewById(R.id.recyclerView);
        assertEquals(5, gallery.getAdapter().getItemCount());
        View thumbnail = gallery.getChildAt(0);
        // The thumbnail is tapped by dispatching a down event and, 50 ms later, an up event to the
        // gallery, 5 pixels inside the thumbnail's top-left corner.
        long now = SystemClock.uptimeMillis();
        float x = thumbnail.getLeft() + 5, y = thumbnail.getTop() + 5;
        gallery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        device.run();
        SlideshowDialogFragment slideshow = fragment(SlideshowDialogFragment.class);
        assertEquals("(1/5)", text(slideshow.getView(), R.id.lbl_count));
        ((ViewPager) slideshow.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        device.run();
        assertEquals("(2/5)", text(slideshow.getView(), R.id.lbl_count));
    }

    @Test
    public void ratingAPastTripLater() {
        openTrips();
        tap(card(COMPLETED, 0).findViewById(R.id.layoutButtonPoint));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog);
        // Sending with no stars raises the please-rate alert while the rating dialog stays open.
        tap(rating.findViewById(R.id.layoutButton));
        assertEquals(trips.getString(R.string.please_rate_driver), alert());
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        // The close icon closes it (no payment dialog here).
        tap(rating.findViewById(R.id.imageViewBack));
        assertFalse(rating.isShowing());

        tap(card(COMPLETED, 0).findViewById(R.id.layoutButtonPoint));
        rating = ShadowDialog.getLatestDialog();
        tap(rating.findViewById(R.id.imageViewStar4));
        ((TextView) rating.findViewById(R.id.editText)).setText(" Smooth ride ");
        // A separate variable holds the dialog, because the lambda below cannot capture rating,
        // which is assigned more than once.
        Dialog submitted = rating;
        // The wait ends once the dialog closes and the card hides its rate button; the card then
        // shows the new point, and the driver dialog lists the comment third, trimmed of its
        // spaces.
        tap(rating.findViewById(R.id.layoutButton), () -> !submitted.isShowing() && !card(COMPLETED, 0).findViewById(R.id.layoutButtonPoint).isShown());
        View rated = card(COMPLETED, 0);
        assertEquals("4.3", text(rated, R.id.textViewPoint));
        tap(rated.findViewById(R.id.layout1), () -> ShadowDialog.getLatestDialog() instanceof DriverDialog);
        RecyclerView comments = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(3, comments.getAdapter().getItemCount());
        assertEquals("Smooth ride", text(comments.getChildAt(2), R.id.textViewComment));
    }

    /**
     * Signs in and opens the trips menu. The wait also needs a first card on both pages, and card
     * sets trips along the way, so fragment can be used afterwards.
     */
    private void openTrips() {
        signIn("5321234567");
        tap(view(R.id.menu_item_trips), () -> device.top() instanceof TripsActivity && card(UPCOMING, 0) != null && card(COMPLETED, 0) != null);
    }

    /**
     * Takes the page's fragment by its index in the top activity's fragment list, so it relies on
     * the two pages coming first in that list.
     */
    private RecyclerView list(int page) {
        trips = (FragmentActivity) device.top();
        return trips.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recyclerView);
    }

    /**
     * getChildAt returns the index-th child laid out on screen, so only visible cards can be
     * reached; it returns null when there are fewer.
     */
    private View card(int page, int index) {
        return list(page).getChildAt(index);
    }

    private RecyclerView passengerRows() {
        return fragment(PassengerListFragment.class).getView().findViewById(R.id.recyclerView);
    }

    private View passengerRow(int index) {
        return passengerRows().getChildAt(index);
    }

    /**
     * A field counts as marked when its background was inflated from bg_input_with_error, as
     * recorded by Robolectric's drawable shadow.
     */
    private boolean isMarked(View row, int field) {
        return shadowOf(row.findViewById(field).getBackground()).getCreatedFromResId() == R.drawable.bg_input_with_error;
    }

    /**
     * A DialogFragment counts only while its dialog is showing, so a dismissed sheet still held by
     * the manager reads as absent; any other fragment counts as soon as it is in the list.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : trips.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())) {
                return type.cast(f);
            }
        }
        return null;
    }

    private void tap(View view) {
        tap(view, () -> true);
    }

    /** Taps the view and runs until the condition holds (an answer from the network has been shown). */
    private void tap(View view, BooleanSupplier until) {
        // performClick returns false when the view has no click listener, so a tap on a view that
        // does nothing fails here.
        assertTrue(view.performClick());
        await(until);
    }

    /**
     * The condition is wrapped so that a RuntimeException or AssertionError thrown while views are
     * not there yet counts as false, and the waiting goes on, with 30000 as its limit.
     */
    private void await(BooleanSupplier until) {
        device.waitUntil(() -> {
            try {
                return until.getAsBoolean();
            } catch (RuntimeException | AssertionError notYet) {
                return false;
            }
        }, 30000);
    }

    /**
     * A missing view makes this throw a NullPointerException, which await treats as not yet.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void setText(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private void answerAlert(int button) {
        answerAlert(button, () -> true);
    }

    /**
     * Taps a button of the latest alert dialog, then waits as tap does.
     */
    private void answerAlert(int button, BooleanSupplier until) {
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(button), until);
    }

    /**
     * Drags the list of the page down from its top, as a passenger pulls to refresh. Robolectric
     * draws no frames, so the spinner's animation never ends and its end's call to the layout's
     * listener is made here.
     */
    private void pullToRefresh(int page, BooleanSupplier until) {
        // The layout is found inside the page's fragment in the same way that list finds the
        // RecyclerView.
        SwipeRefreshLayout layout = trips.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.swipeRefreshLayout);
        long now = SystemClock.uptimeMillis();
        // Four points 50 ms apart: a down at y 50, moves to 150 and 600, and an up at 900, an
        // 850-pixel drag after which the layout must report that it is refreshing.
        int[] ys = {50, 150, 600, 900};
        for (int i = 0; i < ys.length; i++) {
            // The first event is a down, the last an up, and the ones between are moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50L * i, action, 100, ys[i], 0));
        }
        assertTrue(layout.isRefreshing());
        // mListener is the layout's private field for its OnRefreshListener; reading it by name
        // ties the test to that field.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        // Waits for the reload to clear the refreshing flag as well as for the caller's condition.
        await(() -> !layout.isRefreshing() && until.getAsBoolean());
    }

    /** The passenger, on another device, accepts the offer on the open request (it starts in 48 hours). */
    private void acceptOpenOffer() {
        // The last request with status 0 wins; if none has status 0, request stays 0, and the
        // offers of request 0 are asked for.
        long request = 0;
        for (JsonNode r : apiJson("/api/getRequestsForPassenger", null)) {
            if (r.get("status").asInt() == 0) {
                request = r.get("id").asLong();
            }
        }
        // Takes the first offer listed for that request.
        long offer = apiJson("/api/getOffersOfRequest/" + request, null).get(0).get("id").asLong();
        assertEquals("200", apiJson("/api/acceptOffer", "{\"offer\":" + offer + ",\"paymentType\":0}").get("status").asText());
    }

    /**
     * Parses the API reply with Jackson; a parse failure fails the test as an AssertionError.
     */
    private JsonNode apiJson(String path, String json) {
        try {
            return new ObjectMapper().readTree(api(path, json));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
