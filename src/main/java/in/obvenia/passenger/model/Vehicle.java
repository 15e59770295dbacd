/*
 * Holds a vehicle as the server describes it, with a nested BrandModel and Driver, five picture
 * references and an optional position, and passes it between Android components as a Parcel.
 * Jackson fills the annotated fields, while getLatLng and getTypeName derive values for the map
 * and for display. writeToParcel and the Parcel constructor must keep the same field order, and
 * the nested types must be Parcelable for writeParcelable to work.
 */
package in.obvenia.passenger.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import in.obvenia.passenger.R;

/**
 * A vehicle with its driver, pictures and, when the server tracks it, its position (lat, lng).
 * Types: 0 van, 1 minibus, 2 midibus, 3 bus.
 */
public class Vehicle implements Parcelable {
    /**
     * Turns a parcel back into a Vehicle through the protected constructor.
     */
    public static final Parcelable.Creator<Vehicle> CREATOR = new Parcelable.Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel source) {
            return new Vehicle(source);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };
    @JsonProperty("id")
    private Long id;
    /**
     * Kept boxed so a missing type stays null rather than 0, which getTypeName would show as a
     * van.
     */
    @JsonProperty("type")
    private Integer type;
    @JsonProperty("brandModel")
    private BrandModel brandModel;
    @JsonProperty("plate")
    private String plate;
    @JsonProperty("year")
    private String year;
    @JsonProperty("seat")
    private String seat;
    @JsonProperty("seatCount")
    private Integer seatCount;
    @JsonProperty("driver")
    private Driver driver;
    /**
     * lat and lng are boxed so an unknown position stays null; getLatLng needs both of them.
     */
    @JsonProperty("lat")
    private Double lat;
    @JsonProperty("lng")
    private Double lng;
    @JsonProperty("frontPic")
    private String frontPic;
    @JsonProperty("backPic")
    private String backPic;
    @JsonProperty("leftPic")
    private String leftPic;
    @JsonProperty("rightPic")
    private String rightPic;
    @JsonProperty("inPic")
    private String inPic;

    /**
     * Jackson builds the object through this empty constructor and then sets the annotated fields.
     */
    public Vehicle() {
    }

    protected Vehicle(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        // readParcelable needs the nested type's class loader to find its CREATOR; a null written
        // by writeParcelable reads back as null.
        this.brandModel = in.readParcelable(BrandModel.class.getClassLoader());
        this.plate = in.readString();
        this.year = in.readString();
        this.seat = in.readString();
        this.seatCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        // Read with readValue to match writeValue, so each coordinate keeps its null.
        this.lat = (Double) in.readValue(Double.class.getClassLoader());
        this.lng = (Double) in.readValue(Double.class.getClassLoader());
        this.frontPic = in.readString();
        this.backPic = in.readString();
        this.leftPic = in.readString();
        this.rightPic = in.readString();
        this.inPic = in.readString();
    }

    public String getBackPic() {
        return backPic;
    }

    public BrandModel getBrandModel() {
        return brandModel;
    }

    public Driver getDriver() {
        return driver;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public Long getId() {
        return id;
    }

    public String getInPic() {
        return inPic;
    }

    /**
     * Null while the position is not known.
     */
    @JsonIgnore
    public LatLng getLatLng() {
        // Lat 12.97 with a null lng gives null, not a point at longitude 0. @JsonIgnore keeps
        // Jackson from writing this as an extra latLng property.
        if (lat == null || lng == null)
            return null;
        return new LatLng(lat, lng);
    }

    public String getLeftPic() {
        return leftPic;
    }

    public String getPlate() {
        return plate;
    }

    public String getRightPic() {
        return rightPic;
    }

    public String getSeat() {
        return seat;
    }

    public Integer getSeatCount() {
        return seatCount;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Null for a missing or unknown type.
     */
    public String getTypeName(Context context) {
        if (type == null)
            return null;
        // Maps the stored code to a localized name. For example, 2 returns R.string.midibus, while
        // a code such as 7 falls through every case to null.
        switch (type) {
            case 0:
                return context.getString(R.string.van);
            case 1:
                return context.getString(R.string.minibus);
            case 2:
                return context.getString(R.string.midibus);
            case 3:
                return context.getString(R.string.bus);
        }
        return null;
    }

    public String getYear() {
        return year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads; boxed and nested values go through
        // writeValue and writeParcelable so their nulls are kept.
        dest.writeValue(this.id);
        dest.writeValue(this.type);
        dest.writeParcelable(this.brandModel, flags);
        dest.writeString(this.plate);
        dest.writeString(this.year);
        dest.writeString(this.seat);
        dest.writeValue(this.seatCount);
        dest.writeParcelable(this.driver, flags);
        dest.writeValue(this.lat);
        dest.writeValue(this.lng);
        dest.writeString(this.frontPic);
        dest.writeString(this.backPic);
        dest.writeString(this.leftPic);
        dest.writeString(this.rightPic);
        dest.writeString(this.inPic);
    }
}
