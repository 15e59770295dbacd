// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the user id and
// recorded exceptions go to the log instead of a crash-report server.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "user id: " + identifier);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "recorded exception", throwable);
    }
}
