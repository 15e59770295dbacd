/*
 * Shows a full-screen dialog form where a passenger requests a vehicle trip, prefilled from route
 * choices or from an existing Request through one of the two newInstance factories. Both factories
 * put values into the arguments Bundle, and onCreate reads them with the same keys it uses for
 * saved state. onCreateView wires up vehicle-type toggles, the paired one-way and round-trip
 * checkboxes, date pickers that open their time pickers, and the address, people-count and
 * description fields. Tapping an address row opens a FindAddressFragment, whose foundAddress
 * result is turned into coordinates and a route distance on a background thread. Submitting
 * validates the form, sends a CreateRequest and reacts to the server status, ending in a success
 * dialog whose done button asks the host to close this fragment.
 */
package in.obvenia.passenger.ui.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.map.Route;
import in.obvenia.passenger.model.Request;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.service.model.AutoCompleteResponse;
import in.obvenia.passenger.service.model.CreateRequest;
import in.obvenia.passenger.ui.activity.BaseActivity;
import in.obvenia.passenger.ui.widget.ToggleButton;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.ShortLatLng;
import in.obvenia.passenger.utils.Wrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Response;

/**
 * Implements FindAddressListener so the address picker it opens can report back through
 * foundAddress; onAttach casts the host context to BaseActivity, so the host must be one.
 */
public class CreateRequestFragment extends DialogFragment implements FindAddressFragment.FindAddressListener {

    private static final String TAG = "CreateRequestFragment";

    /**
     * The submit button, also handed to the request callback through setLockViews.
     */
    private View layoutButton;
    /**
     * Hidden on every onCreateView; only updatePinVisible makes it visible, and only when
     * koronaAlert is set.
     */
    private View covidCard;
    private TextView covidCardText;

    private TextView textViewStartLocation;
    private TextView textViewEndLocation;


    private EditText editTextPeopleCount;
    private EditText editTextDescription;

    private TextView textViewDate1;
    private TextView textViewDate2;

    private ToggleButton toggleButtonVan;
    private ToggleButton toggleButtonMinibus;
    private ToggleButton toggleButtonMidibus;
    private ToggleButton toggleButtonBus;
    /**
     * Departure and return moments sent with the request. onCreateView assigns fresh instances, so
     * values read in onCreate under calendar1 and calendar2 are replaced there.
     */
    private Calendar fromCalendar;
    private Calendar toCalendar;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;

    private TimePickerDialog fromTimePickerDialog;
    private TimePickerDialog toTimePickerDialog;
    /**
     * Day, full month name in the default locale, year and 24-hour time, used for both date labels
     * after every picker change.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.getDefault());

    private ToggleButton[] toggleButtons;

    /**
     * Typed text carried across recreation: onSaveInstanceState copies it from the fields and
     * onCreateView writes it back, overriding values from an existing request.
     */
    private String peopleCount;
    private String description;
    /**
     * Vehicle type id 0 van, 1 minibus, 2 midibus, 3 bus, matching the ids given to the toggles;
     * updatePinVisible keeps it in step with the selected toggle.
     */
    private int selectedTypeId;
    private int selectedPaymentType;
    /**
     * Route distance as a whole number; set from the arguments and replaced whenever
     * resolveAddressAndRoute gets a route back.
     */
    private int distance;
    private LatLng startLatLng;
    private LatLng endLatLng;
    /**
     * Search bias passed to the address picker and to address geocoding; the first factory
     * substitutes Constants.DEFAULT_LAT_LNG when none is given.
     */
    private LatLng lastLocation;
    private String startAddress;
    private String endAddress;

    private boolean isUsePoints;
    private String promoCode;

    /**
     * Mirrors the round-trip checkbox; at the end of onCreateView it sets the one-way box to the
     * opposite state.
     */
    private boolean isRoundTrip;
    /**
     * Set in onCreateView from an Application setting before the toggles are built, so the first
     * updatePinVisible call can already show the alert card.
     */
    private boolean koronaAlert = false;

    /**
     * Present only when opened through newInstance(Request); makes onCreateView take times and
     * field values from it instead of computing defaults.
     */
    private Request request;

    private BaseActivity activity;
    private ZuppyRestApiService zuppyRestApiService;

    private FindAddressFragment findAddressFragment;

    /**
     * Assigned in onAttach only when the host implements the interface; the success dialog's done
     * button calls it.
     */
    private CreateRequestFragmentListener createRequestFragmentListener;

