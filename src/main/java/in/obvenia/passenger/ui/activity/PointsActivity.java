/*
 * Shows the passenger's points total, the points rate and the list of points entries fetched from
 * the server. getData shows a loading layout and calls the service; a reply is accepted only when
 * the HTTP call succeeds and the wrapper reports success, and setData then fills the views.
 * Pull-to-refresh is throttled: loading records the time of each load start and end in
 * lastRefresh, and a swipe within refreshLimit milliseconds of it is ignored.
 */
package in.obvenia.passenger.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Points;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.adapter.PointsAdapter;
import in.obvenia.passenger.utils.Data;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Wrapper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointsActivity extends BaseActivity {

    /**
     * Minimum gap in milliseconds between the last load start or end and a swipe that fetches
     * again.
     */
    private final int refreshLimit = 5000;
    /**
     * Starts at creation time; getData resets it at once through loading.
     */
    private long lastRefresh = System.currentTimeMillis();

    private void onRefreshRequested(SwipeRefreshLayout layout) {
        // Fetches only when lastRefresh is more than refreshLimit before now; with lastRefresh
        // 10000 and now 14000, 10000 < 9000 is false, so the indicator just stops; at 16000, 10000
        // < 11000 and it fetches.
        if (lastRefresh < System.currentTimeMillis() - refreshLimit) getData();
        else layout.setRefreshing(false);
    }

    private void getData() {
        loading(true);
        new ZuppyRestApiService(this).getPoints(new Callback<Wrapper>() {
            @Override
            public void onResponse(Call<Wrapper> call, Response<Wrapper> response) {
                if (response.isSuccessful()) {
                    Wrapper myResponse = response.body();

                    // A 2xx reply whose wrapper is missing or reports no success is handled like a
                    // failure.
                    if (myResponse != null && myResponse.isSuccess()) {
                        Data data = myResponse.getData();
                        setData(data.getTotal(), data.getPointsList());
                        return;
                    }
                }
                runOnUiThread(() -> showUnknownError());
            }

            @Override
            public void onFailure(Call<Wrapper> call, Throwable t) {
                runOnUiThread(() -> showUnknownError());
            }

            private void showUnknownError() {
                SwipeRefreshLayout layout = findViewById(R.id.swipeRefreshLayout);
                layout.setRefreshing(false);
                // The listener is attached here too, so a swipe can retry after a failed first
                // load.
                layout.setOnRefreshListener(() -> onRefreshRequested(layout));
                loading(false);
                getAlerts().showUnknownMessage(null, false);
            }
        });
    }

    private void loading(boolean isLoading) {
        lastRefresh = System.currentTimeMillis();
        findViewById(R.id.layoutLoading).setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void setData(Integer total, List<Points> pointsList) {
        // A new adapter and a new layout manager are set on every successful load.
        PointsAdapter adapter = new PointsAdapter(pointsList);
        SwipeRefreshLayout layout = findViewById(R.id.swipeRefreshLayout);
        if (layout.isRefreshing()) layout.setRefreshing(false);
        // The refresh listener is attached only once the first load has ended, so swiping before
        // that does not fetch.
        layout.setOnRefreshListener(() -> onRefreshRequested(layout));

        ((TextView) findViewById(R.id.textViewTotal)).setText(String.format(getString(R.string.points_format), Helper.currencyConverter(total, false)));
        ((TextView) findViewById(R.id.textViewRate)).setText(String.format(getString(R.string.points_rate), Helper.currencyConverter(Application.getPointsRate(this), false)));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


        loading(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points);
        getData();
    }
}
