/*
 * Binds the views of the maincard_on_way layout to typed fields, so callers reach the driver
 * image, name and vehicle text views, the rating row and the call and cancel containers without
 * their own lookups. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up all nine child ids in a fixed order and builds the binding only when every one is found;
 * otherwise it throws, naming the first absent id. The root must be a ConstraintLayout, because
 * bind casts it. Each field is final and is set once by the private constructor, so a binding
 * never changes after it is built.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class MaincardOnWayBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * through the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null after construction, because bind calls the constructor
   * only after all nine lookups have returned a view.
   */
  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final CardView cardViewCA2;

  @NonNull
  public final ImageView imageViewDriverCA;

  @NonNull
  public final ConstraintLayout layout2CA;

  @NonNull
  public final RelativeLayout layoutButtonCall;

  @NonNull
  public final RelativeLayout layoutButtonCancel;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final MontserratTextView textViewDriverNameCA;

  @NonNull
  public final MontserratTextView textViewVehicleModelCA;

  private MaincardOnWayBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardViewAvatar,
      @NonNull CardView cardViewCA2, @NonNull ImageView imageViewDriverCA,
      @NonNull ConstraintLayout layout2CA, @NonNull RelativeLayout layoutButtonCall,
      @NonNull RelativeLayout layoutButtonCancel, @NonNull LinearLayout layoutRating,
      @NonNull MontserratTextView textViewDriverNameCA,
      @NonNull MontserratTextView textViewVehicleModelCA) {
    this.rootView = rootView;
    this.cardViewAvatar = cardViewAvatar;
    this.cardViewCA2 = cardViewCA2;
    this.imageViewDriverCA = imageViewDriverCA;
    this.layout2CA = layout2CA;
    this.layoutButtonCall = layoutButtonCall;
    this.layoutButtonCancel = layoutButtonCancel;
    this.layoutRating = layoutRating;
    this.textViewDriverNameCA = textViewDriverNameCA;
    this.textViewVehicleModelCA = textViewVehicleModelCA;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaincardOnWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with a null parent the root gets no layout params from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaincardOnWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params from
    // the parent while holding back the add. When attachToParent is true, parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.maincard_on_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaincardOnWayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.cardViewCA2;
      CardView cardViewCA2 = rootView.findViewById(id);
      if (cardViewCA2 == null) {
        break missingId;
      }

      id = R.id.imageViewDriverCA;
      ImageView imageViewDriverCA = rootView.findViewById(id);
      if (imageViewDriverCA == null) {
        break missingId;
      }

      id = R.id.layout2CA;
      ConstraintLayout layout2CA = rootView.findViewById(id);
      if (layout2CA == null) {
        break missingId;
      }

      id = R.id.layoutButtonCall;
      RelativeLayout layoutButtonCall = rootView.findViewById(id);
      if (layoutButtonCall == null) {
        break missingId;
      }

      id = R.id.layoutButtonCancel;
      RelativeLayout layoutButtonCancel = rootView.findViewById(id);
      if (layoutButtonCancel == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.textViewDriverNameCA;
      MontserratTextView textViewDriverNameCA = rootView.findViewById(id);
      if (textViewDriverNameCA == null) {
        break missingId;
      }

      id = R.id.textViewVehicleModelCA;
      MontserratTextView textViewVehicleModelCA = rootView.findViewById(id);
      if (textViewVehicleModelCA == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new MaincardOnWayBinding((ConstraintLayout) rootView, cardViewAvatar, cardViewCA2,
          imageViewDriverCA, layout2CA, layoutButtonCall, layoutButtonCancel, layoutRating,
          textViewDriverNameCA, textViewVehicleModelCA);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
