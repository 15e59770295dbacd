/*
 * Gives typed access to twelve views of the activity_detail_credit_card layout plus its
 * ConstraintLayout root. Control runs from either inflate overload to bind, which looks up the ids
 * in a fixed order and hands them to the private constructor. The constructor stores each view
 * once in a final field. A missing view stops bind at the first gap with a NullPointerException
 * that names the id, so no binding ever holds a null field.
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
import in.obvenia.passenger.ui.widget.MontserratEditText;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class ActivityDetailCreditCardBinding implements ViewBinding {
  /**
   * Same object bind received; getRoot is its only public route out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final MontserratEditText editTextCardName;

  @NonNull
  public final MontserratEditText editTextCardNumber;

  @NonNull
  public final MontserratEditText editTextName;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewPrior;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final MontserratTextView montserratTextView5;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView1b;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textViewPrior;

  /**
   * Only bind calls this, after every lookup has succeeded, so each final field below is non-null
   * from construction on.
   */
  private ActivityDetailCreditCardBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull MontserratEditText editTextCardName, @NonNull MontserratEditText editTextCardNumber,
      @NonNull MontserratEditText editTextName, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewPrior, @NonNull RelativeLayout layoutButton,
      @NonNull MontserratTextView montserratTextView5, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textView1b, @NonNull MontserratTextView textView2,
      @NonNull MontserratTextView textViewPrior) {
    this.rootView = rootView;
    this.backView = backView;
    this.editTextCardName = editTextCardName;
    this.editTextCardNumber = editTextCardNumber;
    this.editTextName = editTextName;
    this.imageViewBack = imageViewBack;
    this.imageViewPrior = imageViewPrior;
    this.layoutButton = layoutButton;
    this.montserratTextView5 = montserratTextView5;
    this.textView1 = textView1;
    this.textView1b = textView1b;
    this.textView2 = textView2;
    this.textViewPrior = textViewPrior;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is left detached and has no parent-derived layout
   * params until the caller places it.
   */
  @NonNull
  public static ActivityDetailCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true the root joins the parent through
    // addView on the next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detail_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the ConstraintLayout root of this layout; lookups search it and all
   * its descendants, and a view of the wrong class under a listed id throws ClassCastException at
   * assignment.
   */
  @NonNull
  public static ActivityDetailCreditCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so if both imageViewPrior and textViewPrior are absent, id still
    // names imageViewPrior when the block is left.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.editTextCardName;
      MontserratEditText editTextCardName = rootView.findViewById(id);
      if (editTextCardName == null) {
        break missingId;
      }

      id = R.id.editTextCardNumber;
      MontserratEditText editTextCardNumber = rootView.findViewById(id);
      if (editTextCardNumber == null) {
        break missingId;
      }

      id = R.id.editTextName;
      MontserratEditText editTextName = rootView.findViewById(id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewPrior;
      ImageView imageViewPrior = rootView.findViewById(id);
      if (imageViewPrior == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.montserratTextView5;
      MontserratTextView montserratTextView5 = rootView.findViewById(id);
      if (montserratTextView5 == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView1b;
      MontserratTextView textView1b = rootView.findViewById(id);
      if (textView1b == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewPrior;
      MontserratTextView textViewPrior = rootView.findViewById(id);
      if (textViewPrior == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the cast fails if the root is not a
      // ConstraintLayout.
      return new ActivityDetailCreditCardBinding((ConstraintLayout) rootView, backView,
          editTextCardName, editTextCardNumber, editTextName, imageViewBack, imageViewPrior,
          layoutButton, montserratTextView5, textView1, textView1b, textView2, textViewPrior);
    }
    // The resource name has the package:type/entry form, e.g. "<package>:id/textViewPrior", which
    // the message appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
