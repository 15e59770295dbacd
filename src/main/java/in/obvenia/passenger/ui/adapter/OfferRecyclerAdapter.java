/*
 * Shows a list of offers as swipeable cards, filling in vehicle, driver, status, price and
 * countdown views and sending every tap back to the OffersActivity that owns the adapter. Each
 * click goes to a small private method that passes the bound Offer to the activity. Where the
 * activity needs to change the card, the method also passes the holder's actionButtons array or
 * its container. The list is held by reference and replaced through bind, which does not notify
 * the RecyclerView. onBindViewHolder sets both states of each visibility, listener and enabled
 * flag it touches, because holders are recycled across offers.
 */
package in.obvenia.passenger.ui.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Offer;
import in.obvenia.passenger.ui.activity.OffersActivity;
import in.obvenia.passenger.utils.Helper;

import java.util.List;

public class OfferRecyclerAdapter extends RecyclerView.Adapter<OfferRecyclerAdapter.OfferRecyclerViewHolder> {

    /**
     * Backing rows; may be null, in which case getItemCount reports zero and no card is bound.
     */
    private List<Offer> list;
    /**
     * Used both as the Context for resources and drawables and as the receiver of every card
     * action.
     */
    private OffersActivity offersActivity;

    public OfferRecyclerAdapter(OffersActivity offersActivity, List<Offer> list) {
        this.offersActivity = offersActivity;
        this.list = list;
    }

    private void onVehicleClick(Offer offer, View view){
        offersActivity.showVehicleSlide(offer.getVehicle());
    }

    /**
     * Hands over the accept, new offer and decline buttons along with the offer, so the activity
     * can act on the card it came from.
     */
    private void onSummaryClick(Offer offer, OfferRecyclerViewHolder holder, View view){
        offersActivity.showOfferSummaryDialog(offer, holder.actionButtons);
    }

    private void onDiscountClick(Offer offer, OfferRecyclerViewHolder holder, View view){
        offersActivity.requestDiscountOffer(offer, holder.actionButtons);
    }

    private void onRejectClick(Offer offer, OfferRecyclerViewHolder holder, View view){
        offersActivity.rejectOffer(offer, holder.actionButtons);
    }

    private void onDriverClick(Offer offer, View view){
        offersActivity.showDriverDialog(offer.getDriver(), true, view);
    }
    
    /**
     * Runs only as the confirmation dialog's yes callback; it makes the same hideOffer call as the
     * direct branch in onDeleteClick.
     */
    private void onRemoveConfirmed(Offer offer, OfferRecyclerViewHolder holder){
        offersActivity.hideOffer(offer.getId(), holder.container);
    }

    private void onDeleteClick(OfferRecyclerViewHolder holder, Offer offer, View view){
        // Closes the revealed delete area with animation first, so the card is back at rest
        // whichever branch follows.
        holder.swipeLayout.close(true);

        // offers in statuses 4..7 are removed without confirmation
        if(offer.getStatus() == 4 || offer.getStatus() == 5
                || offer.getStatus() == 6 || offer.getStatus() == 7) {
            offersActivity.hideOffer(offer.getId(), holder.container);
        }else {
            // Any status outside 4..7, including unknown ones, asks first; nothing is hidden
            // unless the user confirms.
            offersActivity.getAlerts().showConfirmationDialog(offersActivity.getString(R.string.are_you_sure_remove_offer),
                    offersActivity.getString(R.string.yes), () -> onRemoveConfirmed(offer, holder));
        }
    }

