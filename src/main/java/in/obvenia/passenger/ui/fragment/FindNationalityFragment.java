/*
 * Provides a dialog for choosing a country code; it reuses the address search layout but filters a
 * local list instead of querying a service. The full list is loaded in onCreate with the context
 * stored in onAttach, which runs first. Each edit rebuilds the shown list synchronously: entries
 * whose code equals the text come first, then entries whose display name contains it, and an empty
 * field shows every entry. On opening, the list scrolls to the entry for the code passed to
 * newInstance; the adapter receives this fragment and the listener.
 */
package in.obvenia.passenger.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.CountryCode;
import in.obvenia.passenger.ui.adapter.AutoCompleteNationalityAdapter;
import in.obvenia.passenger.utils.Helper;

import java.util.ArrayList;
import java.util.List;

public class FindNationalityFragment extends DialogFragment {
    private static final String TAG = "FindNationalityFragment";

    /**
     * The code the dialog opens on; typing never changes it, and it is used only to scroll the
     * list.
     */
    private String searchText = null;
    private Context context;
    private FindNationalityListener findNationalityListener;
    /**
     * Starts empty so filtering and the adapter still work when Helper.getCountryCodes returns
     * null.
     */
    private List<CountryCode> countryCodes = new ArrayList<>();

    public static FindNationalityFragment newInstance(FindNationalityListener findNationalityListener, String countryCode) {
        FindNationalityFragment fragment = new FindNationalityFragment();
        Bundle arguments = new Bundle();
        // The listener is held in a field, not in the bundle, so only an instance built by
        // newInstance has it; one the system recreates reports to its host instead. It is
        // cleared on detach.
        fragment.findNationalityListener = findNationalityListener;
        arguments.putString("searchText", countryCode);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void closeDialog(View view) {
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host is only a fallback, used when no listener was passed to newInstance.
        if (findNationalityListener == null && context instanceof FindNationalityListener) {
            findNationalityListener = (FindNationalityListener) context;
        }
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
            searchText = bundle.getString("searchText");
        }

        // Needs the context set in onAttach; onCreate runs after onAttach in the fragment
        // lifecycle, so it is not null here.
        List<CountryCode> countryCodes = Helper.getCountryCodes(context);
        if (countryCodes != null) {
            this.countryCodes = countryCodes;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_address, container, false);
        view.findViewById(R.id.backView).setOnClickListener(this::closeDialog);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        final EditText editText = view.findViewById(R.id.editText);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        final AutoCompleteNationalityAdapter adapter = new AutoCompleteNationalityAdapter(this, findNationalityListener);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skips filtering while the fragment is not attached to an activity.
                if (getActivity() == null) {
                    return;
                }

                List<CountryCode> list = new ArrayList<>();
                if (editable.length() > 0) {
                    String code = editable.toString();
                    for (CountryCode countryCode : countryCodes) {
                        // Code matches ignore case and come first: typing "tr" lists an entry with
                        // code "TR" before any entry whose name merely contains "tr", such as
                        // "Austria".
                        if (countryCode.getCode().equalsIgnoreCase(code)) {
                            list.add(countryCode);
                        }
                    }

                    for (CountryCode countryCode : countryCodes) {
                        // The contains check, which relies on CountryCode equality, keeps an entry
                        // that matched by code from appearing twice.
                        if (!list.contains(countryCode) && countryCode.getDisplayName().toLowerCase().contains(code.toLowerCase())) {
                            list.add(countryCode);
                        }
                    }
                } else {
                    // The adapter gets the full list object itself, not a copy.
                    list = countryCodes;
                }
                adapter.setList(list);
                adapter.notifyDataSetChanged();
            }
        });

        recyclerView.setAdapter(adapter);
        adapter.setList(countryCodes);
        adapter.notifyDataSetChanged();

        if (searchText != null) {
            CountryCode countryCode = Helper.findNationality(context, searchText);
            if (countryCode != null) {
                // Brings the initially chosen country into view without changing the filter.
                recyclerView.scrollToPosition(countryCodes.indexOf(countryCode));
            }
        }

        // Filtering is local and immediate, so the layout's progress bar is hidden from the start.
        view.findViewById(R.id.progressBar).setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached dialog keeps neither a caller-supplied listener nor the host.
        findNationalityListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // searchText is the initial code, so a recreated dialog scrolls to the same country.
        outState.putString("searchText", searchText);
        super.onSaveInstanceState(outState);
    }

    public interface FindNationalityListener {
        void selected(String code);
    }
}
