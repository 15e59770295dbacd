/*
 * Holds the passenger's profile. Jackson fills it from the JSON keys named in each @JsonProperty,
 * and it moves between Android components as a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, id first and the two notification flags last, so a new
 * field goes at the same place in both. After creation, only the two notification flags can be
 * changed, through their setters.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The signed-in passenger, as the server sends it and as it is kept in the preferences.
 */
public class User implements Parcelable {
    /**
     * Rebuilds a User from a parcel through the protected constructor; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    @JsonProperty("id")
    private Long id;
    @JsonProperty("phone")
    private String phone;
    @JsonProperty("email")
    private String email;
    @JsonProperty("firstName")
    private String firstName;
    /**
     * The key is spelled "lastname", so JSON carrying "lastName" would leave this field unset.
     */
    @JsonProperty("lastname")
    private String lastname;
    @JsonProperty("profilePic")
    private String profilePic;
    @JsonProperty("nationality")
    private String nationality;
    @JsonProperty("identity")
    private String identity;
    @JsonProperty("gender")
    private String gender;
    @JsonProperty("offerNotifications")
    private boolean offerNotifications;
    @JsonProperty("campaignNotifications")
    private boolean campaignNotifications;

    /**
     * Jackson creates the object through this empty constructor and then sets the annotated
     * fields.
     */
    public User() {
    }

    protected User(Parcel in) {
        // readValue gives back null when a null id was written, so the boxed Long keeps its null
        // through the round trip.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.phone = in.readString();
        this.email = in.readString();
        this.firstName = in.readString();
        this.lastname = in.readString();
        this.profilePic = in.readString();
        this.nationality = in.readString();
        this.identity = in.readString();
        this.gender = in.readString();
        // Each flag was written as one byte, 1 for true and 0 for false, so any non-zero byte
        // reads back as true.
        this.offerNotifications = in.readByte() != 0;
        this.campaignNotifications = in.readByte() != 0;
    }

    public boolean getCampaignNotifications() {
        return campaignNotifications;
    }

    public void setCampaignNotifications(boolean campaignNotifications) {
        this.campaignNotifications = campaignNotifications;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public Long getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public String getLastname() {
        return lastname;
    }

    public String getNationality() {
        return nationality;
    }

    public boolean getOfferNotifications() {
        return offerNotifications;
    }

    public void setOfferNotifications(boolean offerNotifications) {
        this.offerNotifications = offerNotifications;
    }

    public String getPhone() {
        return phone;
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
        // writeValue tags the value with its type and also accepts null, which the constructor
        // reads back with readValue.
        dest.writeValue(this.id);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.firstName);
        dest.writeString(this.lastname);
        dest.writeString(this.profilePic);
        dest.writeString(this.nationality);
        dest.writeString(this.identity);
        dest.writeString(this.gender);
        dest.writeByte(this.offerNotifications ? (byte) 1 : (byte) 0);
        dest.writeByte(this.campaignNotifications ? (byte) 1 : (byte) 0);
    }
}