    private CheckBox checkBoxRoundTrip;

    /**
     * Implemented by the host to be told that a request was created and this fragment should be
     * closed.
     */
    public interface CreateRequestFragmentListener {
        void close(CreateRequestFragment createRequestFragment);

    }


    /**
     * Every toggle routes its tap here; updatePinVisible then selects that type and deselects the
     * others.
     */
    private void onFilterButtonClicked(ToggleButton toggleButton, View view) {
        updatePinVisible(toggleButton.getTypeId());
    }

    /**
     * Keeps the two checkboxes opposite. Checking one-way clears round trip, whose listener sets
     * one-way to the opposite of itself; CompoundButton notifies only on an actual change, so the
     * pair settles after one bounce.
     */
    private void onOneWayCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        isRoundTrip = !isChecked;
        checkBoxRoundTrip.setChecked(!isChecked);
    }

    /**
     * Besides mirroring the state, shows or hides the card holding the return date row.
     */
    private void onRoundTripCheckedChanged(CheckBox checkBoxOneWay, CardView cardView, CompoundButton compoundButton, boolean isChecked) {
        checkBoxOneWay.setChecked(!isChecked);
        isRoundTrip = isChecked;
        cardView.setVisibility(compoundButton.isChecked() ? View.VISIBLE : View.GONE);
    }

    private void onSubmitClicked(View view) {
        createRequest();
    }

    /**
     * Only the date part changes, keeping the previous hour and minute, and the time picker opens
     * next so date and time are chosen in one sequence.
     */
    private void onFromDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        fromCalendar.set(year, month, dayOfMonth);
        textViewDate1.setText(dateFormatter.format(fromCalendar.getTime()));
        fromTimePickerDialog.show();
    }

    private void onToDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        toCalendar.set(year, month, dayOfMonth);
        textViewDate2.setText(dateFormatter.format(toCalendar.getTime()));
        toTimePickerDialog.show();
    }

    /**
     * Seconds are left alone here; createRequest zeroes them before sending.
     */
    private void onFromTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        fromCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        fromCalendar.set(Calendar.MINUTE, minute);
        textViewDate1.setText(dateFormatter.format(fromCalendar.getTime()));
    }

    private void onToTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        toCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        toCalendar.set(Calendar.MINUTE, minute);
        textViewDate2.setText(dateFormatter.format(toCalendar.getTime()));
    }

    /**
     * Tapping the label flips the checkbox, which runs its change listener like a direct tap.
     */
    private void onRoundTripLabelClicked(View view) {
        checkBoxRoundTrip.setChecked(!checkBoxRoundTrip.isChecked());
    }

    private void onImageBackClicked(View view) {
        dismiss();
    }

    private void onBackViewClicked(View view) {
        dismiss();
    }

    private void onStartLocationClicked(View view) {
        showFindAddressFragment(Constants.MARKER_A);
    }

    private void onEndLocationClicked(View view) {
        showFindAddressFragment(Constants.MARKER_B);
    }

    private void onFromDateClicked(View view) {
        fromDatePickerDialog.show();
    }

    private void onToDateClicked(View view) {
        toDatePickerDialog.show();
    }

    /**
     * Forces the soft keyboard up and moves focus into the field when its row is tapped.
     */
    private void onPeopleCountClicked(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(editTextPeopleCount.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        editTextPeopleCount.requestFocus();
    }

    private void onDescriptionClicked(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(editTextDescription.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        editTextDescription.requestFocus();
    }


    /**
     * Validates the form, then sends it; on any failed check a warning is shown and nothing is
     * sent.
     */
    private void createRequest() {


        if (activity == null && Helper.isStringEmpty(String.valueOf(textViewDate1.getText()))) {
            activity.getAlerts().showWarningMessage(getString(R.string.fill_trip_departure_date));
            return;
        }

        // A return date is required only while round trip is checked.
        if (checkBoxRoundTrip.isChecked() && Helper.isStringEmpty(String.valueOf(textViewDate2.getText()))) {
            activity.getAlerts().showWarningMessage(getString(R.string.fill_trip_return_date));
            return;
        }

        int peopleCount;

        // Empty or non-numeric text such as "12a" makes parseInt throw, which is caught and
        // reported as an invalid count.
        try {
            peopleCount = Integer.parseInt(String.valueOf(editTextPeopleCount.getText()));

        } catch (Exception e) {
            activity.getAlerts().showWarningMessage(getString(R.string.invalid_person_count));
            return;
        }

        // If the selected type id matches no case, the limit stays 0, so any positive count fails
        // the check below.
        int maxPeopleCount = 0;
        String maxPeopleCountMessage = "";

        // Maximum passengers per vehicle type: 0 van, 1 minibus, 2 midibus, 3 bus
        int selectedTypeId = Helper.getSelectedTypeId(toggleButtons);
        // Only the bus case builds its own message; the other types fall back to the generic
        // message built from the entered count.
        switch (selectedTypeId) {
            case 3:
                maxPeopleCountMessage = getString(R.string.invalid_person_count_max_value, String.valueOf(100));
                maxPeopleCount = 100;
                break;
            case 2:
                maxPeopleCount = 31;
                break;
            case 1:
                maxPeopleCount = 19;
                break;
            case 0:
                maxPeopleCount = 9;
                break;
        }

        // Example: minibus (1) with 20 people gives 20 > 19 and the generic warning with "20"; bus
        // with 120 people shows the bus message with "100".
        if (peopleCount > maxPeopleCount) {
            activity.getAlerts().showWarningMessage(
                    maxPeopleCountMessage.equals("") ? getString(R.string.invalid_person_count_not_comfatible, String.valueOf(peopleCount)) : maxPeopleCountMessage
            );
            return;
        }

        // The pickers set only hour and minute, so seconds are cleared to send whole minutes.
        fromCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.SECOND, 0);

        // The spinner stays up until onResponse hides it, whatever the outcome.
        activity.getAlerts().showWheelingProcess();

        // The lambda passed with the activity runs createRequest again from the start, re-reading
        // every field.
        CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(activity, () -> {
            createRequest();
        }) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // All UI work in this callback is posted with runOnUiThread, and the spinner is
                // hidden before any outcome is handled.
                CreateRequestFragment.this.activity.runOnUiThread(() -> hideWheelingProcess());
                Wrapper wrapper = null;
                try {
                    if (response.isSuccessful()) {
                        wrapper = response.body();
                        if (wrapper != null) {
                            // Success opens the success dialog; the three listed codes show the
                            // server's detail message. Any other status, an unsuccessful response,
                            // a null body or an exception falls through to showUnknownMessage,
                            // possibly with a null wrapper.
                            switch (wrapper.getStatus()) {
                                case Constants.CODE_SUCCESS:

                                    CreateRequestFragment.this.activity.runOnUiThread(() -> showCreatedRequestDialog());
                                    return;

                                case Constants.CODE_REQUEST_CANNOT_START_PAST:
                                case Constants.CODE_REQUEST_CANNOT_END_BEFORE_START:
                                case Constants.CODE_REQUEST_DISCOUNT_HIGHER_THAN_PREVIOUS:
                                    // With no detail message these codes return without showing
                                    // anything.
                                    if (wrapper.getDetailMessage() != null) {
                                        String detailMessage = wrapper.getDetailMessage();
                                        CreateRequestFragment.this.activity.runOnUiThread(() -> showDetailMessage(detailMessage));
                                    }
                                    return;
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.e(TAG, ex);
                }
                // wrapper is reassigned above, so a final copy is needed for the lambda to
                // capture.
                final Wrapper finalWrapper = wrapper;
                CreateRequestFragment.this.activity.runOnUiThread(() -> showUnknownMessage(finalWrapper));
            }

            private void hideWheelingProcess() {
                CreateRequestFragment.this.activity.getAlerts().stopWheelingProcess();
            }

            private void showCreatedRequestDialog() {
                new CreatedRequestDialog().show();
            }

            private void showDetailMessage(String detailMessage) {
                CreateRequestFragment.this.activity.getAlerts().showErrorMessage(detailMessage);
            }

            private void showUnknownMessage(Wrapper wrapper) {
                CreateRequestFragment.this.activity.getAlerts().showUnknownMessage(wrapper);
            }
        };

        customCallback.setLockViews(layoutButton);

        // A local instance that shadows the field created in onAttach.
        ZuppyRestApiService zuppyRestApiService = new ZuppyRestApiService(getContext());

        // Addresses come from the labels and coordinates from the fields set by the factories or
        // resolveAddressAndRoute. The vehicle flags follow the constructor's order of minibus,
        // van, bus, midibus, and the return time is sent even for one-way trips.
        CreateRequest createRequest = new CreateRequest(
                String.valueOf(textViewStartLocation.getText()),
                String.valueOf(textViewEndLocation.getText()),
                toggleButtonMinibus.isSelected(),
                toggleButtonVan.isSelected(),
                toggleButtonBus.isSelected(),
                toggleButtonMidibus.isSelected(),
                fromCalendar.getTime(),
                toCalendar.getTime(),
                String.valueOf(editTextDescription.getText()),
                startLatLng,
                endLatLng,
                checkBoxRoundTrip.isChecked(),
                distance,
                selectedPaymentType,
                peopleCount,
                isUsePoints,
                promoCode);

        // getRoundTrip is a nullable Boolean; for a round trip the outbound distance is reused as
        // the return distance, so 42 becomes a return distance of 42.
        if (createRequest.getRoundTrip() != null && createRequest.getRoundTrip()) {
            createRequest.setReturnDistance(createRequest.getDistance());
        }

        zuppyRestApiService.createRequest(customCallback, createRequest);
    }

    /**
     * The ids 0 to 3 given here must match the cases in createRequest, updatePinVisible and
     * newInstance(Request).
     */
    private void initToggleButtons(View view) {
        toggleButtonVan = new ToggleButton(getContext(), view, 0,
                R.id.layoutFilterButton1, R.id.imageViewFilter1, R.id.textViewToggle1);

        toggleButtonMinibus = new ToggleButton(getContext(), view, 1,
                R.id.layoutFilterButton2, R.id.imageViewFilter2, R.id.textViewToggle2);

        toggleButtonMidibus = new ToggleButton(getContext(), view, 2,
                R.id.layoutFilterButton3, R.id.imageViewFilter3, R.id.textViewToggle3);

        toggleButtonBus = new ToggleButton(getContext(), view, 3,
                R.id.layoutFilterButton4, R.id.imageViewFilter4, R.id.textViewToggle4);


        toggleButtons = new ToggleButton[]{
                toggleButtonVan,
                toggleButtonMinibus,
                toggleButtonMidibus,
                toggleButtonBus,
        };

        for (ToggleButton toggleButton : toggleButtons) {
            // Each listener captures its own toggle, so the tap reports the right type id.
            toggleButton.setOnClickListener(view1 -> onFilterButtonClicked(toggleButton, view1));
        }

        // Applies the type id read from the arguments or saved state as the initial selection.
        updatePinVisible(selectedTypeId);
    }

    /**
     * Factory for a request built from route choices; the values go into the arguments and
     * onCreate reads them back.
     */
    public static CreateRequestFragment newInstance(int selectedTypeId,
                                                    String startAddress,
                                                    String endAddress,
                                                    LatLng startLatLng,
                                                    LatLng endLatLng,
                                                    LatLng lastLocation,
                                                    int selectedPaymentType,
                                                    double distance,
                                                    boolean isUsePoints,
                                                    String promoCode) {

        CreateRequestFragment createRequestFragment = new CreateRequestFragment();
        Bundle args = new Bundle();
        args.putInt("selectedTypeId", selectedTypeId);
        args.putInt("selectedPaymentType", selectedPaymentType);
        // The distance is rounded to the nearest whole number, so 12.6 is stored as 13.
        args.putInt("distance", (int) Math.round(distance));
        args.putParcelable("startLatLng", startLatLng);
        args.putParcelable("endLatLng", endLatLng);

        args.putParcelable("lastLocation", lastLocation == null ? Constants.DEFAULT_LAT_LNG : lastLocation);
        args.putString("startAddress", startAddress);
        args.putString("endAddress", endAddress);
        args.putBoolean("isUsePoints", isUsePoints);
        args.putString("promoCode", promoCode);
        createRequestFragment.setArguments(args);

        return createRequestFragment;
    }


    /**
     * Success confirmation shown over the form: full size, transparent background, no dimming,
     * anchored to the bottom.
     */
    private class CreatedRequestDialog extends Dialog {
        CreatedRequestDialog() {
            super(CreateRequestFragment.this.getContext(), R.style.LightStyle);
            Window window = getWindow();
            // Without a window the constructor stops here, before the layout and done button are
            // set.
            if (window == null) return;
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Android requires requestFeature before setContentView, which this order keeps.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the current attributes keeps everything else and overrides only size and
            // gravity.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            setContentView(R.layout.dialog_request_success);
            findViewById(R.id.layoutButton).setOnClickListener(this::onDoneClicked);
        }

        /**
         * Dismisses itself, then hands this fragment to the host listener to close the form.
         */
        private void onDoneClicked(View view) {
            dismiss();
            createRequestFragmentListener.close(CreateRequestFragment.this);
        }
    }

    private void showLocationNotFoundError() {
        activity.getAlerts().showErrorMessage(getString(R.string.not_found_location_this_place));
    }

    private void showStartLocation(AutoCompleteResponse autoCompleteResponse) {
        textViewStartLocation.setText(autoCompleteResponse.getAddress());
    }

    /**
     * Closes any picker still showing so only one is open; the selector tells the new picker which
     * end it is choosing and comes back in foundAddress.
     */
    private void showFindAddressFragment(char selector) {
        if (findAddressFragment != null && findAddressFragment.isAdded()) {
            findAddressFragment.dismiss();
        }
        findAddressFragment = FindAddressFragment.newInstance(lastLocation, selector);
        findAddressFragment.show(getActivity().getSupportFragmentManager(), findAddressFragment.getTag());
    }

    private void showEndLocation(AutoCompleteResponse autoCompleteResponse) {
        textViewEndLocation.setText(autoCompleteResponse.getAddress());
    }

    /**
     * Does two things: when koronaAlert is set it writes the per-type limit into the alert card,
     * and it moves the selection to the given type.
     */
    private void updatePinVisible(int vehicleTypeNumber) {

        if (koronaAlert) {
            String perCategoryRouteLimit = "0";
            switch (vehicleTypeNumber) {
                case 0:
                    perCategoryRouteLimit = "6";
                    break;
                case 1:
                    perCategoryRouteLimit = "9";
                    break;
                case 2:
                    perCategoryRouteLimit = "15";
                    break;
                case 3:
                    perCategoryRouteLimit = "23";
                    break;
            }

            // Example: type 2 formats the text with "15", and indexOf locates that text so it is
            // drawn bold at 1.2 times the size.
            final String covidAlertText = getString(R.string.covid_alert_text, perCategoryRouteLimit);

            int startIndex = covidAlertText.indexOf(perCategoryRouteLimit);
            int endIndex = startIndex + perCategoryRouteLimit.length();

            SpannableString spanString = new SpannableString(covidAlertText);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
            spanString.setSpan(new RelativeSizeSpan(1.2f), startIndex, endIndex, 0);

            covidCardText.setText(spanString);
            covidCard.setVisibility(View.VISIBLE);
        }

        // The selected type is recorded before the loop, even when the loop returns early.
        selectedTypeId = vehicleTypeNumber;
        for (ToggleButton toggleButton : toggleButtons) {
            if (toggleButton.getTypeId() == vehicleTypeNumber) {

                // If the matching toggle is already selected the loop stops, leaving the remaining
                // toggles as they are.
                if (toggleButton.isSelected()) return;
                toggleButton.setSelected(true);

            } else {
                toggleButton.setSelected(false);
            }
        }
    }

    private void showLoading() {
        activity.getAlerts().showWheelingProcess();
    }

    private void hideLoading() {
        activity.getAlerts().stopWheelingProcess();
    }

    /**
     * Runs on the background thread started by foundAddress, since the service lookups here return
     * results directly. The location comes from the response position, then its place id, and last
     * from geocoding the address text near lastLocation.
     */
    private void resolveAddressAndRoute(final AutoCompleteResponse autoCompleteResponse, final char selector) {
        ShortLatLng location;
        if (autoCompleteResponse.getPosition() != null) {
            location = autoCompleteResponse.getPosition();
        } else if (autoCompleteResponse.getPlaceId() != null) {
            location = zuppyRestApiService
                    .getLocationOfPlace(autoCompleteResponse.getPlaceId());
        } else {
            location = zuppyRestApiService
                    .getLocationOfAddress(lastLocation, autoCompleteResponse.getAddress());
        }

        // With no location the error is shown and both coordinates, the address labels and the
        // distance stay as they were.
        if (location == null) {
            activity.runOnUiThread(() -> showLocationNotFoundError());
            return;
        }


        LatLng startPlace = null;
        LatLng endPlace = null;

        // The chosen end takes the new coordinates and the other end keeps its current value, so
        // the route is always between the latest pair.
        if (selector == Constants.MARKER_A) {
            activity.runOnUiThread(() -> showStartLocation(autoCompleteResponse));

            startLatLng = new LatLng(location.getLat(), location.getLng());
            startPlace = new LatLng(location.getLat(), location.getLng());
            endPlace = endLatLng;
        } else if (selector == Constants.MARKER_B) {

            activity.runOnUiThread(() -> showEndLocation(autoCompleteResponse));

            endLatLng = new LatLng(location.getLat(), location.getLng());
            endPlace = new LatLng(location.getLat(), location.getLng());
            startPlace = startLatLng;
        }

        // The picker is closed only after a location was found; on failure it stays open.
        if (findAddressFragment != null && findAddressFragment.isAdded()) {
            findAddressFragment.dismiss();
        }

        // The route call returns its result directly, so the spinner is shown just around it.
        activity.runOnUiThread(() -> showLoading());
        final Route route = zuppyRestApiService
                .createRoute(startPlace, endPlace, false);
        activity.runOnUiThread(() -> hideLoading());

        // A null route keeps the previous distance.
        if (route != null) {
            distance = route.getDistance();
        }

    }

    @Override
    public void foundAddress(final char selector, final AutoCompleteResponse autoCompleteResponse) {
        // A result arriving with no host activity is ignored; otherwise the lookups run on a new
        // thread so the UI thread is not held.
        if (getActivity() == null) return;

        new Thread(() -> resolveAddressAndRoute(autoCompleteResponse, selector)).start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional, but the BaseActivity cast below is not.
        if (context instanceof CreateRequestFragmentListener) {
            createRequestFragmentListener = (CreateRequestFragmentListener) context;
        }
        this.activity = (BaseActivity) context;
        this.zuppyRestApiService = new ZuppyRestApiService(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LightStyle);

        // Falling back to the arguments lets a first launch and a recreation read the same keys.
        // Keys the factories never set, such as peopleCount or calendar1, come back as null, 0 or
        // false.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {

            this.peopleCount = savedInstanceState.getString("peopleCount");
            this.description = savedInstanceState.getString("description");
            this.selectedTypeId = savedInstanceState.getInt("selectedTypeId");
            this.selectedPaymentType = savedInstanceState.getInt("selectedPaymentType");
            this.distance = savedInstanceState.getInt("distance");
            this.startLatLng = savedInstanceState.getParcelable("startLatLng");
            this.endLatLng = savedInstanceState.getParcelable("endLatLng");
            this.lastLocation = savedInstanceState.getParcelable("lastLocation");
            this.startAddress = savedInstanceState.getString("startAddress");
            this.endAddress = savedInstanceState.getString("endAddress");
            this.fromCalendar = (Calendar) savedInstanceState.getSerializable("calendar1");
            this.toCalendar = (Calendar) savedInstanceState.getSerializable("calendar2");
            this.isRoundTrip = savedInstanceState.getBoolean("isRoundTrip");
            this.request = savedInstanceState.getParcelable("request");
            this.isUsePoints = savedInstanceState.getBoolean("isUsePoints");
            this.promoCode = savedInstanceState.getString("promoCode");
            // Restores the picker reference saved by onSaveInstanceState through the same activity
            // fragment manager.
            this.findAddressFragment =
                    (FindAddressFragment) getActivity().getSupportFragmentManager().getFragment(savedInstanceState, "findAddressFragment");
        }


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_request, container, false);

        covidCard = view.findViewById(R.id.cardView_warning);
        covidCardText = view.findViewById(R.id.textView_warning_text);

        // The alert card starts hidden and empty on every view creation.
        covidCardText.setText("");
        covidCard.setVisibility(View.GONE);
        if (Application.getShowKoronavirusAlert(activity)) {
            koronaAlert = true;
        }

        initToggleButtons(view);

        final CheckBox checkBoxOneWay = view.findViewById(R.id.checkBox1);
        checkBoxRoundTrip = view.findViewById(R.id.checkBoxRoundTrip);
        textViewStartLocation = view.findViewById(R.id.textViewStartLocation);
        textViewEndLocation = view.findViewById(R.id.textViewEndLocation);
        editTextPeopleCount = view.findViewById(R.id.editTextPeopleCount);
        editTextDescription = view.findViewById(R.id.editTextDescription);
        textViewDate1 = view.findViewById(R.id.textViewDate);
        textViewDate2 = view.findViewById(R.id.textViewDate2);


        fromCalendar = Calendar.getInstance();
        toCalendar = Calendar.getInstance();

        // Departure defaults to now plus the configured threshold, then moves forward to the next
        // half hour. Example: threshold 45 at 10:20 gives 11:05, minute 5 adds 25 to reach 11:30;
        // at minute 40 it adds 20 to the next full hour; minute 0 adds 30.
        if (request == null) {
        	final int requestTimeThresholdClientMinute = Application.getRequestTimeThresholdClientMinute(getContext());
        	fromCalendar.add(Calendar.MINUTE, requestTimeThresholdClientMinute);
        	
			int minute = fromCalendar.get(Calendar.MINUTE);
			if (minute < 30) {
				fromCalendar.add(Calendar.MINUTE, 30 - minute % 30);
			} else if (minute < 60) {
				fromCalendar.add(Calendar.MINUTE, 60 - minute % 60);
			}

            // Return defaults to this time tomorrow without the threshold, rounded the same way,
            // so 10:20 becomes 10:30 the next day.
            toCalendar.add(Calendar.DAY_OF_MONTH, 1);
			minute = toCalendar.get(Calendar.MINUTE);
			if (minute < 30) {
				toCalendar.add(Calendar.MINUTE, 30 - minute % 30);
			} else if (minute < 60) {
				toCalendar.add(Calendar.MINUTE, 60 - minute % 60);
			}

        } else {
            // Missing times on the existing request leave the current time in place.
            if (request.getStartTime() != null) {
                fromCalendar.setTimeInMillis(request.getStartTime().getTime());
            }
            if (request.getEndTime() != null) {
                toCalendar.setTimeInMillis(request.getEndTime().getTime());
            }
        }

        textViewDate1.setText(dateFormatter.format(fromCalendar.getTime()));
        textViewDate2.setText(dateFormatter.format(toCalendar.getTime()));

        final CardView cardViewOut = view.findViewById(R.id.cardViewOut);
        // Hidden until round trip is checked, whose listener shows it.
        cardViewOut.setVisibility(View.GONE);

        // Set before any listener is attached, so no change callback runs here.
        checkBoxOneWay.setChecked(true);
        checkBoxOneWay.setOnCheckedChangeListener((compoundButton, isChecked) -> onOneWayCheckedChanged(compoundButton, isChecked));
        checkBoxRoundTrip.setOnCheckedChangeListener((compoundButton, isChecked) -> onRoundTripCheckedChanged(checkBoxOneWay, cardViewOut, compoundButton, isChecked));

        textViewStartLocation.setText(startAddress);
        textViewEndLocation.setText(endAddress);

        view.findViewById(R.id.imageViewBack).setOnClickListener(view2 -> onImageBackClicked(view2));
        view.findViewById(R.id.backView).setOnClickListener(view2 -> onBackViewClicked(view2));

        //Open autocomplete input touched
        view.findViewById(R.id.layout1).setOnClickListener(view2 -> onStartLocationClicked(view2));
        view.findViewById(R.id.layout2).setOnClickListener(view2 -> onEndLocationClicked(view2));
        view.findViewById(R.id.layout3).setOnClickListener(view2 -> onFromDateClicked(view2));
        view.findViewById(R.id.layoutOut).setOnClickListener(view2 -> onToDateClicked(view2));
        view.findViewById(R.id.layout4).setOnClickListener(view2 -> onPeopleCountClicked(view2));
        view.findViewById(R.id.layout5).setOnClickListener(view2 -> onDescriptionClicked(view2));

        layoutButton = view.findViewById(R.id.layoutButton);
        layoutButton.setOnClickListener(view2 -> onSubmitClicked(view2));

        fromDatePickerDialog = new DatePickerDialog(getContext(), (datePicker, year, month, dayOfMonth) -> onFromDateSet(datePicker, year, month, dayOfMonth), fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog = new DatePickerDialog(getContext(), (datePicker, year, month, dayOfMonth) -> onToDateSet(datePicker, year, month, dayOfMonth), toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH));

        fromTimePickerDialog = new TimePickerDialog(getContext(), (timePicker, hourOfDay, minute) -> onFromTimeSet(timePicker, hourOfDay, minute), fromCalendar.get(Calendar.HOUR_OF_DAY), fromCalendar.get(Calendar.MINUTE), true);
        toTimePickerDialog = new TimePickerDialog(getContext(), (timePicker, hourOfDay, minute) -> onToTimeSet(timePicker, hourOfDay, minute), toCalendar.get(Calendar.HOUR_OF_DAY), toCalendar.get(Calendar.MINUTE), true);


        // The minimum is one second before now so today stays selectable; only the date is
        // limited, not the time of day.
        fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        toDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        view.findViewById(R.id.textView10).setOnClickListener(view2 -> checkBoxOneWay.setChecked(!checkBoxOneWay.isChecked()));
        view.findViewById(R.id.textView1).setOnClickListener(view2 -> onRoundTripLabelClicked(view2));

        // The request's values replace the address labels set above, and saved people count and
        // description then replace the request's.
        if (request != null) {
            checkBoxRoundTrip.setChecked(request.getRoundTrip() != null && request.getRoundTrip());
            textViewStartLocation.setText(request.getStartLocation());
            textViewEndLocation.setText(request.getEndLocation());
            editTextPeopleCount.setText(String.valueOf(request.getPeopleCount()));
            editTextDescription.setText(request.getDescription());
        }

        if (peopleCount != null) {
            editTextPeopleCount.setText(peopleCount);
        }

        if (description != null) {
            editTextDescription.setText(description);
        }

        // Final sync from isRoundTrip: if it is true, unchecking one-way checks round trip through
        // the listeners, which shows the return card.
        checkBoxOneWay.setChecked(!isRoundTrip);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Text is read back from the views first so the saved values reflect what the user typed.
        startAddress = String.valueOf(textViewStartLocation.getText());
        endAddress = String.valueOf(textViewEndLocation.getText());
        peopleCount = String.valueOf(editTextPeopleCount.getText());
        description = String.valueOf(editTextDescription.getText());
        outState.putString("peopleCount", peopleCount);
        outState.putString("description", description);
        outState.putInt("selectedTypeId", selectedTypeId);
        outState.putInt("selectedPaymentType", selectedPaymentType);
        outState.putInt("distance", distance);
        outState.putParcelable("startLatLng", startLatLng);
        outState.putParcelable("endLatLng", endLatLng);
        outState.putParcelable("lastLocation", lastLocation);
        outState.putString("startAddress", startAddress);
        outState.putString("endAddress", endAddress);
        outState.putSerializable("calendar1", fromCalendar);
        outState.putSerializable("calendar2", toCalendar);
        outState.putBoolean("isRoundTrip", isRoundTrip);
        outState.putParcelable("request", request);
        outState.putBoolean("isUsePoints", isUsePoints);
        outState.putString("promoCode", promoCode);
        // The picker is saved only while it is showing, matching the getFragment lookup in
        // onCreate.
        if (findAddressFragment != null && findAddressFragment.isAdded()) {
            getActivity().getSupportFragmentManager().putFragment(outState, "findAddressFragment", findAddressFragment);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Factory for editing from an existing request; it stores the request itself, which
     * onCreateView uses for the times and fields.
     */
    public static CreateRequestFragment newInstance(Request request) {
        CreateRequestFragment createRequestFragment = new CreateRequestFragment();
        Bundle args = new Bundle();
        args.putParcelable("request", request);

        // Vehicle type: 0 van, 1 minibus (default), 2 midibus, 3 bus
        int selectedTypeId = 1;
        // The first true flag wins in the order van, minibus, midibus, bus; with none set, minibus
        // (1) is kept.
        if (request.getVan() != null && request.getVan()) {
            selectedTypeId = 0;
        } else if (request.getMinibus() != null && request.getMinibus()) {
            selectedTypeId = 1;
        } else if (request.getMidibus() != null && request.getMidibus()) {
            selectedTypeId = 2;
        } else if (request.getBus() != null && request.getBus()) {
            selectedTypeId = 3;
        }
        args.putInt("selectedTypeId", selectedTypeId);

        args.putString("startAddress", request.getStartLocation());
        args.putString("endAddress", request.getEndLocation());
        args.putParcelable("startLatLng", new LatLng(request.getStartLatitude(), request.getStartLongitude()));
        args.putParcelable("endLatLng", new LatLng(request.getEndLatitude(), request.getEndLongitude()));
        args.putInt("selectedPaymentType", request.getPaymentType());

        // intValue drops the fraction before rounding, so 12.9 is stored as 12, unlike the other
        // factory, which gives 13.
        args.putInt("distance", Math.round(request.getDistance().intValue()));
        // Existing requests always use the default location as the search bias.
        args.putParcelable("lastLocation", Constants.DEFAULT_LAT_LNG);
        args.putString("budget", "");
        createRequestFragment.setArguments(args);

        return createRequestFragment;
    }
}
