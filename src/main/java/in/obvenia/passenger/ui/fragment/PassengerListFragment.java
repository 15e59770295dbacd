/*
 * Edits the passenger list of one trip in a dialog and sends it to the server. The list is padded
 * with empty rows up to the passenger count, and its hash taken at that point is compared on back
 * press to decide whether to ask about saving. saveChanges checks each row, scrolls to the first
 * incomplete one, and otherwise uploads the whole list behind a progress wheel and closes on
 * success. The list, trip id and first hash survive recreation through onSaveInstanceState.
 */
package in.obvenia.passenger.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.model.PassengerListRow;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.activity.BaseActivity;
import in.obvenia.passenger.ui.adapter.PassengerListAdapter;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.Wrapper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PassengerListFragment extends DialogFragment {

    private static final String TAG = "PassengerListFragment";

    private RecyclerView recyclerView;
    private PassengerListAdapter adapter;

    private List<PassengerListRow> passengerList;
    private int passengerCount;
    private long tripId;

    /**
     * The list's hashCode when the view was first built; 0 means not yet recorded.
     */
    private int hashCode;

    public static PassengerListFragment newInstance(List<PassengerListRow> passengerList, int passengerCount, long tripId) {
        PassengerListFragment fragment = new PassengerListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("tripId", tripId);
        bundle.putInt("passengerCount", passengerCount);
        bundle.putParcelableArrayList("passengerList", (ArrayList<? extends Parcelable>) passengerList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.LightStyle);
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }
        if (bundle != null) {
            // A missing key gives 0, so onCreateView records the hash afresh.
            hashCode = bundle.getInt("hashCode");
            tripId = bundle.getLong("tripId");
            passengerList = bundle.getParcelableArrayList("passengerList");
            passengerCount = bundle.getInt("passengerCount");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Sends the system back key through onBackPressed, so unsaved changes raise a question
        // instead of a plain cancel.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                PassengerListFragment.this.onBackPressed();
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_passenger_list, container, false);

        //region Set Listeners

        view.findViewById(R.id.backView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });

        view.findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick(view);
            }
        });

        view.findViewById(R.id.layoutButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveClick(view);
            }
        });
        // endregion

        recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // E.g. a count of 3 with 1 row adds 2 empty rows; a longer list isn't trimmed.
        // passengerList must not be null here.
        while (passengerList.size() < passengerCount) {
            passengerList.add(new PassengerListRow());
        }

        // Taken after padding, so the added empty rows alone don't count as a change; kept across
        // recreation so earlier edits still count.
        if (hashCode == 0) {
            hashCode = passengerList.hashCode();
        }

        boolean hesCodeIsEnabled = Application.getHesCodeIsEnabled(getContext());

        adapter = new PassengerListAdapter(getActivity(), passengerList, hesCodeIsEnabled);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Zero is left out so the key stays absent and the hash is taken again.
        if (hashCode != 0) {
            outState.putInt("hashCode", hashCode);
        }
        outState.putLong("tripId", tripId);
        outState.putParcelableArrayList("passengerList", (ArrayList<? extends Parcelable>) passengerList);
        super.onSaveInstanceState(outState);
    }

    private void onBackPressed() {
        // An equal hash dismisses at once; otherwise the user is asked, Yes saving and No
        // dismissing without saving.
        if (hashCode == passengerList.hashCode()) {
            dismiss();
        } else {
            ((BaseActivity) getActivity()).getAlerts().showConfirmationDialog(getString(R.string.do_you_want_to_save_changes), getString(R.string.yes), this::saveChangesOnConfirm, getString(R.string.no), this::dismiss);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Closes without checking for unsaved changes.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    private void onSaveClick(final View view) {
        saveChanges(view);
    }

    /**
     * Started from the confirmation dialog, so there is no view to lock.
     */
    private void saveChangesOnConfirm() {
        saveChanges(null);
    }

    private void onRetrySave(final View view) {
        saveChanges(view);
    }

    private void saveChanges(final View view) {

        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity == null) {
            return;
        }
        for (final PassengerListRow passenger : passengerList) {
            // A row needs its name when an identity is set, and its identity when either name part
            // is set; a fully empty row passes. E.g. first "A", last "", identity "" flags only
            // the identity.
            passenger.setNotValidatedName((Helper.isStringEmpty(passenger.getFirstName()) || Helper.isStringEmpty(passenger.getLastName())) && !Helper.isStringEmpty(passenger.getIdentity()));
            passenger.setNotValidatedIdentity((!Helper.isStringEmpty(passenger.getFirstName()) || !Helper.isStringEmpty(passenger.getLastName())) && Helper.isStringEmpty(passenger.getIdentity()));
            if ((passenger.getNotValidatedName() != null && passenger.getNotValidatedName())
                    || (passenger.getNotValidatedIdentity() != null && passenger.getNotValidatedIdentity())) {
                // Stops at the first flagged row: the adapter is refreshed to show the flags, the
                // list scrolls there, and no request is sent.
                adapter.setList(passengerList);
                adapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(passengerList.indexOf(passenger));
                return;
            }
        }
        baseActivity.getAlerts().showWheelingProcess();
        ZuppyRestApiService apiService = new ZuppyRestApiService(getContext());
        CustomCallback<Wrapper> saveTripPassengersCallback = new CustomCallback<Wrapper>(baseActivity, new Runnable() {
            @Override
            public void run() {
                onRetrySave(view);
            }
        }) {
            private void closeOnSuccess() {
                PassengerListFragment.this.dismiss();
            }

            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // The wheel is stopped on the UI thread for every response.
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseActivity.getAlerts().stopWheelingProcess();
                    }
                });
                Wrapper body = null;
                try {
                    if (response.isSuccessful()) {
                        body = response.body();
                        // Success closes the dialog; a non-empty detail message is still shown as
                        // an error after closing.
                        if (body != null && body.isSuccess()) {
                            baseActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    closeOnSuccess();
                                }
                            });
                            if (!Helper.isStringEmpty(body.getDetailMessage())) {
                                final String errorMessage = body.getDetailMessage();
                                baseActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        baseActivity.getAlerts().showErrorMessage(errorMessage);
                                    }
                                });
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
                // An HTTP failure, an unsuccessful body or an exception ends here; body may be
                // null.
                Wrapper finalBody = body;
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseActivity.getAlerts().showUnknownMessage(finalBody);
                    }
                });
            }
        };
        // The view may be null when saving came from the confirmation dialog.
        saveTripPassengersCallback.setLockViews(view);
        apiService.updateTripPassengers(saveTripPassengersCallback, tripId, passengerList);
    }

}
