/*
 * Gathers the views of the incoming-call layout into typed final fields: the accept, close and
 * reject cards, the chronometer, the calling container and the text view. Callers either inflate
 * the layout, which then calls bind, or call bind on a root that is already inflated. bind looks
 * up each ID in turn and stops at the first one missing. getRoot returns the root that bind cast
 * to ConstraintLayout.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class LayoutNewCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewAccept;

  @NonNull
  public final CardView cardViewClose;

  @NonNull
  public final CardView cardViewReject;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ConstraintLayout layoutCalling;

  @NonNull
  public final MontserratTextView textView;

  private LayoutNewCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewAccept, @NonNull CardView cardViewClose,
      @NonNull CardView cardViewReject, @NonNull Chronometer chronometer,
      @NonNull ConstraintLayout layoutCalling, @NonNull MontserratTextView textView) {
    this.rootView = rootView;
    this.cardViewAccept = cardViewAccept;
    this.cardViewClose = cardViewClose;
    this.cardViewReject = cardViewReject;
    this.chronometer = chronometer;
    this.layoutCalling = layoutCalling;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so bind gets the inflated root
    // itself and not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.layout_new_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewCallBinding bind(@NonNull View rootView) {
    // Keeps the last looked-up ID so the exception can name the view that was missing.
    int id;
    // Any null lookup breaks out of this block to the error path; the constructor runs only when
    // all six views are found.
    missingId: {
      id = R.id.cardViewAccept;
      CardView cardViewAccept = rootView.findViewById(id);
      if (cardViewAccept == null) {
        break missingId;
      }

      id = R.id.cardViewClose;
      CardView cardViewClose = rootView.findViewById(id);
      if (cardViewClose == null) {
        break missingId;
      }

      id = R.id.cardViewReject;
      CardView cardViewReject = rootView.findViewById(id);
      if (cardViewReject == null) {
        break missingId;
      }

      id = R.id.chronometer;
      Chronometer chronometer = rootView.findViewById(id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.layoutCalling;
      ConstraintLayout layoutCalling = rootView.findViewById(id);
      if (layoutCalling == null) {
        break missingId;
      }

      id = R.id.textView;
      MontserratTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout, or it throws ClassCastException.
      return new LayoutNewCallBinding((ConstraintLayout) rootView, cardViewAccept, cardViewClose,
          cardViewReject, chronometer, layoutCalling, textView);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
