/*
 * Shows either a list of requests or a list of trips in one recycler view, picking which by the
 * type of the host activity. The host hands lists in through bindRequests or bindTrips, which
 * store them and redraw only once onCreateView has built the views. updateUI stops the refresh
 * spinner, then either shows a "nothing found" message or fills the matching adapter. The same
 * message panel doubles as the loading indicator shown right after creation, and a pull-to-refresh
 * gesture is passed back to the host activity's reload method.
 */
package in.obvenia.passenger.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Request;
import in.obvenia.passenger.model.Trip;
import in.obvenia.passenger.ui.activity.BaseActivity;
import in.obvenia.passenger.ui.activity.MyRequestsActivity;
import in.obvenia.passenger.ui.activity.TripsActivity;
import in.obvenia.passenger.ui.adapter.RequestRecyclerAdapter;
import in.obvenia.passenger.ui.adapter.TripAdapter;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.IResultLayout;

import java.util.List;

public class ItemListFragment extends Fragment implements IResultLayout {

    private static final String TAG = "ItemListFragment";
    private RecyclerView recyclerView;
    private RequestRecyclerAdapter requestRecyclerAdapter;
    private TripAdapter tripRecyclerAdapter;
    private List<Request> requestList;
    private List<Trip> tripList;
    private ConstraintLayout layoutNotFound;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True once onCreateView has built the views; until then bind calls only store the list. Not
     * kept in saved state: a recreated fragment has no views until its own onCreateView.
     */
    private boolean isCreated = false;

    /**
     * Sends a swipe refresh to whichever host type is attached, passing false to its reload
     * method; under any other host nothing happens and nothing here clears the spinner.
     */
    private void reloadFromServer() {
        if (getActivity() instanceof MyRequestsActivity) {
            ((MyRequestsActivity) getActivity()).getRequestsFromServer(false);
        } else if (getActivity() instanceof TripsActivity) {
            ((TripsActivity) getActivity()).getTrips(false);
        }
    }

    public static ItemListFragment newInstance() {
        return new ItemListFragment();
    }

    /**
     * Stores the list and redraws if views exist. When isRespondingToClick is true, an error
     * toast-style alert is also shown, but only while attached and while Helper reports the app in
     * the foreground; the cast requires the host to extend BaseActivity.
     */
    public void bindRequests(List<Request> requests, boolean isRespondingToClick) {
        this.requestList = requests;
        if (isCreated) {
            updateUI();
        }

        if (isRespondingToClick && getActivity() != null && Helper.isForeground()) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.getAlerts().showErrorMessage(getString(R.string.not_found_clicked_request));
        }

    }

    /**
     * Same store-then-redraw rule as bindRequests, without the click alert.
     */
    public void bindTrips(List<Trip> tripList) {
        this.tripList = tripList;
        if (isCreated) {
            updateUI();
        }
    }

    /**
     * Swaps the message panel out for the list.
     */
    @Override
    public void hide() {
        layoutNotFound.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loading() {
        // Loading text reuses the same text view that noResult writes, so the panel shows one
        // message at a time.
        TextView textView = layoutNotFound.findViewById(R.id.textViewResult);
        textView.setText(getString(R.string.loading));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void noResult() {
        // Message chosen by host type: no_request for the requests screen, no_trip for the trips
        // screen, no_results otherwise.
        int text;
        if (getActivity() instanceof MyRequestsActivity) {
            text = R.string.no_request;
        } else if (getActivity() instanceof TripsActivity) {
            text = R.string.no_trip;
        } else {
            text = R.string.no_results;
        }

        TextView textView = layoutNotFound.findViewById(R.id.textViewResult);
        textView.setText(getString(text));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_recycler_view, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        layoutNotFound = view.findViewById(R.id.layoutNotFound);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_dark,
                android.R.color.holo_purple);
        swipeRefreshLayout.setOnRefreshListener(this::reloadFromServer);
        // Set before loading() so any bind call after this point redraws right away instead of
        // only storing its list.
        isCreated = true;
        loading();

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Needs onCreateView to have run, since it touches the views directly. The first non-empty
     * list creates the adapter; later lists go through setList and a full notifyDataSetChanged.
     * Example: binding 3 requests creates the adapter, binding 0 then shows no_request and leaves
     * the adapter in place, and binding 5 reuses it.
     */
    public void updateUI() {
        // Cleared before the branch so the spinner stops whether the result is empty or not.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (getActivity() instanceof MyRequestsActivity) {
            if (requestList.size() == 0) {
                this.noResult();
            } else {
                if (requestRecyclerAdapter == null) {
                    requestRecyclerAdapter = new RequestRecyclerAdapter((MyRequestsActivity) getActivity(), requestList);
                    recyclerView.setAdapter(requestRecyclerAdapter);
                } else {
                    requestRecyclerAdapter.setList(requestList);
                    requestRecyclerAdapter.notifyDataSetChanged();
                }
                this.hide();
            }
        } else if (getActivity() instanceof TripsActivity) {
            if (tripList.size() == 0) {
                this.noResult();
            } else {
                if (tripRecyclerAdapter == null) {
                    tripRecyclerAdapter = new TripAdapter((TripsActivity) getActivity(), tripList);
                    recyclerView.setAdapter(tripRecyclerAdapter);
                } else {
                    tripRecyclerAdapter.setList(tripList);
                    tripRecyclerAdapter.notifyDataSetChanged();
                }
                this.hide();
            }
        }
    }
}
