// Stand-in for Twilio Voice's Voice (com.twilio:voice-android), the entry point of the calling
// service: a call placed here connects at once with no audio, and unregistering always succeeds.
// There is no Twilio service behind it.
package com.twilio.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Voice {

    public enum RegistrationChannel {
        FCM
    }

    /**
     * Places a call to options' "to" parameter; the listener hears onConnected on the main thread.
     */
    public static Call connect(Context context, ConnectOptions options, Call.Listener listener) {
        return new Call(listener);
    }

    /**
     * Stops incoming calls to the device token; the listener hears onUnregistered on the main
     * thread.
     */
    public static void unregister(String accessToken, RegistrationChannel channel, String registrationToken,
                                  UnregistrationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnregistered(accessToken, registrationToken));
    }
}
