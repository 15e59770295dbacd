/*
 * Carries seven String profile fields: email, first and last name, profile picture, nationality,
 * gender and identity. All are set by the constructor and mapped by Jackson to the JSON keys in
 * the annotations. equals compares the seven fields one by one, so two instances built from the
 * same values compare equal. writeToParcel and the Parcel constructor pass the fields through a
 * Parcel in one fixed order, reached through CREATOR.
 */
package in.obvenia.passenger.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class UpdatePassenger implements Parcelable
{

    @JsonProperty("email")
    private String email;

    @JsonProperty("firstName")
    private String firstName;

    @JsonProperty("lastName")
    private String lastName;

    @JsonProperty("profilePic")
    private String profilePic;

    @JsonProperty("nationality")
    private String nationality;

    @JsonProperty("gender")
    private String gender;

    @JsonProperty("identity")
    private String identity;

    /**
     * Stores each argument as given, nulls included; all seven are Strings, so passing two of them
     * in swapped order compiles and goes unnoticed.
     */
    public UpdatePassenger(String email, String firstName, String lastName, String profilePic, String nationality, String gender, String identity) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.profilePic = profilePic;
        this.nationality = nationality;
        this.gender = gender;
        this.identity = identity;
    }

    /**
     * Returns true when all seven fields equal the other object's, a null field matching only a
     * null one. String comparison is case-sensitive.
     */
    @Override
    public boolean equals(Object obj) {
        // A null obj, or an object of any other class, fails instanceof and falls through to
        // false; an instance of a subclass passes the check.
        if (obj instanceof UpdatePassenger) {
            // The nested ifs stop at the first unequal field; for example, objects differing only
            // in gender pass the first five checks and fail at gender.
            if (Objects.equals(this.email, ((UpdatePassenger) obj).email))
                if (Objects.equals(this.firstName, ((UpdatePassenger) obj).firstName))
                    if (Objects.equals(this.lastName, ((UpdatePassenger) obj).lastName))
                        if (Objects.equals(this.profilePic, ((UpdatePassenger) obj).profilePic))
                            if (Objects.equals(this.nationality, ((UpdatePassenger) obj).nationality))
                                if (Objects.equals(this.gender, ((UpdatePassenger) obj).gender))
                                    if (Objects.equals(this.identity, ((UpdatePassenger) obj).identity))
                                        return true;
        }
        return false;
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

    public String getIdentity() {
        return identity;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNationality() {
        return nationality;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public int describeContents() {
        return 0; 
    }

    /**
     * Writes in the order email, firstName, lastName, profilePic, nationality, gender, identity;
     * writeString carries null, so null fields come back null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.profilePic);
        dest.writeString(this.nationality);
        dest.writeString(this.gender);
        dest.writeString(this.identity);
    }

    /**
     * Must read in writeToParcel's order; since every field is a String, a reordering raises no
     * error and just puts values into the wrong fields.
     */
    protected UpdatePassenger(Parcel in) {
        this.email = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.profilePic = in.readString();
        this.nationality = in.readString();
        this.gender = in.readString();
        this.identity = in.readString();
    }

    /**
     * Android locates this by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<UpdatePassenger> CREATOR = new Parcelable.Creator<UpdatePassenger>() {
        @Override
        public UpdatePassenger createFromParcel(Parcel source) {
            return new UpdatePassenger(source); 
        }

        @Override
        public UpdatePassenger[] newArray(int size) {
            return new UpdatePassenger[size];
        }
    };
}
