/*
 * Collects eleven views of the activity_credit_cards layout, plus its root, into final fields,
 * among them a ViewPager and two nested ConstraintLayouts. Inflation hands the root to bind. bind
 * checks each id in a fixed order, then either builds the binding through the private constructor
 * or throws a NullPointerException for the first absent view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class ActivityCreditCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MontserratTextView CreditCardsNoCreditCard;

  @NonNull
  public final View backView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView2a;

  @NonNull
  public final ImageView imageViewCard;

  @NonNull
  public final RelativeLayout layoutNewCard;

  @NonNull
  public final ConstraintLayout layoutNotFound;

  /**
   * The view under this id must be a ConstraintLayout, as the declared type requires, or bind
   * throws ClassCastException when assigning it; the same holds for layoutNotFound.
   */
  @NonNull
  public final ConstraintLayout linearLayoutLoading;

  @NonNull
  public final MontserratTextView montserratTextView5;

  /**
   * Bound from the id reside_menu_icon, so searching the layout for the field name as written
   * finds nothing.
   */
  @NonNull
  public final ImageView resideMenuIcon;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCreditCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MontserratTextView CreditCardsNoCreditCard, @NonNull View backView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView2a,
      @NonNull ImageView imageViewCard, @NonNull RelativeLayout layoutNewCard,
      @NonNull ConstraintLayout layoutNotFound, @NonNull ConstraintLayout linearLayoutLoading,
      @NonNull MontserratTextView montserratTextView5, @NonNull ImageView resideMenuIcon,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.CreditCardsNoCreditCard = CreditCardsNoCreditCard;
    this.backView = backView;
    this.imageView2 = imageView2;
    this.imageView2a = imageView2a;
    this.imageViewCard = imageViewCard;
    this.layoutNewCard = layoutNewCard;
    this.layoutNotFound = layoutNotFound;
    this.linearLayoutLoading = linearLayoutLoading;
    this.montserratTextView5 = montserratTextView5;
    this.resideMenuIcon = resideMenuIcon;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same view that bind received, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflation builds no layout params for the root, so the root's
    // parent-dependent attributes apply only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says; addView below does the attaching,
    // and with attachToParent true a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_credit_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return and lands on the throw with id still holding the failed lookup; if
    // only viewPager is absent, for example, the message names viewPager.
    missingId: {
      id = R.id.CreditCardsNoCreditCard;
      MontserratTextView CreditCardsNoCreditCard = rootView.findViewById(id);
      if (CreditCardsNoCreditCard == null) {
        break missingId;
      }

      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView2a;
      ImageView imageView2a = rootView.findViewById(id);
      if (imageView2a == null) {
        break missingId;
      }

      id = R.id.imageViewCard;
      ImageView imageViewCard = rootView.findViewById(id);
      if (imageViewCard == null) {
        break missingId;
      }

      id = R.id.layoutNewCard;
      RelativeLayout layoutNewCard = rootView.findViewById(id);
      if (layoutNewCard == null) {
        break missingId;
      }

      id = R.id.layoutNotFound;
      ConstraintLayout layoutNotFound = rootView.findViewById(id);
      if (layoutNotFound == null) {
        break missingId;
      }

      id = R.id.linearLayoutLoading;
      ConstraintLayout linearLayoutLoading = rootView.findViewById(id);
      if (linearLayoutLoading == null) {
        break missingId;
      }

      id = R.id.montserratTextView5;
      MontserratTextView montserratTextView5 = rootView.findViewById(id);
      if (montserratTextView5 == null) {
        break missingId;
      }

      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = rootView.findViewById(id);
      if (resideMenuIcon == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; four are ImageViews and two are
      // ConstraintLayouts, so swapping two of the same type still compiles but wires the wrong
      // view to a field.
      return new ActivityCreditCardsBinding((ConstraintLayout) rootView, CreditCardsNoCreditCard,
          backView, imageView2, imageView2a, imageViewCard, layoutNewCard, layoutNotFound,
          linearLayoutLoading, montserratTextView5, resideMenuIcon, viewPager);
    }
    // Turns the numeric id into its package:type/entry name, so an absent layoutNotFound is
    // reported as "<package>:id/layoutNotFound".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
