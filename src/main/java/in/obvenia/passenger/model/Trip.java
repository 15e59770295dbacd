/*
 * Models a trip record that Jackson fills from JSON and that Android passes between components as
 * a Parcelable. Besides plain accessors, it derives values for display. The start and end map
 * points come from the attached vehicle call if there is one, otherwise from the offer's request,
 * with the two points swapped for a round trip whose request end time has passed. The integer
 * status maps to color and text resources and to a past flag, and fee is offered as a primitive
 * with -1 for missing. Parcel writing and reading share one field order.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import in.obvenia.passenger.R;

public class Trip implements Parcelable {

    /**
     * Codes stored in status; no constant takes the value 1, and codes outside this set fall to
     * the default branches of getStatusColorId and getStatusTextId.
     */
    public final static int STATUS_STARTED = 0;
    public final static int STATUS_ENDED_NEW = 2;
    public final static int STATUS_RATED = 3;
    public final static int STATUS_EXPIRED = 4;
    public final static int STATUS_CANCELLED = 5;
    public final static int STATUS_BKM_PAYMENT_PENDING = 6;
    public final static int STATUS_BKM_PAYMENT_FAILED = 7;
    public final static int STATUS_CREATED = 8;

    /**
     * Boxed types let each field stay null when the JSON omits it, and the parcel methods below
     * carry that null through unchanged.
     */
    @JsonProperty("id")
    private Long id;
    @JsonProperty("fee")
    private Integer fee;
    @JsonProperty("startLat")
    private Double startLat;
    @JsonProperty("startLon")
    private Double startLon;
    @JsonProperty("endLat")
    private Double endLat;
    @JsonProperty("endLon")
    private Double endLon;
    @JsonProperty("status")
    private Integer status;
    @JsonProperty("price")
    private Integer price;
    @JsonProperty("distance")
    private Integer distance;
    @JsonProperty("paymentType")
    private Integer paymentType;
    @JsonProperty("driver")
    private Driver driver;
    @JsonProperty("vehicle")
    private Vehicle vehicle;
    @JsonProperty("offer")
    private Offer offer;

    @JsonProperty("startTime")
    private Long startTime;
    @JsonProperty("creationTime")
    private Long creationTime;
    @JsonProperty("updateTime")
    private Long updateTime;

    @JsonProperty("startLocation")
    private String startLocation;
    @JsonProperty("endLocation")
    private String endLocation;
    @JsonProperty("rate")
    private Integer rate;
    @JsonProperty("endTime")
    private Long endTime;
    @JsonProperty("discount")
    private Integer discount;

    /**
     * When present, vehicleCall wins over offer as the source of both getStartLatLng and
     * getEndLatLng.
     */
    @JsonProperty("vehicleCall")
    private VehicleCall vehicleCall;
    @JsonProperty("roundTrip")
    private Boolean roundTrip;

    @JsonProperty("pointsUse")
    private Boolean pointsUse;
    @JsonProperty("points")
    private Integer points;
    @JsonProperty("totalPrice")
    private Integer totalPrice;
    @JsonProperty("salePrice")
    private Integer salePrice;




    /**
     * No-argument constructor Jackson uses before filling fields from JSON.
     */
    public Trip() {
    }

    public Long getCreationTime() {
        return creationTime;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public Double getEndLat() {
        return endLat;
    }

    /**
     * Derives the drop-off point: vehicleCall's end point if set, otherwise the offer request's
     * end coordinates. For a round trip the result flips to the start point when its end time has
     * passed. Example: a round trip from A to B whose end time was an hour ago yields A. A trip
     * with neither vehicleCall nor offer gives null, and so does any exception while reading the
     * request.
     */
    @JsonIgnore
    public LatLng getEndLatLng() {
        try {
            if (vehicleCall != null) {
                return vehicleCall.getEndLatLng();
            }
            if (offer != null) {
                // once the return time of a round trip has passed, the trip ends where it started
                if (offer.getRequest().getRoundTrip() != null && offer.getRequest().getRoundTrip()
                        && offer.getRequest().getEndTime() != null
                        && System.currentTimeMillis() - offer.getRequest().getEndTime().getTime() > 0) {
                    return new LatLng(offer.getRequest().getStartLatitude(),
                            offer.getRequest().getStartLongitude());
                }
                return new LatLng(offer.getRequest().getEndLatitude(), offer.getRequest().getEndLongitude());
            }
        } catch (Exception e) {
            // incomplete request data: no location
        }
        return null;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public Double getEndLon() {
        return endLon;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Integer getFee() {
        return fee;
    }

    @JsonIgnore
    public long getFeeValue() {
        if (fee == null) {
            return -1;
        }
        return fee;
    }

    public Long getId() {
        return id;
    }

    public Offer getOffer() {
        return offer;
    }

    public Integer getPaymentType() {
        return paymentType;
    }

    public Integer getPoints() {
        return points;
    }

    public Boolean getPointsUse() {
        return pointsUse;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getRate() {
        return rate;
    }

    public Boolean getRoundTrip() {
        return roundTrip;
    }

    public Integer getSalePrice() {
        return salePrice;
    }

    public Double getStartLat() {
        return startLat;
    }

    /**
     * Mirrors getEndLatLng. The vehicle call comes first, then the offer, with start and end
     * swapped once a round trip's return time has passed. Null is returned on missing data or on
     * any exception.
     */
    @JsonIgnore
    public LatLng getStartLatLng() {
        // Checks run in the same order as getEndLatLng, so for one trip state both points come
        // from the same source.
        try {
            if (vehicleCall != null) {
                return vehicleCall.getStartLatLng();
            }
            if (offer != null) {
                // once the return time of a round trip has passed, the trip starts at the destination
                if (offer.getRequest().getRoundTrip() != null && offer.getRequest().getRoundTrip()
                        && offer.getRequest().getEndTime() != null
                        && System.currentTimeMillis() - offer.getRequest().getEndTime().getTime() > 0) {
                    return new LatLng(offer.getRequest().getEndLatitude(),
                            offer.getRequest().getEndLongitude());
                }
                return new LatLng(offer.getRequest().getStartLatitude(),
                        offer.getRequest().getStartLongitude());
            }
        } catch (Exception e) {
            // incomplete request data: no location
        }
        return null;
    }
    public String getStartLocation() {
        return startLocation;
    }

    public Double getStartLon() {
        return startLon;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Maps status to a color resource: green for started or created, matte red for expired or
     * cancelled. Everything else is orange, including ended-new, rated, the two BKM payment states
     * and unknown codes. The switch unboxes status, so a null status throws NullPointerException.
     */
    @JsonIgnore
    public int getStatusColorId() {
        switch (status) {
            case STATUS_STARTED:
            case STATUS_CREATED:
                return R.color.green;
            case STATUS_ENDED_NEW:
                return R.color.orange;
            case STATUS_EXPIRED:
            case STATUS_CANCELLED:
                return R.color.matte_red;
            case STATUS_RATED:
            case STATUS_BKM_PAYMENT_FAILED:
            case STATUS_BKM_PAYMENT_PENDING:
            default:
                return R.color.orange;
        }
    }

    /**
     * Maps status to a string resource id; ENDED_NEW and RATED share one text. It returns null for
     * the two BKM payment states and for unknown codes, so callers must check before using it as a
     * resource. Like getStatusColorId, it throws NullPointerException when status is null.
     */
    @JsonIgnore
    public Integer getStatusTextId() {
        switch (status) {
            case STATUS_STARTED:
                return R.string.approved;
            case STATUS_ENDED_NEW:
            case STATUS_RATED:
                return R.string.completed_trip;
            case STATUS_CANCELLED:
                return R.string.canceled;
            case STATUS_CREATED:
                return R.string.trip_created;
            case STATUS_EXPIRED:
                return R.string.expired;
            case STATUS_BKM_PAYMENT_FAILED:
            case STATUS_BKM_PAYMENT_PENDING:
            default:
                return null;
        }
    }

    public Integer getTotalPrice() {
        return totalPrice;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public VehicleCall getVehicleCall() {
        return vehicleCall;
    }

    /**
     * True only for ended-new, rated, expired or cancelled. Created, started, the payment states
     * and a null status all count as not past, and the null check keeps the comparisons from
     * unboxing null.
     */
    public boolean isPast() {
        return status != null && (status == STATUS_ENDED_NEW || status == STATUS_RATED
                || status == STATUS_EXPIRED || status == STATUS_CANCELLED);
    }

    public void setCreationTime(Long creationTime) {
        this.creationTime = creationTime;
    }

    public void setEndLat(Double endLat) {
        this.endLat = endLat;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setEndLon(Double endLon) {
        this.endLon = endLon;
    }

    public void setFee(Integer fee) {
        this.fee = fee;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOffer(Offer offer) {
        this.offer = offer;
    }

    public void setPaymentType(Integer paymentType) {
        this.paymentType = paymentType;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public void setPointsUse(Boolean pointsUse) {
        this.pointsUse = pointsUse;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public void setRoundTrip(Boolean roundTrip) {
        this.roundTrip = roundTrip;
    }

    public void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setStartLon(Double startLon) {
        this.startLon = startLon;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicleCall(VehicleCall vehicleCall) {
        this.vehicleCall = vehicleCall;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor one for one. writeValue tags each boxed
     * value with its type and writes null as its own marker, so nullable numbers and booleans
     * survive. The nested Driver, Vehicle, Offer and VehicleCall go through writeParcelable, which
     * stores the class name ahead of the object's own data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.fee);
        dest.writeValue(this.startLat);
        dest.writeValue(this.startLon);
        dest.writeValue(this.endLat);
        dest.writeValue(this.endLon);
        dest.writeValue(this.status);
        dest.writeValue(this.price);
        dest.writeValue(this.distance);
        dest.writeValue(this.paymentType);
        dest.writeParcelable(this.driver, flags);
        dest.writeParcelable(this.vehicle, flags);
        dest.writeParcelable(this.offer, flags);
        dest.writeValue(this.startTime);
        dest.writeValue(this.creationTime);
        dest.writeValue(this.updateTime);
        dest.writeString(this.startLocation);
        dest.writeString(this.endLocation);
        dest.writeValue(this.rate);
        dest.writeValue(this.endTime);
        dest.writeValue(this.discount);
        dest.writeParcelable(this.vehicleCall, flags);
        dest.writeValue(this.roundTrip);
        dest.writeValue(this.pointsUse);
        dest.writeValue(this.points);
        dest.writeValue(this.totalPrice);
        dest.writeValue(this.salePrice);
    }

    /**
     * Reads values in the order writeToParcel wrote them and casts each readValue result to the
     * field's boxed type. A reordering on either side therefore shows up as a ClassCastException
     * or as values landing in the wrong fields.
     */
    protected Trip(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.fee = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startLat = (Double) in.readValue(Double.class.getClassLoader());
        this.startLon = (Double) in.readValue(Double.class.getClassLoader());
        this.endLat = (Double) in.readValue(Double.class.getClassLoader());
        this.endLon = (Double) in.readValue(Double.class.getClassLoader());
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.distance = (Integer) in.readValue(Integer.class.getClassLoader());
        this.paymentType = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each class loader lets readParcelable resolve the nested class named in the parcel; a
        // null written for that object reads back as null.
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.vehicle = in.readParcelable(Vehicle.class.getClassLoader());
        this.offer = in.readParcelable(Offer.class.getClassLoader());
        this.startTime = (Long) in.readValue(Long.class.getClassLoader());
        this.creationTime = (Long) in.readValue(Long.class.getClassLoader());
        this.updateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.startLocation = in.readString();
        this.endLocation = in.readString();
        this.rate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.discount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.vehicleCall = in.readParcelable(VehicleCall.class.getClassLoader());
        this.roundTrip = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.pointsUse = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.points = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salePrice = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The static field Android looks up to rebuild Trip objects and arrays from a Parcel,
     * delegating to the protected constructor.
     */
    public static final Parcelable.Creator<Trip> CREATOR = new Parcelable.Creator<Trip>() {
        @Override
        public Trip createFromParcel(Parcel source) {
            return new Trip(source);
        }

        @Override
        public Trip[] newArray(int size) {
            return new Trip[size];
        }
    };
}
