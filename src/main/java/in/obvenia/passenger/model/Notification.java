/*
 * Holds one entry of the notification list: its texts, two icon references and the time it was
 * sent, filled by Jackson from the server. Jackson ignores the shown flag, so it starts false in
 * each freshly parsed list. The flag is written to the parcel, though, so a notification passed
 * between screens keeps whether it was opened. Reads and writes must stay in the same field order.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * A message in the passenger's notification list. shown is local state: whether the user has
 * opened it.
 */
public class Notification implements Parcelable {
    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
    @JsonProperty("id")
    private Long id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("details")
    private String details;
    @JsonProperty("smallIcon")
    private String smallIcon;
    @JsonProperty("largeIcon")
    private String largeIcon;
    @JsonProperty("notificationTime")
    private Date notificationTime;
    @JsonIgnore
    private boolean shown;

    public Notification() {
    }

    protected Notification(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.details = in.readString();
        this.smallIcon = in.readString();
        this.largeIcon = in.readString();
        // The Date goes through readValue/writeValue as a serializable object; a missing time
        // stays null.
        this.notificationTime = (Date) in.readValue(Date.class.getClassLoader());
        this.shown = in.readByte() != 0;
    }

    public String getDetails() {
        return details;
    }

    public Long getId() {
        return id;
    }

    public String getLargeIcon() {
        return largeIcon;
    }

    public Date getNotificationTime() {
        return notificationTime;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * Changes the local flag only; the JSON mapping ignores it, so it is never serialized back.
     */
    public void setShown(boolean shown) {
        this.shown = shown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.title);
        dest.writeString(this.details);
        dest.writeString(this.smallIcon);
        dest.writeString(this.largeIcon);
        dest.writeValue(this.notificationTime);
        // shown goes last as a byte, matching the readByte at the end of the parcel constructor.
        dest.writeByte(this.shown ? (byte) 1 : (byte) 0);
    }
}
