/*
 * Holds one line of the points history: a title, when it was created, when it expires and the
 * signed balance. Jackson fills it from the server. It is rebuilt from a parcel in the order
 * writeToParcel writes title, creation date, expiration date and balance.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * One entry of the passenger's points account. balance is in hundredths and negative for points
 * spent; an expiration date of 0 ms means the entry does not expire.
 */
public class Points implements Parcelable {
    public static final Parcelable.Creator<Points> CREATOR = new Parcelable.Creator<Points>() {
        @Override
        public Points createFromParcel(Parcel source) {
            return new Points(source);
        }

        @Override
        public Points[] newArray(int size) {
            return new Points[size];
        }
    };
    @JsonProperty("title")
    private String title;
    @JsonProperty("creationDate")
    private Date creationDate;
    /**
     * A Date, so the no-expiry case arrives as a Date at 0 ms, not as null; a check for null alone
     * misses it.
     */
    @JsonProperty("expirationDate")
    private Date expirationDate;
    /**
     * The balance is a Double in hundredths: 1250.0 is 12.50 points earned, and -300.0 is 3.00
     * spent.
     */
    @JsonProperty("balance")
    private Double balance;

    public Points() {
    }

    protected Points(Parcel in) {
        this.title = in.readString();
        this.creationDate = (Date) in.readValue(Date.class.getClassLoader());
        this.expirationDate = (Date) in.readValue(Date.class.getClassLoader());
        this.balance = (Double) in.readValue(Double.class.getClassLoader());
    }

    public Double getBalance() {
        return balance;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeValue(this.creationDate);
        dest.writeValue(this.expirationDate);
        dest.writeValue(this.balance);
    }
}
