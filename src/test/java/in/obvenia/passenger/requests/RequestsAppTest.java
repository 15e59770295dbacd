package in.obvenia.passenger.requests;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.obvenia.passenger.AppTest;
import in.obvenia.passenger.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Helpers for the request and offer jobs: views are looked up in every window on screen (the
 * activity, its dialogs, dialog fragments and popup menus), topmost window last.
 */
abstract class RequestsAppTest extends AppTest {
    static final String PHONE_NATIONAL = "5321234567";

    /**
     * The passenger, on another device, asks for offers from Taksim to Galata Kulesi tomorrow
     * (minibus, 5 people, cash).
     */
    void createRequestElsewhere(String phone) {
        String body = "{\"startLocation\":\"Taksim Meydanı, Beyoğlu, İstanbul\",\"endLocation\":\"Galata Kulesi, Beyoğlu, İstanbul\","
                + "\"startLatitude\":41.037,\"startLongitude\":28.985,\"endLatitude\":41.0256,\"endLongitude\":28.9742,\"minibus\":true,"
                + "\"startTime\":" + (System.currentTimeMillis() + 86_400_000L) + ",\"peopleCount\":5,\"distance\":2500,\"paymentType\":0}";
        assertTrue(api(phone, "/api/createRequest", body).contains("\"200\""));
    }

    /** Waits until the app's socket has named the passenger, so that the server's notices reach it. */
    void waitForSocket() {
        device.waitUntil(() -> stub("GET", "/stub/sockets?phone=" + PHONE).startsWith("{\"sockets\":1,"), 30000);
    }

    /** Signs in and opens My requests from the side menu. */
    void openMyRequests(String nationalNumber) {
        signIn(nationalNumber);
        click(R.id.menu_item_requests);
        waitFor("Departure");
    }

    /** Opens the offers of the card showing the text. */
    void openOffers(String cardText) {
        tap(card(cardText));
        waitFor("Offer price");
    }

    /** The windows of the activity in front: its own, then its dialogs and popups. */
    List<View> windows() {
        List<View> windows = new ArrayList<>();
        windows.add(device.top().getWindow().getDecorView());
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = root.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == device.top()) {
                windows.add(root);
            }
        }
        return windows;
    }

    /** The shown views with the id, in window order. */
    List<View> all(int id) {
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            collect(root, v -> v.getId() == id, found);
        }
        return found;
    }

    /** The shown view with the id in the topmost window that has one. */
    View the(int id) {
        List<View> found = all(id);
        assertNotNull("no view " + id, found.isEmpty() ? null : found);
        return found.get(found.size() - 1);
    }

    /** The topmost shown text view whose text contains the text, or null. */
    TextView text(String text) {
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            collect(root, v -> v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text), found);
        }
        return found.isEmpty() ? null : (TextView) found.get(found.size() - 1);
    }

    boolean shows(String text) {
        return text(text) != null;
    }

    private static void collect(View v, java.util.function.Predicate<View> test, List<View> found) {
        if (!v.isShown()) {
            return;
        }
        if (test.test(v)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), test, found);
            }
        }
    }

    /** The card (R.id.container) holding the text. */
    View card(String text) {
        View v = text(text);
        assertNotNull("no card with " + text, v);
        while (v.getId() != R.id.container) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the view, or its clickable ancestor, or its row in a list, and runs until the screen waits. */
    void tap(View v) {
        View target = v;
        while (!target.isClickable()) {
            ViewParent parent = target.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                device.run();
                return;
            }
            target = (View) parent;
        }
        target.performClick();
        device.run();
    }

    void tap(String text) {
        TextView v = text(text);
        assertNotNull("nothing shows " + text, v);
        tap(v);
    }

    void tapIn(View parent, int id) {
        tap(parent.findViewById(id));
    }

    void waitFor(String text) {
        device.waitUntil(() -> shows(text), 20000);
    }

    /** Waits for an alert and answers it with the button (DialogInterface.BUTTON_...); returns its message. */
    String answer(int button) {
        device.waitUntil(() -> alert() != null, 20000);
        String message = alert();
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
        return message;
    }

    /** A finger drag across the view, by dx and dy pixels, as a swipe or a pull. */
    void drag(View v, float dx, float dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() * (dx < 0 ? 0.9f : 0.5f), y = at[1] + 10;
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        device.run();
    }

    /**
     * Pulls the list down to refresh. Robolectric draws no frames, so the spinner's animation never
     * ends and its end's call to the layout's listener is made here.
     */
    void pull(View layout) {
        drag(layout, 0, 600);
        assertTrue(((SwipeRefreshLayout) layout).isRefreshing());
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        device.run();
    }
}
