/*
 * Taps a vehicle marker twice: with no location fix the tap only moves the camera onto the vehicle
 * at zoom 15, and after a fix it opens a popup whose ETA fills in later. The popup's detail button
 * then opens a sheet with the driver's name masked and the plate hidden.
 */
package in.obvenia.passenger.onmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.dialog.VehicleDetailPopup;
import in.obvenia.passenger.ui.fragment.VehicleDetailFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: a tapped vehicle marker opens its popup with the ETA, then its detail sheet. */
public class VehicleDetailTest extends MapScreen {
    @Test
    public void aTappedVehicleShowsItsEtaAndDetails() {
        openMap("5321234567", true);
        // No fix yet: the map shows the whole country, and a tap only zooms in on the vehicle.
        List<com.google.android.gms.maps.model.Marker> vans = shown(true);
        // The last visible vehicle marker; tapMap aims just above its position, where the icon is
        // drawn.
        LatLng van = vans.get(vans.size() - 1).getPosition();
        tapMap(van);
        assertFalse(ShadowDialog.getLatestDialog() instanceof VehicleDetailPopup);
        assertCamera(van, 15f);

        locate();
        tapMap(van);
        Dialog popup = ShadowDialog.getLatestDialog();
        View eta = popup.findViewById(R.id.textViewDuration);
        // The ETA view becomes visible only once its value arrives, so the texts are read after
        // that.
        device.waitUntil(() -> eta.getVisibility() == View.VISIBLE, 30000);
        assertEquals("Ford Tourneo Custom", textOf(popup.findViewById(R.id.textViewVehicleModel)));
        assertEquals("Van", textOf(popup.findViewById(R.id.textViewVehicleType)));
        assertEquals("8+1", textOf(popup.findViewById(R.id.textViewCapacity)));
        assertEquals("6", textOf(popup.findViewById(R.id.textViewSuiteCaseCapacity)));
        assertEquals("9 min", textOf(eta));
        for (int id : new int[]{R.id.textViewVehicleModel, R.id.textViewVehicleType, R.id.textViewDuration}) {
            assertReadable(popup.findViewById(id));
        }

        popup.findViewById(R.id.textViewDetail).performClick();
        device.run();
        // The detail button adds the sheet fragment; requireView fails the test if that fragment
        // has no view.
        View sheet = fragment(VehicleDetailFragment.class).requireView();
        // The driver's name is masked and the plate hidden.
        assertEquals("M****** Ç****", textOf(sheet.findViewById(R.id.textViewDriverName)));
        assertFalse(sheet.findViewById(R.id.textViewPlate).isShown());
    }

    /**
     * Casts to TextView, so a view of another kind throws ClassCastException.
     */
    private static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }
}
