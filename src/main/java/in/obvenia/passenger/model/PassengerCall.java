/*
 * Holds the id and status of the passenger's call. Both are primitives, so a field missing from
 * the JSON gives 0 rather than null. The parcel constructor reads the long id, then the int
 * status, in the order writeToParcel writes them.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The passenger's express call while it waits for a driver (status 0).
 */
public class PassengerCall implements Parcelable {
    public static final Parcelable.Creator<PassengerCall> CREATOR = new Parcelable.Creator<PassengerCall>() {
        @Override
        public PassengerCall createFromParcel(Parcel source) {
            return new PassengerCall(source);
        }

        @Override
        public PassengerCall[] newArray(int size) {
            return new PassengerCall[size];
        }
    };
    @JsonProperty("id")
    private long id;
    @JsonProperty("status")
    private int status;

    public PassengerCall() {
    }

    protected PassengerCall(Parcel in) {
        // readLong must pair with writeLong; a read of another width would shift the status that
        // follows.
        this.id = in.readLong();
        this.status = in.readInt();
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.status);
    }
}