    /**
     * Only swaps the reference; the caller must call a notify method afterwards, or the
     * RecyclerView keeps the old count and rows.
     */
    public void bind(List<Offer> list){
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull OfferRecyclerViewHolder holder, int position) {
        // Vehicle and driver are dereferenced below without null checks, so every Offer reaching
        // this point needs both.
        Offer offer = list.get(position);

        if(offer.getVehicle().getFrontPic() != null) {
            Helper.setImage(offersActivity, holder.vehicleImage, offer.getVehicle().getFrontPic());

            holder.vehicleImage.setOnClickListener(v -> onVehicleClick(offer, v));

        } else {
            // Clears the listener and the image so a recycled card does not open or show another
            // offer's vehicle.
            holder.vehicleImage.setOnClickListener(null);
            holder.vehicleImage.setImageDrawable(ContextCompat.getDrawable(offersActivity, R.drawable.ic_person));
        }

        // The driver picture has no listener of its own; taps on the driver area go through
        // driverInfoLayout instead.
        if (offer.getDriver().getProfilePic() != null) {
            Helper.setImage(offersActivity, holder.driverImage, offer.getDriver().getProfilePic());
        } else {
            holder.driverImage.setImageDrawable(ContextCompat.getDrawable(offersActivity, R.drawable.ic_person));
        }

        // The text id may be null, which leaves a blank label; the color id is a plain int and is
        // applied in every case.
        Integer statusTextId = offer.getStatusTextId();
        int statusColorId = offer.getStatusColorId();

        // Starts false so that any status other than 0, 2 or 3 hides the countdown and the
        // buttons.
        boolean actionButtonsVisibility = false;

        // action buttons are shown only for statuses 0, 2 and 3
        switch(offer.getStatus()) {
            case 0:
            case 2:
            case 3:
                actionButtonsVisibility = true;
                break;
        }

        if(statusTextId != null) {
            holder.statusType.setText(offersActivity.getString(statusTextId));
        } else {
            // Clearing the text matters on a recycled card, which would otherwise keep the
            // previous offer's status.
            holder.statusType.setText("");
        }

        holder.statusType.setTextColor(ContextCompat.getColor(offersActivity, statusColorId));
        holder.vehicleModel.setText(offer.getVehicle().getBrandModel().toString());
        holder.year.setText(offer.getVehicle().getYear());
        holder.capacity.setText(offer.getVehicle().getSeat());
        // Converted to a String because setText with an int would look the number up as a string
        // resource id.
        holder.suitcaseCapacity.setText(String.valueOf(offer.getVehicle().getBrandModel().getBaggageCount()));

        String fullName = offer.getDriver().getFirstName() + " " + offer.getDriver().getLastname();
        // The full name is shown only for status 1; every other status passes it through
        // Helper.filterName first.
        fullName = offer.getStatus() == 1 ? fullName : Helper.filterName(fullName);
        holder.driverName.setText(fullName);

        Helper.point(offersActivity, offer.getDriver().getPoint(), holder.ratingLayout);

        // With no revised price, the plain price is the only one shown. Otherwise the revised
        // price becomes the main figure and the original is struck through beside it. For example,
        // price 500 and revised 450 show 450, with 500 crossed out. Both values are truncated by
        // intValue before formatting.
        if(offer.getRevisedPrice() == null) {
            holder.offerPrice.setText(Helper.currencyConverter(offer.getPrice().intValue(), false));
            holder.revisedPrice.setVisibility(View.GONE);
        }else{
            holder.offerPrice.setText(Helper.currencyConverter(offer.getRevisedPrice().intValue(), false));
            holder.revisedPrice.setText(offersActivity.getString(R.string.strike_line, Helper.currencyConverter(offer.getPrice().intValue(), true)));
            // OR-ing adds the strike flag and keeps the view's other paint flags.
            holder.revisedPrice.setPaintFlags(holder.revisedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.revisedPrice.setVisibility(View.VISIBLE);
        }

        // Listeners are set only in this branch. When the buttons are hidden they keep older
        // listeners, but GONE views receive no taps.
        if(actionButtonsVisibility){
            holder.acceptButton.setOnClickListener(v -> onSummaryClick(offer, holder, v));
            holder.newOfferButton.setOnClickListener(v -> onDiscountClick(offer, holder, v));
            holder.declineButton.setOnClickListener(v -> onRejectClick(offer, holder, v));

            // Expiry and creation times are read only here, so only offers in statuses 0, 2 and 3
            // need them. The bar value comes from the creation-to-expiry span.
            holder.remainingTime.setText(Helper.calculateRemainingTime(offersActivity, offer.getExpiryTime().getTime()));
            holder.progressBar.setProgress(Helper.calculateProgressBarValue(offer.getCreationTime().getTime(), offer.getExpiryTime().getTime()));

            holder.timeLabel.setVisibility(View.VISIBLE);
            holder.acceptButton.setVisibility(View.VISIBLE);
            holder.newOfferButton.setVisibility(View.VISIBLE);
            holder.declineButton.setVisibility(View.VISIBLE);
            holder.remainingTime.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
        }else{
            holder.timeLabel.setVisibility(View.GONE);
            holder.acceptButton.setVisibility(View.GONE);
            holder.newOfferButton.setVisibility(View.GONE);
            holder.declineButton.setVisibility(View.GONE);
            holder.remainingTime.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }

        // On driver info click
        holder.driverInfoLayout.setOnClickListener(v -> onDriverClick(offer, v));

        // New Price Button
        if(offer.getStatus() == 2){
            // reduce alpha to make button look disabled
            holder.newOfferButton.setAlpha(0.4f);
            // Disabling is what blocks the tap; the alpha change is only visual.
            holder.newOfferButton.setEnabled(false);
        }else{
            // Both properties are reset because a recycled holder may come from a status-2 card.
            holder.newOfferButton.setAlpha(1f);
            holder.newOfferButton.setEnabled(true);
        }

        // swipe option
        holder.deleteButton.setOnClickListener(v -> onDeleteClick(holder, offer, v));
    }

    @NonNull
    @Override
    public OfferRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false gives the right layout params while leaving
        // attachment to the RecyclerView.
        View itemView = inflater.inflate(R.layout.activity_offers_card, parent, false);
        return new OfferRecyclerViewHolder(itemView) {
            @Override
            public String toString() { return super.toString(); }
        };
    }

