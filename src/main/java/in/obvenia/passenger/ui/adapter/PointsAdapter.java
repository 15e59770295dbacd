/*
 * Lists points transactions, each showing a title, creation date, signed balance and an optional
 * expiry date. getItemViewType returns the position, so each row has its own view type and a
 * holder is only reused for the same position. This keeps the orange color and the hidden expiry
 * views, which are never reset, on the rows that set them.
 */
package in.obvenia.passenger.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Points;
import in.obvenia.passenger.utils.Helper;

import java.util.List;

public class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.ViewHolder> {

    /**
     * Must be non-null; getItemCount calls size on it without a check.
     */
    private final List<Points> list;

    public PointsAdapter(List<Points> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The balance string is formatted with the points_format resource and the card's context.
        String format = holder.divider.getContext().getString(R.string.points_format);

        Points points = list.get(position);

        holder.textViewTitle.setText(points.getTitle());
        holder.textViewDate.setText(Helper.dateConverter(points.getCreationDate()));
        holder.textViewBalance.setText(String.format(format, Helper.currencyConverter(points.getBalance().intValue(), false)));

        // Only negative balances turn orange; there is no else branch that restores the color.
        if (points.getBalance().intValue() < 0) {
            holder.textViewBalance.setTextColor(ContextCompat.getColor(holder.divider.getContext(), R.color.orange));
        }

        // An expiration time of zero epoch milliseconds means no expiry, and all three expiry
        // views are hidden.
        if(points.getExpirationDate().getTime() == 0){
            holder.divider.setVisibility(View.GONE);
            holder.textViewExpireLabel.setVisibility(View.GONE);
            holder.textViewExpire.setVisibility(View.GONE);
        } else {
            holder.textViewExpire.setText(Helper.dateConverter(points.getExpirationDate()));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.activity_points_card, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final View divider;
        private final TextView textViewTitle;
        private final TextView textViewDate;
        private final TextView textViewBalance;
        private final TextView textViewExpireLabel;
        private final TextView textViewExpire;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.view1);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewDate = itemView.findViewById(R.id.textViewDate);
            textViewBalance = itemView.findViewById(R.id.textViewBalance);
            textViewExpireLabel = itemView.findViewById(R.id.textViewExpireLabel);
            textViewExpire = itemView.findViewById(R.id.textViewExpire);
        }
    }
}
