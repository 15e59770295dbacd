/*
 * Shows a list of trips as cards in a RecyclerView hosted by TripsActivity. onCreateViewHolder
 * inflates one card layout, and the holder looks up its views once. onBindViewHolder then fills in
 * the driver, vehicle, price breakdown, status and countdown for each trip, and decides which
 * action buttons to show. Most click handlers pass the action on to TripsActivity (detail, driver
 * dialog, call, passenger list, cancel). Others open dialogs or fragments directly. The last
 * vehicle-detail sheet and the last PDF viewer are kept in fields so each is dismissed before a
 * new one is shown, and the trip agreement PDF is fetched over REST behind a progress spinner.
 */
package in.obvenia.passenger.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Driver;
import in.obvenia.passenger.model.Trip;
import in.obvenia.passenger.model.Vehicle;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.activity.TripsActivity;
import in.obvenia.passenger.ui.dialog.RatingDialog;
import in.obvenia.passenger.ui.dialog.SingleImageDialog;
import in.obvenia.passenger.ui.fragment.PdfViewerFragment;
import in.obvenia.passenger.ui.fragment.VehicleDetailFragment;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.Wrapper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class TripAdapter extends RecyclerView.Adapter<TripAdapter.TripRecyclerViewHolder> {
    private static final String TAG = "TripAdapter";

    /**
     * Holds the same object as tripsActivity, typed as Context for resource, drawable and
     * image-loading calls.
     */
    private Context context;
    /**
     * May be null, in which case getItemCount reports 0 and onBindViewHolder is never reached. The
     * reference is stored as given, not copied.
     */
    private List<Trip> list;
    /**
     * Remembers the last vehicle sheet shown, so a later tap can dismiss it if it is still
     * attached before showing a new one.
     */
    private VehicleDetailFragment vehicleDetailFragment;
    /**
     * Same role as vehicleDetailFragment but for the agreement PDF. It is reassigned from inside
     * the network callback, on the UI thread.
     */
    private PdfViewerFragment pdfViewerFragment;

    private TripsActivity tripsActivity;

    /**
     * The activity serves both as the Context and as the host that every delegated action calls
     * back into.
     */
    public TripAdapter(TripsActivity tripsActivity, List<Trip> list){
        this.tripsActivity = tripsActivity;
        this.context = tripsActivity;
        this.list = list;
    }

    /**
     * Caches each card's child views so rebinding a recycled card does not repeat findViewById.
     */
    class TripRecyclerViewHolder extends RecyclerView.ViewHolder{
        ConstraintLayout container;
        TextView textViewVehicleModel;
        TextView textViewVehicleType;
        RelativeLayout layoutButtonPdf;
        TextView textViewDriverName;
        TextView textViewDate;
        ImageView imageViewProfile;
        ImageView imageViewVehicle;
        LinearLayout layoutRating;
        TextView textViewPriceTotal;
        TextView textViewPriceExtra;
        TextView textViewStartLocation;
        TextView textViewEndLocation;
        RelativeLayout layoutButtonPoint;
        RelativeLayout layoutButtonList;
        RelativeLayout layoutButtonCancel;
        TextView textViewRemainingLabel;
        TextView textViewRemaining;
        LinearLayout layoutDriver;
        TextView textViewExtraBottom;
        TextView textViewExtraSymbol;
        ConstraintLayout layoutButtons;
        View layoutCall;
        ConstraintLayout layoutPrice;
        TextView textViewSubText;
        TextView textViewOriginalPrice;
        View viewIndicator;
        TextView textViewStatus;
        TextView textViewReturnDate;

        TripRecyclerViewHolder(View view){
            super(view);
            container = view.findViewById(R.id.container);
            textViewVehicleModel = view.findViewById(R.id.textViewVehicleModel);
            textViewVehicleType = view.findViewById(R.id.textViewVehicleType);
            layoutButtonPdf = view.findViewById(R.id.layoutButtonPdf);
            textViewDriverName = view.findViewById(R.id.textViewDriverName);
            textViewDate = view.findViewById(R.id.textViewDate);
            imageViewProfile = view.findViewById(R.id.imageViewProfile);
            imageViewVehicle = view.findViewById(R.id.imageView);
            layoutRating = view.findViewById(R.id.layoutRating);
            textViewPriceTotal = view.findViewById(R.id.textViewPriceTotal);
            textViewPriceExtra = view.findViewById(R.id.textViewPriceExtra);
            textViewStartLocation = view.findViewById(R.id.textViewA);
            textViewEndLocation = view.findViewById(R.id.textViewB);
            layoutButtonPoint = view.findViewById(R.id.layoutButtonPoint);
            layoutButtonList = view.findViewById(R.id.layoutButtonList);
            layoutButtonCancel = view.findViewById(R.id.layoutButtonCancel);
            textViewRemainingLabel = view.findViewById(R.id.textViewRemainingLabel);
            textViewRemaining = view.findViewById(R.id.textViewRemaining);
            layoutDriver = view.findViewById(R.id.layout1);
            textViewExtraBottom = view.findViewById(R.id.textViewExtraBottom);
            textViewExtraSymbol = view.findViewById(R.id.textViewExtraSymbol);
            layoutButtons = view.findViewById(R.id.layoutButtons);
            layoutCall = view.findViewById(R.id.layoutCall);
            layoutPrice = view.findViewById(R.id.layoutPrice);
            textViewOriginalPrice = view.findViewById(R.id.textViewPrice2);
            // The strike-through flag is ORed into the existing paint flags so other flags are
            // kept. It is set once per holder because recycling keeps it.
            textViewOriginalPrice.setPaintFlags(textViewOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textViewSubText = view.findViewById(R.id.textViewSubText);
            viewIndicator = view.findViewById(R.id.viewIndicator);
            textViewStatus = view.findViewById(R.id.textViewStatus);
            textViewReturnDate = view.findViewById(R.id.textViewDate2);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Hours to start are truncated from the millisecond gap, so 47h59m counts as 47. With a
     * required value of 48 that gives the penalty warning, and a trip already started gives
     * negative hours and the warning too.
     */
    private void cancelTrip(Trip trip){
        long hoursToStart = TimeUnit.MILLISECONDS.toHours(trip.getStartTime() - System.currentTimeMillis());
        int reqHour = Application.getPenaltyReqTripHour(context);
        String msg;
        if(hoursToStart>= reqHour){
            msg = tripsActivity.getString(R.string.are_you_sure_cancel_trip);
        } else {
            String commissionRate = Application.getCommissionRate(context);
            // A char plus a String concatenates, so the rate is shown with a leading percent sign;
            // a rate "10" becomes "%10".
            msg = tripsActivity.getString(R.string.alert_cancel_trip_48h, reqHour, '%' + commissionRate);
        }
        // The actual cancellation runs only from the dialog's confirm action.
        tripsActivity.getAlerts().showConfirmationDialog(msg, tripsActivity.getString(R.string.yes), ()-> doCancelTrip(trip));
    }

    private void doCancelTrip(Trip trip) {
        tripsActivity.cancelTrip(trip.getId(), null);
    }

    private void openTripAgreement(Trip trip, View view){
        showDocument(trip.getId(), view);
    }

    private void openTripDetail(Trip trip, View view){
        tripsActivity.showTripDetail(trip.getId());

    }

    private void showDriverDialog(Driver driver, View view) {
        tripsActivity.showDriverDialog(driver, false, view);
    }
    /**
     * Guards the call so a missing host simply does nothing.
     */
    private void callDriver(Driver driver, View view) {
        if(tripsActivity != null)
            tripsActivity.call(driver);
    }

    /**
     * Tapping the profile image opens the full picture only when the driver has one; otherwise the
     * tap has no effect.
     */
    private void showProfilePic(Driver driver, View view) {
        if (null != driver.getProfilePic()) {
            new SingleImageDialog(context, driver.getProfilePic()).show();
        }
    }

    /**
     * Dismissing an attached previous sheet first keeps two vehicle sheets from stacking when
     * images are tapped repeatedly.
     */
    private void showVehicleDetail(Vehicle vehicle, Driver driver, View view) {
        if(vehicleDetailFragment != null && vehicleDetailFragment.isAdded()){
            vehicleDetailFragment.dismiss();
        }

        vehicleDetailFragment = VehicleDetailFragment.newInstance(vehicle, driver, false);
        vehicleDetailFragment.show(tripsActivity.getSupportFragmentManager(), vehicleDetailFragment.getTag());
    }

    /**
     * Closes the rating dialog and reloads trips through getTrips(true), so the rebound cards
     * reflect the new rating.
     */
    private void onRatingSubmitted(RatingDialog ratingDialog, Dialog paymentDialog) {
        ratingDialog.dismiss();
        tripsActivity.getTrips(true);
    }

    /**
     * Shows the spinner, locks the tapped button through the callback and requests the agreement
     * PDF for the trip. The callback below opens the returned file or stops the spinner.
     */
    private void showDocument(long tripId, View btnView){
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(tripsActivity) {

            private void stopWheelingProcess() {
                tripsActivity.getAlerts().stopWheelingProcess();
            }

            // Runs on the UI thread. An open viewer is dismissed first, an empty name gives a
            // not-found error, and any exception while showing is logged instead of thrown.
            private void showPdf(String fileName) {
                try {
                    if (pdfViewerFragment != null && pdfViewerFragment.isAdded()) {
                        pdfViewerFragment.dismiss();
                    }

                    // The caller has already ruled out null, so this check catches a name that is
                    // present but empty.
                    if (Helper.isStringEmpty(fileName)) {
                        tripsActivity.getAlerts().showErrorMessage(tripsActivity.getString(R.string.not_found_file));
                        return;
                    }
                    pdfViewerFragment = PdfViewerFragment.newInstance(tripsActivity.getString(R.string.trip_agreement), fileName, null);
                    pdfViewerFragment.show(tripsActivity.getSupportFragmentManager(), pdfViewerFragment.getTag());
                }catch (Exception e){
                    Logger.e(TAG, e);
                }
            }


            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                if(response.isSuccessful()){
                    try {
                        Wrapper data = response.body();
                        if(data!=null){
                            String fileName = data.getData().getFile();
                            if(fileName != null){
                                // Posted through runOnUiThread so the fragment transaction happens
                                // on the main thread.
                                tripsActivity.runOnUiThread(()-> showPdf(fileName) );
                                return;
                            }
                        }
                    }catch (Exception e){
                        Logger.e(TAG, e);
                    }
                    tripsActivity.runOnUiThread(this::stopWheelingProcess);
                }
            }
        };
        callback.setLockViews(btnView);
        // Shown before the request is made, so it covers the whole wait.
        tripsActivity.getAlerts().showWheelingProcess();
        new ZuppyRestApiService(context).createTripAgreementPdf(callback, tripId);
    }

    private void showRatingDialog(Trip trip, View btnView){
        // The dialog receives the trip id and a listener that routes submission to
        // onRatingSubmitted.
        RatingDialog dialog = new RatingDialog(tripsActivity, trip.getId(),
                (ratingDialog, paymentDialog) -> onRatingSubmitted(ratingDialog, paymentDialog));
        dialog.show();
    }

    private void showPassengers(Vehicle vehicle, Trip trip, View view){
        // Closing any open passenger list first keeps a single list on screen. The seat count
        // comes from the vehicle, so this path expects a non-null vehicle.
        tripsActivity.closePassengerListFragment();
        tripsActivity.showPassengerList(trip.getId(), vehicle.getSeatCount());
    }

    private void confirmCancelTrip(Trip trip, View view){
        cancelTrip(trip);
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    /**
     * Only the reference is swapped and no notify call is made here, so the list redraws when the
     * caller notifies the adapter.
     */
    public void setList(List<Trip> list){
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull TripRecyclerViewHolder holder, int position) {
        // The driver is dereferenced below without a null check, so each bound trip is expected to
        // carry a driver.
        Trip trip = list.get(position);
        Driver driver = trip.getDriver();
        Vehicle vehicle = trip.getVehicle();

        //Set Listeners of views
        holder.layoutButtonPdf.setOnClickListener(v -> openTripAgreement(trip, v));
        holder.container.setOnClickListener(v -> openTripDetail(trip, v));
        holder.textViewDriverName.setText(driver.getFirstName() + " " + driver.getLastname());

        holder.layoutDriver.setOnClickListener(v-> showDriverDialog(driver, v));
        holder.layoutCall.setOnClickListener(v-> callDriver(driver, v));



        // The placeholder is set explicitly so a recycled card never keeps the previous trip's
        // photo.
        if (null != driver.getProfilePic()) {
            Helper.setImage(context, holder.imageViewProfile, driver.getProfilePic());
        } else {
            holder.imageViewProfile.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_person));
        }

        holder.imageViewProfile.setOnClickListener(v-> showProfilePic(driver, v));

        holder.textViewDate.setText(Constants.longFormat.format(new Date(trip.getStartTime())));
        // Helper.point renders the driver's point value into the rating layout.
        Helper.point(context, driver.getPoint(), holder.layoutRating);

        holder.textViewStartLocation.setText(trip.getStartLocation());
        holder.textViewEndLocation.setText(trip.getEndLocation());
        // Breakdown of price starts
        int total = 0;
        if (trip.getPrice() != null) {
            total += trip.getPrice();
        }
        if (trip.getFee() != null) {
            total += trip.getFee();
        }

        int discount = 0;
        if (trip.getDiscount() != null) {
            discount = trip.getDiscount();
            total -= discount;
        }

        int point = 0;
        if (trip.getPoints() != null) {
            point = trip.getPoints();
            total -= point;
        }


        // With the numbers above, 120 is shown struck through next to 105. With no discount and no
        // points, the struck-through price is hidden.
        if (trip.getPrice() != null && (discount > 0 || point > 0)) {
            // Original price, shown struck through
            holder.textViewOriginalPrice.setVisibility(View.VISIBLE);

            Integer basePrice = trip.getPrice()!=null? trip.getPrice():0;

            // The original price is price plus fee, before reductions.
            Integer price = trip.getFee()!=null ? basePrice + trip.getFee():basePrice;

            holder.textViewOriginalPrice.setText(Helper.currencyConverter(price, true));
        } else {
            holder.textViewOriginalPrice.setVisibility(View.GONE);
        }

        // The fee row and its symbol appear only for a fee that is neither null nor zero.
        if (trip.getFee() != null && trip.getFee()!=0) {
            holder.textViewPriceExtra.setText(Helper.currencyConverter(trip.getFee(), false));
            holder.textViewPriceExtra.setVisibility(View.VISIBLE);
            holder.textViewExtraSymbol.setVisibility(View.VISIBLE);
            holder.textViewExtraBottom.setVisibility(View.VISIBLE);
        } else {
            holder.textViewExtraBottom.setVisibility(View.GONE);
            holder.textViewPriceExtra.setVisibility(View.GONE);
            holder.textViewExtraSymbol.setVisibility(View.GONE);
        }

        // Without a vehicle picture, the click listener is cleared so a recycled card cannot open
        // the previous trip's vehicle.
        if (null != vehicle && vehicle.getFrontPic() != null) {
            Helper.setImage(context, holder.imageViewVehicle, vehicle.getFrontPic());

            holder.imageViewVehicle.setOnClickListener(v -> showVehicleDetail(vehicle, driver, v));
        } else {
            holder.imageViewVehicle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_person));
            holder.imageViewVehicle.setOnClickListener(null);
        }

        // Empty text is used when there is no vehicle. When a vehicle is present, its brand model
        // is expected to be non-null.
        holder.textViewVehicleModel.setText(null != vehicle ? vehicle.getBrandModel().toString() : "");
        holder.textViewVehicleType.setText(null != vehicle ? vehicle.getTypeName(context) : "");

        // The price block is hidden when the total is zero (price 50 with discount 50, say), or
        // when the trip has a vehicle call and is still created or started.
        if (total == 0 || (trip.getVehicleCall() != null && trip.getStatus() != null && (trip.getStatus() == Trip.STATUS_CREATED || trip.getStatus() == Trip.STATUS_STARTED))) {
            holder.layoutPrice.setVisibility(View.GONE);
        } else {
            holder.layoutPrice.setVisibility(View.VISIBLE);
            holder.textViewPriceTotal.setText(Helper.currencyConverter(total, false));
        }

        // Rating is offered only for unrated trips in status 2 or 4
        if (trip.getRate() == null && trip.getStatus() != null && (trip.getStatus() == Trip.STATUS_ENDED_NEW || trip.getStatus() == Trip.STATUS_EXPIRED)) {
            holder.layoutButtonPoint.setVisibility(View.VISIBLE);
            holder.layoutButtonPoint.setOnClickListener(v-> showRatingDialog(trip, v));
        } else{
            holder.layoutButtonPoint.setVisibility(View.GONE);
        }

        long startTime=trip.getStartTime();
        // The countdown and its label appear only while the start is still in the future; at or
        // after the start both are hidden.
        long timeRemaining=startTime-System.currentTimeMillis();


        if (timeRemaining > 0) {

            holder.textViewRemaining.setText(Helper.remainingTime(context, System.currentTimeMillis(), startTime, true));
            holder.textViewRemainingLabel.setVisibility(View.VISIBLE);
            holder.textViewRemaining.setVisibility(View.VISIBLE);
        } else {
            holder.textViewRemaining.setVisibility(View.GONE);
            holder.textViewRemainingLabel.setVisibility(View.GONE);
        }

        // The listener is attached whatever the status, but a GONE button cannot be tapped, so
        // only created or started trips reach showPassengers.
        boolean showListFragment = trip.getStatus() != null && (trip.getStatus() == Trip.STATUS_CREATED ||
            trip.getStatus() == Trip.STATUS_STARTED);
        holder.layoutButtonList.setVisibility((showListFragment?View.VISIBLE:View.GONE));
        holder.layoutButtonList.setOnClickListener(v-> showPassengers(vehicle, trip, v));

        // Cancelled trips never show the cancel button, and its listener is cleared so a recycled
        // card keeps no stale action.
        if(trip.getStatus() != null && trip.getStatus() == Trip.STATUS_CANCELLED) {
            holder.layoutButtonCancel.setVisibility(View.GONE);
            holder.layoutButtonCancel.setOnClickListener(null);
        } else {
            // The deadline is the start minus the configured minutes. A trip starting in 90
            // minutes with a 60-minute window keeps the button for the next 30 minutes only.
            int cancellableTripMinute
                    = Application.getCancellableTripMinute(context);
            Calendar cancelDeadline = Calendar.getInstance(Locale.getDefault());
            cancelDeadline.setTimeInMillis(trip.getStartTime());
            cancelDeadline.add(Calendar.MINUTE, -1 * cancellableTripMinute);
            if(System.currentTimeMillis() < cancelDeadline.getTime().getTime()){
                holder.layoutButtonCancel.setEnabled(true);
                holder.layoutButtonCancel.setVisibility(View.VISIBLE);
                holder.layoutButtonCancel.setOnClickListener(view -> confirmCancelTrip(trip, view));
            }else{
                holder.layoutButtonCancel.setVisibility(View.GONE);
                holder.layoutButtonCancel.setOnClickListener(null);
            }

        }

        // Must come after the three button blocks above, because it reads their resulting
        // visibility; the whole row collapses when none is shown.
        if ((holder.layoutButtonPoint.getVisibility() == View.VISIBLE)
                || (holder.layoutButtonList.getVisibility() == View.VISIBLE)
                || (holder.layoutButtonCancel.getVisibility() == View.VISIBLE)) {
            holder.layoutButtons.setVisibility(View.VISIBLE);
        } else {
            holder.layoutButtons.setVisibility(View.GONE);
        }

        // The caption switches to the discounted wording only for a non-null, non-zero discount.
        if (trip.getDiscount()!= null && trip.getDiscount() != 0) {
            holder.textViewSubText.setText(tripsActivity.getString(R.string.discounted_amount));
        } else {
            holder.textViewSubText.setText(tripsActivity.getString(R.string.total_paid_amount));
        }

        // INVISIBLE rather than GONE hides the divider under the last card while keeping its
        // space.
        holder.viewIndicator.setVisibility(position < list.size() - 1 ? View.VISIBLE : View.INVISIBLE);


        // A non-null status with no text resource shows empty text, but its color resource is
        // still applied.
        if (trip.getStatus() == null) {
            holder.textViewStatus.setVisibility(View.GONE);
        } else {
            holder.textViewStatus.setVisibility(View.VISIBLE);
            Integer resourceId = trip.getStatusTextId();
            int colorResId = trip.getStatusColorId();
            holder.textViewStatus.setText(resourceId != null ? tripsActivity.getString(resourceId) : "");
            holder.textViewStatus.setTextColor(ContextCompat.getColor(tripsActivity, colorResId));
        }

        // The Boolean is unboxed only after the null check. The end time is shown with a localized
        // return label in parentheses.
        if (trip.getRoundTrip()!= null && trip.getRoundTrip() && trip.getEndTime()!= null) {
            holder.textViewReturnDate.setText(String.format
                            ("%s (%s)",
                                    Constants.longFormat.format(new Date(trip.getEndTime())),
                                    tripsActivity.getString(R.string.Return)
                            )
            );
            holder.textViewReturnDate.setVisibility(View.VISIBLE);
        } else {
            holder.textViewReturnDate.setVisibility(View.GONE);
        }


        // The call button is shown for every trip that isPast does not mark as past.
        holder.layoutCall.setVisibility(trip.isPast() ? View.GONE : View.VISIBLE);


    }

    @NonNull
    @Override
    public TripRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only for layout parameters.
        View itemView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_my_trips_card, parent, false);

        return new TripRecyclerViewHolder(itemView);
    }
}
