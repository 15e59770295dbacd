/*
 * Holds a call between a passenger and a driver, linking the Driver, the Vehicle and the
 * passenger's PassengerCall with a call time and optional pick-up and drop-off coordinates.
 * Jackson fills it from JSON, and it is passed between Android components as a Parcel, so
 * writeToParcel and the Parcel constructor share one field order. The two LatLng getters turn
 * coordinate pairs into map points and are hidden from Jackson.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

/**
 * An express call a driver has accepted: status 1 while the driver comes, 2 once the passenger is
 * on board. It holds the passenger's call and the pick-up and drop-off points.
 */
public class VehicleCall implements Parcelable {
    public static final Parcelable.Creator<VehicleCall> CREATOR = new Parcelable.Creator<VehicleCall>() {
        @Override
        public VehicleCall createFromParcel(Parcel source) {
            return new VehicleCall(source);
        }

        @Override
        public VehicleCall[] newArray(int size) {
            return new VehicleCall[size];
        }
    };
    /**
     * id and status are primitives, so JSON without them leaves each at 0 instead of null.
     */
    @JsonProperty("id")
    private long id;
    @JsonProperty("status")
    private int status;
    @JsonProperty("driver")
    private Driver driver;
    @JsonProperty("vehicle")
    private Vehicle vehicle;
    @JsonProperty("passengerCall")
    private PassengerCall passengerCall;
    @JsonProperty("callTime")
    private Date callTime;
    @JsonProperty("startLatitude")
    private Double startLatitude;
    @JsonProperty("startLongitude")
    private Double startLongitude;
    @JsonProperty("endLatitude")
    private Double endLatitude;
    @JsonProperty("endLongitude")
    private Double endLongitude;

    public VehicleCall() {
    }

    protected VehicleCall(Parcel in) {
        // Reads in the exact order writeToParcel writes: two primitives, three nested parcelables,
        // the date and then the four coordinates.
        this.id = in.readLong();
        this.status = in.readInt();
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.vehicle = in.readParcelable(Vehicle.class.getClassLoader());
        this.passengerCall = in.readParcelable(PassengerCall.class.getClassLoader());
        // writeValue stores the Date as a Serializable, and readValue restores it as a Date, or
        // null when none was set.
        this.callTime = (Date) in.readValue(Date.class.getClassLoader());
        this.startLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.startLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLongitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    public Date getCallTime() {
        return callTime;
    }

    public Driver getDriver() {
        return driver;
    }

    /**
     * Null when a coordinate is missing.
     */
    @JsonIgnore
    public LatLng getEndLatLng() {
        // Drop-off point; a pair with either half missing, such as endLatitude set and
        // endLongitude null, gives null rather than a partial point.
        if (endLatitude == null || endLongitude == null)
            return null;
        return new LatLng(endLatitude, endLongitude);
    }

    public long getId() {
        return id;
    }

    public PassengerCall getPassengerCall() {
        return passengerCall;
    }

    /**
     * Null when a coordinate is missing.
     */
    @JsonIgnore
    public LatLng getStartLatLng() {
        // Pick-up point, built the same way from the start coordinates.
        if (startLatitude == null || startLongitude == null)
            return null;
        return new LatLng(startLatitude, startLongitude);
    }

    public int getStatus() {
        return status;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong and writeInt cannot carry null, which is why only the primitive fields use
        // them.
        dest.writeLong(this.id);
        dest.writeInt(this.status);
        dest.writeParcelable(this.driver, flags);
        dest.writeParcelable(this.vehicle, flags);
        dest.writeParcelable(this.passengerCall, flags);
        dest.writeValue(this.callTime);
        dest.writeValue(this.startLatitude);
        dest.writeValue(this.startLongitude);
        dest.writeValue(this.endLatitude);
        dest.writeValue(this.endLongitude);
    }
}
