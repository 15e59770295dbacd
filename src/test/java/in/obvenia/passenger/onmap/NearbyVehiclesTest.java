package in.obvenia.passenger.onmap;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.provider.Settings;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.fragment.FindAddressFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 6: nearby vehicles of the chosen type, centring on my location, and the location permission. */
public class NearbyVehiclesTest extends MapScreen {
    @Test
    public void showsTheChosenTypeOfNearbyVehiclesAndCentresOnMe() {
        openMapAtMyLocation("5321234567");
        // With the location allowed, the microphone is asked for, for calls.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, device.askedPermissions());
        assertCamera(ME, 11f);
        assertEquals(asList("1", "2", "3"), shownVehicleIds());
        // The nearest of them is a tap away.
        tapOnScreen(R.id.layoutNearestCall);
        assertEquals(15f, googleMap.getCameraPosition().zoom, 1e-3);

        // The types are a finger's tap away beside the nearest vehicle's strip.
        tapOnScreen(R.id.layoutFilterButton2);
        assertEquals(asList("4", "5", "6"), shownVehicleIds());
        tapOnScreen(R.id.layoutFilterButton4);
        assertEquals(asList("10", "11", "12"), shownVehicleIds());

        click(R.id.cardViewMyLocation);
        assertCamera(ME, 13f);
    }

    @Test
    public void withoutTheLocationPermissionSendsToTheAppSettings() {
        openMap("5321234567", false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(map.getString(R.string.please_allow_location_permission), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        device.run();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, device.outside.get(device.outside.size() - 1).getAction());

        // The address search needs the permission as well.
        click(R.id.editTextStartLocation);
        assertNull(fragment(FindAddressFragment.class));
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
