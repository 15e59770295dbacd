/*
 * Holds one server response payload as a flat set of optional fields, most of which stay null when
 * absent. Jackson fills each field from the JSON key named in its @JsonProperty annotation, so any
 * subset of keys can arrive. The class is also Parcelable, so a whole payload can be passed
 * between Android components: writeToParcel and the protected Parcel constructor must handle the
 * same fields in the same order, because a Parcel is a positional byte stream with no field names.
 * CREATOR is how Android rebuilds instances, and it delegates to that constructor.
 */
package in.obvenia.passenger.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obvenia.passenger.map.Route;
import in.obvenia.passenger.model.Comment;
import in.obvenia.passenger.model.Driver;
import in.obvenia.passenger.model.MenuBadge;
import in.obvenia.passenger.model.PassengerCall;
import in.obvenia.passenger.model.Points;
import in.obvenia.passenger.model.Trip;
import in.obvenia.passenger.model.User;
import in.obvenia.passenger.model.Vehicle;
import in.obvenia.passenger.model.VehicleCall;
import in.obvenia.passenger.service.model.AutoCompleteResponse;

import java.util.List;

public class Data implements Parcelable {
    /**
     * Android looks up this static field by name when unmarshalling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads fields in exactly the order
            // writeToParcel wrote them.
            return new Data(source);
        }

        @Override
        public Data[] newArray(int size) {
            // Returns an array of nulls sized for the caller, which Parcel uses when reading
            // arrays of Data.
            return new Data[size];
        }
    };
    @JsonProperty("token")
    private String token;
    /**
     * Both this and vehicleCall hold a VehicleCall but come from different JSON keys, so a
     * response may fill either one, both or neither.
     */
    @JsonProperty("call")
    private VehicleCall call;
    @JsonProperty("route")
    private Route route;
    @JsonProperty("places")
    private List<AutoCompleteResponse> places;
    @JsonProperty("user")
    private User user;
    @JsonProperty("vehicle")
    private Vehicle vehicle;
    @JsonProperty("rateComments")
    private List<Comment> rateComments;
    /**
     * Boxed Integer rather than int, so a missing JSON key leaves null instead of 0, and that null
     * survives the Parcel round trip through writeValue and readValue.
     */
    @JsonProperty("price")
    private Integer price;
    @JsonProperty("file")
    private String file;
    @JsonProperty("driver")
    private Driver driver;
    @JsonProperty("bkmHtmlContent")
    private String bkmHtmlContent;
    /**
     * Boxed Boolean, so "no result sent" (null) stays distinct from false.
     */
    @JsonProperty("result")
    private Boolean result;
    @JsonProperty("passengerCall")
    private PassengerCall passengerCall;
    @JsonProperty("vehicleCall")
    private VehicleCall vehicleCall;
    @JsonProperty("latLng")
    private ShortLatLng latLng;
    @JsonProperty("location")
    private String location;
    @JsonProperty("trip")
    private Trip trip;
    @JsonProperty("htmlContent")
    private String htmlContent;
    @JsonProperty("threeDSHtmlContent")
    private String threeDSHtmlContent;
    @JsonProperty("userMenuStats")
    private MenuBadge userMenuStats;
    /**
     * The JSON key is "points" but the field and its accessors use the name pointsList.
     */
    @JsonProperty("points")
    private List<Points> pointsList;
    @JsonProperty("total")
    private Integer total;
    @JsonProperty("totalBalance")
    private Integer totalBalance;

    /**
     * No-argument constructor that Jackson uses to create an empty instance before assigning the
     * annotated fields.
     */
    public Data() {
    }

    public String getBkmHtmlContent() {
        return bkmHtmlContent;
    }

    public VehicleCall getCall() {
        return call;
    }

    public Driver getDriver() {
        return driver;
    }

