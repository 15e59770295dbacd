/*
 * Drives the side menu's screens the way a passenger does, using the helpers of MenuScreens. Each
 * test signs in the same seeded passenger, opens a screen, then clicks, types, answers alerts and
 * pulls to refresh, waiting on the device with a 30 s bound wherever a load finishes later.
 * Backend data is set up beforehand through api and stub calls, and saved settings are read back
 * through api afterwards. pull fires the list's refresh listener as a drag would and runs the
 * device; pullToRefresh adds reading the points total, which the points tests poll on.
 */
package in.obvenia.passenger.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.onesignal.OneSignal;

import in.obvenia.passenger.BuildConfig;
import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.CreditCardsActivity;
import in.obvenia.passenger.ui.activity.HelpActivity;
import in.obvenia.passenger.ui.activity.MapActivity;
import in.obvenia.passenger.ui.activity.MyRequestsActivity;
import in.obvenia.passenger.ui.activity.NotificationsActivity;
import in.obvenia.passenger.ui.activity.PointsActivity;
import in.obvenia.passenger.ui.activity.ProfileActivity;
import in.obvenia.passenger.ui.activity.SettingsActivity;
import in.obvenia.passenger.ui.activity.TripsActivity;
import in.obvenia.passenger.ui.dialog.EarnedPointsPopup;
import in.obvenia.passenger.ui.dialog.ProgressDialog;
import in.obvenia.passenger.ui.fragment.NotificationDetailFragment;
import in.obvenia.passenger.ui.fragment.PdfViewerFragment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Notifications, points, settings, help and the side menu's badges. */
public class MenuTest extends MenuScreens {
    @Test
    public void badgesAndEveryScreenOfTheSideMenu() throws java.io.IOException {
        // Besides the seeded open request, nine more; one trip to come and three notifications.
        String body = "{\"startLocation\":\"Taksim\",\"endLocation\":\"Galata\",\"startLatitude\":41.037,\"startLongitude\":28.985,"
                + "\"endLatitude\":41.0256,\"endLongitude\":28.9742,\"van\":true,\"startTime\":" + (System.currentTimeMillis() + 86_400_000L) + "}";
        // Nine requests are created through the api, each checked for "200" in the reply; their
        // startTime is 86,400,000 ms, one day, after now.
        for (int i = 0; i < 9; i++) {
            assertTrue(api("/api/createRequest", body).contains("\"200\""));
        }
        signIn("5321234567");
        device.waitUntil(() -> view(R.id.layoutNotifications2).isShown(), 30000);
        // The count on the map's menu button is 14: the seeded request and these nine make 10,
        // plus 1 trip and 3 notifications.
        assertEquals("14", text(R.id.textViewNotificationCount2));
        // Each screen opened from the menu of the one before; Home goes back to the map.
        Object[][] items = {{R.id.menu_item_requests, MyRequestsActivity.class}, {R.id.menu_item_trips, TripsActivity.class},
                {R.id.menu_item_points, PointsActivity.class}, {R.id.menu_item_credit_cards, CreditCardsActivity.class},
                {R.id.menu_item_notifications, NotificationsActivity.class}, {R.id.menu_item_settings, SettingsActivity.class},
                {R.id.menu_item_help, HelpActivity.class}, {R.id.textViewProfile, ProfileActivity.class},
                {R.id.menu_item_home, MapActivity.class}};
        // Each pass opens the menu from the screen the previous pass left in front, so the order
        // of items matters and Home comes last to end on the map; the badges must read the same on
        // every screen.
        for (Object[] item : items) {
            click(view(R.id.cardViewMenu) != null ? R.id.cardViewMenu : R.id.backView);
            // The three badge texts are read only once the notifications badge is shown.
            device.waitUntil(() -> view(R.id.cardView_notifications_badge).isShown(), 30000);
            // The ten requests show as "9+".
            assertEquals("9+", text(R.id.cardView_requests_badge_text));
            assertEquals("1", text(R.id.cardView_trips_badge_text));
            assertEquals("3", text(R.id.cardView_notifications_badge_text));
            // click returns the activity in front after the tap, which must be of the class paired
            // with the item.
            assertTrue(((Class<?>) item[1]).isInstance(click((Integer) item[0])));
        }
    }

