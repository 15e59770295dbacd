/*
 * Shows one trip in a full-screen dialog: the price, status, route legs, driver, vehicle and
 * payment type, with a link to the contract PDF. The trip comes in through the bundle built by
 * newInstance, is read in onCreate, and onCreateView builds the whole screen from it in one pass.
 * The price section follows one of two layouts depending on whether the trip has an offer. Clicks
 * go to the host activity (driver dialog, call, passenger list) or open a child dialog for the
 * vehicle or the PDF. The PDF is fetched by a REST call whose callback hands its UI work back to
 * the UI thread.
 */
package in.obvenia.passenger.ui.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Trip;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.activity.BaseActivity;
import in.obvenia.passenger.ui.activity.TripsActivity;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.Wrapper;

import java.util.Date;

import retrofit2.Response;

public class TripDetailFragment extends DialogFragment {

    private static final String TAG = "TripDetailFragment";
    /**
     * Set in onAttach by casting the context, so any host that does not extend BaseActivity throws
     * ClassCastException on attach.
     */
    private BaseActivity activity;

    private Trip trip;
    /**
     * Kept so that an earlier instance that is still added can be dismissed before a new one is
     * shown; this keeps at most one of each child dialog open from this fragment.
     */
    private VehicleDetailFragment vehicleDetailFragment;
    private PdfViewerFragment pdfViewerFragment;

