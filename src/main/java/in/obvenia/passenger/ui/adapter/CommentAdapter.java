/*
 * Shows a list of comments in a RecyclerView. Each row has the commenter's name passed through
 * Helper.filterName, the comment text, and a rating drawn by Helper.point into the row's rating
 * layout. The context is kept only for that rating call.
 */
package in.obvenia.passenger.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Comment;
import in.obvenia.passenger.utils.Helper;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentRecyclerViewHolder> {

    private List<Comment> list;
    /**
     * Passed to Helper.point when a rating is drawn.
     */
    private Context context;

    public CommentAdapter(Context context, List<Comment> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentRecyclerViewHolder holder, int position) {

        final Comment comment = list.get(position);

        holder.name.setText(Helper.filterName(comment.getCommentor()));
        holder.comment.setText(comment.getComment());
        // The rating is converted with intValue, which drops any fraction from a fractional value.
        // For example, 4.7 is drawn as 4.
        Helper.point(context, comment.getRate().intValue(), holder.ratingLayout);

    }

    @NonNull
    @Override
    public CommentRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the driver detail dialog.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_driver_detail_card, parent, false);
         return new CommentRecyclerViewHolder(v){

            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    class CommentRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView name, comment;
        LinearLayout ratingLayout;

        CommentRecyclerViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.textViewName);
            comment = view.findViewById(R.id.textViewComment);
            ratingLayout = view.findViewById(R.id.layoutRating);
            // The point text inside the rating layout is hidden once per inflated row, not on each
            // bind, so every row built by this adapter shows the rating without it.
            ratingLayout.findViewById(R.id.textViewPoint).setVisibility(View.GONE);
        }
    }

}
