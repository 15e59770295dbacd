/*
 * Models one editable passenger of a trip's list. Jackson reads and writes the six mapped fields,
 * the form changes them through setters, and the two notValidated flags mark which inputs failed
 * the form's checks. Equality and hashing both go through shown(), which replaces missing values
 * with what the form would display, so the two stay consistent. The parcel keeps all eight fields,
 * the local flags included, in one fixed order.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import in.obvenia.passenger.utils.Constants;

import java.util.Arrays;
import java.util.Objects;

/**
 * One passenger of a trip's passenger list, read from and sent back to the server. The two
 * notValidated flags are local form state and are neither sent nor compared.
 */
public class PassengerListRow implements Parcelable {
    public static final Parcelable.Creator<PassengerListRow> CREATOR = new Parcelable.Creator<PassengerListRow>() {
        @Override
        public PassengerListRow createFromParcel(Parcel source) {
            return new PassengerListRow(source);
        }

        @Override
        public PassengerListRow[] newArray(int size) {
            return new PassengerListRow[size];
        }
    };
    @JsonProperty("firstName")
    private String firstName;
    @JsonProperty("lastName")
    private String lastName;
    @JsonProperty("identity")
    private String identity;
    @JsonProperty("nationality")
    private String nationality;
    @JsonProperty("gender")
    private String gender;
    @JsonProperty("hesCode")
    private String hesCode;
    /**
     * A boxed Boolean, so null is a third state beside true and false; readValue/writeValue keep
     * that null through a parcel.
     */
    @JsonIgnore
    private Boolean notValidatedName;
    @JsonIgnore
    private Boolean notValidatedIdentity;

    public PassengerListRow() {
    }

    protected PassengerListRow(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.identity = in.readString();
        this.nationality = in.readString();
        this.gender = in.readString();
        this.hesCode = in.readString();
        this.notValidatedName = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.notValidatedIdentity = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * The method name spells firstname in lowercase, which on its own Jackson would bind to a
     * different property. The annotation ties it to the same "firstName" key as the field.
     */
    @JsonProperty("firstName")
    public void setFirstname(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHesCode() {
        return hesCode;
    }

    public void setHesCode(String hesCode) {
        this.hesCode = hesCode;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public Boolean getNotValidatedIdentity() {
        return notValidatedIdentity;
    }

    public void setNotValidatedIdentity(Boolean notValidatedIdentity) {
        this.notValidatedIdentity = notValidatedIdentity;
    }

    public Boolean getNotValidatedName() {
        return notValidatedName;
    }

    public void setNotValidatedName(Boolean notValidatedName) {
        this.notValidatedName = notValidatedName;
    }

    /**
     * Equal when every sent field is equal as the form shows it (a missing text as empty, a
     * missing nationality or gender as the form's default), so a list's hash changes when the
     * passenger edits a row, and not when the form fills in its defaults.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PassengerListRow)) return false;
        // Only the six sent fields are compared, so two rows that differ just in their
        // notValidated flags are equal.
        return Arrays.equals(shown(), ((PassengerListRow) o).shown());
    }

    @Override
    public int hashCode() {
        // Uses the same array as equals, so equal rows always give equal hashes.
        return Arrays.hashCode(shown());
    }

    /**
     * Example: a row with nationality null and gender null yields Constants.DEFAULT_NATIONALITY
     * and "F" in those slots, so it equals a row where the form has set exactly those values. A
     * null first name and an empty one also match, both as "".
     */
    private String[] shown() {
        return new String[]{Objects.toString(firstName, ""), Objects.toString(lastName, ""), Objects.toString(identity, ""),
                Objects.toString(nationality, Constants.DEFAULT_NATIONALITY), Objects.toString(gender, "F"), Objects.toString(hesCode, "")};
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.identity);
        dest.writeString(this.nationality);
        dest.writeString(this.gender);
        dest.writeString(this.hesCode);
        // The two flags are written last, after the six strings, matching the two readValue calls
        // at the end of the parcel constructor.
        dest.writeValue(this.notValidatedName);
        dest.writeValue(this.notValidatedIdentity);
    }
}
