/*
 * Holds typed references to seventeen views of the activity_add_credit_card layout, plus its root,
 * so callers reach the edit texts, checkboxes and text views without their own lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up each id in a
 * fixed order and passes the results to the private constructor. The first id with no matching
 * view ends the lookup, and bind then throws a NullPointerException naming it instead of returning
 * a partly filled binding. All fields are final and set once, so an instance reflects exactly one
 * inflated tree.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratEditText;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class ActivityAddCreditCardBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind fills it by casting the view it was given, so
   * it is the caller's own root object typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final CheckBox checkboxDefaultCard;

  @NonNull
  public final CheckBox checkboxReadTerms;

  @NonNull
  public final MontserratEditText editTextCardName;

  @NonNull
  public final MontserratEditText editTextCardNumber;

  @NonNull
  public final MontserratEditText editTextExpired;

  @NonNull
  public final MontserratEditText editTextName;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageViewBack;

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
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView5;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself checks nothing.
   */
  private ActivityAddCreditCardBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull CheckBox checkboxDefaultCard, @NonNull CheckBox checkboxReadTerms,
      @NonNull MontserratEditText editTextCardName, @NonNull MontserratEditText editTextCardNumber,
      @NonNull MontserratEditText editTextExpired, @NonNull MontserratEditText editTextName,
      @NonNull ImageView imageView2, @NonNull ImageView imageViewBack,
      @NonNull RelativeLayout layoutButton, @NonNull MontserratTextView montserratTextView5,
      @NonNull MontserratTextView textView1, @NonNull MontserratTextView textView1b,
      @NonNull MontserratTextView textView2, @NonNull MontserratTextView textView3,
      @NonNull MontserratTextView textView4, @NonNull MontserratTextView textView5) {
    this.rootView = rootView;
    this.backView = backView;
    this.checkboxDefaultCard = checkboxDefaultCard;
    this.checkboxReadTerms = checkboxReadTerms;
    this.editTextCardName = editTextCardName;
    this.editTextCardNumber = editTextCardNumber;
    this.editTextExpired = editTextExpired;
    this.editTextName = editTextName;
    this.imageView2 = imageView2;
    this.imageViewBack = imageViewBack;
    this.layoutButton = layoutButton;
    this.montserratTextView5 = montserratTextView5;
    this.textView1 = textView1;
    this.textView1b = textView1b;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout params for the root are not built
   * from a parent; the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, even when attachToParent is true; the parent is
   * still given so the root gets layout params matching it, and addView attaches it afterwards.
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so every lookup stays inside this layout's
    // own tree even after the root joins a larger one.
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, and each result is cast to its declared
   * local type, so a view of another class under a matching id throws ClassCastException rather
   * than coming back null.
   */
  @NonNull
  public static ActivityAddCreditCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, leaving id at the lookup that failed;
    // lookups run in field order, so when several views are absent only the first is reported.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.checkboxDefaultCard;
      CheckBox checkboxDefaultCard = rootView.findViewById(id);
      if (checkboxDefaultCard == null) {
        break missingId;
      }

      id = R.id.checkboxReadTerms;
      CheckBox checkboxReadTerms = rootView.findViewById(id);
      if (checkboxReadTerms == null) {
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

      id = R.id.editTextExpired;
      MontserratEditText editTextExpired = rootView.findViewById(id);
      if (editTextExpired == null) {
        break missingId;
      }

      id = R.id.editTextName;
      MontserratEditText editTextName = rootView.findViewById(id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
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

      // Reached only when all seventeen lookups succeeded; the cast requires the root view itself
      // to be a ConstraintLayout.
      return new ActivityAddCreditCardBinding((ConstraintLayout) rootView, backView,
          checkboxDefaultCard, checkboxReadTerms, editTextCardName, editTextCardNumber,
          editTextExpired, editTextName, imageView2, imageViewBack, layoutButton,
          montserratTextView5, textView1, textView1b, textView2, textView3, textView4, textView5);
    }
    // getResourceName gives the full package:type/entry form, so an absent checkboxReadTerms
    // yields "Missing required view with ID: <package>:id/checkboxReadTerms".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
