/*
 * Collects the views of the dialog_payment layout into public final fields, so callers reach them
 * without searching the tree. inflate builds the layout and passes its root to bind. bind looks up
 * the eighteen required ids in a fixed order, breaks out at the first one missing and throws an
 * exception naming it, and otherwise constructs an instance with every field non-null. There is no
 * container field, so the root is reachable only through getRoot.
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

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class DialogPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final RelativeLayout layoutButtonClose;

  @NonNull
  public final RelativeLayout layoutButtonRate;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView5;

  @NonNull
  public final MontserratTextView textViewDescription;

  @NonNull
  public final MontserratTextView textViewDiscountLabel;

  @NonNull
  public final MontserratTextView textViewPointsLabel;

  @NonNull
  public final MontserratTextView textViewPrice;

  /**
   * Looked up under its own id, separate from textViewPrice; both must exist in the layout.
   */
  @NonNull
  public final MontserratTextView textViewPrice1;

  @NonNull
  public final MontserratTextView textViewPriceDiscount;

  @NonNull
  public final MontserratTextView textViewPriceExtra;

  @NonNull
  public final MontserratTextView textViewPricePoints;

  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  /**
   * Private, so bind is the only way to create an instance, and every argument comes from one
   * lookup pass that succeeded.
   */
  private DialogPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageViewLogo, @NonNull RelativeLayout layoutButtonClose,
      @NonNull RelativeLayout layoutButtonRate, @NonNull MontserratTextView textView2,
      @NonNull MontserratTextView textView3, @NonNull MontserratTextView textView4,
      @NonNull MontserratTextView textView5, @NonNull MontserratTextView textViewDescription,
      @NonNull MontserratTextView textViewDiscountLabel,
      @NonNull MontserratTextView textViewPointsLabel, @NonNull MontserratTextView textViewPrice,
      @NonNull MontserratTextView textViewPrice1,
      @NonNull MontserratTextView textViewPriceDiscount,
      @NonNull MontserratTextView textViewPriceExtra,
      @NonNull MontserratTextView textViewPricePoints, @NonNull View view0,
      @NonNull View view1) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageViewLogo = imageViewLogo;
    this.layoutButtonClose = layoutButtonClose;
    this.layoutButtonRate = layoutButtonRate;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textViewDescription = textViewDescription;
    this.textViewDiscountLabel = textViewDiscountLabel;
    this.textViewPointsLabel = textViewPointsLabel;
    this.textViewPrice = textViewPrice;
    this.textViewPrice1 = textViewPrice1;
    this.textViewPriceDiscount = textViewPriceDiscount;
    this.textViewPriceExtra = textViewPriceExtra;
    this.textViewPricePoints = textViewPricePoints;
    this.view0 = view0;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, which was cast to ConstraintLayout when the instance was
    // built.
    return rootView;
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; the parent, if any, only supplies layout params, and
    // addView below attaches when requested.
    View root = inflater.inflate(R.layout.dialog_payment, parent, false);
    if (attachToParent) {
      // attachToParent may be true only when parent is non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves id at the lookup that failed, so only the first missing view in this order
    // is reported; for example, with layoutButtonRate absent, the remaining fourteen lookups are
    // skipped and the message names layoutButtonRate.
    missingId: {
      id = R.id.imageView1;
      // findViewById is generic, so a view with this id that is not an ImageView throws
      // ClassCastException at this assignment instead of reaching the missing-view report.
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layoutButtonClose;
      RelativeLayout layoutButtonClose = rootView.findViewById(id);
      if (layoutButtonClose == null) {
        break missingId;
      }

      id = R.id.layoutButtonRate;
      RelativeLayout layoutButtonRate = rootView.findViewById(id);
      if (layoutButtonRate == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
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

      id = R.id.view0;
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast only here, after all eighteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException even though every view was found.
      return new DialogPaymentBinding((ConstraintLayout) rootView, imageView1, imageViewLogo,
          layoutButtonClose, layoutButtonRate, textView2, textView3, textView4, textView5,
          textViewDescription, textViewDiscountLabel, textViewPointsLabel, textViewPrice,
          textViewPrice1, textViewPriceDiscount, textViewPriceExtra, textViewPricePoints, view0,
          view1);
    }
    // Reached only by a break; getResourceName maps the numeric id to its qualified resource name
    // for the message, and throws its own exception if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
