/*
 * Holds a passenger's request for offers: route names and coordinates, times, the vehicle types
 * asked for, payment type, head count, distances and the number of offers so far. Jackson fills it
 * from the server, and Offer nests it as a parcelable. The parcel constructor and writeToParcel
 * cover all twenty-five fields in one fixed order, each with the reader or writer that fits its
 * declared type. Adding a field means adding it at the same position in both.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * A passenger's request for offers, as the server keeps it; its names mirror CreateRequest.
 * Status 0 is open, 1 to 3 closed. highlight is local state: the card a notification pointed to.
 */
public class Request implements Parcelable {
    public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel source) {
            return new Request(source);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
    @JsonProperty("id")
    private Long id;
    /**
     * status and paymentType are primitive ints, so an absent value reads as 0, which is open for
     * status. Every other number here is boxed and may be null.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("startLocation")
    private String startLocation;
    @JsonProperty("endLocation")
    private String endLocation;
    /**
     * The four coordinates are boxed Doubles; unboxing a null one throws a NullPointerException,
     * so check all four before building a position.
     */
    @JsonProperty("startLatitude")
    private Double startLatitude;
    @JsonProperty("startLongitude")
    private Double startLongitude;
    @JsonProperty("endLatitude")
    private Double endLatitude;
    @JsonProperty("endLongitude")
    private Double endLongitude;
    @JsonProperty("startTime")
    private Date startTime;
    @JsonProperty("endTime")
    private Date endTime;
    @JsonProperty("creationTime")
    private Date creationTime;
    @JsonProperty("expiryTime")
    private Date expiryTime;
    @JsonProperty("updateTime")
    private Date updateTime;
    /**
     * roundTrip and the four vehicle flags are boxed Booleans, so each has three states: true,
     * false, and null when the server leaves it out. Boolean.TRUE.equals(value) tests for true
     * without unboxing.
     */
    @JsonProperty("roundTrip")
    private Boolean roundTrip;
    @JsonProperty("van")
    private Boolean van;
    @JsonProperty("minibus")
    private Boolean minibus;
    @JsonProperty("midibus")
    private Boolean midibus;
    @JsonProperty("bus")
    private Boolean bus;
    @JsonProperty("paymentType")
    private int paymentType;
    @JsonProperty("peopleCount")
    private Integer peopleCount;
    /**
     * A null description goes through writeString and reads back as null.
     */
    @JsonProperty("description")
    private String description;
    @JsonProperty("distance")
    private Double distance;
    @JsonProperty("returnDistance")
    private Double returnDistance;
    @JsonProperty("offerCount")
    private Integer offerCount;
    /**
     * Ignored by Jackson, so every freshly parsed request starts with highlight false; only
     * setHighlight turns it on, and the parcel keeps it.
     */
    @JsonIgnore
    private boolean highlight;

    public Request() {
    }

    protected Request(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        // Read as a plain int because writeToParcel writes it with writeInt. The boxed fields
        // around it use readValue instead, and swapping the two kinds misreads everything after.
        this.status = in.readInt();
        this.startLocation = in.readString();
        this.endLocation = in.readString();
        this.startLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.startLongitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLatitude = (Double) in.readValue(Double.class.getClassLoader());
        this.endLongitude = (Double) in.readValue(Double.class.getClassLoader());
        // The dates go through readValue as serializable objects, so each of the five may be null.
        this.startTime = (Date) in.readValue(Date.class.getClassLoader());
        this.endTime = (Date) in.readValue(Date.class.getClassLoader());
        this.creationTime = (Date) in.readValue(Date.class.getClassLoader());
        this.expiryTime = (Date) in.readValue(Date.class.getClassLoader());
        this.updateTime = (Date) in.readValue(Date.class.getClassLoader());
        this.roundTrip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.van = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.minibus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.midibus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.bus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.paymentType = in.readInt();
        this.peopleCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.description = in.readString();
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        this.returnDistance = (Double) in.readValue(Double.class.getClassLoader());
        this.offerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // The last byte is nonzero exactly when highlight was true on the writing side.
        this.highlight = in.readByte() != 0;
    }

    public Boolean getBus() {
        return bus;
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public String getDescription() {
        return description;
    }

    public Double getDistance() {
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

    public Date getExpiryTime() {
        return expiryTime;
    }

    public Long getId() {
        return id;
    }

    public Boolean getMidibus() {
        return midibus;
    }

    public Boolean getMinibus() {
        return minibus;
    }

    /**
     * Boxed, so a request without a count gives null rather than 0.
     */
    public Integer getOfferCount() {
        return offerCount;
    }

    public int getPaymentType() {
        return paymentType;
    }

    /**
     * Boxed, so unboxing a missing head count throws; check for null first.
     */
    public Integer getPeopleCount() {
        return peopleCount;
    }

    public Double getReturnDistance() {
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

    public int getStatus() {
        return status;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Boolean getVan() {
        return van;
    }

    public boolean isHighlight() {
        return highlight;
    }

    /**
     * Local display state only; it has no effect on the JSON or on the status.
     */
    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.startLocation);
        dest.writeString(this.endLocation);
        dest.writeValue(this.startLatitude);
        dest.writeValue(this.startLongitude);
        dest.writeValue(this.endLatitude);
        dest.writeValue(this.endLongitude);
        dest.writeValue(this.startTime);
        dest.writeValue(this.endTime);
        dest.writeValue(this.creationTime);
        dest.writeValue(this.expiryTime);
        dest.writeValue(this.updateTime);
        dest.writeValue(this.roundTrip);
        dest.writeValue(this.van);
        dest.writeValue(this.minibus);
        dest.writeValue(this.midibus);
        dest.writeValue(this.bus);
        dest.writeInt(this.paymentType);
        dest.writeValue(this.peopleCount);
        dest.writeString(this.description);
        dest.writeValue(this.distance);
        dest.writeValue(this.returnDistance);
        dest.writeValue(this.offerCount);
        // This must stay the final write, matching the readByte at the end of the parcel
        // constructor.
        dest.writeByte(this.highlight ? (byte) 1 : (byte) 0);
    }
}
