/*
 * Gives typed access to the views of the activity_notifications_card layout. Both inflate
 * overloads funnel into bind. bind looks up six child views under the root, then either builds a
 * binding that holds them all or throws an exception naming the first id it could not find.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

/**
 * The public fields are final, so each keeps the view found at bind time; getRoot returns the
 * LinearLayout root that bind received.
 */
public final class ActivityNotificationsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewDot;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MontserratTextView textViewDate;

  @NonNull
  public final MontserratTextView textViewTitle;

  private ActivityNotificationsCardBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView,
      @NonNull ImageView imageViewDot, @NonNull LinearLayout layout,
      @NonNull MontserratTextView textViewDate, @NonNull MontserratTextView textViewTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.imageViewDot = imageViewDot;
    this.layout = layout;
    this.textViewDate = textViewDate;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout params are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind needs,
    // while a non-null parent still supplies layout params; passing attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_notifications_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsCardBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first view findViewById could
    // not find, and later lookups are skipped.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.imageViewDot;
      ImageView imageViewDot = rootView.findViewById(R.id.imageViewDot);
      if (imageViewDot == null) {
        break missingId;
      }
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }
      id = R.id.textViewDate;
      MontserratTextView textViewDate = rootView.findViewById(R.id.textViewDate);
      if (textViewDate == null) {
        break missingId;
      }
      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(R.id.textViewTitle);
      if (textViewTitle == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout, even after all six
      // lookups succeed.
      return new ActivityNotificationsCardBinding((LinearLayout) rootView, container, imageView,
          imageViewDot, layout, textViewDate, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, without imageViewDot the message ends with the full name from getResourceName,
    // of the form package:id/imageViewDot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
