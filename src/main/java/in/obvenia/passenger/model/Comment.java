/*
 * Holds one driver rating from the server: who wrote it, its text and the score. Jackson fills it
 * from the keys on its fields. As a Parcelable it is rebuilt field by field in the order
 * writeToParcel writes them, so the two methods must change together.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A passenger's rating of a driver, with its text.
 */
public class Comment implements Parcelable {
    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
    @JsonProperty("commentor")
    private String commentor;
    @JsonProperty("comment")
    private String comment;
    @JsonProperty("rate")
    private Double rate;

    public Comment() {
    }

    protected Comment(Parcel in) {
        this.commentor = in.readString();
        this.comment = in.readString();
        // The rate is boxed and goes through readValue/writeValue, so a rating without a score
        // stays null after a parcel round trip.
        this.rate = (Double) in.readValue(Double.class.getClassLoader());
    }

    public String getComment() {
        return comment;
    }

    public String getCommentor() {
        return commentor;
    }

    public Double getRate() {
        return rate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commentor);
        dest.writeString(this.comment);
        dest.writeValue(this.rate);
    }
}
