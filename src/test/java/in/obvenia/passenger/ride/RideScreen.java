package in.obvenia.passenger.ride;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.AppTest;
import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.MapActivity;
import in.obvenia.passenger.ui.fragment.CallFragment;
import in.obvenia.passenger.ui.fragment.FindAddressFragment;
import in.obvenia.passenger.ui.fragment.PaymentChangeDialogFragment;

import org.junit.Before;
import org.robolectric.shadows.ShadowChoreographer;

/** The map of a signed-in passenger at Taksim, and the steps of an express call on it. */
abstract class RideScreen extends AppTest {
    MapActivity map;

    /**
     * The display draws its frames as the clock goes, as a phone's does: without this, the
     * searching dialog's endless fade chain draws frame after frame at one instant.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Signs in, allows the location and the microphone, and gives the device a fix at Taksim. */
    void openMap(String nationalNumber) {
        map = signIn(nationalNumber);
        while (device.askedPermissions() != null) {
            device.answerPermissions(true);
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.037);
        fix.setLongitude(28.985);
        fix.setTime(System.currentTimeMillis());
        shadowOf(map.getSystemService(LocationManager.class)).simulateLocation(fix);
        device.run();
    }

    /** Picks the first suggestion for the text as the destination and waits for the route. */
    void planRoute(String text) {
        click(R.id.editTextStartLocation);
        TextView field = fragment(FindAddressFragment.class).requireView().findViewById(R.id.editText);
        field.setText(text);
        RecyclerView suggestions = fragment(FindAddressFragment.class).requireView().findViewById(R.id.recyclerView);
        device.waitUntil(() -> suggestions.getChildCount() > 0, 30000);
        suggestions.getChildAt(0).findViewById(R.id.layout).performClick();
        device.waitUntil(() -> view(R.id.layoutButtons).isShown() && text(R.id.textViewPrice).length() > 0, 30000);
    }

    /** Pays cash: layout1 of the payment sheet. */
    void payCash() {
        click(R.id.layoutPaymentType);
        fragment(PaymentChangeDialogFragment.class).requireDialog().findViewById(R.id.layout1).performClick();
        device.run();
    }

    /** Ticks the agreement and taps Call; waits for the searching dialog. */
    CallFragment callNow() {
        ((android.widget.CheckBox) view(R.id.confirmSalesAgreement)).setChecked(true);
        tapOnScreen(R.id.layoutCall);
        device.waitUntil(() -> fragment(CallFragment.class) != null, 30000);
        return fragment(CallFragment.class);
    }

    /** From the app's start to a call accepted by the nearest driver: the driver card is shown. */
    String acceptedCall(String nationalNumber) {
        openMap(nationalNumber);
        planRoute("Gal");
        payCash();
        callNow();
        String trip = stub("POST", "/stub/driver/accept");
        device.waitUntil(() -> fragment(CallFragment.class) == null && view(R.id.textViewPlate) != null && view(R.id.textViewPlate).isShown(), 30000);
        return trip;
    }

    /**
     * A waiting express call of the seeded passenger made straight on the stand-in, as the app of an
     * earlier process made it (Taksim to Galata; 0 cash, 2 BKM Express).
     */
    void callMadeEarlier(int paymentType) {
        assertTrue(api("/api/expressCall", "{\"startLocation\":\"Taksim\",\"endLocation\":\"Galata\",\"van\":true,"
                + "\"startLatitude\":41.037,\"startLongitude\":28.985,\"endLatitude\":41.0256,\"endLongitude\":28.9742,"
                + "\"paymentType\":" + paymentType + "}").contains("\"200\""));
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : map.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return (T) f;
            }
        }
        return null;
    }
}
