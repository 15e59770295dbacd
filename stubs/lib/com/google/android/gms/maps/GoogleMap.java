// Stand-in for Google Maps' GoogleMap (com.google.android.gms:play-services-maps), a renderer: keeps
// the markers, polylines, camera, padding, style and listeners, and draws the markers' icons and the
// lines around the camera target on the SupportMapFragment's view (no tiles). A tap on a marker
// calls the marker click listener; every camera move calls the camera move listener.
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0);
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private MapStyleOptions style;
    private boolean myLocationEnabled;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraMoveListener onCameraMoveListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Returns false when the style is not a JSON array. */
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        try {
            // A null style throws here, while the library takes null as clearing the style;
            // unknown feature or element names also pass, where the library returns false.
            new JSONArray(style.getJson());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Only the flag is stored and no location dot is drawn; the library throws SecurityException
     * here when the app holds no location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.move.apply(this);
        view.invalidate();
        if (onCameraMoveListener != null) {
            onCameraMoveListener.onCameraMove();
        }
    }

    /** Moves at once: this map has no animation frames. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(new MarkerOptions().position(options.getPosition()).title(options.getTitle())
                .icon(options.getIcon()).anchor(options.getAnchorU(), options.getAnchorV())
                .visible(options.isVisible()), view, markers);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, view, polylines);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public Projection getProjection() {
        float centerX = paddingLeft + (view.getWidth() - paddingLeft - paddingRight) / 2f;
        float centerY = paddingTop + (view.getHeight() - paddingTop - paddingBottom) / 2f;
        return new Projection(cameraPosition, centerX, centerY, view.getResources().getDisplayMetrics().density);
    }

    /** The camera that shows the bounds inside the padded view; the zoom stays while the view has no size. */
    CameraPosition fit(LatLngBounds bounds, int padding) {
        double left = Projection.mercatorX(bounds.southwest.longitude);
        double right = Projection.mercatorX(bounds.northeast.longitude);
        double top = Projection.mercatorY(bounds.northeast.latitude);
        double bottom = Projection.mercatorY(bounds.southwest.latitude);
        // Bounds that cross the 180th meridian are centred on the plain mean of their longitudes,
        // not across the meridian as the library does.
        LatLng center = new LatLng(Projection.latitude((top + bottom) / 2),
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        float zoom = cameraPosition.zoom;
        int width = view.getWidth() - paddingLeft - paddingRight - 2 * padding;
        int height = view.getHeight() - paddingTop - paddingBottom - 2 * padding;
        // On a map that has not been laid out the library throws IllegalStateException for this
        // update; here the zoom stays and only the centre moves.
        if (width > 0 && height > 0) {
            double tile = 256 * view.getResources().getDisplayMetrics().density;
            double zoomX = Math.log(width / (Math.max(right - left, 1e-9) * tile)) / Math.log(2);
            double zoomY = Math.log(height / (Math.max(bottom - top, 1e-9) * tile)) / Math.log(2);
            zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
        }
        return new CameraPosition(center, zoom, 0);
    }

    /** Draws the polylines, then the visible markers' icons in the order they were added. */
    void draw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEC, 0xEE, 0xF0));
        Projection projection = getProjection();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : polylines) {
            Path path = new Path();
            for (LatLng point : polyline.getOptions().getPoints()) {
                if (path.isEmpty()) {
                    path.moveTo(projection.x(point), projection.y(point));
                } else {
                    path.lineTo(projection.x(point), projection.y(point));
                }
            }
            paint.setColor(polyline.getOptions().getColor());
            paint.setStrokeWidth(polyline.getOptions().getWidth());
            canvas.drawPath(path, paint);
        }
        for (Marker marker : markers) {
            Drawable icon = icon(marker);
            if (icon != null) {
                icon.draw(canvas);
            }
        }
    }

    /** Calls the marker click listener for the topmost visible marker under the point. */
    void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Drawable icon = icon(marker);
            if (icon != null && icon.getBounds().contains((int) x, (int) y)) {
                // No info window opens, unlike the library, which also shows the marker's title
                // when the listener returns false or is unset.
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                }
                return;
            }
        }
    }

    /** The marker's icon placed at its anchor, or null when it is hidden or has no icon. */
    private Drawable icon(Marker marker) {
        MarkerOptions options = marker.getOptions();
        if (!options.isVisible() || options.getIcon() == null || options.getPosition() == null) {
            return null;
        }
        Drawable icon = options.getIcon().loadDrawable(view.getContext());
        if (icon == null) {
            return null;
        }
        int fallback = Math.round(24 * view.getResources().getDisplayMetrics().density);
        int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : fallback;
        int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : fallback;
        Projection projection = getProjection();
        int left = Math.round(projection.x(options.getPosition()) - options.getAnchorU() * width);
        int top = Math.round(projection.y(options.getPosition()) - options.getAnchorV() * height);
        icon.setBounds(left, top, left + width, top + height);
        return icon;
    }
}
