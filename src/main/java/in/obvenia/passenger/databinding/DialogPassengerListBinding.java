/*
 * Holds typed, final references to the views of the dialog_passenger_list layout, so callers do
 * not have to search the view tree again. inflate creates the layout and hands the new root to
 * bind, or a caller can pass bind a root inflated elsewhere. bind looks up every required child by
 * id and throws if one is absent, so a returned instance has all its fields set. The root has to
 * be a ConstraintLayout, and container is that root object itself, not a child.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class DialogPassengerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of by
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MontserratTextView textView;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view1;

  private DialogPassengerListBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageViewClose,
      @NonNull RelativeLayout layoutButton, @NonNull RecyclerView recyclerView,
      @NonNull MontserratTextView textView, @NonNull MontserratTextView textViewTitle,
      @NonNull View view1) {
    this.rootView = rootView;
    this.backView = backView;
    this.container = container;
    this.imageViewClose = imageViewClose;
    this.layoutButton = layoutButton;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.textViewTitle = textViewTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassengerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassengerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; it only uses the parent, when given, to build the root's
    // layout params. Attaching is left to addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_passenger_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassengerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to the id just tried, so only the first absent
    // view in this order is reported; for example, if imageViewClose and view1 are both missing,
    // the message names imageViewClose.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      // No lookup or null check here; the cast throws ClassCastException if the root is not a
      // ConstraintLayout, before the remaining views are searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      MontserratTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      return new DialogPassengerListBinding((ConstraintLayout) rootView, backView, container,
          imageViewClose, layoutButton, recyclerView, textView, textViewTitle, view1);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
