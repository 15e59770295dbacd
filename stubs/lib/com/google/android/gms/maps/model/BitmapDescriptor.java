// Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms:play-services-maps): a marker
// image, here a drawable resource that the map view loads when it draws.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Used by the map view to draw the image. */
    public Drawable loadDrawable(Context context) {
        return AppCompatResources.getDrawable(context, resourceId);
    }
}
