package in.obvenia.passenger.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

/**
 * A nearby vehicle from the socket's vehicle list: just enough for its map marker.
 */
public class VehicleLite {
    @JsonProperty("id")
    private long id;
    @JsonProperty("type")
    private int type;
    @JsonProperty("lat")
    private Double lat;
    @JsonProperty("lng")
    private Double lng;

    public VehicleLite() {
    }

    public long getId() {
        return id;
    }

    /**
     * Null when a coordinate is missing.
     */
    @JsonIgnore
    public LatLng getLatLng() {
        if (lat == null || lng == null)
            return null;
        return new LatLng(lat, lng);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