    public TripDetailFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LightStyle);

        // Arguments win over saved state: when arguments exist, as they always do after
        // newInstance, the saved bundle is replaced and the trip is read from the arguments.
        if (getArguments() != null)
            savedInstanceState = getArguments();
        if (savedInstanceState != null)
            trip = savedInstanceState.getParcelable("trip");
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below dereferences trip, getDriver() and getVehicle() without null checks, so
        // onCreate must have found a trip in one of the bundles.
        View view = inflater.inflate(R.layout.fragment_single_trip, container, false);

        //Without an offer, a trip in status 0 shows no price.
        if (trip.getOffer() == null && trip.getStatus() == 0)
            trip.setPrice(null);

        // The status and the price subtitle are filled in after the price branches so that both
        // layouts share them.
        Integer statusTextId;
        int statusColorId;
        String priceSubTextText;

        // Without an offer the breakdown card (cardViewBottom) shows price, fee, discount, points
        // and sale price, while layoutPrice stays INVISIBLE. With an offer a single net price goes
        // in layoutPrice and the card is GONE.
        if (trip.getOffer() == null) {
            Integer price = trip.getPrice();
            int fee = trip.getFee() == null ? 0 : trip.getFee();
            int discount = trip.getDiscount() == null ? 0 : trip.getDiscount();
            // Points count only when getPointsUse() is true, and getPoints() is then unboxed, so
            // it must be non-null in that case.
            int points = trip.getPointsUse() ? trip.getPoints() : 0;

            // A null price, including the status-0 case cleared above, hides both price blocks and
            // leaves the subtitle empty.
            if (price == null) {
                view.findViewById(R.id.layoutPrice).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.cardViewBottom).setVisibility(View.GONE);
                priceSubTextText = "";
            } else {
                ((TextView)view.findViewById(R.id.textViewPrice1)).setText(Helper.currencyConverter(price, true));
                ((TextView)view.findViewById(R.id.textViewPriceExtra)).setText(Helper.currencyConverter(fee, true));
                // With a zero discount, both the discount row and its label textView4a are hidden.
                // The points row always shows and gets a leading minus only when points is
                // non-zero. The final amount is getSalePrice() as stored, not recomputed from
                // these parts.
                if (discount > 0) {
                    ((TextView) view.findViewById(R.id.textViewPriceDiscount)).setText(String.format("-%s", Helper.currencyConverter(discount, true)));
                } else {
                    view.findViewById(R.id.textView4a).setVisibility(View.GONE);
                    view.findViewById(R.id.textViewPriceDiscount).setVisibility(View.GONE);
                }
                ((TextView)view.findViewById(R.id.textViewPricePoints)).setText(String.format("%s%s",points != 0 ? "-" : "", String.format("%s", Helper.currencyConverter(points, true))));
                ((TextView)view.findViewById(R.id.textViewPrice2)).setText(Helper.currencyConverter(trip.getSalePrice(), true));
                priceSubTextText = getString(R.string.price);
                view.findViewById(R.id.layoutPrice).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.cardViewBottom).setVisibility(View.VISIBLE);
            }
        } else {
            // A revised price, when set, replaces the offer price; otherwise getPrice() is unboxed
            // and must be non-null. Example: revised 450, discount 50, points 20 gives a
            // struck-through 450, a shown 380 and the discounted-amount subtitle.
            int price = trip.getOffer().getRevisedPrice() != null ? trip.getOffer().getRevisedPrice() : trip.getOffer().getPrice();
            int discount = trip.getDiscount() == null ? 0 : trip.getDiscount();
            // Unlike the no-offer branch, points are subtracted here whether or not getPointsUse()
            // is set.
            int points = trip.getPoints() == null ? 0 : trip.getPoints();
            TextView priceWithoutPromotion = view.findViewById(R.id.textViewPriceWithoutPromotion);
            if (discount > 0 || points > 0) {
                priceWithoutPromotion.setText(Helper.currencyConverter(price, true));
                priceWithoutPromotion.setVisibility(View.VISIBLE);
                // The OR keeps the view's existing paint flags and adds strike-through.
                priceWithoutPromotion.setPaintFlags(priceWithoutPromotion.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                price -= discount + points;
                priceSubTextText = getString(R.string.discounted_amount);
            } else {
                priceWithoutPromotion.setVisibility(View.GONE);
                priceSubTextText = getString(R.string.approved_amount);
            }
            ((TextView) view.findViewById(R.id.textViewPrice)).setText(Helper.currencyConverter(price,false));
            // The net price is formatted with false as the second argument, while the breakdown
            // rows above pass true.
            view.findViewById(R.id.layoutPrice).setVisibility(View.VISIBLE);
            view.findViewById(R.id.cardViewBottom).setVisibility(View.GONE);
        }

        // A null text id yields empty status text. The color id goes straight to
        // ContextCompat.getColor, so it must be a valid color resource.
        statusTextId = trip.getStatusTextId();
        statusColorId = trip.getStatusColorId();

        // Only the avatar load is guarded. The name concatenation turns a null first or last name
        // into the text "null".
        if (trip.getDriver().getProfilePic() != null)
            Helper.setImage(getActivity(), view.findViewById(R.id.imageViewAvatar), trip.getDriver().getProfilePic());
        ((TextView)view.findViewById(R.id.textViewProfileName)).setText(trip.getDriver().getFirstName() + " " + trip.getDriver().getLastname());
        view.findViewById(R.id.layoutCall).setOnClickListener(this::callDriver);
        ((TextView) view.findViewById(R.id.textViewStatus)).setText(statusTextId == null ? "" : getString(statusTextId));
        ((TextView) view.findViewById(R.id.textViewStatus)).setTextColor(ContextCompat.getColor(activity, statusColorId));
        ((TextView) view.findViewById(R.id.textViewPriceSubText)).setText(priceSubTextText);

        TextView textA1 = view.findViewById(R.id.textViewA);
        TextView textB1 = view.findViewById(R.id.textViewB);
        TextView textA2 = view.findViewById(R.id.textViewA2);
        TextView textB2 = view.findViewById(R.id.textViewB2);

        textA1.setText(trip.getStartLocation());
        textB1.setText(trip.getEndLocation());
        // With an offer, the people count, description and first-leg date and distance come from
        // the offer's request. The distance is truncated to an int and divided by 1000, so 12500
        // becomes 12.5 before decimalFormatRoute formats it.
        if (trip.getOffer() != null) {
            ((TextView)view.findViewById(R.id.textViewPeopleCount)).setText(String.valueOf(trip.getOffer().getRequest().getPeopleCount()));
            ((TextView)view.findViewById(R.id.textViewDescription)).setText(String.valueOf(trip.getOffer().getRequest().getDescription()));
            ((TextView)view.findViewById(R.id.textViewDate1)).setText(Helper.dateConverter(trip.getOffer().getRequest().getStartTime()));
            ((TextView)view.findViewById(R.id.textViewDistance1)).setText(Constants.decimalFormatRoute.format(trip.getOffer().getRequest().getDistance().intValue() / 1000.0f));
        }
        // Only a round trip whose flag is non-null and true fills the second card, with the
        // endpoints swapped and the return distance. In every other case, even when an offer
        // exists, the first leg's date and distance are overwritten from the trip's own start time
        // and distance, and cardView2 is hidden.
        if (trip.getOffer() != null && trip.getOffer().getRequest() != null && trip.getOffer().getRequest().getRoundTrip() != null && trip.getOffer().getRequest().getRoundTrip()) {
            ((TextView)view.findViewById(R.id.textViewDate2)).setText(Helper.dateConverter(trip.getOffer().getRequest().getEndTime()));
            ((TextView)view.findViewById(R.id.textViewDistance2)).setText(Constants.decimalFormatRoute.format(trip.getOffer().getRequest().getReturnDistance().intValue() / 1000.0f));
            textA2.setText(trip.getEndLocation());
            textB2.setText(trip.getStartLocation());
        } else {
            ((TextView)view.findViewById(R.id.textViewDate1)).setText(Helper.dateConverter(new Date(trip.getStartTime())));
            ((TextView)view.findViewById(R.id.textViewDistance1)).setText(Constants.decimalFormatRoute.format(trip.getDistance().intValue() / 1000.0f));
            view.findViewById(R.id.cardView2).setVisibility(View.GONE);
        }
        view.findViewById(R.id.backView).setOnClickListener(this::onBackClick);

        TextView remainingTimeTextView = view.findViewById(R.id.textViewRemainingTime);
        TextView remainingTimeTitleTextView = view.findViewById(R.id.textView9b);
        long currentTime = System.currentTimeMillis();
        // getStartTime() is compared as epoch milliseconds with the current clock, so the
        // countdown and its title appear only while the start is still in the future.
        if (trip.getStartTime() - currentTime > 0) {
            remainingTimeTextView.setText(Helper.remainingTime(getContext(), currentTime,
                    trip.getStartTime(), false));
            remainingTimeTextView.setVisibility(View.VISIBLE);
            remainingTimeTitleTextView.setVisibility(View.VISIBLE);
        } else {
            remainingTimeTextView.setVisibility(View.GONE);
            remainingTimeTitleTextView.setVisibility(View.GONE);
        }
        // The passenger layout gets a listener only for status 8 or 0; for other statuses tapping
        // it does nothing.
        boolean passengerListEnabled = trip.getStatus() == 8 || trip.getStatus() == 0;
        if (passengerListEnabled)
            view.findViewById(R.id.layoutPassenger).setOnClickListener(this::onPassengerListClick);
        ImageView iconPhoto = view.findViewById(R.id.imageViewCar);
        Helper.setImage(getActivity(), iconPhoto, trip.getVehicle().getFrontPic());
        ImageView photo = view.findViewById(R.id.imageViewProfile);
        Helper.setImage(getActivity(), photo, trip.getDriver().getProfilePic());
        ((TextView)view.findViewById(R.id.textViewDriverName)).setText(trip.getDriver().getFirstName() + " " + trip.getDriver().getLastname());
        LinearLayout layoutRating = view.findViewById(R.id.layoutRating);
        // Helper.point fills layoutRating from the driver's point value.
        Helper.point(getContext(), trip.getDriver().getPoint(), layoutRating);
        ((TextView)view.findViewById(R.id.textViewVehicleName)).setText(trip.getVehicle().getBrandModel().toString());
        ((TextView)view.findViewById(R.id.textViewSuit)).setText(trip.getVehicle().getSeat());
        ((TextView)view.findViewById(R.id.textViewCapacity)).setText(trip.getVehicle().getSeat());

        view.findViewById(R.id.layoutButtonPdf).setOnClickListener(this::onPdfButtonClick);

        // Without an offer, the people-count card and cardView3 are hidden, matching the
        // offer-only fields filled above.
        if (trip.getOffer() == null) {
            view.findViewById(R.id.cardViewPeopleCount).setVisibility(View.GONE);
            view.findViewById(R.id.cardView3).setVisibility(View.GONE);
        }

        // All three views open the same driver dialog with false as the flag.
        view.findViewById(R.id.layoutSelectedDriver).setOnClickListener(this::onSelectedDriverClick);
        view.findViewById(R.id.cardViewAvatar).setOnClickListener(this::onAvatarClick);
        view.findViewById(R.id.textViewProfileName).setOnClickListener(this::onProfileNameClick);

        view.findViewById(R.id.layoutSelectedVehicle).setOnClickListener(this::showVehicleDetail);

        TextView textViewPaymentType = view.findViewById(R.id.textViewPaymentType);
        ImageView imagePaymentType = view.findViewById(R.id.imageViewPaymentType);

        //Image and text
        if (trip.getPaymentType() != null)
            switch (trip.getPaymentType()) {
                // A null or unmatched payment type leaves the image and text as the layout defines
                // them.
                case Constants.PAYMENT_TYPE_CASH:
                    imagePaymentType.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.nakit_odeme));
                    imagePaymentType.clearColorFilter();
                    textViewPaymentType.setText(getString(R.string.cash));
                    break;
                case Constants.PAYMENT_TYPE_CREDIT_CARD:
                    imagePaymentType.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.kartla_odeme));
                    imagePaymentType.clearColorFilter();
                    textViewPaymentType.setText(getString(R.string.credit_card));
                    break;
                // SRC_IN tints every opaque pixel of the logo bkm_express_blue; this is the only
                // type whose label is left blank.
                case Constants.PAYMENT_TYPE_BKM:
                    imagePaymentType.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.bkm_express_logo));
                    imagePaymentType.setColorFilter(ContextCompat.getColor(activity, R.color.bkm_express_blue), PorterDuff.Mode.SRC_IN);
                    textViewPaymentType.setText("");
                    break;
            }

        // For past trips both the phone label and the call button are hidden.
        if (trip.isPast()) {
            view.findViewById(R.id.textViewPhone).setVisibility(View.GONE);
            view.findViewById(R.id.layoutCall).setVisibility(View.GONE);
        }

        return view;
    }

    private void onBackClick(View view) {
        dismiss();
    }

    /**
     * The call works only when the host is a TripsActivity; otherwise the tap is ignored.
     */
    private void callDriver(View view) {
        if (activity != null && activity instanceof TripsActivity)
            ((TripsActivity) activity).call(trip.getDriver());
    }

    /**
     * Given to the CustomCallback constructor in showDocument; it re-runs showDocument for the
     * same trip id, which shows the spinner again.
     */
    private void reloadDocument(long tripId) {
        showDocument(tripId);
    }

    /**
     * The spinner is started, createTripAgreementPdf is requested, and the response's data.file
     * holds the PDF as base64. An unsuccessful response only hides the spinner. Any exception
     * while reading the body, such as a null getData(), is caught and logged.
     */
    private void showDocument(long tripId) {
        CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(activity, () -> reloadDocument(tripId)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // The spinner is hidden for every response, before the body is examined.
                activity.runOnUiThread(() -> hideWheelingProcess());
                if (response.isSuccessful()) {
                    try {
                        Wrapper document = response.body();
                        if (document != null) {
                            String documentBase64 = document.getData().getFile();
                            // A null file shows nothing, while an empty one reaches
                            // showContractPdf and produces the not-found error.
                            if (documentBase64 != null)
                                activity.runOnUiThread(() -> showContractPdf(documentBase64));
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }

                }
            }

            private void hideWheelingProcess() {
                activity.getAlerts().stopWheelingProcess();
            }

            private void showContractPdf(String documentBase64) {
                // Any viewer already open is dismissed first, even when the new document then
                // turns out to be empty.
                if (pdfViewerFragment != null && pdfViewerFragment.isAdded())
                    pdfViewerFragment.dismiss();
                if (Helper.isStringEmpty(documentBase64)) {
                    activity.getAlerts().showErrorMessage(getString(R.string.not_found_file));
                    return;
                }
                // The title is taken from the activity's resources, and the third argument is
                // passed as null.
                pdfViewerFragment = PdfViewerFragment.newInstance(activity.getString(R.string.contract), documentBase64, null);
                pdfViewerFragment.show(activity.getSupportFragmentManager(), pdfViewerFragment.getTag());
            }
        };

        // The spinner must start before the request, because the callback's onResponse is what
        // stops it.
        activity.getAlerts().showWheelingProcess();
        new ZuppyRestApiService(getContext()).createTripAgreementPdf(callback, tripId);
    }

    /**
     * The "trip" key must match the one read in onCreate and written in onSaveInstanceState.
     */
    public static TripDetailFragment newInstance(Trip trip) {
        TripDetailFragment instance = new TripDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("trip", trip);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Opens the passenger list through TripsActivity, passing the trip id and the vehicle's seat
     * count; other hosts ignore the tap.
     */
    private void onPassengerListClick(View view) {
        if (activity instanceof TripsActivity)
            ((TripsActivity) activity).showPassengerList(trip.getId(), trip.getVehicle().getSeatCount());
    }

    /**
     * Each tap sends a new request; there is no caching of the document.
     */
    private void onPdfButtonClick(View view) {
        showDocument(trip.getId());
    }

    private void onSelectedDriverClick(View view) {
        activity.showDriverDialog(trip.getDriver(), false, view);
    }

    private void onAvatarClick(View view) {
        activity.showDriverDialog(trip.getDriver(), false, view);
    }

    private void onProfileNameClick(View view) {
        activity.showDriverDialog(trip.getDriver(), false, view);
    }

    /**
     * The vehicle dialog opens with showActions false, so it shows the plate and the driver's
     * full, unfiltered name.
     */
    private void showVehicleDetail(View view) {
        if (vehicleDetailFragment != null && vehicleDetailFragment.isAdded())
            vehicleDetailFragment.dismiss();

        vehicleDetailFragment = VehicleDetailFragment.newInstance(trip.getVehicle(), trip.getDriver(), false);
        vehicleDetailFragment.show(activity.getSupportFragmentManager(), vehicleDetailFragment.getTag());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The trip is saved under the same key, but onCreate reads it back from here only when the
        // fragment has no arguments.
        outState.putParcelable("trip", trip);
        super.onSaveInstanceState(outState);
    }
}
