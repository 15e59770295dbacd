package in.obvenia.passenger.utils;

import android.content.Context;

import in.obvenia.passenger.Application;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Keeps the notifications already handled (Application's shown list), so one that arrives twice,
 * for example over the socket and as a push, is handled once.
 */
public class PushUtils {

    /**
     * True the first time a type and id pair arrives; the pair is then remembered until removeId
     * drops its id.
     */
    public static synchronized boolean isNew(Context context, MerenaNotification notification) {
        List<MerenaNotification> shown = Application.getShownPushNotifications(context);
        for (MerenaNotification n : shown) {
            if (Objects.equals(n.getType(), notification.getType()) && Objects.equals(n.getId(), notification.getId()))
                return false;
        }
        shown.add(notification);
        Application.setShownPushNotifications(context, shown);
        return true;
    }

    /**
     * Forgets every remembered notification with this id, so the next one with it counts as new.
     */
    public static synchronized void removeId(Context context, long id) {
        List<MerenaNotification> shown = Application.getShownPushNotifications(context);
        Iterator<MerenaNotification> i = shown.iterator();
        while (i.hasNext()) {
            Long shownId = i.next().getId();
            if (shownId != null && shownId == id)
                i.remove();
        }
        Application.setShownPushNotifications(context, shown);
    }
}
