package in.obvenia.passenger.map;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.activity.MapActivity;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.UserState;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage all things Google Map
 */
public class ZuppinMap implements GoogleMap.OnMarkerClickListener, OnMapReadyCallback {
    private final String TAG = "ZuppinMap";
    private MapActivity activity;

    private MapEventsListener mapEventsListener;
    private LocationClient locationClient;

    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;

    /**
     * Prefix that marks titles of markers created by createMarker and is checked on click.
     */
    private char shapeSymbol = 'C';
    private List<Marker> markers = new ArrayList<>();

    private Marker markerA;
    private Marker markerB;
    private Polyline routePolyline;
    private Route route;
    /**
     * Null means the camera has not moved yet, which lets zoomSoftToLocation animate immediately.
     */
    private Long lastTimeOnMoveMap = null;

    /**
     * Initialize the map
     */
    public ZuppinMap(MapActivity activity, MapEventsListener mapEventsListener, LocationClient locationClient, SupportMapFragment mapFragment) {
        this.activity = activity;
        this.mapEventsListener = mapEventsListener;
        this.locationClient = locationClient;
        this.mapFragment = mapFragment;

        // googleMap stays null until this callback runs. Methods that use it without a null check
        // will throw if called earlier.
        new OnMapAndViewReadyListener(mapFragment, googleMap -> {
            initMap(googleMap);
        });
    }

    private void updateLastMoveTime() {
        lastTimeOnMoveMap = System.currentTimeMillis();
    }

    private void setRouteAndUpdateUi(Route route, UserState currentState) {
        this.route = route;
        updateRouteUi(currentState);
    }

    private void fetchRouteAndShow(LatLng driverLatLng, LatLng vehicleStartLatLng, UserState currentState) {
        Route route = new ZuppyRestApiService(activity).createRoute(driverLatLng, vehicleStartLatLng, true);

        // A failed fetch leaves the route already on the map untouched.
        if (route == null) {
            return;
        }

        // Uses the state read when the fetch started, not a fresh one, to decide on zooming.
        activity.runOnUiThread(() -> {
            setRouteAndUpdateUi(route, currentState);
        });
    }

