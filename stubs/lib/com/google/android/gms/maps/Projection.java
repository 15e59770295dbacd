// Stand-in for Google Maps' Projection (com.google.android.gms:play-services-maps): Web Mercator
// from the camera target, which sits at the centre of the map view inside its padding, at
// 256 dp per world width at zoom 0. Tests use toScreenLocation to find where a marker is drawn.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final float centerX;
    private final float centerY;
    private final double worldSize;

    Projection(CameraPosition camera, float centerX, float centerY, float density) {
        this.camera = camera;
        this.centerX = centerX;
        this.centerY = centerY;
        this.worldSize = 256 * density * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        return new Point(Math.round(x(location)), Math.round(y(location)));
    }

    float x(LatLng location) {
        return (float) (centerX + (mercatorX(location.longitude) - mercatorX(camera.target.longitude)) * worldSize);
    }

    float y(LatLng location) {
        return (float) (centerY + (mercatorY(location.latitude) - mercatorY(camera.target.latitude)) * worldSize);
    }

    /** Fraction of the world width, 0 at 180 W. */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Fraction of the world height, 0 at the top. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }
}
