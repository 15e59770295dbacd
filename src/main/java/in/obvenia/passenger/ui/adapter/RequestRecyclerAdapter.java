/*
 * A RecyclerView adapter that shows the user's ride requests as cards inside MyRequestsActivity.
 * onCreateViewHolder inflates the card, and the holder looks up its child views once.
 * onBindViewHolder then fills those views for each position and picks one of two layouts. A
 * request with status 0 is open and shows its offer count, a countdown with a progress bar and a
 * cancel menu; any other status shows a remove menu and a clone button. Clicks are passed back to
 * the activity's cancel, show and duplicate methods; setList only swaps the list reference, so a
 * notify call must follow it before rows redraw.
 */
package in.obvenia.passenger.ui.adapter;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Request;
import in.obvenia.passenger.ui.activity.MyRequestsActivity;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.Helper;

import java.util.Date;
import java.util.List;

public class RequestRecyclerAdapter extends RecyclerView.Adapter<RequestRecyclerAdapter.RequestRecyclerViewHolder> {

    private MyRequestsActivity myRequestsActivity;
    private List<Request> list;
    /**
     * Kept across binds so that tapping a card with no offers while its message is still visible
     * does not stack a second Snackbar.
     */
    private Snackbar snackbar;

    public RequestRecyclerAdapter(MyRequestsActivity myRequestsActivity, List<Request> list ){
        this.myRequestsActivity = myRequestsActivity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws no rows.
        return list!=null ? list.size():0;
    }

    public void setList(List<Request> list){
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull RequestRecyclerViewHolder holder, int position) {

        final Request request = list.get(position);
        // The highlight lasts for one bind only: the flag is cleared here, so the next rebind of
        // the same request draws the normal border.
        if(request.isHighlight()){
            holder.container.setBackground(ContextCompat.getDrawable(myRequestsActivity,R.drawable.shadow_border_highlighted));
            request.setHighlight(false);
        }else{
            holder.container.setBackground(ContextCompat.getDrawable(myRequestsActivity,R.drawable.shadow_border));
        }
        holder.textViewA.setText(request.getStartLocation());
        holder.textViewB.setText(request.getEndLocation());
        final Integer offerCount = request.getOfferCount();
        holder.textViewOfferCount.setText(String.valueOf(offerCount));

        holder.textViewDate.setText(Constants.longFormat.format(new Date( request.getStartTime().getTime() )));

        // getRoundTrip may be null, which counts as one-way. The return leg swaps the endpoints,
        // so it reads from the end location back to the start.
        if(request.getRoundTrip()!=null && request.getRoundTrip()){
            holder.layoutReturn.setVisibility(View.VISIBLE);
            holder.textViewDate2.setText(Constants.longFormat.format(new Date( request.getEndTime().getTime() )));
            holder.textViewA2.setText(request.getEndLocation());
            holder.textViewB2.setText(request.getStartLocation());
        }else{
            holder.layoutReturn.setVisibility(View.GONE);
        }

        // A new menu is built on every bind so its listener holds this row's request; both
        // branches below reuse it and only change the title of its single item.
        final PopupMenu menu = new PopupMenu( myRequestsActivity, holder.imageViewMore);

        // Inflating popup menu from request_cancel_menu.xml file
        menu.inflate(R.menu.request_cancel_menu);
        menu.setOnMenuItemClickListener(menuItem -> { return onCancelMenuItemClick(request, menuItem);
        });

        // Holders are recycled, so both branches set the visibility of the offer, cancel, clone
        // and progress views and the more-button and card listeners, or a reused row would keep the
        // previous request's state.
        if ( request.getStatus()== 0 ) {
            // Open requests (status 0) get the cancel-titled menu, show the offer details and a
            // countdown, and hide the clone button.
            holder.imageViewMore.setOnClickListener(view -> { showCancelMenu(menu,view); });

            holder.layoutOfferDetail.setVisibility(View.VISIBLE);
            holder.textViewCancel.setVisibility(View.INVISIBLE);
            holder.layoutClone.setVisibility(View.GONE);

            holder.container.setOnClickListener(view -> { onRequestCardClick(offerCount,holder,request,view); });

            // The remaining time and the progress value are both taken from the request's creation
            // and expiry times, so the bar shows how far the request is through its lifetime.
            holder.textViewRemainingTime.setText(Helper.calculateRemainingTime(myRequestsActivity ,request.getExpiryTime().getTime()));
            holder.progressBar.setProgress(Helper.calculateProgressBarValue(
                    request.getCreationTime().getTime(), request.getExpiryTime().getTime() ));
            holder.progressLayout.setVisibility(View.VISIBLE);

        }else {
            // All other statuses get the remove-titled menu and the clone button, and the card no
            // longer reacts to taps.
            holder.imageViewMore.setOnClickListener(v -> showRemoveMenu(menu,v ));

            holder.layoutOfferDetail.setVisibility(View.GONE);
            holder.textViewCancel.setVisibility(View.VISIBLE);
            holder.layoutClone.setVisibility(View.VISIBLE);
            holder.layoutClone.setOnClickListener(v -> duplicateRequest(request, v));
            holder.container.setOnClickListener(null);

            // Clearing the background here overrides the border set above, so a closed card never
            // looks highlighted.
            holder.container.setBackground(null);
            holder.progressLayout.setVisibility(View.GONE);
        }

        // The divider is hidden on the last row: with three requests, positions 0 and 1 show it
        // and position 2 does not.
        holder.viewIndicator.setVisibility((position >= (list.size()-1))? View.INVISIBLE: View.VISIBLE);

    }

