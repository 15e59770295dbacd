// Stand-in for Google Maps' Marker (com.google.android.gms:play-services-maps): a marker on the map;
// changes redraw the map view, remove() takes it off the map.
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final View mapView;
    private final List<Marker> mapMarkers;

    /** Made by GoogleMap.addMarker: options is the marker's own state, mapMarkers the map's list. */
    public Marker(MarkerOptions options, View mapView, List<Marker> mapMarkers) {
        this.options = options;
        this.mapView = mapView;
        this.mapMarkers = mapMarkers;
    }

    /** The marker's current state, read by the map view to draw it. */
    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
        mapView.invalidate();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
        mapView.invalidate();
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public void setVisible(boolean visible) {
        options.visible(visible);
        mapView.invalidate();
    }

    public void remove() {
        mapMarkers.remove(this);
        mapView.invalidate();
    }
}
