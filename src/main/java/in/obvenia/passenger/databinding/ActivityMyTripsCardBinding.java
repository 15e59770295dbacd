/*
 * Binds the activity_my_trips_card layout into one object with a typed, non-null reference for
 * every id-bearing view it needs, plus the ConstraintLayout root. inflate builds the tree and
 * hands it to bind, and bind can also be called on an existing tree, for example one that a caller
 * inflated elsewhere. bind resolves the views one by one in a fixed order and throws on the first
 * missing id, so the private constructor only ever receives non-null views. The root is stored
 * twice, as rootView and as container, and the two always refer to the same object.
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

public final class ActivityMyTripsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewAvatar;

  /**
   * container is not looked up by id. bind assigns it the root view itself, so changes made
   * through container affect getRoot() as well.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final LinearLayout layout1;

  /**
   * Each field's declared type must match the view class in the layout. The typed local in bind
   * inserts a cast, so a mismatch fails with ClassCastException during bind rather than later.
   */
  @NonNull
  public final RelativeLayout layoutButtonCancel;

  @NonNull
  public final RelativeLayout layoutButtonList;

  @NonNull
  public final RelativeLayout layoutButtonPdf;

  @NonNull
  public final RelativeLayout layoutButtonPoint;

  @NonNull
  public final ConstraintLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutCall;

  @NonNull
  public final ConstraintLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutRating;

  /**
   * All MontserratTextView fields share one type, so the compiler cannot catch a swap between
   * them. Only the field-to-argument order in the constructor keeps each one tied to its own id.
   */
  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView5;

  @NonNull
  public final MontserratTextView textView8;

  @NonNull
  public final MontserratTextView textViewA;

  @NonNull
  public final MontserratTextView textViewB;

  @NonNull
  public final MontserratTextView textViewCancel;

  @NonNull
  public final MontserratTextView textViewDate;

  @NonNull
  public final MontserratTextView textViewDate2;

  @NonNull
  public final MontserratTextView textViewDriverName;

  @NonNull
  public final MontserratTextView textViewExtraBottom;

  @NonNull
  public final MontserratTextView textViewExtraSymbol;

  @NonNull
  public final MontserratTextView textViewPrice2;

  @NonNull
  public final MontserratTextView textViewPriceExtra;

  @NonNull
  public final MontserratTextView textViewPriceTotal;

  @NonNull
  public final MontserratTextView textViewRemaining;

  @NonNull
  public final MontserratTextView textViewRemainingLabel;

  @NonNull
  public final MontserratTextView textViewStatus;

  @NonNull
  public final MontserratTextView textViewSubText;

  @NonNull
  public final MontserratTextView textViewVehicleModel;

  @NonNull
  public final MontserratTextView textViewVehicleType;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View viewIndicator;

  /**
   * Arguments are assigned positionally from the single call in bind. Many of them share the
   * MontserratTextView or View type, so reordering parameters without reordering that call would
   * still compile but store the wrong views.
   */
  private ActivityMyTripsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewAvatar, @NonNull ConstraintLayout container,
      @NonNull ImageView imageView, @NonNull ImageView imageViewProfile,
      @NonNull LinearLayout layout1, @NonNull RelativeLayout layoutButtonCancel,
      @NonNull RelativeLayout layoutButtonList, @NonNull RelativeLayout layoutButtonPdf,
      @NonNull RelativeLayout layoutButtonPoint, @NonNull ConstraintLayout layoutButtons,
      @NonNull LinearLayout layoutCall, @NonNull ConstraintLayout layoutPrice,
      @NonNull LinearLayout layoutRating, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textView4, @NonNull MontserratTextView textView5,
      @NonNull MontserratTextView textView8, @NonNull MontserratTextView textViewA,
      @NonNull MontserratTextView textViewB, @NonNull MontserratTextView textViewCancel,
      @NonNull MontserratTextView textViewDate, @NonNull MontserratTextView textViewDate2,
      @NonNull MontserratTextView textViewDriverName,
      @NonNull MontserratTextView textViewExtraBottom,
      @NonNull MontserratTextView textViewExtraSymbol,
      @NonNull MontserratTextView textViewPrice2, @NonNull MontserratTextView textViewPriceExtra,
      @NonNull MontserratTextView textViewPriceTotal, @NonNull MontserratTextView textViewRemaining,
      @NonNull MontserratTextView textViewRemainingLabel,
      @NonNull MontserratTextView textViewStatus, @NonNull MontserratTextView textViewSubText,
      @NonNull MontserratTextView textViewVehicleModel,
      @NonNull MontserratTextView textViewVehicleType, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull View viewIndicator) {
    // Each field is final and set exactly once here. The binding is therefore fixed to the tree it
    // was bound from, and rebinding needs a new call to bind.
    this.rootView = rootView;
    this.cardViewAvatar = cardViewAvatar;
    this.container = container;
    this.imageView = imageView;
    this.imageViewProfile = imageViewProfile;
    this.layout1 = layout1;
    this.layoutButtonCancel = layoutButtonCancel;
    this.layoutButtonList = layoutButtonList;
    this.layoutButtonPdf = layoutButtonPdf;
    this.layoutButtonPoint = layoutButtonPoint;
    this.layoutButtons = layoutButtons;
    this.layoutCall = layoutCall;
    this.layoutPrice = layoutPrice;
    this.layoutRating = layoutRating;
    this.textView1 = textView1;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView8 = textView8;
    this.textViewA = textViewA;
    this.textViewB = textViewB;
    this.textViewCancel = textViewCancel;
    this.textViewDate = textViewDate;
    this.textViewDate2 = textViewDate2;
    this.textViewDriverName = textViewDriverName;
    this.textViewExtraBottom = textViewExtraBottom;
    this.textViewExtraSymbol = textViewExtraSymbol;
    this.textViewPrice2 = textViewPrice2;
    this.textViewPriceExtra = textViewPriceExtra;
    this.textViewPriceTotal = textViewPriceTotal;
    this.textViewRemaining = textViewRemaining;
    this.textViewRemainingLabel = textViewRemainingLabel;
    this.textViewStatus = textViewStatus;
    this.textViewSubText = textViewSubText;
    this.textViewVehicleModel = textViewVehicleModel;
    this.textViewVehicleType = textViewVehicleType;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives callers the top-level view to install, for example as content or as a list item, while
    // the public fields reach into it.
    return rootView;
  }

  @NonNull
  public static ActivityMyTripsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTripsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToRoot stays false so inflate
    // returns the card root itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_my_trips_card, parent, false);
    // Attaching is done here, after inflation, so the returned binding still wraps the card root.
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTripsCardBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // The first view checked is cardViewAvatar. If it and any later view are both missing, id
    // holds R.id.cardViewAvatar at the break, so the message names it.
    missingId: {
      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      // Casting here, before most lookups, means a root that is not a ConstraintLayout fails with
      // ClassCastException right after the cardViewAvatar check, before any other missing id could
      // be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // findViewById searches the root and all its descendants, so a view nested anywhere in the
      // card resolves. If two views share an id, the first one found in the traversal is returned.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = rootView.findViewById(id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      // The four RelativeLayout fields are looked up consecutively. A missing layoutButtonList is
      // reported only if layoutButtonCancel was found first.
      id = R.id.layoutButtonCancel;
      RelativeLayout layoutButtonCancel = rootView.findViewById(id);
      if (layoutButtonCancel == null) {
        break missingId;
      }

      id = R.id.layoutButtonList;
      RelativeLayout layoutButtonList = rootView.findViewById(id);
      if (layoutButtonList == null) {
        break missingId;
      }

      id = R.id.layoutButtonPdf;
      RelativeLayout layoutButtonPdf = rootView.findViewById(id);
      if (layoutButtonPdf == null) {
        break missingId;
      }

      id = R.id.layoutButtonPoint;
      RelativeLayout layoutButtonPoint = rootView.findViewById(id);
      if (layoutButtonPoint == null) {
        break missingId;
      }

      // layoutButtons and layoutPrice are typed ConstraintLayout, unlike the other layout fields,
      // so their layout entries must be that class or a subclass of it.
      id = R.id.layoutButtons;
      ConstraintLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutCall;
      LinearLayout layoutCall = rootView.findViewById(id);
      if (layoutCall == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      ConstraintLayout layoutPrice = rootView.findViewById(id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      // From here on come the MontserratTextView lookups. Each local's type casts the found view,
      // so a plain TextView under one of these ids would fail with ClassCastException rather than
      // break out of the block.
      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView4;
      MontserratTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      MontserratTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView8;
      MontserratTextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textViewA;
      MontserratTextView textViewA = rootView.findViewById(id);
      if (textViewA == null) {
        break missingId;
      }

      id = R.id.textViewB;
      MontserratTextView textViewB = rootView.findViewById(id);
      if (textViewB == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      MontserratTextView textViewCancel = rootView.findViewById(id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      MontserratTextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDate2;
      MontserratTextView textViewDate2 = rootView.findViewById(id);
      if (textViewDate2 == null) {
        break missingId;
      }

      id = R.id.textViewDriverName;
      MontserratTextView textViewDriverName = rootView.findViewById(id);
      if (textViewDriverName == null) {
        break missingId;
      }

      id = R.id.textViewExtraBottom;
      MontserratTextView textViewExtraBottom = rootView.findViewById(id);
      if (textViewExtraBottom == null) {
        break missingId;
      }

      id = R.id.textViewExtraSymbol;
      MontserratTextView textViewExtraSymbol = rootView.findViewById(id);
      if (textViewExtraSymbol == null) {
        break missingId;
      }

      id = R.id.textViewPrice2;
      MontserratTextView textViewPrice2 = rootView.findViewById(id);
      if (textViewPrice2 == null) {
        break missingId;
      }

      id = R.id.textViewPriceExtra;
      MontserratTextView textViewPriceExtra = rootView.findViewById(id);
      if (textViewPriceExtra == null) {
        break missingId;
      }

      id = R.id.textViewPriceTotal;
      MontserratTextView textViewPriceTotal = rootView.findViewById(id);
      if (textViewPriceTotal == null) {
        break missingId;
      }

      id = R.id.textViewRemaining;
      MontserratTextView textViewRemaining = rootView.findViewById(id);
      if (textViewRemaining == null) {
        break missingId;
      }

      id = R.id.textViewRemainingLabel;
      MontserratTextView textViewRemainingLabel = rootView.findViewById(id);
      if (textViewRemainingLabel == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      MontserratTextView textViewStatus = rootView.findViewById(id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewSubText;
      MontserratTextView textViewSubText = rootView.findViewById(id);
      if (textViewSubText == null) {
        break missingId;
      }

      id = R.id.textViewVehicleModel;
      MontserratTextView textViewVehicleModel = rootView.findViewById(id);
      if (textViewVehicleModel == null) {
        break missingId;
      }

      id = R.id.textViewVehicleType;
      MontserratTextView textViewVehicleType = rootView.findViewById(id);
      if (textViewVehicleType == null) {
        break missingId;
      }

      // The remaining lookups are typed as plain View, so any view class under these ids is
      // accepted.
      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // viewIndicator is the last check. Reaching the return means every looked-up view was found.
      id = R.id.viewIndicator;
      View viewIndicator = rootView.findViewById(id);
      if (viewIndicator == null) {
        break missingId;
      }

      // rootView is cast a second time and passed alongside container, which already holds that
      // same cast root.
      return new ActivityMyTripsCardBinding((ConstraintLayout) rootView, cardViewAvatar, container,
          imageView, imageViewProfile, layout1, layoutButtonCancel, layoutButtonList,
          layoutButtonPdf, layoutButtonPoint, layoutButtons, layoutCall, layoutPrice,
          layoutRating, textView1, textView4, textView5, textView8, textViewA, textViewB,
          textViewCancel, textViewDate, textViewDate2, textViewDriverName, textViewExtraBottom,
          textViewExtraSymbol, textViewPrice2, textViewPriceExtra, textViewPriceTotal,
          textViewRemaining, textViewRemainingLabel, textViewStatus, textViewSubText,
          textViewVehicleModel, textViewVehicleType, view2, view3, view4, viewIndicator);
    }
    // id still holds the value set just before the failing lookup. getResourceName maps it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
