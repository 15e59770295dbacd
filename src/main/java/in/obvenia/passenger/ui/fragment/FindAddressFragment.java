/*
 * Provides a dialog where the user types an address and picks from autocomplete suggestions. Each
 * edit that leaves more than two characters starts a new thread, which calls
 * ZuppyRestApiService.autoCompleteAddress with the text and the user's position and then posts the
 * results back to the UI thread. Results are shown only if the typed text still equals the query
 * they were fetched for. The listener is chosen in onAttach and markerType comes from the
 * arguments, so whoever receives foundAddress learns which marker the picked place belongs to.
 */
package in.obvenia.passenger.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import in.obvenia.passenger.R;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.service.model.AutoCompleteResponse;
import in.obvenia.passenger.ui.adapter.AutoCompleteAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindAddressFragment extends DialogFragment {
    private static final String TAG = "FindAddressFragment";

    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    /**
     * Holds only the value read in onCreate; typing in the field does not update it, so that value
     * is what gets saved and shown after recreation.
     */
    private String searchText = "";
    /**
     * May be null; searches still run, but a location hint toast is shown first.
     */
    private LatLng myLatLng;
    private char markerType;
    private ZuppyRestApiService zuppyRestApiService;
    private FindAddressListener findAdressListener;
    private Activity activity;

    public static FindAddressFragment newInstance(LatLng myLatLng, char markerType) {
        FindAddressFragment fragment = new FindAddressFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("myLatLng", myLatLng);
        arguments.putString("searchText", "");
        arguments.putChar("markerType", markerType);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void closeDialog(View view) {
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new service instance is built with the host context on every attach.
        zuppyRestApiService = new ZuppyRestApiService(context);

        if (context instanceof FindAddressListener) {
            findAdressListener = (FindAddressListener) context;
        }
        // Inside MapActivity or MyRequestsActivity, the first attached fragment that implements
        // FindAddressListener (the request form) replaces the activity as listener, so results go
        // to that fragment instead.
        if (context instanceof FragmentActivity) {
            FragmentActivity hostActivity = (FragmentActivity) context;
            List<Fragment> fragmentList = hostActivity.getSupportFragmentManager().getFragments();

            for (Fragment fragment : fragmentList) {
                if (fragment instanceof FindAddressListener) {
                    findAdressListener = (FindAddressListener) fragment;
                    break;
                }
            }
        }
        // Assumes the host context is an Activity; this cast throws otherwise.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LightStyle);

        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }
        if (bundle != null) {
            myLatLng = bundle.getParcelable("myLatLng");
            searchText = bundle.getString("searchText");
            markerType = bundle.getChar("markerType");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_address, container, false);
        view.findViewById(R.id.backView).setOnClickListener(this::closeDialog);

        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        // Hidden until the first search starts.
        progressBar.setVisibility(View.GONE);

        EditText editText = view.findViewById(R.id.editText);
        editText.setText(searchText);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        editText.addTextChangedListener(new TextWatcher() {

            private void showProgress() {
                progressBar.setVisibility(View.VISIBLE);
            }

            private void showLocationHint(Activity activity) {
                Toast.makeText(activity,
                        getString(R.string.please_active_location_service_better_result),
                        Toast.LENGTH_LONG)
                        .show();
            }

            private void showResults(String query, List<AutoCompleteResponse> list) {
                if (list == null) {
                    // A null result is treated as no matches, so the shown list is cleared instead
                    // of kept.
                    list = new ArrayList<>();
                }
                // A new adapter replaces the previous one on every search; it receives the
                // listener and markerType. Results for a text the user has since changed came
                // late and are not shown.
                if (query.equals(String.valueOf(editText.getText()))) {
                    AutoCompleteAdapter adapter = new AutoCompleteAdapter(list, findAdressListener, markerType);
                    recyclerView.setAdapter(adapter);
                }
                // Every returned search hides the bar, even one whose results were dropped as
                // stale.
                progressBar.setVisibility(View.GONE);
            }

            private void searchAddress(String query) {
                // Null once the fragment is detached, and then the search is skipped entirely;
                // otherwise this same activity instance posts every UI step below.
                Activity activity = getActivity();

                if (activity != null) {
                    activity.runOnUiThread(this::showProgress);

                    if (myLatLng == null) {
                        activity.runOnUiThread(() -> showLocationHint(activity));
                    }
                    // Runs on the worker thread started in afterTextChanged, so waiting for
                    // suggestions never blocks the UI thread.
                    List<AutoCompleteResponse> list = zuppyRestApiService.autoCompleteAddress(
                            query,
                            myLatLng);
                    activity.runOnUiThread(() -> showResults(query, list));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Searches start at three characters: "ab" does nothing, "abc" starts a search,
                // and each further keystroke starts another one in parallel.
                if (editText.getText().length() > 2) {
                    // The text is copied here so showResults can compare it with the field's later
                    // content.
                    String query = String.valueOf(editText.getText());
                    new Thread(() -> searchAddress(query)).start();
                }
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both references are dropped so a detached dialog no longer keeps the host or the
        // request-form fragment.
        findAdressListener = null;
        activity = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Restored in onCreate, where the saved state takes precedence over the arguments.
        outState.putParcelable("myLatLng", myLatLng);
        outState.putString("searchText", searchText);
        outState.putChar("markerType", markerType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Receives the picked suggestion together with the marker type the dialog was opened for.
     */
    public interface FindAddressListener {
        void foundAddress(char markerType, AutoCompleteResponse place);
    }
}
