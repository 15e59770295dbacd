/*
 * Gives typed access to the views of the maincard_bkm_payment_pending layout, whose root is a
 * ConstraintLayout holding a card, a RelativeLayout, twelve text views and one plain View. Callers
 * get an instance through either inflate overload, or through bind on a view tree they already
 * have. bind is the one place an instance is constructed, and it stops at the first missing view.
 * The binding only stores references and keeps no other state, so any change to text or visibility
 * is made by the caller on the public fields.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

/**
 * Construction is private and reached only from bind after all fifteen lookups succeed, so each
 * public field is non-null.
 */
public final class MaincardBkmPaymentPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewCA2;

  @NonNull
  public final RelativeLayout layoutButtonPayment;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView5;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final MontserratTextView textViewDescription;

  @NonNull
  public final MontserratTextView textViewDiscountLabel;

  @NonNull
  public final MontserratTextView textViewPointsLabel;

  @NonNull
  public final MontserratTextView textViewPrice;

  @NonNull
  public final MontserratTextView textViewPrice1;

  @NonNull
  public final MontserratTextView textViewPriceDiscount;

  @NonNull
  public final MontserratTextView textViewPriceExtra;

  @NonNull
  public final MontserratTextView textViewPricePoints;

  @NonNull
  public final View view1;

  private MaincardBkmPaymentPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewCA2, @NonNull RelativeLayout layoutButtonPayment,
      @NonNull MontserratTextView textView3, @NonNull MontserratTextView textView4,
      @NonNull MontserratTextView textView5, @NonNull MontserratTextView textViewButton,
      @NonNull MontserratTextView textViewDescription,
      @NonNull MontserratTextView textViewDiscountLabel,
      @NonNull MontserratTextView textViewPointsLabel, @NonNull MontserratTextView textViewPrice,
      @NonNull MontserratTextView textViewPrice1,
      @NonNull MontserratTextView textViewPriceDiscount,
      @NonNull MontserratTextView textViewPriceExtra,
      @NonNull MontserratTextView textViewPricePoints, @NonNull View view1) {
    this.rootView = rootView;
    this.cardViewCA2 = cardViewCA2;
    this.layoutButtonPayment = layoutButtonPayment;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textViewButton = textViewButton;
    this.textViewDescription = textViewDescription;
    this.textViewDiscountLabel = textViewDiscountLabel;
    this.textViewPointsLabel = textViewPointsLabel;
    this.textViewPrice = textViewPrice;
    this.textViewPrice1 = textViewPrice1;
    this.textViewPriceDiscount = textViewPriceDiscount;
    this.textViewPriceExtra = textViewPriceExtra;
    this.textViewPricePoints = textViewPricePoints;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaincardBkmPaymentPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the returned root has no parent until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaincardBkmPaymentPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only informs the layout params, and the manual
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.maincard_bkm_payment_pending, parent, false);
    // Calling with attachToParent true and a null parent reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bound after attaching, so when attachToParent is true and a view is missing, the exception
    // is thrown with the inflated root already left inside parent.
    return bind(root);
  }

  @NonNull
  public static MaincardBkmPaymentPendingBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing id is reported below.
    int id;
    // Each step records its id, looks the view up and breaks out on null; only when all fifteen
    // checks pass does control reach the return inside the block.
    missingId: {
      id = R.id.cardViewCA2;
      CardView cardViewCA2 = rootView.findViewById(id);
      if (cardViewCA2 == null) {
        break missingId;
      }

      // The order of these steps decides which id gets reported: if both layoutButtonPayment and
      // textView3 were absent, the break happens here and only layoutButtonPayment is named.
      id = R.id.layoutButtonPayment;
      RelativeLayout layoutButtonPayment = rootView.findViewById(id);
      if (layoutButtonPayment == null) {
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

      id = R.id.textViewButton;
      MontserratTextView textViewButton = rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      MontserratTextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewDiscountLabel;
      MontserratTextView textViewDiscountLabel = rootView.findViewById(id);
      if (textViewDiscountLabel == null) {
        break missingId;
      }

      id = R.id.textViewPointsLabel;
      MontserratTextView textViewPointsLabel = rootView.findViewById(id);
      if (textViewPointsLabel == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      MontserratTextView textViewPrice = rootView.findViewById(id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewPrice1;
      MontserratTextView textViewPrice1 = rootView.findViewById(id);
      if (textViewPrice1 == null) {
        break missingId;
      }

      id = R.id.textViewPriceDiscount;
      MontserratTextView textViewPriceDiscount = rootView.findViewById(id);
      if (textViewPriceDiscount == null) {
        break missingId;
      }

      id = R.id.textViewPriceExtra;
      MontserratTextView textViewPriceExtra = rootView.findViewById(id);
      if (textViewPriceExtra == null) {
        break missingId;
      }

      id = R.id.textViewPricePoints;
      MontserratTextView textViewPricePoints = rootView.findViewById(id);
      if (textViewPricePoints == null) {
        break missingId;
      }

      id = R.id.view1;
      // Any View with the view1 id passes this check, unlike the typed lookups above, which throw
      // ClassCastException on a mismatched type.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind is given a view
      // with another root type, even when every child is present.
      return new MaincardBkmPaymentPendingBinding((ConstraintLayout) rootView, cardViewCA2,
          layoutButtonPayment, textView3, textView4, textView5, textViewButton, textViewDescription,
          textViewDiscountLabel, textViewPointsLabel, textViewPrice, textViewPrice1,
          textViewPriceDiscount, textViewPriceExtra, textViewPricePoints, view1);
    }
    // The numeric id is turned into its full resource name; if textViewPrice1 alone is missing,
    // the name ends in id/textViewPrice1.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers never receive a partially bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