    @Override
    @NonNull
    public RequestRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_my_request_card,parent,false);

        // The anonymous subclass only forwards toString to super, so it behaves like a plain
        // holder.
        return new RequestRecyclerViewHolder( itemView ){
            @Override
            public String toString() { return super.toString(); }
        };
    }

    /**
     * Both the Cancel and Remove titles belong to the same item menu1, so either one calls the
     * activity's cancel with a null second argument. Returning false reports the click as not
     * consumed.
     */
    private boolean onCancelMenuItemClick( Request request, MenuItem menuItem) {
        if ( menuItem.getItemId() == R.id.menu1 ){
            myRequestsActivity.cancel(request,null);
        }
        return false;
    }


    private void showCancelMenu(final PopupMenu menu, View v ) {
        menu.getMenu().findItem( R.id.menu1).setTitle( myRequestsActivity.getString( R.string.cancel ));
        menu.show();
    }

    /**
     * A card with zero offers only shows a short message, and only when no earlier message is
     * still visible. Any other count opens the request's offers in the activity.
     */
    private void onRequestCardClick( Integer offerCount, RequestRecyclerViewHolder holder, Request request, View view) {
        if(offerCount== 0){
            if(snackbar==null || !snackbar.isShown() ){
                snackbar = Snackbar.make(holder.container, myRequestsActivity.getString( R.string.no_offer_yet), Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        }
        else{
            myRequestsActivity.show(request);
        }
    }

    private void showRemoveMenu(PopupMenu menu, View v ) {
        menu.getMenu().findItem( R.id.menu1).setTitle( myRequestsActivity.getString( R.string.remove ));
        menu.show();
    }

    private void duplicateRequest( Request request, View v) {
          myRequestsActivity.duplicate(request);
    }

    /**
     * Looks up every child view once per inflated layout, so rebinding a recycled row only sets
     * values and does not search the view tree again.
     */
    class RequestRecyclerViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout container;
        TextView textViewDate,textViewA,textViewB,textViewOfferCount,textViewCancel;
        ImageView imageViewMore;
        RelativeLayout layoutClone;
        ConstraintLayout layoutOfferDetail,layoutReturn;
        TextView textViewDate2,textViewA2,textViewB2;
        ConstraintLayout progressLayout;
        TextView textViewRemainingTime; ProgressBar progressBar;
        View viewIndicator;

        RequestRecyclerViewHolder(View layout) {
            super(layout);

            container   = layout.findViewById(R.id.container);
            textViewDate   = layout.findViewById(R.id.textViewDate);

            textViewA   = layout.findViewById(R.id.textViewA);
            textViewB   = layout.findViewById(R.id.textViewB);

            textViewOfferCount   = layout.findViewById(R.id.textViewOfferCount);
            textViewCancel   = layout.findViewById(R.id.textViewCancel);
            imageViewMore   = layout.findViewById(R.id.imageViewMore);
            layoutClone   = layout.findViewById(R.id.layoutClone);
            layoutOfferDetail   = layout.findViewById(R.id.layoutOfferDetail);

            layoutReturn   = layout.findViewById(R.id.layoutReturn);
            textViewDate2   = layout.findViewById(R.id.textViewDate2);
            textViewA2   = layout.findViewById(R.id.textViewA2);
            textViewB2   = layout.findViewById(R.id.textViewB2);

            progressLayout   = layout.findViewById(R.id.progressLayout);
            textViewRemainingTime   = layout.findViewById(R.id.textViewRemainingTime);
            progressBar   = layout.findViewById(R.id.progressBar);

            viewIndicator   = layout.findViewById(R.id.viewIndicator);
        }
    }

}
