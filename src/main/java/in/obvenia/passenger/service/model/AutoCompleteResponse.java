/*
 * A place suggestion read from JSON by Jackson, holding a place id, main and secondary text, a
 * position and a distance, with getAddress joining the two texts into one line. It is Parcelable,
 * but the parcel carries only the id, the texts and the position.
 */
package in.obvenia.passenger.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import in.obvenia.passenger.utils.ShortLatLng;

public class AutoCompleteResponse implements Parcelable {

    @JsonProperty("placeId")
    private String placeId;

    @JsonProperty("mainText")
    private String mainText;

    @JsonProperty("secondaryText")
    private String secondaryText;

    @JsonProperty("position")
    private ShortLatLng position;

    /**
     * Neither written to nor read from the parcel, so a copy rebuilt from one has distance null.
     */
    @JsonProperty("distance")
    private Long distance;

    public AutoCompleteResponse() {
    }

    protected AutoCompleteResponse(Parcel in) {
        placeId = in.readString();
        mainText = in.readString();
        secondaryText = in.readString();
        // Reads the position with ShortLatLng's class loader; a null written by writeParcelable
        // reads back as null.
        position = in.readParcelable(ShortLatLng.class.getClassLoader());
    }

    /**
     * Ignored by Jackson so this getter is not taken as an address property. Joins the texts with
     * a comma: "Main St" and "Springfield" give "Main St, Springfield"; a null or empty main text
     * gives the secondary text alone, and both null yield empty text.
     */
    @JsonIgnore
    public String getAddress() {
        String text = "";
        if (mainText != null) {
            text = mainText;
        }

        if (secondaryText != null) {
            if (text.length() == 0) {
                text = secondaryText;
            } else {
                text += ", " + secondaryText;
            }

        }

        return text;
    }

    public static final Creator<AutoCompleteResponse> CREATOR = new Creator<AutoCompleteResponse>() {
        @Override
        public AutoCompleteResponse createFromParcel(Parcel in) {
            return new AutoCompleteResponse(in);
        }

        @Override
        public AutoCompleteResponse[] newArray(int size) {
            return new AutoCompleteResponse[size];
        }
    };

    public Long getDistance() {
        return distance;
    }

    public String getMainText() {
        return mainText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public ShortLatLng getPosition() {
        return position;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPosition(ShortLatLng position) {
        this.position = position;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeString(mainText);
        dest.writeString(secondaryText);
        dest.writeParcelable(position, flags);
    }
}
