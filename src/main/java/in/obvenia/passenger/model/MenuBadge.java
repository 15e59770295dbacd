/*
 * Carries the three badge counts for the side menu. Jackson fills it, and it is passed on as a
 * Parcelable. All three counts are boxed Integers written with writeValue and read back with
 * readValue in the same order (requests, trips, notifications). That keeps a null count null, the
 * case that hides a badge.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Counts shown as badges on the side menu items. A null count shows no badge.
 */
public class MenuBadge implements Parcelable {
    public static final Parcelable.Creator<MenuBadge> CREATOR = new Parcelable.Creator<MenuBadge>() {
        @Override
        public MenuBadge createFromParcel(Parcel source) {
            return new MenuBadge(source);
        }

        @Override
        public MenuBadge[] newArray(int size) {
            return new MenuBadge[size];
        }
    };
    @JsonProperty("requests")
    private Integer requests;
    @JsonProperty("trips")
    private Integer trips;
    @JsonProperty("notifications")
    private Integer notifications;

    public MenuBadge() {
    }

    protected MenuBadge(Parcel in) {
        this.requests = (Integer) in.readValue(Integer.class.getClassLoader());
        this.trips = (Integer) in.readValue(Integer.class.getClassLoader());
        this.notifications = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Null is a valid value here, so callers must check for it before comparing or unboxing.
     */
    public Integer getNotifications() {
        return notifications;
    }

    public Integer getRequests() {
        return requests;
    }

    public Integer getTrips() {
        return trips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.requests);
        dest.writeValue(this.trips);
        dest.writeValue(this.notifications);
    }
}
