/*
 * Shows one notification in a dialog: its title, weekday and time, HTML-formatted details, and an
 * optional large icon. The notification goes in through newInstance as an argument under the key
 * "notification". onCreate reads it from saved state first and from the arguments otherwise, and
 * onSaveInstanceState writes it back under the same key, so a recreated dialog shows the same
 * item. onCreateView relies on onCreate having loaded it.
 */
package in.obvenia.passenger.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Notification;
import in.obvenia.passenger.utils.Helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationDetailFragment extends DialogFragment {

    private static final String TAG = "NotificationDetailF.";
    private Notification notification;

    /**
     * The View parameter is unused; it exists only so the method reference fits
     * View.OnClickListener.
     */
    private void closeDialog(View v) {
        dismiss();
    }

    public static NotificationDetailFragment newInstance(Notification notification) {
        NotificationDetailFragment fragment = new NotificationDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("notification", notification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the dialog style must be fixed before the dialog itself is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.LightStyle);
        // Saved state wins over arguments, so a restored dialog uses the copy written in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            savedInstanceState = getArguments();
        }

        if (savedInstanceState != null) {
            notification = savedInstanceState.getParcelable("notification");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        Date notificationTime = notification.getNotificationTime();

        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        textViewTitle.setText(notification.getTitle());
        TextView textViewDate = view.findViewById(R.id.textViewDate);
        // Pattern gives the full weekday name and 24-hour time in the device locale, e.g. "Monday,
        // 14:05" for English.
        textViewDate.setText(new SimpleDateFormat("EEEE, HH:mm", Locale.getDefault()).format(notificationTime));
        TextView textViewDetails = view.findViewById(R.id.textViewDetails);
        if (notification.getDetails() != null) {
            // The mode flag overload exists only from API 24 (N); older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textViewDetails.setText(Html.fromHtml(notification.getDetails(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                textViewDetails.setText(Html.fromHtml(notification.getDetails()));
            }
        }

        ImageView imageView = view.findViewById(R.id.imageView);
        // The image view is hidden when there is no icon, so the layout leaves no empty space.
        if (notification.getLargeIcon() != null) {
            Helper.setImage(getActivity(), imageView, notification.getLargeIcon());
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        View backView = view.findViewById(R.id.backView);
        backView.setOnClickListener(this::closeDialog);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before the super call so the notification travels with the fragment's saved
        // state.
        outState.putParcelable("notification", notification);
        super.onSaveInstanceState(outState);
    }
}
