/*
 * Wraps android.util.Log so null messages print as "null"; only e with a Throwable also sends the
 * exception to Firebase Crashlytics.
 */
package in.obvenia.passenger.utils;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.model.User;

public class Logger {
    /**
     * Logs just the message and sends no report.
     */
    public static void d(String tag, Throwable throwable) {
        Log.d(tag, String.valueOf(throwable.getMessage()));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    @Deprecated
    public static void i(String tag, String message) {
        Log.i(tag, message == null ? "null" : message);
    }

    /**
     * Tags the report with the current user's id when one is known, then records the exception.
     */
    private static void sendReport(Throwable throwable) {
        User user = Application.getUserNotContext();
        if (user != null && user.getId() != null)
            FirebaseCrashlytics.getInstance().setUserId(user.getId().toString());
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message == null ? "null" : message);
    }

    /**
     * Stack traces are not written to logcat; only the message is.
     */
    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()));
        sendReport(throwable);
    }
}
