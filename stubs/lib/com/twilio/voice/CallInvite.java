// Stand-in for Twilio Voice's CallInvite (com.twilio:voice-android): an incoming call offered to
// this device. The real SDK builds it from a push message; here the device side builds one with
// the public constructor and hands it to the app in an intent.
package com.twilio.voice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class CallInvite implements Parcelable {

    public static final Creator<CallInvite> CREATOR = new Creator<CallInvite>() {
        @Override
        public CallInvite createFromParcel(Parcel in) {
            return new CallInvite(in.readString());
        }

        @Override
        public CallInvite[] newArray(int size) {
            return new CallInvite[size];
        }
    };

    private final String from;

    /**
     * from: the caller's name.
     */
    public CallInvite(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Answers: the returned call connects (no audio).
     */
    public Call accept(Context context, Call.Listener listener) {
        return new Call(listener);
    }

    /**
     * Declines; with no service behind the stand-in there is no one to tell.
     */
    public void reject(Context context) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(from);
    }
}
