// Stand-in for Google Maps' Polyline (com.google.android.gms:play-services-maps): a line on the map;
// remove() takes it off the map.
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private final View mapView;
    private final List<Polyline> mapPolylines;

    /** Made by GoogleMap.addPolyline: options is the line's state, mapPolylines the map's list. */
    public Polyline(PolylineOptions options, View mapView, List<Polyline> mapPolylines) {
        this.options = options;
        this.mapView = mapView;
        this.mapPolylines = mapPolylines;
    }

    /** The line's state, read by the map view to draw it. */
    public PolylineOptions getOptions() {
        return options;
    }

    public void remove() {
        mapPolylines.remove(this);
        mapView.invalidate();
    }
}
