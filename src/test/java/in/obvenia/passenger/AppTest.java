package in.obvenia.passenger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import device.Device;

import in.obvenia.passenger.ui.activity.MapActivity;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertTrue;

/**
 * Base of the job tests: the backend stand-in on 127.0.0.1, reset to its data files, and the app on
 * the Robolectric device, driven through its own screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /** A seeded passenger with a full profile (stubs/backend/data/passengers.json). */
    protected static final String PHONE = "905321234567";

    protected Backend backend;
    protected Device device;

    @Before
    public void startDevice() {
        backend = Backend.start();
        backend.reset();
        device = new Device();
    }

    /** The view of the screen in front. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        return (T) device.top().findViewById(id);
    }

    /** Taps the view and runs until the screen waits again. */
    protected Activity click(int id) {
        assertTrue(view(id).performClick());
        return device.run();
    }

    /** A finger tap at the middle of the view, sent through the window as a phone sends it; runs until the screen waits. */
    protected Activity tapOnScreen(int id) {
        View target = view(id);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            device.top().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0));
        }
        return device.run();
    }

    /** Asserts that a user can read the text: it has a size, shows whole inside its parents, and its lines fit its height. */
    protected static void assertReadable(TextView text) {
        Rect shown = new Rect();
        assertTrue(text.getText() + " is not shown whole",
                text.getGlobalVisibleRect(shown) && shown.width() == text.getWidth() && shown.height() == text.getHeight());
        assertTrue(text.getText() + " has more lines than room",
                text.getLayout().getHeight() <= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom());
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** Starts the app and signs in with the phone (without its country code) and the SMS code. */
    protected MapActivity signIn(String nationalNumber) {
        device.launch();
        // the splash waits on the settings call, which may take longer than a quiet moment under load
        device.waitUntil(() -> view(R.id.editTextPhone) != null, 30000);
        type(R.id.editTextPhone, nationalNumber);
        click(R.id.layoutButton);
        device.waitUntil(() -> view(R.id.layoutStep2).isShown(), 30000);
        type(R.id.editTextCode, stub("GET", "/stub/sms?phone=90" + nationalNumber));
        click(R.id.layoutButton);
        device.waitUntil(() -> device.top() instanceof MapActivity, 30000);
        return (MapActivity) device.top();
    }

    /** The message of the newest alert dialog, if it is showing; else null. */
    protected String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The text of the view on the screen in front. */
    protected String text(int id) {
        return String.valueOf(((TextView) view(id)).getText());
    }

    /** A request to the stand-in's own routes (the SMS outbox, the driver side); returns the body. */
    protected String stub(String method, String pathAndQuery) {
        Request.Builder request = new Request.Builder().url(BuildConfig.BASE_URL + pathAndQuery);
        if (!"GET".equals(method)) {
            request.method(method, RequestBody.create(new byte[0]));
        }
        return body(request);
    }

    /** A call of the stand-in's API as PHONE, outside the app: GET without a body, else POST; returns the body. */
    protected String api(String path, String json) {
        return api(PHONE, path, json);
    }

    /** The same as a seeded passenger (token-phone). */
    protected String api(String phone, String path, String json) {
        Request.Builder request = new Request.Builder().url(BuildConfig.BASE_URL + path).header("X-Auth-Token", "token-" + phone);
        if (json != null) {
            request.post(RequestBody.create(json, MediaType.get("application/json")));
        }
        return body(request);
    }

    private static String body(Request.Builder request) {
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
