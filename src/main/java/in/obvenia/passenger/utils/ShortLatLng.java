/*
 * Jackson fills the two values from the server's JSON, and Android's Parcel carries them between
 * screens. Boxed Doubles let a missing value stay null rather than become 0.0.
 */
package in.obvenia.passenger.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A coordinate pair as the server sends it, {"lat": .., "lng": ..}. Either value may be null when
 * missing from the JSON.
 */
public class ShortLatLng implements Parcelable {
    public static final Parcelable.Creator<ShortLatLng> CREATOR = new Parcelable.Creator<ShortLatLng>() {
        @Override
        public ShortLatLng createFromParcel(Parcel source) {
            return new ShortLatLng(source);
        }

        @Override
        public ShortLatLng[] newArray(int size) {
            return new ShortLatLng[size];
        }
    };
    @JsonProperty("lat")
    private Double lat;
    @JsonProperty("lng")
    private Double lng;

    /**
     * Leaves both values null; Jackson builds instances through it before setting the annotated
     * fields.
     */
    public ShortLatLng() {
    }

    public ShortLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * readValue and writeValue store a type tag with each value, so null survives the round trip;
     * lat is read before lng, matching writeToParcel.
     */
    protected ShortLatLng(Parcel in) {
        this.lat = (Double) in.readValue(Double.class.getClassLoader());
        this.lng = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Unboxing a null result throws NullPointerException, so callers check for null first.
     */
    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.lat);
        dest.writeValue(this.lng);
    }
}
