// Stand-in for OneSignal 4.x's OSNotificationOpenedResult (com.onesignal:OneSignal): an opened
// notification, as passed to the app's OSNotificationOpenedHandler.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OSNotificationOpenedResult {
    private final OSNotification notification;

    OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("notification", new JSONObject().put("additionalData", notification.getAdditionalData()));
        } catch (JSONException ignored) {
        }
        return json;
    }
}
