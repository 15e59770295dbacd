/*
 * Resolves the views of the maincard_call_accepted layout once and keeps them as typed public
 * fields: a card with an image, a nested ConstraintLayout, four further layouts and six text
 * views. inflate creates the view tree, attaches it to a parent when asked, and hands it to bind.
 * bind checks the thirteen ids in a fixed order and throws on the first one that is absent. After
 * that the object only hands out the same references.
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

/**
 * Every instance comes from bind through the private constructor, so each of the thirteen public
 * fields refers to a view that was found under the bound root.
 */
public final class MaincardCallAcceptedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ConstraintLayout layout2CA;

  @NonNull
  public final RelativeLayout layoutButtonCall;

  @NonNull
  public final RelativeLayout layoutButtonCancel;

  @NonNull
  public final LinearLayout layoutCounter;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final MontserratTextView textViewDriverNameCA;

  @NonNull
  public final MontserratTextView textViewPlate;

  @NonNull
  public final MontserratTextView textViewTripStartMinLabel;

  @NonNull
  public final MontserratTextView textViewTripStartMinValue;

  @NonNull
  public final MontserratTextView textViewTripStartTime;

  @NonNull
  public final MontserratTextView textViewVehicleModelCA;

  private MaincardCallAcceptedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewAvatar, @NonNull ImageView imageViewAvatar,
      @NonNull ConstraintLayout layout2CA, @NonNull RelativeLayout layoutButtonCall,
      @NonNull RelativeLayout layoutButtonCancel, @NonNull LinearLayout layoutCounter,
      @NonNull LinearLayout layoutRating, @NonNull MontserratTextView textViewDriverNameCA,
      @NonNull MontserratTextView textViewPlate,
      @NonNull MontserratTextView textViewTripStartMinLabel,
      @NonNull MontserratTextView textViewTripStartMinValue,
      @NonNull MontserratTextView textViewTripStartTime,
      @NonNull MontserratTextView textViewVehicleModelCA) {
    this.rootView = rootView;
    this.cardViewAvatar = cardViewAvatar;
    this.imageViewAvatar = imageViewAvatar;
    this.layout2CA = layout2CA;
    this.layoutButtonCall = layoutButtonCall;
    this.layoutButtonCancel = layoutButtonCancel;
    this.layoutCounter = layoutCounter;
    this.layoutRating = layoutRating;
    this.textViewDriverNameCA = textViewDriverNameCA;
    this.textViewPlate = textViewPlate;
    this.textViewTripStartMinLabel = textViewTripStartMinLabel;
    this.textViewTripStartMinValue = textViewTripStartMinValue;
    this.textViewTripStartTime = textViewTripStartTime;
    this.textViewVehicleModelCA = textViewVehicleModelCA;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaincardCallAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaincardCallAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that attaching is left to the explicit addView below and
    // happens at most once; parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.maincard_call_accepted, parent, false);
    // With attachToParent true, parent must not be null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already attached by the step above stays in parent.
    return bind(root);
  }

  @NonNull
  public static MaincardCallAcceptedBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing id is reported below.
    int id;
    // A break is the only way out of this block to the error path, because the block otherwise
    // ends in a return.
    missingId: {
      // Each id is stored before its lookup, so after a break it names exactly the view that came
      // back null.
      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.layout2CA;
      // A view that carries this id but is of another class throws ClassCastException at this
      // assignment instead of taking the missing-view path.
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

      id = R.id.layoutCounter;
      LinearLayout layoutCounter = rootView.findViewById(id);
      if (layoutCounter == null) {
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

      id = R.id.textViewPlate;
      MontserratTextView textViewPlate = rootView.findViewById(id);
      if (textViewPlate == null) {
        break missingId;
      }

      id = R.id.textViewTripStartMinLabel;
      MontserratTextView textViewTripStartMinLabel = rootView.findViewById(id);
      if (textViewTripStartMinLabel == null) {
        break missingId;
      }

      id = R.id.textViewTripStartMinValue;
      MontserratTextView textViewTripStartMinValue = rootView.findViewById(id);
      if (textViewTripStartMinValue == null) {
        break missingId;
      }

      id = R.id.textViewTripStartTime;
      MontserratTextView textViewTripStartTime = rootView.findViewById(id);
      if (textViewTripStartTime == null) {
        break missingId;
      }

      id = R.id.textViewVehicleModelCA;
      MontserratTextView textViewVehicleModelCA = rootView.findViewById(id);
      if (textViewVehicleModelCA == null) {
        break missingId;
      }

      // The bound view must itself be a ConstraintLayout; otherwise this cast throws
      // ClassCastException even though all thirteen children were found.
      return new MaincardCallAcceptedBinding((ConstraintLayout) rootView, cardViewAvatar,
          imageViewAvatar, layout2CA, layoutButtonCall, layoutButtonCancel, layoutCounter,
          layoutRating, textViewDriverNameCA, textViewPlate, textViewTripStartMinLabel,
          textViewTripStartMinValue, textViewTripStartTime, textViewVehicleModelCA);
    }
    // With only layoutRating missing, the lookups up to layoutCounter pass, the break leaves id
    // set to R.id.layoutRating, and the message ends in id/layoutRating.
    String missingId = rootView.getResources().getResourceName(id);
    // concat builds the message from the resource name, and throwing here means no partially
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
