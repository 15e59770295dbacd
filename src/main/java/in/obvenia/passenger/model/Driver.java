/*
 * Holds the driver shown with an offer. Jackson fills it, and it is passed between screens as a
 * Parcelable; Offer writes it as a nested parcelable. The reads in the parcel constructor mirror
 * writeToParcel one for one: id, first name, last name, phone, point and picture.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A driver as shown to the passenger. point is the average rating, 0 to 5.
 */
public class Driver implements Parcelable {
    public static final Parcelable.Creator<Driver> CREATOR = new Parcelable.Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel source) {
            return new Driver(source);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };
    @JsonProperty("id")
    private Long id;
    @JsonProperty("firstName")
    private String firstName;
    /**
     * The key must match the server's spelling exactly; it is all lowercase here, while firstName
     * is camel case.
     */
    @JsonProperty("lastname")
    private String lastname;
    @JsonProperty("phone")
    private String phone;
    @JsonProperty("point")
    private float point;
    @JsonProperty("profilePic")
    private String profilePic;

    public Driver() {
    }

    protected Driver(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.firstName = in.readString();
        this.lastname = in.readString();
        this.phone = in.readString();
        // point is a primitive float written with writeFloat, so unlike the boxed id it is never
        // null; a rating missing from the JSON comes through as 0.
        this.point = in.readFloat();
        this.profilePic = in.readString();
    }

    public String getFirstName() {
        return firstName;
    }

    public Long getId() {
        return id;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPhone() {
        return phone;
    }

    public float getPoint() {
        return point;
    }

    public String getProfilePic() {
        return profilePic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastname);
        dest.writeString(this.phone);
        dest.writeFloat(this.point);
        dest.writeString(this.profilePic);
    }
}
