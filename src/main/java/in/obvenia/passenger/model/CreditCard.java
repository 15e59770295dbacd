/*
 * Describes one saved payment card as the server returns it; only Jackson and the parcel
 * constructor set its fields. The parcel constructor must read id, alias, name, number, status and
 * the selected flag in the order writeToParcel writes them. Changing one side without the other
 * shifts every later field.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A saved card. number is masked by the server. Statuses 0 to 3 wait for 3-D Secure approval;
 * 4 and 5 can be used. selected marks the default card.
 */
public class CreditCard implements Parcelable {
    public static final Parcelable.Creator<CreditCard> CREATOR = new Parcelable.Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel source) {
            return new CreditCard(source);
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };
    @JsonProperty("id")
    private Long id;
    @JsonProperty("alias")
    private String alias;
    @JsonProperty("name")
    private String name;
    @JsonProperty("number")
    private String number;
    @JsonProperty("status")
    private Integer status;
    @JsonProperty("selected")
    private boolean selected;

    public CreditCard() {
    }

    protected CreditCard(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.alias = in.readString();
        this.name = in.readString();
        this.number = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        // selected travels as a byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        this.selected = in.readByte() != 0;
    }

    public String getAlias() {
        return alias;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Boxed, so a card without a status gives null, and unboxing it for the 0 to 3 versus 4 and 5
     * check throws unless null is tested first.
     */
    public Integer getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.alias);
        dest.writeString(this.name);
        dest.writeString(this.number);
        dest.writeValue(this.status);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }
}
