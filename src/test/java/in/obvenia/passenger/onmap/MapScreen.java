package in.obvenia.passenger.onmap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import in.obvenia.passenger.AppTest;
import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.MapActivity;
import in.obvenia.passenger.ui.fragment.FindAddressFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/** The map screen of a signed-in passenger, with the location stand-in and the map stand-in at hand. */
abstract class MapScreen extends AppTest {
    /** The device's location fix: Taksim, among the seeded fleet. */
    static final LatLng ME = new LatLng(41.037, 28.985);

    MapActivity map;
    GoogleMap googleMap;

    /** Signs in, answers the location permission that the map asks for, and waits for the nearby vehicles. */
    void openMap(String phone, boolean grant) {
        map = signIn(phone);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, device.askedPermissions());
        device.answerPermissions(grant);
        mapFragment().getMapAsync(m -> googleMap = m);
        device.waitUntil(() -> googleMap != null && !shown(true).isEmpty(), 30000);
    }

    /** Signs in with the permission granted and the device at ME. */
    void openMapAtMyLocation(String phone) {
        openMap(phone, true);
        locate();
    }

    /** The location stand-in gets a fix at ME. */
    void locate() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(ME.latitude);
        fix.setLongitude(ME.longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(map.getSystemService(LocationManager.class)).simulateLocation(fix);
        device.run();
    }

    SupportMapFragment mapFragment() {
        return (SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map);
    }

    /** The markers drawn on the map: vehicles (titled "C" + id) or the route's A and B pins. */
    List<Marker> shown(boolean vehicles) {
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : ReflectionHelpers.<List<Marker>>getField(googleMap, "markers")) {
            if (marker.isVisible() && marker.getTitle().startsWith("C") == vehicles) {
                shown.add(marker);
            }
        }
        return shown;
    }

    List<String> shownVehicleIds() {
        List<String> ids = new ArrayList<>();
        for (Marker marker : shown(true)) {
            ids.add(marker.getTitle().substring(1));
        }
        return ids;
    }

    /** Taps the map just above the point, where a marker's icon stands. */
    void tapMap(LatLng at) {
        Point point = googleMap.getProjection().toScreenLocation(at);
        View view = mapFragment().getView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, point.x, point.y - 8, 0));
        }
        device.run();
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : map.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return (T) fragment;
            }
        }
        return null;
    }

    /** Opens the address search from the top field and types the text; returns the suggestion list. */
    RecyclerView search(String text) {
        click(R.id.editTextStartLocation);
        View dialog = fragment(FindAddressFragment.class).requireView();
        ((TextView) dialog.findViewById(R.id.editText)).setText(text);
        RecyclerView suggestions = dialog.findViewById(R.id.recyclerView);
        device.waitUntil(() -> suggestions.getChildCount() > 0, 30000);
        return suggestions;
    }

    /** Picks the first suggestion for the text and waits for the route's price. */
    void planRoute(String text) {
        search(text).getChildAt(0).findViewById(R.id.layout).performClick();
        device.waitUntil(() -> view(R.id.layoutButtons).isShown() && !text(R.id.textViewPrice).isEmpty(), 30000);
    }

    /** Asserts where the camera is and, unless null, its zoom. */
    void assertCamera(LatLng target, Float zoom) {
        assertEquals(target.latitude, googleMap.getCameraPosition().target.latitude, 1e-6);
        assertEquals(target.longitude, googleMap.getCameraPosition().target.longitude, 1e-6);
        if (zoom != null) {
            assertEquals(zoom, googleMap.getCameraPosition().zoom, 1e-3);
        }
    }
}
