/*
 * Holds a driver's offer together with its driver, its vehicle and the request it answers, each
 * nested object parceled through its own CREATOR. Its status code drives two display lookups built
 * on the same constants: getStatusColorId picks a color resource and getStatusTextId a string
 * resource. Jackson fills the fields from the server JSON. The parcel constructor rebuilds them,
 * the three nested parcelables included, in the order writeToParcel writes them.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import in.obvenia.passenger.R;

import java.util.Date;

/**
 * A driver's offer for one of the passenger's requests. Prices are in hundredths; a revised
 * price, when set, replaces the original one.
 */
public class Offer implements Parcelable {

    /**
     * Status codes as the server sends them. 0, 2 and 3 can still be answered; 4 to 7 are over.
     */
    private final static int STATUS_NEW = 0;
    private final static int STATUS_ACCEPTED = 1;
    private final static int STATUS_DISCOUNT_REQUESTED = 2;
    private final static int STATUS_REVISED = 3;
    private final static int STATUS_REJECTED = 4;
    private final static int STATUS_EXPIRED = 5;
    private final static int STATUS_CANCELLED = 6;
    /**
     * These are private, so only the two lookup methods below use them; setStatus accepts any int,
     * including codes not listed here.
     */
    private final static int STATUS_CLOSED = 7;

    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
    @JsonProperty("id")
    private Long id;
    /**
     * A primitive int, so a status missing from the JSON reads as 0, the same as STATUS_NEW.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("price")
    private Integer price;
    @JsonProperty("revisedPrice")
    private Integer revisedPrice;
    /**
     * Unlike price and revisedPrice, lowPrice is a primitive long, so it is 0 rather than null
     * when absent.
     */
    @JsonProperty("lowPrice")
    private long lowPrice;
    @JsonProperty("driver")
    private Driver driver;
    @JsonProperty("vehicle")
    private Vehicle vehicle;
    @JsonProperty("request")
    private Request request;
    @JsonProperty("creationTime")
    private Date creationTime;
    @JsonProperty("expiryTime")
    private Date expiryTime;
    @JsonProperty("updateTime")
    private Date updateTime;

    public Offer() {
    }

    protected Offer(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.status = in.readInt();
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.revisedPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lowPrice = in.readLong();
        // readParcelable uses the given class loader to find the nested type's CREATOR. Driver,
        // vehicle and request may each be null, because writeParcelable writes a null marker for a
        // null object.
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.vehicle = in.readParcelable(Vehicle.class.getClassLoader());
        this.request = in.readParcelable(Request.class.getClassLoader());
        this.creationTime = (Date) in.readValue(Date.class.getClassLoader());
        this.expiryTime = (Date) in.readValue(Date.class.getClassLoader());
        this.updateTime = (Date) in.readValue(Date.class.getClassLoader());
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public Driver getDriver() {
        return driver;
    }

    public Date getExpiryTime() {
        return expiryTime;
    }

    public Long getId() {
        return id;
    }

    public long getLowPrice() {
        return lowPrice;
    }

    public Integer getPrice() {
        return price;
    }

    public Request getRequest() {
        return request;
    }

    public Integer getRevisedPrice() {
        return revisedPrice;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes the status locally only; the color and text follow it at the next lookup.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Offers waiting for an answer are orange, the accepted one green, the rest red.
     */
    @JsonIgnore
    public int getStatusColorId() {
        // Example: status 1 gives green and 6 gives matte red. An unknown code such as 9 falls
        // into default and shows orange, while getStatusTextId returns null for the same 9.
        switch (status) {
            case STATUS_ACCEPTED:
                return R.color.green;
            case STATUS_REJECTED:
            case STATUS_EXPIRED:
            case STATUS_CANCELLED:
            case STATUS_CLOSED:
                return R.color.matte_red;
            case STATUS_NEW:
            case STATUS_DISCOUNT_REQUESTED:
            case STATUS_REVISED:
            default:
                return R.color.orange;
        }
    }

    /**
     * Null for an unknown status.
     */
    @JsonIgnore
    public Integer getStatusTextId() {
        // Returns a boxed Integer so the default case can report no text; callers must check for
        // null before passing it to a resource lookup.
        switch (status) {
            case STATUS_NEW:
                return R.string.offer_new;
            case STATUS_ACCEPTED:
                return R.string.approved;
            case STATUS_DISCOUNT_REQUESTED:
                return R.string.offer_discount_requested;
            case STATUS_REVISED:
                return R.string.offer_revised;
            case STATUS_REJECTED:
                return R.string.offer_rejected;
            case STATUS_EXPIRED:
                return R.string.expired;
            case STATUS_CANCELLED:
                return R.string.canceled;
            case STATUS_CLOSED:
                return R.string.offer_closed;
            default:
                return null;
        }
    }

    public Date getUpdateTime() {
        return updateTime;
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
        dest.writeValue(this.id);
        dest.writeInt(this.status);
        dest.writeValue(this.price);
        dest.writeValue(this.revisedPrice);
        dest.writeLong(this.lowPrice);
        // Passing flags on lets each nested object apply the same write flags as this offer.
        dest.writeParcelable(this.driver, flags);
        dest.writeParcelable(this.vehicle, flags);
        dest.writeParcelable(this.request, flags);
        dest.writeValue(this.creationTime);
        dest.writeValue(this.expiryTime);
        dest.writeValue(this.updateTime);
    }
}
