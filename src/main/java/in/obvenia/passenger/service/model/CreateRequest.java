/*
 * Holds a trip request to be created: start and end places with coordinates, optional start and
 * end times, four Boolean flags, a description, round-trip and points-use flags, a people count,
 * distance, payment type and an optional promo code. Jackson writes each field under the key in
 * its annotation. writeToParcel and the Parcel constructor, reached through CREATOR, move the
 * object between Android components. The constructor flattens the two LatLng points into four
 * Double fields and leaves returnDistance unset, so returnDistance stays null until
 * setReturnDistance is called. Dates travel through the Parcel as epoch milliseconds, with -1
 * standing for null.
 */
package in.obvenia.passenger.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

public class CreateRequest implements Parcelable
{

    @JsonProperty("distance")
    private Integer distance;

    /**
     * Not among the constructor arguments; only setReturnDistance assigns it, and it is parceled
     * whether set or null.
     */
    @JsonProperty("returnDistance")
    private Integer returnDistance;

    @JsonProperty("paymentType")
    private Integer paymentType;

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

    /**
     * May be null; writeToParcel encodes null as -1 and the Parcel constructor turns -1 back into
     * null.
     */
    @JsonProperty("startTime")
    private Date startTime;

    @JsonProperty("endTime")
    private Date endTime;

    @JsonProperty("description")
    private String description;

    @JsonProperty("startLatitude")
    private Double startLatitude;

    @JsonProperty("startLongitude")
    private Double startLongitude;

    @JsonProperty("endLatitude")
    private Double endLatitude;

    @JsonProperty("endLongitude")
    private Double endLongitude;

    @JsonProperty("roundTrip")
    private Boolean roundTrip;

    @JsonProperty("peopleCount")
    private Integer peopleCount;

    @JsonProperty("pointsUse")
    private Boolean pointsUse;

    @JsonProperty("promoCode")
    private String promoCode;

    /**
     * startPoint and endPoint are read at once, so a null point throws NullPointerException. The
     * Integer arguments distance, paymentType and peopleCount share one type, so passing them in
     * the wrong order compiles without complaint.
     */
    public CreateRequest(String startLocation, String endLocation, Boolean minibus, Boolean van, Boolean bus,
                         Boolean midibus, Date startTime, Date endTime, String description, LatLng startPoint,
                         LatLng endPoint, Boolean roundTrip, Integer distance, Integer paymentType, Integer peopleCount, Boolean pointsUse, String promoCode) {
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.minibus = minibus;
        this.van = van;
        this.bus = bus;
        this.midibus = midibus;
        this.startTime = startTime;
        this.endTime = endTime;
        this.description = description;
        // For a startPoint of (40.99, 29.03), startLatitude becomes 40.99 and startLongitude
        // 29.03; endPoint is split the same way.
        this.startLatitude = startPoint.latitude;
        this.startLongitude = startPoint.longitude;
        this.endLatitude = endPoint.latitude;
        this.endLongitude = endPoint.longitude;
        this.roundTrip = roundTrip;
        this.distance = distance;
        this.paymentType = paymentType;
        this.peopleCount = peopleCount;
        this.pointsUse = pointsUse;
        this.promoCode = promoCode;
    }

    public Boolean getBus() {
        return bus;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDistance() {
        return distance;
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

    public Date getEndTime() {
        return endTime;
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

    public Integer getPeopleCount() {
        return peopleCount;
    }

    public Boolean getPointsUse() {
        return pointsUse;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public Integer getReturnDistance() {
        return returnDistance;
    }

    public Boolean getRoundTrip() {
        return roundTrip;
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

    public Date getStartTime() {
        return startTime;
    }

    public Boolean getVan() {
        return van;
    }

    public void setBus(Boolean bus) {
        this.bus = bus;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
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

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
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

    public void setPeopleCount(Integer peopleCount) {
        this.peopleCount = peopleCount;
    }

    public void setPointsUse(Boolean pointsUse) {
        this.pointsUse = pointsUse;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setReturnDistance(Integer returnDistance) {
        this.returnDistance = returnDistance;
    }

    public void setRoundTrip(Boolean roundTrip) {
        this.roundTrip = roundTrip;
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

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setVan(Boolean van) {
        this.van = van;
    }

    /**
     * Zero tells Android the flattened form holds no file descriptors.
     */
    public int describeContents() {
        return 0; 
    }

    /**
     * Order must match the Parcel constructor field for field; writeValue and writeString both
     * carry nulls, so boxed and String fields may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.distance);
        dest.writeValue(this.returnDistance);
        dest.writeValue(this.paymentType);
        dest.writeString(this.startLocation);
        dest.writeString(this.endLocation);
        dest.writeValue(this.minibus);
        dest.writeValue(this.van);
        dest.writeValue(this.bus);
        dest.writeValue(this.midibus);
        // A Date is written as its epoch milliseconds, with -1 for null: new Date(1000) writes
        // 1000, and a null start time writes -1. A Date whose getTime() is exactly -1 therefore
        // cannot be told apart from null and reads back as null.
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        dest.writeString(this.description);
        dest.writeValue(this.startLatitude);
        dest.writeValue(this.startLongitude);
        dest.writeValue(this.endLatitude);
        dest.writeValue(this.endLongitude);
        dest.writeValue(this.roundTrip);
        dest.writeValue(this.peopleCount);
        dest.writeValue(this.pointsUse);
        dest.writeString(this.promoCode);
    }

    /**
     * Mirrors writeToParcel's order; reading one field out of place desynchronizes every read
     * after it.
     */
    protected CreateRequest(Parcel in) {
        this.distance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.returnDistance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.paymentType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startLocation = in.readString();
        this.endLocation = in.readString();
        this.minibus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.van = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.bus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.midibus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The date fields were written with writeLong, not writeValue, so they must be read with
        // readLong here; -1 maps back to null, and any other value, such as 1000, maps to new
        // Date(1000).
        long tmpStartTime = in.readLong();
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        this.description = in.readString();
        this.startLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.startLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.roundTrip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.peopleCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pointsUse = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.promoCode = in.readString();
    }

    /**
     * Android finds this by the exact name CREATOR when unmarshalling.
     */
    public static final Parcelable.Creator<CreateRequest> CREATOR = new Parcelable.Creator<CreateRequest>() {
        @Override
        public CreateRequest createFromParcel(Parcel source) {
            return new CreateRequest(source); 
        }

        @Override
        public CreateRequest[] newArray(int size) {
            // Empty array for the Parcel code to fill; its elements start null.
            return new CreateRequest[size];
        }
    };
}
