// Stand-in for Twilio Voice's Call (com.twilio:voice-android): a call that connects as soon as
// it is made (no audio flows) and ends when disconnected. Listener events come on the main thread.
package com.twilio.voice;

import android.os.Handler;
import android.os.Looper;

public class Call {

    public interface Listener {
        void onConnected(Call call);

        /**
         * callException is null when the call was ended normally.
         */
        void onDisconnected(Call call, CallException callException);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private boolean disconnected;

    Call(Listener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (!disconnected) {
                listener.onConnected(this);
            }
        });
    }

    public void disconnect() {
        if (!disconnected) {
            disconnected = true;
            handler.post(() -> listener.onDisconnected(this, null));
        }
    }
}