    public String getFile() {
        return file;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public ShortLatLng getLatLng() {
        return latLng;
    }

    public String getLocation() {
        return location;
    }

    public PassengerCall getPassengerCall() {
        return passengerCall;
    }

    public List<AutoCompleteResponse> getPlaces() {
        return places;
    }

    public List<Points> getPointsList() {
        return pointsList;
    }

    public Integer getPrice() {
        return price;
    }

    public List<Comment> getRateComments() {
        return rateComments;
    }

    public Boolean getResult() {
        return result;
    }

    public Route getRoute() {
        return route;
    }

    public String getThreeDSHtmlContent() {
        return threeDSHtmlContent;
    }

    public String getToken() {
        return token;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getTotalBalance() {
        return totalBalance;
    }

    public Trip getTrip() {
        return trip;
    }

    public User getUser() {
        return user;
    }

    public MenuBadge getUserMenuStats() {
        return userMenuStats;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public VehicleCall getVehicleCall() {
        return vehicleCall;
    }

    public void setBkmHtmlContent(String bkmHtmlContent) {
        this.bkmHtmlContent = bkmHtmlContent;
    }

    public void setCall(VehicleCall call) {
        this.call = call;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setLatLng(ShortLatLng latLng) {
        this.latLng = latLng;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPassengerCall(PassengerCall passengerCall) {
        this.passengerCall = passengerCall;
    }

    public void setPlaces(List<AutoCompleteResponse> places) {
        this.places = places;
    }

    public void setPointsList(List<Points> pointsList) {
        this.pointsList = pointsList;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setRateComments(List<Comment> rateComments) {
        this.rateComments = rateComments;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public void setThreeDSHtmlContent(String threeDSHtmlContent) {
        this.threeDSHtmlContent = threeDSHtmlContent;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setTotalBalance(Integer totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserMenuStats(MenuBadge userMenuStats) {
        this.userMenuStats = userMenuStats;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public void setVehicleCall(VehicleCall vehicleCall) {
        this.vehicleCall = vehicleCall;
    }

    /**
     * Prints every field in the same order that writeToParcel uses, which makes it easy to compare
     * a payload before and after a Parcel round trip.
     */
    @Override
    public String toString() {
        return "Data{" +
                "token='" + token + '\'' +
                ", user=" + user +
                ", rateComments=" + rateComments +
                ", vehicle=" + vehicle +
                ", file='" + file + '\'' +
                ", driver=" + driver +
                ", call=" + call +
                ", trip=" + trip +
                ", result=" + result +
                ", price=" + price +
                ", vehicleCall=" + vehicleCall +
                ", bkmHtmlContent='" + bkmHtmlContent + '\'' +
                ", htmlContent='" + htmlContent + '\'' +
                ", passengerCall=" + passengerCall +
                ", route=" + route +
                ", places=" + places +
                ", latLng=" + latLng +
                ", location='" + location + '\'' +
                ", threeDSHtmlContent='" + threeDSHtmlContent + '\'' +
                ", userMenuStats=" + userMenuStats +
                ", pointsList=" + pointsList +
                ", total=" + total +
                ", totalBalance=" + totalBalance +
                '}';
    }

    /**
     * Returns 0 because none of the fields is flagged as carrying a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format: inserting, removing or reordering a line
        // without changing the constructor identically makes every later field read the wrong
        // bytes.
        dest.writeString(this.token);
        // writeParcelable records the object's class name and then its contents, or a null marker,
        // so a null user is read back as null.
        dest.writeParcelable(this.user, flags);
        // writeTypedList writes the element count and then each element without class names, so
        // the reader must supply the element CREATOR; a null list is written as a count of -1.
        dest.writeTypedList(this.rateComments);
        dest.writeParcelable(this.vehicle, flags);
        dest.writeString(this.file);
        dest.writeParcelable(this.driver, flags);
        dest.writeParcelable(this.call, flags);
        dest.writeParcelable(this.trip, flags);
        // writeValue writes a type tag before the value, so a null result is written as a null tag
        // and read back as null, not false.
        dest.writeValue(this.result);
        dest.writeValue(this.price);
        dest.writeParcelable(this.vehicleCall, flags);
        dest.writeString(this.bkmHtmlContent);
        dest.writeString(this.htmlContent);
        dest.writeParcelable(this.passengerCall, flags);
        dest.writeParcelable(this.route, flags);
        dest.writeTypedList(this.places);
        dest.writeParcelable(this.latLng, flags);
        dest.writeString(this.location);
        dest.writeString(this.threeDSHtmlContent);
        dest.writeParcelable(this.userMenuStats, flags);
        dest.writeTypedList(this.pointsList);
        dest.writeValue(this.total);
        dest.writeValue(this.totalBalance);
    }

    /**
     * Mirrors writeToParcel line for line; for example, token is written first and read first,
     * totalBalance is written last and read last.
     */
    protected Data(Parcel in) {
        this.token = in.readString();
        this.user = in.readParcelable(User.class.getClassLoader());
        // Rebuilds the list with Comment.CREATOR, matching the class-name-free writeTypedList
        // format, and returns null when the stored count is -1.
        this.rateComments = in.createTypedArrayList(Comment.CREATOR);
        this.vehicle = in.readParcelable(Vehicle.class.getClassLoader());
        this.file = in.readString();
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        // The call field is read with VehicleCall's class loader, the same type used for
        // vehicleCall below.
        this.call = in.readParcelable(VehicleCall.class.getClassLoader());
        this.trip = in.readParcelable(Trip.class.getClassLoader());
        // readValue returns Object, so the cast to Boolean is needed; it yields null when a null
        // tag was written.
        this.result = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Cast to Integer, matching the boxed value written by writeValue; a null price comes back
        // as null.
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.vehicleCall = in.readParcelable(VehicleCall.class.getClassLoader());
        this.bkmHtmlContent = in.readString();
        this.htmlContent = in.readString();
        this.passengerCall = in.readParcelable(PassengerCall.class.getClassLoader());
        this.route = in.readParcelable(Route.class.getClassLoader());
        this.places = in.createTypedArrayList(AutoCompleteResponse.CREATOR);
        this.latLng = in.readParcelable(ShortLatLng.class.getClassLoader());
        this.location = in.readString();
        this.threeDSHtmlContent = in.readString();
        this.userMenuStats = in.readParcelable(MenuBadge.class.getClassLoader());
        this.pointsList = in.createTypedArrayList(Points.CREATOR);
        this.total = (Integer) in.readValue(Integer.class.getClassLoader());
        // Last read, matching the last write of totalBalance; reading past here or stopping
        // earlier would leave the Parcel position out of step for any data that follows.
        this.totalBalance = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
