/*
 * Card details (holder name, number, expiry month and year, alias) that Jackson maps to and from
 * JSON, passed between Android components as a Parcelable, with a selected flag that stays on the
 * device.
 */
package in.obvenia.passenger.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AddCreditCard implements Parcelable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("number")
    private String number;

    /**
     * Expiry values are kept as text exactly as given; nothing here checks their range.
     */
    @JsonProperty("expireMonth")
    private String expireMonth;

    @JsonProperty("expireYear")
    private String expireYear;

    @JsonProperty("alias")
    private String alias;

    /**
     * Kept out of JSON but written to the parcel, so a selection survives passing the card between
     * components.
     */
    @JsonIgnore
    private boolean selected;

    public AddCreditCard() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other shifts every later field.
     */
    protected AddCreditCard(Parcel in) {
        name = in.readString();
        number = in.readString();
        expireMonth = in.readString();
        expireYear = in.readString();
        alias = in.readString();
        // Stored as one byte, 1 for true and 0 for false; any non-zero byte reads as true.
        selected = in.readByte() != 0;
    }

    public static final Creator<AddCreditCard> CREATOR = new Creator<AddCreditCard>() {
        @Override
        public AddCreditCard createFromParcel(Parcel in) {
            return new AddCreditCard(in);
        }

        @Override
        public AddCreditCard[] newArray(int size) {
            return new AddCreditCard[size];
        }
    };

    public String getAlias() {
        return alias;
    }

    public String getExpireMonth() {
        return expireMonth;
    }

    public String getExpireYear() {
        return expireYear;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setExpireMonth(String expireMonth) {
        this.expireMonth = expireMonth;
    }

    public void setExpireYear(String expireYear) {
        this.expireYear = expireYear;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(expireMonth);
        dest.writeString(expireYear);
        dest.writeString(alias);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
