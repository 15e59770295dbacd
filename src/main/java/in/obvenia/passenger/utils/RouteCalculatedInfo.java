/*
 * Keeps the texts the map shows for a calculated route (distance, hours and minutes with their
 * unit words, price, nearest vehicle) together with the Route, so all of it can be written to a
 * Parcel and rebuilt later. writeToParcel and the Parcel constructor must handle the fields in the
 * same order: seven strings, then the route. Adding, removing or reordering a field means changing
 * both methods together, or later values land in the wrong fields.
 */
package in.obvenia.passenger.utils;

import android.os.Parcel;
import android.os.Parcelable;

import in.obvenia.passenger.map.Route;

/**
 * The route texts shown on the map and the route itself, kept across recreation.
 */
public class RouteCalculatedInfo implements Parcelable {
    /**
     * Android looks up this CREATOR to rebuild instances; createFromParcel hands the Parcel to the
     * protected constructor.
     */
    public static final Parcelable.Creator<RouteCalculatedInfo> CREATOR = new Parcelable.Creator<RouteCalculatedInfo>() {
        @Override
        public RouteCalculatedInfo createFromParcel(Parcel source) {
            return new RouteCalculatedInfo(source);
        }

        @Override
        public RouteCalculatedInfo[] newArray(int size) {
            return new RouteCalculatedInfo[size];
        }
    };
    /**
     * Every field is public and may be null; writeString and readString carry a null string
     * through unchanged.
     */
    public String distance;
    public String timeHour;
    public String timeUnit1;
    public String timeMin;
    public String timeUnit2;
    public String price;
    public String nearestVehicleValue;
    public Route route;

    public RouteCalculatedInfo(String distance, String timeHour, String timeUnit1, String timeMin, String timeUnit2,
                               String price, String nearestVehicleValue, Route route) {
        this.distance = distance;
        this.timeHour = timeHour;
        this.timeUnit1 = timeUnit1;
        this.timeMin = timeMin;
        this.timeUnit2 = timeUnit2;
        this.price = price;
        this.nearestVehicleValue = nearestVehicleValue;
        this.route = route;
    }

    protected RouteCalculatedInfo(Parcel in) {
        this.distance = in.readString();
        this.timeHour = in.readString();
        this.timeUnit1 = in.readString();
        this.timeMin = in.readString();
        this.timeUnit2 = in.readString();
        this.price = in.readString();
        this.nearestVehicleValue = in.readString();
        // Passing Route's class loader lets readParcelable find Route's CREATOR; a null route
        // written by writeParcelable reads back as null.
        this.route = in.readParcelable(Route.class.getClassLoader());
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.distance);
        dest.writeString(this.timeHour);
        dest.writeString(this.timeUnit1);
        dest.writeString(this.timeMin);
        dest.writeString(this.timeUnit2);
        dest.writeString(this.price);
        dest.writeString(this.nearestVehicleValue);
        dest.writeParcelable(this.route, flags);
    }
}
