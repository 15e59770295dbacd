/*
 * Exposes the views of R.layout.activity_voice as final fields: three CardViews, a Chronometer, an
 * inner ConstraintLayout and a MontserratTextView, all beneath a ConstraintLayout root. Either
 * inflate overload inflates the layout unattached, optionally adds it to a parent, and passes it
 * to bind. bind resolves each id in turn and fails with a NullPointerException on the first
 * missing one, so a constructed binding holds only found views.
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

public final class ActivityVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewAccept;

  @NonNull
  public final CardView cardViewClose;

  @NonNull
  public final CardView cardViewReject;

  /**
   * android.widget.Chronometer; this class only holds the reference and never starts or stops it.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ConstraintLayout layoutCalling;

  @NonNull
  public final MontserratTextView textView;

  /**
   * Called only from bind once all six children are found.
   */
  private ActivityVoiceBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; attaching happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also checks rootView itself, so a root carrying one of these ids would satisfy
   * that lookup. Example: if cardViewClose is absent, the break leaves id at R.id.cardViewClose
   * and cardViewReject is never looked up.
   */
  @NonNull
  public static ActivityVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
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

      // The cast of the root to ConstraintLayout happens only here and throws ClassCastException
      // for another root type.
      return new ActivityVoiceBinding((ConstraintLayout) rootView, cardViewAccept, cardViewClose,
          cardViewReject, chronometer, layoutCalling, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
