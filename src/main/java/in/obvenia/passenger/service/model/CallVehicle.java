/*
 * Carries a single vehicle call: a vehicle id, start and end place names with coordinates, four
 * Boolean flags, payment type, distance, duration and an optional promo code. Jackson writes each
 * field under the JSON key in its annotation. The Parcelable pair (writeToParcel and the Parcel
 * constructor, reached through CREATOR) moves the object between Android components. The two
 * LatLng arguments are split into four Double fields at construction, so the object keeps no
 * LatLng. Every field is a boxed type, so each may be null after a setter call or a parcel round
 * trip.
 */
package in.obvenia.passenger.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

public class CallVehicle implements Parcelable
{

    /**
     * The constructor takes a primitive long and autoboxes it, so this is non-null after
     * construction, but setVehicle(null) can still clear it.
     */
    @JsonProperty("vehicle")
    private Long vehicle;

    @JsonProperty("startLocation")
    private String startLocation;

    @JsonProperty("endLocation")
    private String endLocation;

    @JsonProperty("minibus")
    private Boolean minibus;

    @JsonProperty("van")
    private Boolean van;

    @JsonProperty("bus")
    private Boolean bus;

    @JsonProperty("midibus")
    private Boolean midibus;

    @JsonProperty("startLatitude")
    private Double startLatitude;

    @JsonProperty("startLongitude")
    private Double startLongitude;

    @JsonProperty("endLatitude")
    private Double endLatitude;

    @JsonProperty("endLongitude")
    private Double endLongitude;

    @JsonProperty("paymentType")
    private Integer paymentType;

    @JsonProperty("distance")
    private Integer distance;

    @JsonProperty("duration")
    private Integer duration;

    @JsonProperty("promoCode")
    private String promoCode;

    /**
     * Both startPoint and endPoint are dereferenced at once, so either being null throws
     * NullPointerException; the other arguments are stored as given, nulls included.
     */
    public CallVehicle(long vehicle, String startLocation, String endLocation, Boolean minibus, Boolean van, Boolean bus, Boolean midibus, LatLng startPoint, LatLng endPoint, Integer paymentType, Integer distance, Integer duration, String promoCode) {
        this.vehicle = vehicle;
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.minibus = minibus;
        this.van = van;
        this.bus = bus;
        this.midibus = midibus;
        // A point such as (41.0, 29.0) becomes startLatitude 41.0 and startLongitude 29.0;
        // endPoint is split the same way on the next two lines.
        this.startLatitude = startPoint.latitude;
        this.startLongitude = startPoint.longitude;
        this.endLatitude = endPoint.latitude;
        this.endLongitude = endPoint.longitude;
        this.paymentType = paymentType;
        this.distance = distance;
        this.duration = duration;
        this.promoCode = promoCode;
    }

    public Boolean getBus() {
        return bus;
    }

    public Integer getDistance() {
        return distance;
    }

    public Integer getDuration() {
        return duration;
    }

    public Double getEndLatitude() {
        return endLatitude;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public Double getEndLongitude() {
        return endLongitude;
    }

    public Boolean getMidibus() {
        return midibus;
    }

    public Boolean getMinibus() {
        return minibus;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public Double getStartLatitude() {
        return startLatitude;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public Double getStartLongitude() {
        return startLongitude;
    }

    public Boolean getVan() {
        return van;
    }

    public Long getVehicle() {
        return vehicle;
    }

    public void setBus(Boolean bus) {
        this.bus = bus;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEndLatitude(Double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setEndLongitude(Double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setMidibus(Boolean midibus) {
        this.midibus = midibus;
    }

    public void setMinibus(Boolean minibus) {
        this.minibus = minibus;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setStartLatitude(Double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setStartLongitude(Double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setVan(Boolean van) {
        this.van = van;
    }

    public void setVehicle(Long vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Zero tells Android the flattened form holds no file descriptors.
     */
    public int describeContents() {
        return 0; 
    }

    /**
     * The write order here must be the read order in the Parcel constructor; adding, removing or
     * moving a field on one side only shifts every later read onto the wrong value. writeValue
     * tags each boxed value with its type and accepts null, and writeString accepts null too, so
     * null fields survive the trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.vehicle);
        dest.writeString(this.startLocation);
        dest.writeString(this.endLocation);
        dest.writeValue(this.minibus);
        dest.writeValue(this.van);
        dest.writeValue(this.bus);
        dest.writeValue(this.midibus);
        dest.writeValue(this.startLatitude);
        dest.writeValue(this.startLongitude);
        dest.writeValue(this.endLatitude);
        dest.writeValue(this.endLongitude);
        dest.writeValue(this.paymentType);
        dest.writeValue(this.distance);
        dest.writeValue(this.duration);
        dest.writeString(this.promoCode);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; each readValue result is cast to
     * the boxed type that was written, so a mismatch throws ClassCastException. Protected, so it
     * is normally reached through CREATOR.
     */
    protected CallVehicle(Parcel in) {
        this.vehicle = (Long) in.readValue(Long.class.getClassLoader());
        this.startLocation = in.readString();
        this.endLocation = in.readString();
        this.minibus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.van = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.bus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.midibus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.startLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.startLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.paymentType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.distance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.promoCode = in.readString();
    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild instances from a
     * Parcel; renaming it breaks unparceling.
     */
    public static final Parcelable.Creator<CallVehicle> CREATOR = new Parcelable.Creator<CallVehicle>() {
        @Override
        public CallVehicle createFromParcel(Parcel source) {
            return new CallVehicle(source); 
        }

        @Override
        public CallVehicle[] newArray(int size) {
            // Returns an array of nulls sized for the Parcel code to fill.
            return new CallVehicle[size];
        }
    };
}
