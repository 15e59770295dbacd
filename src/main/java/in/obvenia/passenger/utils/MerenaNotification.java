/*
 * Parcelable carrier for a notification's id and numeric type, where the type is compared against
 * the TYPE_ constants. It travels between components in a Parcel: writeToParcel writes it and
 * CREATOR rebuilds it.
 */
package in.obvenia.passenger.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class MerenaNotification implements Parcelable {
    public static final String TAG = "notification";

    /**
     * The codes are not contiguous, so compare against the constants rather than ranges.
     */
    public static final int TYPE_BKM_FAIL = 27;
    public static final int TYPE_BKM_PAYMENT_AVAILABLE = 25;
    public static final int TYPE_BKM_SUCCESS = 26;
    public static final int TYPE_CALL_ACCEPT = 4;
    public static final int TYPE_CALL_REJECT = 5;
    public static final int TYPE_DRIVER_ARRIVED = 7;
    public static final int TYPE_DRIVER_OFFERED = 12;
    public static final int TYPE_GET_VEHICLE = 16;
    public static final int TYPE_GET_VEHICLES = 24;
    public static final int TYPE_PLANNING_TRIP = 19;
    public static final int TYPE_THREE_D_FAIL = 30;
    public static final int TYPE_THREE_D_SUCCESS = 29;
    public static final int TYPE_TRIP_CANCEL = 32;
    public static final int TYPE_TRIP_ENDED = 9;
    public static final int TYPE_TRIP_STARTED = 8;
    public static final int TYPE_VEHICLE_NOT_FOUND = 6;

    /**
     * Android uses this to rebuild single instances and arrays when reading a Parcel.
     */
    public static final Parcelable.Creator<MerenaNotification> CREATOR = new Parcelable.Creator<MerenaNotification>() {
        @Override
        public MerenaNotification createFromParcel(Parcel source) {
            return new MerenaNotification(source);
        }

        @Override
        public MerenaNotification[] newArray(int size) {
            return new MerenaNotification[size];
        }
    };
    private Long id;
    private Integer type;

    public MerenaNotification() {
    }

    public MerenaNotification(Long id, Integer type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Reads type before id, matching the write order in writeToParcel; changing one order without
     * the other swaps the fields.
     */
    protected MerenaNotification(Parcel in) {
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores boxed values with a type marker, so a null id or type survives the
        // round trip.
        dest.writeValue(this.type);
        dest.writeValue(this.id);
    }
}
