/*
 * Pairs a VehicleLite with the map Marker drawn for it, both fixed at construction, so code
 * holding a marker can reach its vehicle.
 */
package in.obvenia.passenger.model;

import com.google.android.gms.maps.model.Marker;

/**
 * A vehicle shown on the map, with its marker.
 */
public class VehicleMarker {
    private final VehicleLite vehicle;
    private final Marker marker;

    public VehicleMarker(VehicleLite vehicle, Marker marker) {
        this.vehicle = vehicle;
        this.marker = marker;
    }

    public Marker getMarker() {
        return marker;
    }

    public VehicleLite getVehicle() {
        return vehicle;
    }
}
