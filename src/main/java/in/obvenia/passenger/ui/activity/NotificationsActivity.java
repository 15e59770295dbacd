/*
 * Shows the passenger's notifications in a list with pull-to-refresh. updateFromServer clears
 * notificationList, switches the screen to its loading placeholder and starts a fetch. updateUI
 * renders a successful reply as either the list or the no-notification placeholder. hide, loading
 * and noResult switch between the list and that placeholder. The list is saved with the instance
 * state, so a recreated screen can render it without fetching again.
 */
package in.obvenia.passenger.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Notification;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.adapter.NotificationAdapter;
import in.obvenia.passenger.utils.IResultLayout;
import in.obvenia.passenger.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class NotificationsActivity extends BaseActivity implements IResultLayout {

    final static public String TAG = "NotificationsActivity";
    private List<Notification> notificationList;
    private NotificationAdapter notificationAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ConstraintLayout layoutNotFound;

    private void refreshNotifications() {
        // A swipe already shows its own indicator, so this reload skips the progress wheel.
        updateFromServer(false);
    }

    private void reloadNotifications(boolean showProgress) {
        // Retry action of the fetch callback; it repeats the fetch with the same progress setting.
        updateFromServer(showProgress);
    }

    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        layoutNotFound = findViewById(R.id.layoutNotFound);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_dark, android.R.color.holo_purple);

        swipeRefreshLayout.setOnRefreshListener(() -> refreshNotifications());
    }

    private void updateFromServer(boolean showProgress) {
        // Cleared before fetching, so a save during the fetch stores null and the recreated screen
        // fetches again.
        notificationList = null;

        ZuppyRestApiService apiService = new ZuppyRestApiService(this);

        CustomCallback<List<Notification>> customCallback = new CustomCallback<List<Notification>>(self, () -> reloadNotifications(showProgress)) {
            @Override
            public void onResponse(@NonNull Response<List<Notification>> response) {
                // The wheel is stopped only when this call started it.
                if (showProgress) runOnUiThread(() -> stopProgress());

                if (response.isSuccessful()) try {
                    notificationList = response.body();

                    if (notificationList != null)
                        runOnUiThread(() -> showNotifications());

                    return;
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }

                // Reached on a non-2xx response or when reading the body throws.
                runOnUiThread(() -> showUnknownError());
            }

            private void stopProgress() {
                getAlerts().stopWheelingProcess();
            }

            private void showNotifications() {
                updateUI();
            }

            private void showUnknownError() {
                // Also ends any pull-to-refresh indicator, since a failure never reaches updateUI.
                swipeRefreshLayout.setRefreshing(false);
                getAlerts().showUnknownMessage(null, false);
            }
        };

        if (showProgress) getAlerts().showWheelingProcess();
        // Hides the list behind the placeholder, showing the loading text until a reply arrives.
        loading();

        apiService.getAllNotifications(customCallback);
    }

    private void updateUI() {
        // Stops the swipe indicator once data is shown.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

        if (notificationList.size() == 0) noResult();
        else {
            // The adapter is created on the first render; later renders give it the new list and
            // notify it of the change.
            if (notificationAdapter == null) {
                notificationAdapter = new NotificationAdapter(this, notificationList);
                recyclerView.setAdapter(notificationAdapter);
            } else {
                notificationAdapter.setList(notificationList);
                notificationAdapter.notifyDataSetChanged();
            }

            recyclerView.setAdapter(notificationAdapter);
            hide();
        }
    }

    public void hide() {
        layoutNotFound.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void loading() {
        // The placeholder's single text view is reused for both the loading and the empty message.
        TextView textViewResult = layoutNotFound.findViewById(R.id.textViewResult);
        textViewResult.setText(getString(R.string.loading));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void noResult() {
        TextView textViewResult = layoutNotFound.findViewById(R.id.textViewResult);
        textViewResult.setText(getString(R.string.no_notification));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notifications);

        init();

        if (savedInstanceState != null)
            notificationList = savedInstanceState.getParcelableArrayList("notificationList");

        // A restored list is drawn at once; a missing one, on first start or after a save during a
        // fetch, triggers a fetch with the wheel.
        if (notificationList == null)
            updateFromServer(true);
        else updateUI();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelableArrayList("notificationList", (ArrayList<Notification>) notificationList);
        super.onSaveInstanceState(outState);
    }
}
