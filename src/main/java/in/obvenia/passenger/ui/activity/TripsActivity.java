/*
 * Shows the passenger's trips in two ViewPager tabs: completed trips on page 0 and pending trips
 * on page 1. getTrips fetches the list, and updateUI splits it with filterTrips. Each group is
 * sorted by update time, newest first, and bound to its ItemListFragment. Cancelling a trip
 * reloads the list. Detail and passenger-list requests open dialog fragments kept in fields, so
 * they can be dismissed or saved. The selected tab and the added fragments are saved on teardown.
 * They are restored in onCreate instead of being fetched again.
 */
package in.obvenia.passenger.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Driver;
import in.obvenia.passenger.model.PassengerListRow;
import in.obvenia.passenger.model.Trip;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.service.voip.TwilioService;
import in.obvenia.passenger.ui.fragment.ItemListFragment;
import in.obvenia.passenger.ui.fragment.PassengerListFragment;
import in.obvenia.passenger.ui.fragment.TripDetailFragment;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.Wrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class TripsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final String TAG = "TripsActivity";

    private PassengerListFragment passengerListFragment;
    private List<Trip> tripList;
    private List<Trip> pendingTripList;
    private List<Trip> completedTripList;
    private ItemListFragment pendingTripsFragment;
    private ItemListFragment completedTripsFragment;
    private TripDetailFragment tripDetailFragment;
    private TwilioService twilioService;
    private ViewPager viewPager;

    /**
     * Index of the current tab, kept in step by onPageSelected and saved with the instance state;
     * both branches of onCreate overwrite this initial 1.
     */
    private int selectedPage = 1;
    private LinearLayout layoutTab1;
    private LinearLayout layoutTab2;

    /**
     * Always rebuilds both lists, leaving them empty when no trips are loaded. Status 0 goes to
     * pending even when the trip is past. A trip with another status or a null status goes to
     * completed only if isPast is true; otherwise it is dropped.
     */
    private void filterTrips() {
        pendingTripList = new ArrayList<>();
        completedTripList = new ArrayList<>();

        if (tripList == null) {
            return;
        }

        for (Trip trip:
                tripList) {
            if (trip.getStatus() != null && trip.getStatus() == 0) {
                pendingTripList.add(trip);
            } else if (trip.isPast()) {
                completedTripList.add(trip);
            }
        }
    }

    private TwilioService getTwilioService() {
        if (twilioService == null) {
            twilioService = new TwilioService();
        }
        return twilioService;
    }

    private void init() {
        layoutTab1 = findViewById(R.id.layoutTab1);
        layoutTab2 = findViewById(R.id.layoutTab2);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        // A limit of 2 keeps both pages alive, so updateUI can bind to both fragments whichever
        // tab is shown.
        viewPager.setOffscreenPageLimit(2);
        // The first tab layout moves to page 0, the completed list; the second moves to page 1,
        // the pending list.
        layoutTab1.setOnClickListener(this::showCompletedTab);
        layoutTab2.setOnClickListener(this::showPendingTab);
    }

    private void reloadTrips(boolean showWheeling) {
        getTrips(showWheeling);
    }

    private void showCompletedTab(View v) {
        viewPager.setCurrentItem(0, true);
    }

    private void showPendingTab(View v) {
        viewPager.setCurrentItem(1, true);
    }

    private void retryCancelTrip(long tripId, View lockView) {
        cancelTrip(tripId, lockView);
    }

    private void retryShowPassengerList(long tripId, int seatCount) {
        showPassengerList(tripId, seatCount);
    }

    private void retryShowTripDetail(Long id) {
        showTripDetail(id);
    }

    private void updateUI() {
        filterTrips();

        // The comparators take o2 before o1, so update times 100 and 300 sort as 300 and then 100.
        Collections.sort(pendingTripList, (o1, o2) -> Long.compare(o2.getUpdateTime(), o1.getUpdateTime()));
        Collections.sort(completedTripList, (o1, o2) -> Long.compare(o2.getUpdateTime(), o1.getUpdateTime()));

        pendingTripsFragment.bindTrips(pendingTripList);
        completedTripsFragment.bindTrips(completedTripList);

        // Returns to the remembered tab without animation after new data is bound.
        viewPager.setCurrentItem(selectedPage, false);

        TextView textViewFutureTrips = findViewById(R.id.textView_future_trips);
        // With zero pending trips the label shows its plain text.
        if (pendingTripList.size() > 0) {
            textViewFutureTrips.setText(getString(R.string.future_d, pendingTripList.size()));
        } else {
            textViewFutureTrips.setText(getString(R.string.label_future_trips));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trips);
        init();

        if (savedInstanceState != null) {
            // On restore, the tab and the fragments come back from the bundle, and no fetch is
            // made here.
            selectedPage = savedInstanceState.getInt("selectedPage");
            completedTripsFragment = (ItemListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "completedTripsFragment");
            pendingTripsFragment = (ItemListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "pendingTripsFragment");
            passengerListFragment = (PassengerListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "passengerListFragment");
        } else {
            // On a fresh start, the caller can choose the tab with "tabIndex"; it defaults to 0,
            // the completed list.
            selectedPage = getIntent().getIntExtra("tabIndex", 0);
            getTrips(true);
        }
    }

    public void call(Driver driver) {
        if (Application.getDirectCallEnabled(this)) {
            // The dial URI adds "+" before the stored phone number; when direct calling is off,
            // the call goes through Twilio with the driver's id and full name.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + driver.getPhone())));
        } else {
            getTwilioService().call(self, driver.getId(), driver.getFirstName() + " " + driver.getLastname());
        }
    }

    /**
     * Shows the progress indicator, then sends the cancel request. On success the list is
     * reloaded, with any message from the server shown as a warning. Otherwise an unknown-error
     * message is shown with whatever wrapper was received.
     */
    public void cancelTrip(long tripId, View lockView) {
        getAlerts().showWheelingProcess();
        ZuppyRestApiService apiService = new ZuppyRestApiService(this);
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(TripsActivity.this.self, () -> retryCancelTrip(tripId, lockView)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                // Progress is stopped first, so the indicator is cleared on every path through
                // this response.
                runOnUiThread(() -> stopCancelProgress());

                Wrapper wrapper = null;

                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();

                        if (wrapper != null && wrapper.isSuccess()) {
                            String msg = null;
                            if (wrapper.getDetailMessage() != null) {
                                msg = wrapper.getDetailMessage();
                            }
                            // Copied into a final variable because the lambda below can only
                            // capture effectively final locals.
                            String finalMsg = msg;
                            runOnUiThread(() -> reloadAfterCancel(finalMsg));
                            return;
                        }

                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }

                // Here the wrapper is null or holds the failed result, and it is passed on for the
                // error message.
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showCancelError(finalWrapper));
            }

            private void stopCancelProgress() {
                getAlerts().stopWheelingProcess();
            }

            private void reloadAfterCancel(String msg) {
                getTrips(true);

                if (msg != null) {
                    getAlerts().showWarningMessage(msg);
                }
            }

            private void showCancelError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }
        };

        callback.setLockViews(lockView);

        apiService.cancelTrip(callback, tripId);
    }

    public void closePassengerListFragment() {
        if (passengerListFragment != null && passengerListFragment.isAdded()) {
            passengerListFragment.dismiss();
        }
    }

    /**
     * Optionally shows progress, marks each added list fragment as loading, and fetches all trips.
     * Retry calls this again with the same progress flag.
     */
    public void getTrips(boolean showWheelingProcess) {
        if (showWheelingProcess)
        getAlerts().showWheelingProcess();

        if (completedTripsFragment != null && completedTripsFragment.isAdded()) {
            completedTripsFragment.loading();
        }

        if (pendingTripsFragment != null && pendingTripsFragment.isAdded()) {
            pendingTripsFragment.loading();
        }

        ZuppyRestApiService apiService = new ZuppyRestApiService(this);
        CustomCallback<List<Trip>> callback = new CustomCallback<List<Trip>>(TripsActivity.this.self, () -> reloadTrips(showWheelingProcess), this::finish) {
            @Override
            public void onResponse(@NonNull Response<List<Trip>> response) {
                // Progress is stopped only when this call started it.
                if (showWheelingProcess)
                runOnUiThread(() -> stopTripsProgress());

                if (response.isSuccessful()) {
                    // Set on the callback's thread before updateUI runs on the UI thread; a
                    // successful empty body gives null, and filterTrips turns it into two empty
                    // lists.
                    tripList = response.body();

                    runOnUiThread(() -> refreshTripsUi());
                    return;
                }

                runOnUiThread(() -> showTripsError());
            }

            private void stopTripsProgress() {
                getAlerts().stopWheelingProcess();
            }

            private void refreshTripsUi() {
                updateUI();
            }

            private void showTripsError() {
                getAlerts().showUnknownMessage(null, false);
            }
        };

        apiService.getTrips(callback);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("selectedPage", selectedPage);

        // Only fragments that are still added are stored, each under the key onCreate reads it
        // back from.
        if (completedTripsFragment != null && completedTripsFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "completedTripsFragment", completedTripsFragment);
        }
        if (pendingTripsFragment != null && pendingTripsFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "pendingTripsFragment", pendingTripsFragment);
        }
        if (passengerListFragment != null && passengerListFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "passengerListFragment", passengerListFragment);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The chosen tab gets the filter background and the other turns white; the index is then
        // recorded for saving.
        layoutTab1.setBackground(position == 0 ? getDrawable(R.drawable.filter_button_background) : getDrawable(R.color.white));
        layoutTab2.setBackground(position == 1 ? getDrawable(R.drawable.filter_button_background) : getDrawable(R.color.white));
        selectedPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Fetches the trip's passengers and shows them in a dialog. The fragment is kept in a field so
     * closePassengerListFragment can dismiss it and onSaveInstanceState can store it.
     */
    public void showPassengerList(long tripId, int seatCount) {
        CustomCallback<List<PassengerListRow>> callback = new CustomCallback<List<PassengerListRow>>(TripsActivity.this.self, () -> retryShowPassengerList(tripId, seatCount)) {
            @Override
            public void onResponse(@NonNull Response<List<PassengerListRow>> response) {

                if (response.isSuccessful()) {
                    try {
                        List<PassengerListRow> passengerListRows = response.body();

                        runOnUiThread(() -> showPassengerListFragment(passengerListRows, seatCount, tripId));

                        return;
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }

                runOnUiThread(() -> showPassengerListUnknownError());
            }

            private void showPassengerListUnknownError() {
                getAlerts().showUnknownMessage();
            }

            private void showPassengerListFragment(List<PassengerListRow> passengerListRows, int seatCount, long tripId) {
                passengerListFragment = PassengerListFragment.newInstance(passengerListRows, seatCount, tripId);
                passengerListFragment.show(getSupportFragmentManager(), passengerListFragment.getTag());
            }
        };

        new ZuppyRestApiService(this).getPassengersOfTrip(callback, String.valueOf(tripId));
    }

    /**
     * Shows progress and fetches a single trip, then opens its detail dialog. The server's detail
     * message is shown when the trip is not returned, and a generic error when there is no
     * message.
     */
    public void showTripDetail(Long id) {


        ZuppyRestApiService apiService = new ZuppyRestApiService(TripsActivity.this.self);
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(TripsActivity.this.self, () -> retryShowTripDetail(id)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {

                runOnUiThread(() -> stopTripDetailProgress());

                // The body is read before the success check, so a wrapper's detail message can be
                // shown even for a non-successful response.
                Wrapper wrapper = response.body();
                if (wrapper != null) {
                    if (response.isSuccessful() && wrapper.isSuccess()) {
                        Trip trip = wrapper.getData().getTrip();

                        // A successful response without a trip shows nothing beyond stopping
                        // progress.
                        if (trip != null) {
                            runOnUiThread(() -> showTripDetailFragment(trip));
                        }

                        return;
                    }

                    if (wrapper.getDetailMessage() != null) {
                        runOnUiThread(() -> showTripDetailError(wrapper));
                        return;
                    }
                }

                // Reached with a null wrapper or one with no detail message; the unknown-error
                // message receives it as it is.
                runOnUiThread(() -> showTripDetailUnknownError(wrapper));
            }

            private void stopTripDetailProgress() {
                getAlerts().stopWheelingProcess();
            }

            private void showTripDetailFragment(Trip trip) {
                // Any open detail dialog is dismissed first, so only one is shown at a time.
                if (tripDetailFragment != null && tripDetailFragment.isAdded()) {
                    tripDetailFragment.dismiss();
                }

                tripDetailFragment = TripDetailFragment.newInstance(trip);
                tripDetailFragment.show(getSupportFragmentManager(), tripDetailFragment.getTag());
            }

            private void showTripDetailError(Wrapper wrapper) {
                getAlerts().showErrorMessage(wrapper.getDetailMessage());
            }

            private void showTripDetailUnknownError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }
        };

        getAlerts().showWheelingProcess();
        apiService.getTrip(callback, id);
    }

    /**
     * Creates the two list fragments and records them in the activity's fields as they are made.
     */
    private class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when its FragmentManager has no fragment for the
         * position. After a restore the existing fragments are reused, so the fields come from the
         * saved bundle instead.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                completedTripsFragment = ItemListFragment.newInstance();
                return completedTripsFragment;

            } else if (position == 1) {
                pendingTripsFragment = ItemListFragment.newInstance();
                return pendingTripsFragment;
            }

            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are blank; the tabs are the two layouts set up in init.
            return "";
        }
    }
}
