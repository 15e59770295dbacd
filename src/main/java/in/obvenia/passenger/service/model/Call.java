/*
 * A ride request that Jackson writes as JSON, holding start and end addresses and coordinates,
 * four vehicle-class flags, payment type, distance, duration, promo code and whether points are
 * used. The public constructor takes the two ends as LatLng and stores their coordinates as
 * separate numbers. The class is also Parcelable, so a request can pass between Android
 * components, with every field written and read back in one fixed order.
 */
package in.obvenia.passenger.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

public class Call implements Parcelable {

    @JsonProperty("startLocation")
    private String startLocation;

    @JsonProperty("endLocation")
    private String endLocation;

    /**
     * Boxed Boolean, so each vehicle-class flag can be null as well as true or false, and the
     * parcel keeps that null.
     */
    @JsonProperty("minibus")
    private Boolean minibus;

    @JsonProperty("van")
    private Boolean van;

    @JsonProperty("bus")
    private Boolean bus;

    @JsonProperty("midibus")
    private Boolean midibus;

    /**
     * Coordinates are kept as four separate Doubles, so each becomes its own flat JSON key.
     */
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

    @JsonProperty("pointsUse")
    private Boolean pointsUse;

    /**
     * from and to must be non-null, since their fields are read directly; e.g. from (41.0, 29.0)
     * and to (41.1, 29.1) set startLatitude 41.0, startLongitude 29.0, endLatitude 41.1 and
     * endLongitude 29.1. Every other argument is stored as given, null included.
     */
    public Call(String startLocation, String endLocation, Boolean minibus, Boolean van, Boolean bus, Boolean midibus, LatLng from, LatLng to, Integer paymentType, Integer distance, Integer duration, String promoCode, Boolean pointsUse) {
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.minibus = minibus;
        this.van = van;
        this.bus = bus;
        this.midibus = midibus;
        this.startLatitude = from.latitude;
        this.startLongitude = from.longitude;
        this.endLatitude = to.latitude;
        this.endLongitude = to.longitude;
        this.paymentType = paymentType;
        this.distance = distance;
        this.duration = duration;
        this.promoCode = promoCode;
        this.pointsUse = pointsUse;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value and can break the casts.
     */
    protected Call(Parcel in) {
        startLocation = in.readString();
        endLocation = in.readString();
        // readValue returns the boxed object that writeValue tagged, or null, so the cast keeps
        // nulls intact.
        minibus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        van = (Boolean) in.readValue(Boolean.class.getClassLoader());
        bus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        midibus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        startLatitude = (Double) in.readValue(Double.class.getClassLoader());
        startLongitude = (Double) in.readValue(Double.class.getClassLoader());
        endLatitude = (Double) in.readValue(Double.class.getClassLoader());
        endLongitude = (Double) in.readValue(Double.class.getClassLoader());
        paymentType = (Integer) in.readValue(Integer.class.getClassLoader());
        distance = (Integer) in.readValue(Integer.class.getClassLoader());
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
        // promoCode sits between duration and pointsUse in both methods, read with readString to
        // match writeString.
        promoCode = in.readString();
        pointsUse = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Creator that the Android parcel machinery uses to rebuild a Call, or an array of them, from
     * a parcel.
     */
    public static final Creator<Call> CREATOR = new Creator<Call>() {
        @Override
        public Call createFromParcel(Parcel in) {
            return new Call(in);
        }

        @Override
        public Call[] newArray(int size) {
            return new Call[size];
        }
    };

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

    public Boolean getPointsUse() {
        return pointsUse;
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

    public void setPointsUse(Boolean pointsUse) {
        this.pointsUse = pointsUse;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, and boxed numbers and flags through writeValue, which
        // records a type tag and accepts null; unboxing into writeDouble or writeInt would throw
        // on a null field.
        dest.writeString(startLocation);
        dest.writeString(endLocation);
        dest.writeValue(minibus);
        dest.writeValue(van);
        dest.writeValue(bus);
        dest.writeValue(midibus);
        dest.writeValue(startLatitude);
        dest.writeValue(startLongitude);
        dest.writeValue(endLatitude);
        dest.writeValue(endLongitude);
        dest.writeValue(paymentType);
        dest.writeValue(distance);
        dest.writeValue(duration);
        dest.writeString(promoCode);
        dest.writeValue(pointsUse);
    }
}
