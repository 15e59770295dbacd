package in.obvenia.passenger.map;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Waits until both the map of a SupportMapFragment is ready and the fragment's view has been laid
 * out (so camera moves to bounds know the view size), then calls back once. It registers itself
 * when constructed.
 */
public class OnMapAndViewReadyListener implements ViewTreeObserver.OnGlobalLayoutListener, OnMapReadyCallback {

    public interface OnGlobalLayoutAndMapReadyListener {
        void onMapReady(GoogleMap googleMap);
    }

    private final View mapView;
    private final OnGlobalLayoutAndMapReadyListener devCallback;

    private boolean viewReady = false;
    private GoogleMap googleMap = null;

    public OnMapAndViewReadyListener(SupportMapFragment mapFragment, OnGlobalLayoutAndMapReadyListener devCallback) {
        this.mapView = mapFragment.getView();
        this.devCallback = devCallback;

        // A view that already has a size has been laid out, so there is no layout pass to wait for.
        if (mapView.getWidth() != 0 && mapView.getHeight() != 0) {
            viewReady = true;
        } else {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        mapFragment.getMapAsync(this);
    }

    private void callbackIfReady() {
        if (viewReady && googleMap != null) {
            devCallback.onMapReady(googleMap);
        }
    }

    @Override
    public void onGlobalLayout() {
        mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        viewReady = true;
        callbackIfReady();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        callbackIfReady();
    }
}
