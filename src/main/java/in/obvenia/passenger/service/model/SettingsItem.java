/*
 * Holds one setting as a name–value pair of Strings, alongside a set of constant name strings,
 * each equal to its own identifier. Jackson fills name and value from the JSON keys "name" and
 * "value", creating the object through the no-argument constructor. The Parcelable methods copy
 * both strings through a Parcel.
 */
package in.obvenia.passenger.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SettingsItem implements Parcelable
{
    /**
     * Each constant's value is the text of its identifier, so matching getName() against one is a
     * plain String equals test.
     */
    public static final String RENT_AGREEMENT_PDF = "RENT_AGREEMENT_PDF";
    public static final String TERM_OF_USE_PDF = "TERM_OF_USE_PDF";
    public static final String PDF_URL = "PDF_URL";
    public static final String IMAGE_URL = "IMAGE_URL";
    public static final String CANCEL_MIN_HOUR_WITH_PENALTY = "CANCEL_MIN_HOUR_WITH_PENALTY";
    public static final String COMMISSION_RATE = "COMMISSION_RATE";
    public static final String POINTS_RATE = "POINTS_RATE";
    public static final String CANCELLABLE_TRIP_MIN = "CANCELLABLE_TRIP_MIN";
    public static final String PASSENGER_ANDROID_VERSION = "PASSENGER_ANDROID_VERSION";
    public static final String GOOGLE_API_KEY = "GOOGLE_API_KEY";
    public static final String VEHICLE_CALL_MAX_DISTANCE = "VEHICLE_CALL_MAX_DISTANCE";
    public static final String DIRECT_CALL_ENABLED = "DIRECT_CALL_ENABLED";
    public static final String CALL_REMAINING_TIME = "CALL_REMAINING_TIME";
    public static final String REQUEST_TIME_THRESHOLD_CLIENT_MINUTE = "REQUEST_TIME_THRESHOLD_CLIENT_MINUTE";
    public static final String POINTS_TRIP_RATE = "POINTS_TRIP_RATE";
    public static final String SHOW_KORONAVIRUS_ALERT = "SHOW_KORONAVIRUS_ALERT";
    public static final String HES_CODE_ENABLED = "HES_CODE_ENABLED";

    @JsonProperty("name")
    private String name;

    /**
     * Kept as a String whatever the setting holds; a caller needing a number or a flag must parse
     * it.
     */
    @JsonProperty("value")
    private String value;

    /**
     * Leaves both fields null; Jackson needs this constructor to create an instance before it
     * assigns the annotated fields.
     */
    public SettingsItem() {
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int describeContents() {
        return 0; 
    }

    /**
     * name is written before value, and the Parcel constructor reads them in that same order;
     * nulls pass through as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
    }

    protected SettingsItem(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<SettingsItem> CREATOR = new Parcelable.Creator<SettingsItem>() {
        @Override
        public SettingsItem createFromParcel(Parcel source) {
            return new SettingsItem(source); 
        }

        @Override
        public SettingsItem[] newArray(int size) {
            return new SettingsItem[size];
        }
    };
}