    /**
     * Inner class, so each holder can reach the adapter's state; views are looked up once per
     * inflated card.
     */
    class OfferRecyclerViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        ImageView vehicleImage;
        ImageView driverImage;
        TextView statusType;
        TextView vehicleModel;
        TextView year;
        TextView capacity;
        TextView suitcaseCapacity;
        TextView driverName;
        LinearLayout ratingLayout;
        TextView offerPrice;
        TextView revisedPrice;
        TextView remainingTime;
        ProgressBar progressBar;
        RelativeLayout acceptButton;
        RelativeLayout newOfferButton;
        RelativeLayout declineButton;
        View[] actionButtons;
        TextView timeLabel;
        ConstraintLayout driverInfoLayout;
        LinearLayout deleteButton;
        SwipeLayout swipeLayout;

        OfferRecyclerViewHolder(View view){
            super(view);
            container = view.findViewById(R.id.container);
            vehicleImage = view.findViewById(R.id.imageViewVehicle);
            driverImage = view.findViewById(R.id.imageViewDriver);
            statusType = view.findViewById(R.id.textViewStatusType);
            vehicleModel = view.findViewById(R.id.textViewVehicleModel);
            year = view.findViewById(R.id.textViewYear);
            capacity = view.findViewById(R.id.textViewCapacity);
            suitcaseCapacity = view.findViewById(R.id.textViewSuiteCaseCapacity);
            driverName = view.findViewById(R.id.textViewDriverName);
            ratingLayout = view.findViewById(R.id.layoutRating);
            offerPrice = view.findViewById(R.id.textViewOfferPrice);
            revisedPrice = view.findViewById(R.id.textViewOfferPriceRevised);
            remainingTime = view.findViewById(R.id.textViewRemainingTime);
            progressBar = view.findViewById(R.id.progressBar);
            acceptButton = view.findViewById(R.id.layoutButtonAccept);
            newOfferButton = view.findViewById(R.id.layoutButtonNewOffer);
            declineButton = view.findViewById(R.id.layoutButtonDecline);
            timeLabel = view.findViewById(R.id.textView4);
            driverInfoLayout = view.findViewById(R.id.layoutDriverInfo);
            deleteButton = view.findViewById(R.id.layoutDelete);
            swipeLayout = view.findViewById(R.id.swipe);
            // Built after the three buttons are found, so the array holds the looked-up views in
            // accept, new offer, decline order.
            actionButtons = new View[]{acceptButton, newOfferButton, declineButton};
        }
    }
}
