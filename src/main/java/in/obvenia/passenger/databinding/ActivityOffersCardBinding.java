/*
 * Gives typed access to the views of the activity_offers_card layout, whose root must be a
 * LinearLayout. The single-argument inflate calls the three-argument one with no parent. That
 * overload inflates the layout detached, adds the root to the parent if asked and passes it to
 * bind; bind can also be called on a root inflated elsewhere. bind looks up each id under the root
 * in field order and stops at the first miss, throwing NullPointerException with that id's
 * resource name. Callers therefore get either a complete binding or an exception.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

/**
 * Holds typed references to the views in activity_offers_card. Only bind builds it, after
 * confirming that all 28 ids exist under the root, so no field is ever null.
 */
public final class ActivityOffersCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view tagged cardViewAvatar must be a CardView from androidx.cardview, or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView cardViewAvatar;

  /**
   * Here container is found by id under the root rather than taken from the root, as it is in the
   * activity_offers binding.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView1a;

  @NonNull
  public final ImageView imageViewDriver;

  @NonNull
  public final ImageView imageViewSmall1;

  @NonNull
  public final ImageView imageViewSmall2;

  @NonNull
  public final ImageView imageViewVehicle;

  /**
   * The three layoutButton fields must be RelativeLayouts; bind checks them in the order Accept,
   * Decline, NewOffer.
   */
  @NonNull
  public final RelativeLayout layoutButtonAccept;

  @NonNull
  public final RelativeLayout layoutButtonDecline;

  @NonNull
  public final RelativeLayout layoutButtonNewOffer;

  /**
   * layoutDelete and layoutRating are LinearLayouts, the same class as the root, but each is found
   * by its own id.
   */
  @NonNull
  public final LinearLayout layoutDelete;

  /**
   * layoutDriverInfo is a ConstraintLayout looked up separately from container.
   */
  @NonNull
  public final ConstraintLayout layoutDriverInfo;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * SwipeLayout comes from the com.daimajia.swipe library; bind requires the view under R.id.swipe
   * to be one.
   */
  @NonNull
  public final SwipeLayout swipe;

  /**
   * All twelve MontserratTextView fields, from textView1 to textViewYear, must hold that widget
   * class or a subclass under their ids.
   */
  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textViewCapacity;

  @NonNull
  public final MontserratTextView textViewDriverName;

  @NonNull
  public final MontserratTextView textViewOfferPrice;

  @NonNull
  public final MontserratTextView textViewOfferPriceRevised;

  @NonNull
  public final MontserratTextView textViewRemainingTime;

  @NonNull
  public final MontserratTextView textViewStatusType;

  @NonNull
  public final MontserratTextView textViewSuiteCaseCapacity;

  @NonNull
  public final MontserratTextView textViewVehicleModel;

  @NonNull
  public final MontserratTextView textViewYear;

  /**
   * view1 is typed as plain View, so any view class under that id satisfies bind.
   */
  @NonNull
  public final View view1;

  /**
   * Takes the root plus 28 views in field order. Many parameters share a type, so the compiler
   * does not catch an argument passed in the wrong slot, and bind's call must follow this exact
   * order.
   */
  private ActivityOffersCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewAvatar, @NonNull ConstraintLayout container,
      @NonNull ImageView imageView1a, @NonNull ImageView imageViewDriver,
      @NonNull ImageView imageViewSmall1, @NonNull ImageView imageViewSmall2,
      @NonNull ImageView imageViewVehicle, @NonNull RelativeLayout layoutButtonAccept,
      @NonNull RelativeLayout layoutButtonDecline, @NonNull RelativeLayout layoutButtonNewOffer,
      @NonNull LinearLayout layoutDelete, @NonNull ConstraintLayout layoutDriverInfo,
      @NonNull LinearLayout layoutRating, @NonNull ProgressBar progressBar,
      @NonNull SwipeLayout swipe, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textView2, @NonNull MontserratTextView textView4,
      @NonNull MontserratTextView textViewCapacity, @NonNull MontserratTextView textViewDriverName,
      @NonNull MontserratTextView textViewOfferPrice,
      @NonNull MontserratTextView textViewOfferPriceRevised,
      @NonNull MontserratTextView textViewRemainingTime,
      @NonNull MontserratTextView textViewStatusType,
      @NonNull MontserratTextView textViewSuiteCaseCapacity,
      @NonNull MontserratTextView textViewVehicleModel, @NonNull MontserratTextView textViewYear,
      @NonNull View view1) {
    // Fields are assigned the references passed in, so the binding points at the live views in the
    // inflated hierarchy.
    this.rootView = rootView;
    this.cardViewAvatar = cardViewAvatar;
    this.container = container;
    this.imageView1a = imageView1a;
    this.imageViewDriver = imageViewDriver;
    this.imageViewSmall1 = imageViewSmall1;
    this.imageViewSmall2 = imageViewSmall2;
    this.imageViewVehicle = imageViewVehicle;
    this.layoutButtonAccept = layoutButtonAccept;
    this.layoutButtonDecline = layoutButtonDecline;
    this.layoutButtonNewOffer = layoutButtonNewOffer;
    this.layoutDelete = layoutDelete;
    this.layoutDriverInfo = layoutDriverInfo;
    this.layoutRating = layoutRating;
    this.progressBar = progressBar;
    this.swipe = swipe;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textViewCapacity = textViewCapacity;
    this.textViewDriverName = textViewDriverName;
    this.textViewOfferPrice = textViewOfferPrice;
    this.textViewOfferPriceRevised = textViewOfferPriceRevised;
    this.textViewRemainingTime = textViewRemainingTime;
    this.textViewStatusType = textViewStatusType;
    this.textViewSuiteCaseCapacity = textViewSuiteCaseCapacity;
    this.textViewVehicleModel = textViewVehicleModel;
    this.textViewYear = textViewYear;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityOffersCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is inflated without parent layout
    // params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffersCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the card root itself rather than parent, while a non-null parent
    // still supplies layout params. Attaching through addView afterwards keeps bind working on the
    // card root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_offers_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffersCardBinding bind(@NonNull View rootView) {
    // id mirrors the lookup in progress so that the code after the labeled block can name the view
    // that was missing.
    int id;
    missingId: {
      // Lookups follow field order and the first null breaks out, so only one missing id is
      // reported even if several are absent.
      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(R.id.cardViewAvatar);
      if (cardViewAvatar == null) {
        break missingId;
      }
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }
      id = R.id.imageView1a;
      ImageView imageView1a = rootView.findViewById(R.id.imageView1a);
      if (imageView1a == null) {
        break missingId;
      }
      id = R.id.imageViewDriver;
      ImageView imageViewDriver = rootView.findViewById(R.id.imageViewDriver);
      if (imageViewDriver == null) {
        break missingId;
      }
      id = R.id.imageViewSmall1;
      ImageView imageViewSmall1 = rootView.findViewById(R.id.imageViewSmall1);
      if (imageViewSmall1 == null) {
        break missingId;
      }
      id = R.id.imageViewSmall2;
      ImageView imageViewSmall2 = rootView.findViewById(R.id.imageViewSmall2);
      if (imageViewSmall2 == null) {
        break missingId;
      }
      id = R.id.imageViewVehicle;
      ImageView imageViewVehicle = rootView.findViewById(R.id.imageViewVehicle);
      if (imageViewVehicle == null) {
        break missingId;
      }
      id = R.id.layoutButtonAccept;
      RelativeLayout layoutButtonAccept = rootView.findViewById(R.id.layoutButtonAccept);
      if (layoutButtonAccept == null) {
        break missingId;
      }
      id = R.id.layoutButtonDecline;
      RelativeLayout layoutButtonDecline = rootView.findViewById(R.id.layoutButtonDecline);
      if (layoutButtonDecline == null) {
        break missingId;
      }
      id = R.id.layoutButtonNewOffer;
      RelativeLayout layoutButtonNewOffer = rootView.findViewById(R.id.layoutButtonNewOffer);
      if (layoutButtonNewOffer == null) {
        break missingId;
      }
      id = R.id.layoutDelete;
      LinearLayout layoutDelete = rootView.findViewById(R.id.layoutDelete);
      if (layoutDelete == null) {
        break missingId;
      }
      id = R.id.layoutDriverInfo;
      ConstraintLayout layoutDriverInfo = rootView.findViewById(R.id.layoutDriverInfo);
      if (layoutDriverInfo == null) {
        break missingId;
      }
      id = R.id.layoutRating;
      LinearLayout layoutRating = rootView.findViewById(R.id.layoutRating);
      if (layoutRating == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }
      // Example: if only swipe is absent, the 14 lookups before it succeed, id is left at
      // R.id.swipe and no later view is searched.
      id = R.id.swipe;
      SwipeLayout swipe = rootView.findViewById(R.id.swipe);
      if (swipe == null) {
        break missingId;
      }
      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }
      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }
      id = R.id.textView4;
      MontserratTextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }
      id = R.id.textViewCapacity;
      MontserratTextView textViewCapacity = rootView.findViewById(R.id.textViewCapacity);
      if (textViewCapacity == null) {
        break missingId;
      }
      id = R.id.textViewDriverName;
      MontserratTextView textViewDriverName = rootView.findViewById(R.id.textViewDriverName);
      if (textViewDriverName == null) {
        break missingId;
      }
      id = R.id.textViewOfferPrice;
      MontserratTextView textViewOfferPrice = rootView.findViewById(R.id.textViewOfferPrice);
      if (textViewOfferPrice == null) {
        break missingId;
      }
      id = R.id.textViewOfferPriceRevised;
      // The id assigned and the id searched must name the same R.id entry, or the error message
      // would point at a different view from the one missing.
      MontserratTextView textViewOfferPriceRevised = rootView.findViewById(R.id.textViewOfferPriceRevised);
      if (textViewOfferPriceRevised == null) {
        break missingId;
      }
      id = R.id.textViewRemainingTime;
      MontserratTextView textViewRemainingTime = rootView.findViewById(R.id.textViewRemainingTime);
      if (textViewRemainingTime == null) {
        break missingId;
      }
      id = R.id.textViewStatusType;
      MontserratTextView textViewStatusType = rootView.findViewById(R.id.textViewStatusType);
      if (textViewStatusType == null) {
        break missingId;
      }
      id = R.id.textViewSuiteCaseCapacity;
      MontserratTextView textViewSuiteCaseCapacity = rootView.findViewById(R.id.textViewSuiteCaseCapacity);
      if (textViewSuiteCaseCapacity == null) {
        break missingId;
      }
      id = R.id.textViewVehicleModel;
      MontserratTextView textViewVehicleModel = rootView.findViewById(R.id.textViewVehicleModel);
      if (textViewVehicleModel == null) {
        break missingId;
      }
      id = R.id.textViewYear;
      MontserratTextView textViewYear = rootView.findViewById(R.id.textViewYear);
      if (textViewYear == null) {
        break missingId;
      }
      // view1 is the 28th and last lookup; getting past it means every id was found.
      id = R.id.view1;
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }
      // The LinearLayout cast runs only after all lookups. It throws ClassCastException if the
      // root is some other view class, which is a different error from the missing-id exception.
      return new ActivityOffersCardBinding((LinearLayout) rootView, cardViewAvatar, container,
          imageView1a, imageViewDriver, imageViewSmall1, imageViewSmall2, imageViewVehicle,
          layoutButtonAccept, layoutButtonDecline, layoutButtonNewOffer, layoutDelete,
          layoutDriverInfo, layoutRating, progressBar, swipe, textView1, textView2, textView4,
          textViewCapacity, textViewDriverName, textViewOfferPrice, textViewOfferPriceRevised,
          textViewRemainingTime, textViewStatusType, textViewSuiteCaseCapacity, textViewVehicleModel,
          textViewYear, view1);
    }
    // getResourceName returns the package:type/entry form, so in the swipe example the message
    // ends with the name of the swipe id.
    String missingId = rootView.getResources().getResourceName(id);
    // bind declares no checked exception, so callers that want to react to a layout mismatch must
    // catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