    /**
     * Initialize the google map
     */
    private void initMap(GoogleMap googleMap) {
        this.googleMap = googleMap;

        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                activity, R.raw.custom_style)
        );

        // hide compass
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.setOnMarkerClickListener(this);

        // move the map to the default location with low zoom
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Constants.DEFAULT_LAT_LNG, 5f));
        googleMap.setOnCameraMoveListener(this::updateLastMoveTime);

        mapEventsListener.mapLoaded();
    }

    private void updateRouteUi(UserState currentState) {
        // The old line goes first, so a null route leaves the map without a route line.
        if (routePolyline != null) {
            routePolyline.remove();
        }

        if (route == null) {
            return;
        }

        List<LatLng> latLngs = Helper.decodePolyline(route.getPoints());
        routePolyline = googleMap.addPolyline(new PolylineOptions().addAll(latLngs).geodesic(true).width(15).color(Color.parseColor("#4A90E2")));
        // The route is requested from the driver to the vehicle start point, so marker A is placed
        // at that start point.
        addMarkerA(route.getEnd());
        activity.vehicleComingRouteUpdated();
        // status 12: vehicle found and coming
        if (currentState.getStatus() == Constants.STATE_DRIVER_IS_COMING) {
            zoomToRoute(route);
        }
    }

    /**
     * Add marker A on the map at given location
     */
    public void addMarkerA(LatLng latLng) {
        if (latLng == null) {
            return;
        }

        if (googleMap == null) {
            return;
        }

        if (markerA != null) {
            markerA.remove();
        }

        markerA = googleMap.addMarker(
                new MarkerOptions()
                        .position(latLng)
                        .title("Select Marker")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_a))
                        .anchor(.5f, .5f)
        );
    }

    /**
     * Add marker B on the map at given location
     */
    public void addMarkerB(LatLng latLng) {
        if (googleMap == null) {
            return;
        }

        if (markerB != null) {
            markerB.remove();
        }

        markerB = googleMap.addMarker(
                new MarkerOptions()
                        .position(latLng)
                        .title("Select Marker")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_b))
                        .anchor(.5f, .5f)
        );
    }

    /**
     * Add padding to align map camera
     *
     * @param horizontal left and right padding
     * @param vertical   top and bottom padding
     * @return the vertical padding, or -1 if the map is not ready
     */
    public int addPadding(int horizontal, int vertical) {
        if (googleMap == null) {
            // A return of -1 tells the caller no padding was set because the map is not ready.
            return -1;
        }

        googleMap.setPadding(horizontal, vertical, horizontal, vertical);

        return vertical;
    }

    /**
     * Animate google map to location with zoom level
     */
    public void animateTo(LatLng latLng, float zoom) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * Create marker on map
     *
     * @param position latitude and longitude of marker position
     * @param title    marker title, shapeSymbol will get prepended to this title
     * @param iconId   Icon resource id
     * @param visible  marker visibility
     * @return new created marker
     */
    public Marker createMarker(LatLng position, String title, int iconId, boolean visible) {
        Marker marker = googleMap.addMarker(
                new MarkerOptions()
                        .position(position)
                        .visible(visible)
                        .title(String.valueOf(shapeSymbol) + title)
                        .icon(BitmapDescriptorFactory.fromResource(iconId))
                        .anchor(.5f, 1)
        );

        markers.add(marker);

        return marker;
    }

    /**
     * Get google map instance
     *
     * @return Google map instance
     */
    public GoogleMap getMap() {
        return googleMap;
    }

    /**
     * Get GoogleMap map view instance
     *
     * @return Google Map map view instance
     */
    public View getMapView() {
        return mapFragment.getView();
    }

    public Marker getMarkerA() {
        return markerA;
    }

    public Marker getMarkerB() {
        return markerB;
    }

    public Route getRoute() {
        return route;
    }

    /**
     * Get map current center target
     *
     * @return The current location/coordinate that map center is pointing to
     */
    public LatLng getTarget() {
        return googleMap.getCameraPosition().target;
    }

    public float getZoom() {
        return googleMap.getCameraPosition().zoom;
    }

    public void initialZoom() {
        LatLng myLatLng = locationClient.getCurrentLatLng();

        if (myLatLng == null) {
            return;
        }

        // zoom to my location
        zoomToLocation(myLatLng, 11);
    }

    /**
     * Move the map to location with the current zoom level
     */
    public void moveTo(LatLng latLng) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, getZoom()));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        initMap(googleMap);
    }

    /**
     * Handle marker click event
     *
     * @param marker the marker that was clicked
     * @return Boolean, event consumed or not
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (mapEventsListener != null) {
            // Only markers made by createMarker carry the shapeSymbol prefix. The rest of the
            // title must parse as a long: title "C42" reports id 42, while a non-numeric remainder
            // throws NumberFormatException. Marker A and B titles lack the prefix and are ignored.
            if (marker.getTitle().startsWith(String.valueOf(shapeSymbol))) {
                mapEventsListener.markerSelected(
                        Long.parseLong(
                                marker.getTitle().substring(1)
                        )
                );
            }
        }

        // Always consumes the click, so the map's default handling (info window, centring) never
        // runs for any marker.
        return true;
    }

    /**
     * Remove all markers
     */
    public void removeAllMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }

        markers.clear();

        markers = new ArrayList<>();
    }

    /**
     * Remove marker from the map
     */
    public void removeMarker(Marker marker) {
        // Drop from the list first so zoomToAllMarkers and removeAllMarkers no longer see it.
        markers.remove(marker);

        marker.remove();
    }

    public void removeMarkerA() {
        // The field keeps the removed marker, so getMarkerA stays non-null and zoomToAB still uses
        // its position.
        if (markerA != null) {
            markerA.remove();
        }
    }

    public void removeMarkerB() {
        // The field keeps the removed marker, so getMarkerB stays non-null and zoomToAB still uses
        // its position.
        if (markerB != null) {
            markerB.remove();
        }
    }

    @SuppressLint("MissingPermission")
    public void removeMarkerMe() {
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(false);
        }
    }

    public void removePadding() {
        if (googleMap != null) {
            googleMap.setPadding(0, 0, 0, 0);
        }
    }

    public void removeRoute() {
        if (routePolyline != null) {
            routePolyline.remove();
        }
        // The route is cleared even when no line was drawn.
        route = null;
    }

    public void setRoute(Route route) {
        if (route == null) {
            return;
        }
        // Decode or drawing failures are logged and swallowed. The route is still stored below, so
        // getRoute returns it even when nothing was drawn.
        try {
            removeRoute();
            List<LatLng> latLngs = Helper.decodePolyline(route.getPoints());
            routePolyline = googleMap.addPolyline(new PolylineOptions().addAll(latLngs).geodesic(true).width(12).color(Color.parseColor("#4A90E2")));
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        this.route = route;
    }

    /**
     * Show marker for current location
     */
    @SuppressLint("MissingPermission")
    public void updateMarkerMe() {
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    public void updateRouteFromServer(LatLng driverLatLng) {
        Logger.d(TAG, "Route+: updateRouteFromServer");
        UserState currentState = Application.getCurrentState(activity);

        if (currentState == null) {
            return;
        }

        // status 12: vehicle found and coming
        if (currentState.getStatus() != Constants.STATE_DRIVER_IS_COMING) {
            return;
        }

        LatLng vehicleStartLatLng = currentState.getVehicleCall().getStartLatLng();

        if (vehicleStartLatLng == null) {
            return;
        }

        // The route fetch runs off the main thread. fetchRouteAndShow switches back with
        // runOnUiThread before touching map objects.
        new Thread(() -> {
            fetchRouteAndShow(driverLatLng, vehicleStartLatLng, currentState);
        }).start();
    }

    /**
     * Animate to the location
     * if map is not moved in last 10 seconds
     */
    public void zoomSoftToLocation(LatLng latlng) {
        // The camera-move listener fires for every camera move, including this animation itself. A
        // soft zoom therefore restarts the 10 s window, and a second call within 10 s does
        // nothing.
        if (lastTimeOnMoveMap == null || System.currentTimeMillis() - lastTimeOnMoveMap > 10000) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(latlng));
        }
    }

    /**
     * Fit markers A and B in camera view
     */
    public void zoomToAB() {
        if (markerA != null && markerB != null) {
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(markerA.getPosition())
                    .include(markerB.getPosition())
                    .build();

            // Keeps both pins 135 px inside the map edges.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 135);
            googleMap.animateCamera(cu);
        }
    }

    /**
     * Fit all visible markers in camera view
     */
    public void zoomToAllMarkers() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count = 0;
        for (Marker marker : markers) {
            if (!marker.isVisible()) {
                continue;
            }
            builder.include(marker.getPosition());
            count++;
        }

        // LatLngBounds.Builder.build throws when nothing was included, so bail out when every
        // marker is hidden or the list is empty.
        if (count == 0) {
            return;
        }

        LatLngBounds bounds = builder.build();
        int padding = 110; // offset from edges of the map in pixels
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        googleMap.animateCamera(cu);
    }

    /**
     * Zoom to desired location on the map
     */
    public void zoomToLocation(LatLng latLng) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * zoom to me
     */
    public void zoomToMyLocation() {
        zoomToMyLocation(false);
    }

    public void zoomToRoute(Route route) {
        if (route == null) {
            return;
        }

        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(route.getNorthEast().getLat(), route.getNorthEast().getLng()))
                .include(new LatLng(route.getSouthWest().getLat(), route.getSouthWest().getLng()))
                .build();

        // Leaves 90 px between the route bounds and the map edges.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 90);
        googleMap.animateCamera(cu);
    }

    /**
     * Move the map to location with given zoom level
     *
     * @param zoom   zoom level, higher zoom means closer view
     */
    public void moveTo(LatLng latLng, float zoom) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }


    /**
     * Animate to the location with the given zoom
     */
    public void zoomToLocation(LatLng location, double zoom) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, (float) zoom));
    }

    /**
     * zoom to me
     *
     * @param resetBearing if true, the camera bearing is also reset to north
     */
    public void zoomToMyLocation(boolean resetBearing) {
        LatLng myLatLng = locationClient.getCurrentLatLng();

        if (myLatLng == null) {
            return;
        }

        float zoom = getZoom();
        // Never zooms out to reach the user: a current zoom of 8 becomes 13, while 16 stays 16.
        if (zoom < 13) {
            zoom = 13;
        }

        if (resetBearing) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(myLatLng)      // Sets the center of the map to location user
                    .bearing(0)              // Sets the orientation of the camera to north
                    .zoom(zoom)                   // Sets the zoom
                    .build();                   // Creates a CameraPosition from the builder
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            zoomToLocation(myLatLng, zoom);
        }
    }
}
