// Stand-in for OneSignal 4.x (com.onesignal:OneSignal), a push service: app id, tags, e-mail and the
// push on/off switch are kept in memory; there is no push server. openNotification is the device's
// side: it delivers an opened notification to the app's handler, as a tap on a notification would.
package com.onesignal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    private static Context appContext;
    private static String appId;
    private static LOG_LEVEL logCatLevel;
    private static LOG_LEVEL visualLevel;
    private static final Map<String, String> tags = new HashMap<>();
    private static String email;
    private static boolean pushDisabled;
    private static OSNotificationOpenedHandler openedHandler;

    public static void setLogLevel(LOG_LEVEL logCat, LOG_LEVEL visual) {
        logCatLevel = logCat;
        visualLevel = visual;
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static void deleteTag(String key) {
        tags.remove(key);
    }

    public static void setEmail(String newEmail) {
        email = newEmail;
    }

    public static void disablePush(boolean disable) {
        pushDisabled = disable;
    }

    /** Device side: a tap on a notification carrying additionalData reaches the opened handler on the main thread. */
    public static void openNotification(JSONObject additionalData) {
        OSNotificationOpenedResult result = new OSNotificationOpenedResult(new OSNotification(additionalData));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (openedHandler != null) {
                openedHandler.notificationOpened(result);
            }
        });
    }

    /** For tests: the tag value sent for key, or null. */
    public static String getTag(String key) {
        return tags.get(key);
    }

    /** For tests: the e-mail last set. */
    public static String getEmail() {
        return email;
    }

    /** For tests: whether push is switched off. */
    public static boolean isPushDisabled() {
        return pushDisabled;
    }
}
