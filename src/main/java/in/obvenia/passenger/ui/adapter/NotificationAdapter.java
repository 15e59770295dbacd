/*
 * Lists notification previews and tracks which ones the user has opened, in a list of ids stored
 * through Application. Each bind marks a notification as shown if its id is in that list, which
 * hides the unread dot. A tap adds the id, saves the list, redraws the row and opens a detail
 * dialog for that notification.
 */
package in.obvenia.passenger.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Notification;
import in.obvenia.passenger.ui.activity.NotificationsActivity;
import in.obvenia.passenger.ui.fragment.NotificationDetailFragment;
import in.obvenia.passenger.utils.Helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for showing notification previews
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationRecyclerViewHolder> {

    private List<Notification> list;
    /**
     * Loaded once in the constructor. Every addition is written back through
     * Application.setNotificationOpenedList.
     */
    private List<Long> openedList;

    private NotificationsActivity activity;
    /**
     * Holds the detail dialog that was opened most recently.
     */
    private NotificationDetailFragment notificationDetailFragment;

    public NotificationAdapter(NotificationsActivity activity, List<Notification> list) {
        this.activity = activity;
        this.list = list;
        this.openedList = Application.getNotificationOpenedList(activity);
    }

    /**
     * The id is added on every tap, even if it is already in the list; lookups use contains, so
     * repeats don't change the dot. The redraw runs onBindViewHolder again, which recomputes shown
     * from the list and hides the dot.
     */
    private void openNotification(Notification notification, int position, View v) {
        //add notification id to opened list
        openedList.add(notification.getId());
        //save opened list into preferences
        Application.setNotificationOpenedList(activity, openedList);
        //set notification shown to true
        notification.setShown(true);
        //refresh the item
        notifyItemChanged(position);
        //show notification detail modal
        notificationDetailFragment = NotificationDetailFragment.newInstance(notification);
        notificationDetailFragment
                .show(activity.getSupportFragmentManager(), notificationDetailFragment.getTag());
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Replaces the list without notifying observers; the caller must refresh the view.
     */
    public void setList(List<Notification> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationRecyclerViewHolder holder, int position) {
        final Notification notification = list.get(position);

        // The shown flag is always recomputed from the stored ids, overriding whatever the model
        // held.
        notification.setShown(openedList.contains(notification.getId()));

        // The time is formatted as the weekday and 24-hour time in the device locale, for example
        // "Monday, 14:05" in English. A new formatter is made on each bind.
        Date sentTime = notification.getNotificationTime();

        //set up notification preview ui
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE, HH:mm", Locale.getDefault());
        // Notifications without a small icon get the bundled default drawable.
        if(notification.getSmallIcon() != null){
            Helper.setImage(activity, holder.icon, notification.getSmallIcon());
        }else{
            holder.icon.setImageDrawable(activity.getDrawable(R.drawable.bildirim_teklif));
        }
        holder.title.setText(notification.getTitle());
        holder.date.setText(outputFormat.format(sentTime));
        holder.dot.setVisibility(notification.isShown() ? View.GONE : View.VISIBLE);

        // The position captured at bind time is the one refreshed after a tap.
        holder.container.setOnClickListener(v -> openNotification(notification, position, v));

    }

    @NonNull
    @Override
    public NotificationRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_notifications_card, parent, false);
         return new NotificationRecyclerViewHolder(v){

             @Override
             public String toString() {
                 return super.toString();
             }
         };
    }

    /**
     * Caches the row's container, icon, unread dot, title and date views.
     */
    class NotificationRecyclerViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        ImageView dot, icon;
        TextView title, date;

        NotificationRecyclerViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            icon = view.findViewById(R.id.imageView);
            dot = view.findViewById(R.id.imageViewDot);
            date = view.findViewById(R.id.textViewDate);
            title = view.findViewById(R.id.textViewTitle);
        }
    }

}
