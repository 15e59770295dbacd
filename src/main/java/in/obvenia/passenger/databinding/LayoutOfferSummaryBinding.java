/*
 * Builds and holds references to the views of the offer summary layout, so callers use final
 * fields instead of repeated id lookups. A caller gets an instance either from inflate, which
 * inflates the layout and passes the new root to bind, or from bind with a root it already has.
 * bind looks up every required id under that root in one fixed order and passes the results to the
 * private constructor, which only stores them. Apart from the views themselves, an instance shares
 * no state and does not change after construction, and getRoot returns the top ConstraintLayout.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratEditText;
import in.obvenia.passenger.ui.widget.MontserratTextView;

/**
 * Implementing ViewBinding lets code written for any binding call getRoot; once construction
 * succeeds, every view field here is non-null and refers to a descendant of the root, or the root
 * itself.
 */
public final class LayoutOfferSummaryBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its declared type relies on the cast in bind, so a
   * root that is not a ConstraintLayout fails there with ClassCastException before any instance
   * exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once, in the constructor, from the lookup in bind under the same
   * id, so a field can be read right after inflate or bind returns with no further null checks.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final CardView cardViewN1;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  /**
   * Typed as the app's own edit text class, so the view under this id in the layout must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MontserratEditText editTextPromoCode;

  @NonNull
  public final ImageView imageView1a;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewPaymentType;

  @NonNull
  public final ImageView imageViewSmall1;

  @NonNull
  public final ImageView imageViewSmall2;

  @NonNull
  public final RelativeLayout layoutButtonAccept;

  @NonNull
  public final LinearLayout layoutDriver;

  @NonNull
  public final ConstraintLayout layoutPaymentType;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final MontserratTextView montserratTextView5;

  /**
   * Only the RecyclerView is stored; nothing here sets an adapter or layout manager, so the caller
   * must do that before the list shows any items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView11;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView5;

  @NonNull
  public final MontserratTextView textView6;

  @NonNull
  public final MontserratTextView textView7;

  @NonNull
  public final MontserratTextView textView8;

  @NonNull
  public final MontserratTextView textViewA;

  @NonNull
  public final MontserratTextView textViewB;

  @NonNull
  public final MontserratTextView textViewCapacity;

  @NonNull
  public final MontserratTextView textViewCarFeatures;

  @NonNull
  public final MontserratTextView textViewDepartureDate;

  @NonNull
  public final MontserratTextView textViewDriverName;

  @NonNull
  public final MontserratTextView textViewFeaturesLabel;

  @NonNull
  public final MontserratTextView textViewOfferPrice;

  @NonNull
  public final MontserratTextView textViewOfferPriceWithoutPromo;

  @NonNull
  public final MontserratTextView textViewPaymentType;

  @NonNull
  public final MontserratTextView textViewPromoTitle;

  @NonNull
  public final MontserratTextView textViewRentAgreement;

  @NonNull
  public final MontserratTextView textViewReturnDate;

  @NonNull
  public final MontserratTextView textViewSuiteCaseCapacity;

  @NonNull
  public final MontserratTextView textViewTerm;

  @NonNull
  public final MontserratTextView textViewVehicleModel;

  @NonNull
  public final MontserratTextView textViewVehicleModelYear;

  /**
   * These fields are typed as plain View, so any view class under their ids is accepted by bind,
   * and using anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view21;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * Private, so bind is the only way to create an instance and every argument has already passed
   * its null check. The parameter order must match the argument order in bind exactly; many
   * parameters share the type MontserratTextView, so swapping two of them would still compile and
   * silently bind each field to the other's view.
   */
  private LayoutOfferSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull CardView cardView, @NonNull CardView cardViewAvatar, @NonNull CardView cardViewN1,
      @NonNull CheckBox checkbox1, @NonNull CheckBox checkbox2,
      @NonNull MontserratEditText editTextPromoCode, @NonNull ImageView imageView1a,
      @NonNull ImageView imageViewAvatar, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewPaymentType, @NonNull ImageView imageViewSmall1,
      @NonNull ImageView imageViewSmall2, @NonNull RelativeLayout layoutButtonAccept,
      @NonNull LinearLayout layoutDriver, @NonNull ConstraintLayout layoutPaymentType,
      @NonNull LinearLayout layoutRating, @NonNull MontserratTextView montserratTextView5,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull MontserratTextView textView1, @NonNull MontserratTextView textView11,
      @NonNull MontserratTextView textView3, @NonNull MontserratTextView textView4,
      @NonNull MontserratTextView textView5, @NonNull MontserratTextView textView6,
      @NonNull MontserratTextView textView7, @NonNull MontserratTextView textView8,
      @NonNull MontserratTextView textViewA, @NonNull MontserratTextView textViewB,
      @NonNull MontserratTextView textViewCapacity, @NonNull MontserratTextView textViewCarFeatures,
      @NonNull MontserratTextView textViewDepartureDate,
      @NonNull MontserratTextView textViewDriverName,
      @NonNull MontserratTextView textViewFeaturesLabel,
      @NonNull MontserratTextView textViewOfferPrice,
      @NonNull MontserratTextView textViewOfferPriceWithoutPromo,
      @NonNull MontserratTextView textViewPaymentType, @NonNull MontserratTextView textViewPromoTitle,
      @NonNull MontserratTextView textViewRentAgreement, @NonNull MontserratTextView textViewReturnDate,
      @NonNull MontserratTextView textViewSuiteCaseCapacity, @NonNull MontserratTextView textViewTerm,
      @NonNull MontserratTextView textViewVehicleModel,
      @NonNull MontserratTextView textViewVehicleModelYear, @NonNull View view1, @NonNull View view2,
      @NonNull View view21, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view6, @NonNull View view7, @NonNull View view8, @NonNull View view9) {
    // Each line only stores its argument; no view is read, changed or given a listener, so
    // creating the binding leaves the view tree as it was.
    this.rootView = rootView;
    this.backView = backView;
    this.cardView = cardView;
    this.cardViewAvatar = cardViewAvatar;
    this.cardViewN1 = cardViewN1;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.editTextPromoCode = editTextPromoCode;
    this.imageView1a = imageView1a;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewBack = imageViewBack;
    this.imageViewPaymentType = imageViewPaymentType;
    this.imageViewSmall1 = imageViewSmall1;
    this.imageViewSmall2 = imageViewSmall2;
    this.layoutButtonAccept = layoutButtonAccept;
    this.layoutDriver = layoutDriver;
    this.layoutPaymentType = layoutPaymentType;
    this.layoutRating = layoutRating;
    this.montserratTextView5 = montserratTextView5;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView11 = textView11;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textViewA = textViewA;
    this.textViewB = textViewB;
    this.textViewCapacity = textViewCapacity;
    this.textViewCarFeatures = textViewCarFeatures;
    this.textViewDepartureDate = textViewDepartureDate;
    this.textViewDriverName = textViewDriverName;
    this.textViewFeaturesLabel = textViewFeaturesLabel;
    this.textViewOfferPrice = textViewOfferPrice;
    this.textViewOfferPriceWithoutPromo = textViewOfferPriceWithoutPromo;
    this.textViewPaymentType = textViewPaymentType;
    this.textViewPromoTitle = textViewPromoTitle;
    this.textViewRentAgreement = textViewRentAgreement;
    this.textViewReturnDate = textViewReturnDate;
    this.textViewSuiteCaseCapacity = textViewSuiteCaseCapacity;
    this.textViewTerm = textViewTerm;
    this.textViewVehicleModel = textViewVehicleModel;
    this.textViewVehicleModelYear = textViewVehicleModelYear;
    this.view1 = view1;
    this.view2 = view2;
    this.view21 = view21;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * Covariant override of the ViewBinding method that returns the concrete ConstraintLayout type,
   * so callers get the root's own type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, for when the caller attaches the root itself later.
   */
  @NonNull
  public static LayoutOfferSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the root's
    // own layout_width and layout_height attributes are not applied until some container gives it
    // params; passing false keeps the three-argument form from calling addView on a null parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static LayoutOfferSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, even when attachToParent is true, because
    // LayoutInflater returns the parent rather than the new view when it attaches. Passing the
    // parent still lets it build layout params from the root's layout attributes, and the result
    // is then bound from the inflated view itself.
    View root = inflater.inflate(R.layout.layout_offer_summary, parent, false);
    // Attaching happens before bind runs, so if a required view is missing, the root has already
    // been added to parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks and any failure come from bind, so both inflate forms report a missing view in
    // the same way.
    return bind(root);
  }

  /**
   * Works on any view tree holding these ids, whether freshly inflated or already on screen. Each
   * lookup searches rootView and its descendants. If two views share an id, findViewById returns
   * only one of them, so the field refers to that one.
   */
  @NonNull
  public static LayoutOfferSummaryBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id kept for the error message.
    int id;
    // The return inside this block is the only normal exit. Falling out of the block can happen
    // only through a break, which lets the error handling after it be written once instead of
    // after each of the many checks.
    missingId: {
      // The lookups run in this fixed order and stop at the first absent id, so when several views
      // are missing only the earliest one in this order is reported.
      id = R.id.backView;
      // findViewById is generic over the target type, so a view of a different class under the
      // same id is not treated as missing; the assignment throws ClassCastException instead of
      // reaching the null check.
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.cardViewN1;
      CardView cardViewN1 = rootView.findViewById(id);
      if (cardViewN1 == null) {
        break missingId;
      }

      id = R.id.checkbox1;
      CheckBox checkbox1 = rootView.findViewById(id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      CheckBox checkbox2 = rootView.findViewById(id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.editTextPromoCode;
      MontserratEditText editTextPromoCode = rootView.findViewById(id);
      if (editTextPromoCode == null) {
        break missingId;
      }

      id = R.id.imageView1a;
      ImageView imageView1a = rootView.findViewById(id);
      if (imageView1a == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewPaymentType;
      ImageView imageViewPaymentType = rootView.findViewById(id);
      if (imageViewPaymentType == null) {
        break missingId;
      }

      id = R.id.imageViewSmall1;
      ImageView imageViewSmall1 = rootView.findViewById(id);
      if (imageViewSmall1 == null) {
        break missingId;
      }

      id = R.id.imageViewSmall2;
      ImageView imageViewSmall2 = rootView.findViewById(id);
      if (imageViewSmall2 == null) {
        break missingId;
      }

      id = R.id.layoutButtonAccept;
      RelativeLayout layoutButtonAccept = rootView.findViewById(id);
      if (layoutButtonAccept == null) {
        break missingId;
      }

      id = R.id.layoutDriver;
      LinearLayout layoutDriver = rootView.findViewById(id);
      if (layoutDriver == null) {
        break missingId;
      }

      id = R.id.layoutPaymentType;
      ConstraintLayout layoutPaymentType = rootView.findViewById(id);
      if (layoutPaymentType == null) {
        break missingId;
      }

      id = R.id.layoutRating;
      LinearLayout layoutRating = rootView.findViewById(id);
      if (layoutRating == null) {
        break missingId;
      }

      // Every id checked here is required; there is no optional view, so a layout variant that
      // leaves out any one of these ids cannot be bound.
      id = R.id.montserratTextView5;
      MontserratTextView montserratTextView5 = rootView.findViewById(id);
      if (montserratTextView5 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView11;
      MontserratTextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView3;
      MontserratTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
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

      id = R.id.textView6;
      MontserratTextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      MontserratTextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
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

      id = R.id.textViewCapacity;
      MontserratTextView textViewCapacity = rootView.findViewById(id);
      if (textViewCapacity == null) {
        break missingId;
      }

      id = R.id.textViewCarFeatures;
      MontserratTextView textViewCarFeatures = rootView.findViewById(id);
      if (textViewCarFeatures == null) {
        break missingId;
      }

      id = R.id.textViewDepartureDate;
      MontserratTextView textViewDepartureDate = rootView.findViewById(id);
      if (textViewDepartureDate == null) {
        break missingId;
      }

      id = R.id.textViewDriverName;
      MontserratTextView textViewDriverName = rootView.findViewById(id);
      if (textViewDriverName == null) {
        break missingId;
      }

      id = R.id.textViewFeaturesLabel;
      MontserratTextView textViewFeaturesLabel = rootView.findViewById(id);
      if (textViewFeaturesLabel == null) {
        break missingId;
      }

      id = R.id.textViewOfferPrice;
      MontserratTextView textViewOfferPrice = rootView.findViewById(id);
      if (textViewOfferPrice == null) {
        break missingId;
      }

      id = R.id.textViewOfferPriceWithoutPromo;
      MontserratTextView textViewOfferPriceWithoutPromo = rootView.findViewById(id);
      if (textViewOfferPriceWithoutPromo == null) {
        break missingId;
      }

      id = R.id.textViewPaymentType;
      MontserratTextView textViewPaymentType = rootView.findViewById(id);
      if (textViewPaymentType == null) {
        break missingId;
      }

      id = R.id.textViewPromoTitle;
      MontserratTextView textViewPromoTitle = rootView.findViewById(id);
      if (textViewPromoTitle == null) {
        break missingId;
      }

      id = R.id.textViewRentAgreement;
      MontserratTextView textViewRentAgreement = rootView.findViewById(id);
      if (textViewRentAgreement == null) {
        break missingId;
      }

      id = R.id.textViewReturnDate;
      MontserratTextView textViewReturnDate = rootView.findViewById(id);
      if (textViewReturnDate == null) {
        break missingId;
      }

      id = R.id.textViewSuiteCaseCapacity;
      MontserratTextView textViewSuiteCaseCapacity = rootView.findViewById(id);
      if (textViewSuiteCaseCapacity == null) {
        break missingId;
      }

      id = R.id.textViewTerm;
      MontserratTextView textViewTerm = rootView.findViewById(id);
      if (textViewTerm == null) {
        break missingId;
      }

      id = R.id.textViewVehicleModel;
      MontserratTextView textViewVehicleModel = rootView.findViewById(id);
      if (textViewVehicleModel == null) {
        break missingId;
      }

      // Second-to-last group of checks; ids added to the layout after this point in the order are
      // reported only after all the ones above them have been found.
      id = R.id.textViewVehicleModelYear;
      MontserratTextView textViewVehicleModelYear = rootView.findViewById(id);
      if (textViewVehicleModelYear == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view21;
      View view21 = rootView.findViewById(id);
      if (view21 == null) {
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

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      // Reached only when all the lookups succeeded. Casting rootView here, instead of at the
      // start of bind, means a missing id is reported before a wrong root type would be.
      return new LayoutOfferSummaryBinding((ConstraintLayout) rootView, backView, cardView,
          cardViewAvatar, cardViewN1, checkbox1, checkbox2, editTextPromoCode, imageView1a,
          imageViewAvatar, imageViewBack, imageViewPaymentType, imageViewSmall1, imageViewSmall2,
          layoutButtonAccept, layoutDriver, layoutPaymentType, layoutRating, montserratTextView5,
          recyclerView, scrollView, textView1, textView11, textView3, textView4, textView5, textView6,
          textView7, textView8, textViewA, textViewB, textViewCapacity, textViewCarFeatures,
          textViewDepartureDate, textViewDriverName, textViewFeaturesLabel, textViewOfferPrice,
          textViewOfferPriceWithoutPromo, textViewPaymentType, textViewPromoTitle,
          textViewRentAgreement, textViewReturnDate, textViewSuiteCaseCapacity, textViewTerm,
          textViewVehicleModel, textViewVehicleModelYear, view1, view2, view21, view3, view4, view5,
          view6, view7, view8, view9);
    }
    // Runs only after a break, with id holding the first absent view's id. For example, if only
    // textViewB is absent, every check from backView through textViewA passes, id holds
    // textViewB's id, and getResourceName turns it into a name of the form package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException carrying the resource name, so the failure points at the
    // absent view; no partial binding is returned or kept.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
