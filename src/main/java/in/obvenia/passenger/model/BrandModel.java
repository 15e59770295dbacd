/*
 * Holds a vehicle's make, model and bag count. Jackson fills it from the JSON keys named on its
 * fields, and it travels between Android components as a Parcelable. The parcel constructor reads
 * the fields in the exact order writeToParcel writes them. toString joins the two name parts for
 * display.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Make and model of a vehicle, with how many bags it takes. toString gives the display text,
 * for example "Mercedes Sprinter".
 */
public class BrandModel implements Parcelable {
    public static final Parcelable.Creator<BrandModel> CREATOR = new Parcelable.Creator<BrandModel>() {
        @Override
        public BrandModel createFromParcel(Parcel source) {
            return new BrandModel(source);
        }

        @Override
        public BrandModel[] newArray(int size) {
            return new BrandModel[size];
        }
    };
    @JsonProperty("brand")
    private String brand;
    @JsonProperty("model")
    private String model;
    @JsonProperty("baggageCount")
    private Integer baggageCount;

    public BrandModel() {
    }

    protected BrandModel(Parcel in) {
        this.brand = in.readString();
        this.model = in.readString();
        // readValue pairs with the writeValue below, which tags the type, so a null baggage count
        // comes back as null rather than 0.
        this.baggageCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Integer getBaggageCount() {
        return baggageCount;
    }

    /**
     * A missing part is left out.
     */
    @Override
    public String toString() {
        // With both parts null the result is an empty string, and with only a model it is just the
        // model; with both set they are joined by one space.
        if (brand == null) return model == null ? "" : model;
        return model == null ? brand : brand + " " + model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brand);
        dest.writeString(this.model);
        dest.writeValue(this.baggageCount);
    }
}