    @Test
    public void readNotificationsAndOneInDetail() {
        signIn("5321234567");
        menu(R.id.menu_item_notifications);
        RecyclerView list = view(R.id.recyclerView);
        // The list holds three rows once the notifications have loaded.
        device.waitUntil(() -> list.getChildCount() == 3, 30000);
        View first = list.getChildAt(0);
        assertEquals("Spring campaign", text(first, R.id.textViewTitle));
        // Tapping a row's container opens NotificationDetailFragment; device.run lets that happen
        // before the fragment is looked up.
        first.findViewById(R.id.container).performClick();
        device.run();
        View detail = fragment(NotificationDetailFragment.class).getView();
        assertEquals("Spring campaign", text(detail, R.id.textViewTitle));
        // The detail shows the same date as the row it was opened from.
        assertEquals(text(first, R.id.textViewDate), text(detail, R.id.textViewDate));
        assertEquals("Use the code WELCOME10 for 10% off your next trip.", text(detail, R.id.textViewDetails).trim());
        // The picture arrives after the text, so the test waits for the ImageView to get a
        // drawable.
        device.waitUntil(() -> ((ImageView) detail.findViewById(R.id.imageView)).getDrawable() != null, 30000);
        detail.findViewById(R.id.backView).performClick();
        device.run();
        // Back closes the detail fragment, so it is no longer found.
        assertNull(fragment(NotificationDetailFragment.class));

        // The phone remembers what was read; a notification without a picture shows none.
        menu(R.id.menu_item_home);
        // Going home and back creates a new notifications screen, so the read state checked below
        // outlives the screen that recorded it.
        RecyclerView again = (RecyclerView) menu(R.id.menu_item_notifications).findViewById(R.id.recyclerView);
        device.waitUntil(() -> again.getChildCount() == 3, 30000);
        // The first notification, opened above, has lost its unread dot; the third, never opened,
        // still shows it.
        assertFalse(again.getChildAt(0).findViewById(R.id.imageViewDot).isShown());
        assertTrue(again.getChildAt(2).findViewById(R.id.imageViewDot).isShown());
        again.getChildAt(2).findViewById(R.id.container).performClick();
        device.run();
        // The third notification has no picture, and its detail hides the ImageView with GONE
        // rather than leaving it empty.
        assertEquals(View.GONE, fragment(NotificationDetailFragment.class).getView().findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void failedNotificationsLoadIsShownAndAPullLoadsAgain() {
        // Loading notifications is set up to fail with status 500; the alert that follows shows
        // unknown_error.
        stub("POST", "/stub/fail?path=/api/getAllNotifications&status=500");
        signIn("5321234567");
        Activity notifications = menu(R.id.menu_item_notifications);
        device.waitUntil(() -> alert() != null, 30000);
        assertEquals(notifications.getString(R.string.unknown_error), alert());
        // The negative button closes the alert.
        answer(DialogInterface.BUTTON_NEGATIVE);

        // A pull fails the same way, and its spinner stops.
        pull();
        // The pull meets the same failure and must also leave the SwipeRefreshLayout no longer
        // refreshing, since pull turned refreshing on.
        device.waitUntil(() -> alert() != null, 30000);
        assertFalse(((SwipeRefreshLayout) view(R.id.swipeRefreshLayout)).isRefreshing());
        answer(DialogInterface.BUTTON_NEGATIVE);

        // The same call without a status, after which a pull loads all three notifications.
        stub("POST", "/stub/fail?path=/api/getAllNotifications");
        pull();
        RecyclerView list = view(R.id.recyclerView);
        device.waitUntil(() -> list.getChildCount() == 3, 30000);
    }

    @Test
    public void failedPointsLoadIsShownAndAPullLoadsAgain() {
        // The network fails: the error shows, the loading overlay goes.
        stub("POST", "/stub/fail?path=/api/getPoints&status=0");
        signIn("5321234567");
        Activity points = menu(R.id.menu_item_points);
        device.waitUntil(() -> alert() != null, 30000);
        // Once the error shows, the loading overlay is already gone.
        assertFalse(view(R.id.layoutLoading).isShown());
        answer(DialogInterface.BUTTON_NEGATIVE);

        // The server answers an error on a pull: the error shows and the spinner stops.
        stub("POST", "/stub/fail?path=/api/getPoints&status=500");
        // A pull too soon after the last load does not reach the server, so pulls repeat inside
        // the wait until one gets its error alert.
        device.waitUntil(() -> {
            pullToRefresh();
            return alert() != null;
        }, 30000);
        assertEquals(points.getString(R.string.unknown_error), alert());
        // After the error, both the spinner and the overlay are stopped.
        assertFalse(((SwipeRefreshLayout) view(R.id.swipeRefreshLayout)).isRefreshing());
        assertFalse(view(R.id.layoutLoading).isShown());
        answer(DialogInterface.BUTTON_NEGATIVE);

        // The same call without a status; pulls then repeat until the total shows 13.04 points
        // again.
        stub("POST", "/stub/fail?path=/api/getPoints");
        device.waitUntil(() -> pullToRefresh().equals("13.04 points"), 30000);
    }

    @Test
    public void pointsBalanceAndHistoryRefreshedAtMostEveryFiveSeconds() {
        signIn("5321234567");
        menu(R.id.menu_item_points);
        // The total reads with two decimals and the word "points".
        device.waitUntil(() -> text(R.id.textViewTotal).equals("13.04 points"), 30000);
        assertEquals("1 point = 0.01 TL", text(R.id.textViewRate));
        RecyclerView list = view(R.id.recyclerView);
        // Before the trip below, the history holds two rows.
        assertEquals(2, list.getChildCount());
        // The second row is the welcome bonus of 5.00 points.
        assertEquals("Welcome bonus", text(list.getChildAt(1), R.id.textViewTitle));
        assertEquals("5.00 points", text(list.getChildAt(1), R.id.textViewBalance));

        // A trip ends meanwhile: a pull right away shows nothing new, one after 5 s does.
        stub("POST", "/stub/driver/pickup");
        // A pickup and then a finish complete a trip for this passenger, which earns points.
        stub("POST", "/stub/driver/finish");
        // A pull right after the last load keeps the old total.
        assertEquals("13.04 points", pullToRefresh());
        // Even a pull that loads nothing stops the spinner that pull turned on.
        assertFalse(((SwipeRefreshLayout) view(R.id.swipeRefreshLayout)).isRefreshing());
        // Pulls repeat until one lands after the five seconds: 13.04 plus the 35.34 earned makes
        // 48.38.
        device.waitUntil(() -> pullToRefresh().equals("48.38 points"), 30000);
        // The new entry of 35.34 points is the list's first row.
        assertEquals("35.34 points", text(list.getChildAt(0), R.id.textViewBalance));
    }

    @Test
    public void earnedPointsPopupWhenTheMapOpens() {
        // The trip is completed before signing in, so the popup is due as soon as the map opens.
        stub("POST", "/stub/driver/pickup");
        stub("POST", "/stub/driver/finish");
        signIn("5321234567");
        // The popup is found by its type among all the dialogs shown.
        device.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof EarnedPointsPopup), 30000);
        Dialog popup = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof EarnedPointsPopup).findFirst().get();
        // The popup is a Dialog, so its texts are searched from its window's decor view.
        assertEquals("35.34 points", text(popup.getWindow().getDecorView(), R.id.textViewPoints));
        assertReadable(popup.findViewById(R.id.textViewLabel2));
        // Tapping the detail text opens PointsActivity; the wait ends when its list has three
        // rows, the two earlier ones and this trip.
        popup.findViewById(R.id.textViewDetail).performClick();
        device.waitUntil(() -> device.top() instanceof PointsActivity && view(R.id.recyclerView) != null
                && ((RecyclerView) view(R.id.recyclerView)).getChildCount() == 3, 30000);
        // By then the popup has closed.
        assertFalse(popup.isShowing());
        assertEquals("48.38 points", text(R.id.textViewTotal));
    }

    @Test
    public void notificationSwitchesAreSaved() throws Exception {
        signIn("5321234567");
        menu(R.id.menu_item_settings);
        // Both switches start on.
        assertTrue(((Checkable) view(R.id.switch1)).isChecked() && ((Checkable) view(R.id.switch2)).isChecked());
        // Tapping selectItem2 turns switch2 off; the saved passenger below shows this as
        // campaignNotifications false.
        click(R.id.selectItem2);
        // Saving returns to the map.
        click(R.id.layoutButton);
        device.waitUntil(() -> device.top() instanceof MapActivity, 30000);
        // With campaign notifications off, the email OneSignal holds is empty; once they are
        // turned back on below, it becomes the passenger's email.
        assertEquals("", OneSignal.getEmail());
        // The backend stored offers on and campaigns off, in that order in its JSON.
        assertTrue(api("/api/getPassenger", null).contains("\"offerNotifications\":true,\"campaignNotifications\":false"));

        menu(R.id.menu_item_settings);
        assertFalse(((Checkable) view(R.id.switch2)).isChecked());
        // Both are tapped: offers go off and campaigns come back on.
        click(R.id.selectItem1);
        click(R.id.selectItem2);
        click(R.id.layoutButton);
        device.waitUntil(() -> device.top() instanceof MapActivity, 30000);
        assertEquals("ali.yilmaz@example.com", OneSignal.getEmail());
        assertTrue(api("/api/getPassenger", null).contains("\"offerNotifications\":false,\"campaignNotifications\":true"));
    }

    @Test
    public void suggestionIsSentButNotAnEmptyOne() {
        signIn("5321234567");
        Activity help = menu(R.id.menu_item_help);
        // Tapping the message text opens the editor.
        click(R.id.textViewMessage);
        // A message of only spaces counts as empty, and its alert shows at once, without a wait.
        type(R.id.editTextMessage, "   ");
        click(R.id.layoutSendMessage);
        assertEquals(help.getString(R.string.please_fill_your_message), alert());
        // The positive button closes the alert and leaves the editor open for another try.
        answer(DialogInterface.BUTTON_POSITIVE);
        type(R.id.editTextMessage, "The driver was very kind.");
        click(R.id.layoutSendMessage);
        // Sending goes to the backend, so the success alert comes later.
        device.waitUntil(() -> alert() != null, 30000);
        assertEquals(help.getString(R.string.your_feedback_successfully_sent), alert());
        // After sending, the field is cleared and the main help layout is back.
        assertEquals("", text(R.id.editTextMessage));
        assertTrue(view(R.id.layoutMain).isShown());
    }

    @Test
    public void termsOfUseThatAreNoPdfShowAnError() {
        // The terms setting points to a PNG image on the backend instead of a PDF.
        backend.setSetting("TERM_OF_USE_PDF", BuildConfig.BASE_URL + "/images/terms.png");
        signIn("5321234567");
        Activity help = menu(R.id.menu_item_help);
        click(R.id.textViewTerm);
        device.waitUntil(() -> alert() != null, 30000);
        // A file that is not a PDF ends in not_found_file.
        assertEquals(help.getString(R.string.not_found_file), alert());
        // No ProgressDialog is left showing once the error is up.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void aboutUsTermsOfUseAndFaq() {
        signIn("5321234567");
        Activity help = menu(R.id.menu_item_help);
        click(R.id.textViewAbout);
        // About us shows in a layout of its own, titled about_us; back returns to the main layout.
        assertTrue(view(R.id.layoutAboutUs).isShown());
        assertEquals(help.getString(R.string.about_us), text(R.id.textViewTitle));
        click(R.id.backView);
        assertTrue(view(R.id.layoutMain).isShown());

        click(R.id.textViewTerm);
        // The terms open in PdfViewerFragment, which is ready once its page number reads "1 / "
        // followed by the page count.
        device.waitUntil(() -> text(fragment(PdfViewerFragment.class).getView(), R.id.textViewPageNo).startsWith("1 / "), 30000);
        // Back on the viewer closes it.
        fragment(PdfViewerFragment.class).getView().findViewById(R.id.backView).performClick();
        device.run();

        click(R.id.textViewFaq);
        // FAQ starts a browser outside the app; device.outside keeps the intents sent out, and
        // this one is the last of them.
        Intent browser = device.outside.get(device.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://support.example/iletisim", browser.getDataString());
        assertEquals("support.example", browser.getData().getHost());
    }

    /** The pull-to-refresh gesture on the points list; returns the total shown afterwards. */
    private String pullToRefresh() {
        // Refreshes first, so the total read is the one the refresh left.
        pull();
        return text(R.id.textViewTotal);
    }

    /** The pull-to-refresh gesture on the list of the screen in front. */
    private void pull() {
        SwipeRefreshLayout layout = view(R.id.swipeRefreshLayout);
        try {
            // setRefreshing does not call the OnRefreshListener, so the private mListener field is
            // read by reflection and called the way a drag would call it.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // Refreshing is turned on first, as a drag would leave it, so the tests can check that
            // the screen turns it off again.
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of skipping the pull.
            throw new AssertionError(e);
        }
        // device.run lets the screen handle what the refresh started; results that arrive later
        // are still waited for by the callers.
        device.run();
    }
}
