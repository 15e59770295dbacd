/*
 * Binds the activity_login layout to typed fields. The inflate overloads inflate the layout and
 * hand the root to bind, and bind can also be called on a tree inflated elsewhere. bind looks up
 * 31 views by ID in a fixed order and takes the root itself as layoutMain without any lookup. Only
 * when every lookup succeeds does it build the immutable binding through the private constructor.
 * The first ID that is not found stops the search and is reported by resource name in a
 * NullPointerException, so a successful result never holds a null view.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratEditText;
import in.obvenia.passenger.ui.widget.MontserratTextView;

/**
 * Implements ViewBinding, so code that accepts any binding can reach this layout's root through
 * getRoot.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; typed as ConstraintLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view that bind found under the R.id constant of the same name,
   * except layoutMain, which is the root. All are final, set once by the constructor and never
   * null. The view under R.id.countryCodePicker must be a CountryCodePicker from the com.hbb20
   * library or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final MontserratEditText editTextCode;

  @NonNull
  public final MontserratEditText editTextFirstName;

  @NonNull
  public final MontserratEditText editTextLastName;

  @NonNull
  public final MontserratEditText editTextMail;

  @NonNull
  public final MontserratEditText editTextPhone;

  @NonNull
  public final ImageView imageViewCars;

  @NonNull
  public final ImageView imageViewLogo;

  /**
   * Separate from layoutMain: this one is the view found under R.id.layout, while layoutMain is
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final LinearLayout layoutCell;

  /**
   * The same object as rootView, so getRoot() == layoutMain holds for every instance that bind
   * builds.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutStep1;

  @NonNull
  public final ConstraintLayout layoutStep2;

  @NonNull
  public final ConstraintLayout layoutStep3;

  @NonNull
  public final MontserratTextView montserratTextView2;

  @NonNull
  public final MontserratTextView montserratTextView3;

  @NonNull
  public final MontserratTextView montserratTextView4;

  /**
   * Typed as plain TextView, as are textViewConfirmCodeDisabled and textViewConfirmCodeSend, so
   * any TextView under these IDs binds. The MontserratTextView fields instead need that class or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView4r;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final TextView textViewConfirmCodeDisabled;

  @NonNull
  public final TextView textViewConfirmCodeSend;

  @NonNull
  public final MontserratTextView textViewSmsInfo;

  @NonNull
  public final MontserratTextView textViewSub;

  @NonNull
  public final MontserratTextView textViewSubTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view9;

  /**
   * Private, so instances come only from bind, which has already null-checked every looked-up
   * view; the constructor itself validates nothing and only stores references.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull MontserratEditText editTextCode,
      @NonNull MontserratEditText editTextFirstName, @NonNull MontserratEditText editTextLastName,
      @NonNull MontserratEditText editTextMail, @NonNull MontserratEditText editTextPhone,
      @NonNull ImageView imageViewCars, @NonNull ImageView imageViewLogo,
      @NonNull ConstraintLayout layout, @NonNull RelativeLayout layoutButton,
      @NonNull LinearLayout layoutCell, @NonNull ConstraintLayout layoutMain,
      @NonNull ConstraintLayout layoutStep1, @NonNull ConstraintLayout layoutStep2,
      @NonNull ConstraintLayout layoutStep3, @NonNull MontserratTextView montserratTextView2,
      @NonNull MontserratTextView montserratTextView3, @NonNull MontserratTextView montserratTextView4,
      @NonNull TextView textView2, @NonNull MontserratTextView textView3,
      @NonNull MontserratTextView textView4, @NonNull MontserratTextView textView4r,
      @NonNull MontserratTextView textViewButton, @NonNull TextView textViewConfirmCodeDisabled,
      @NonNull TextView textViewConfirmCodeSend, @NonNull MontserratTextView textViewSmsInfo,
      @NonNull MontserratTextView textViewSub, @NonNull MontserratTextView textViewSubTitle,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view9) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.editTextCode = editTextCode;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextMail = editTextMail;
    this.editTextPhone = editTextPhone;
    this.imageViewCars = imageViewCars;
    this.imageViewLogo = imageViewLogo;
    this.layout = layout;
    this.layoutButton = layoutButton;
    this.layoutCell = layoutCell;
    this.layoutMain = layoutMain;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutStep3 = layoutStep3;
    this.montserratTextView2 = montserratTextView2;
    this.montserratTextView3 = montserratTextView3;
    this.montserratTextView4 = montserratTextView4;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView4r = textView4r;
    this.textViewButton = textViewButton;
    this.textViewConfirmCodeDisabled = textViewConfirmCodeDisabled;
    this.textViewConfirmCodeSend = textViewConfirmCodeSend;
    this.textViewSmsInfo = textViewSmsInfo;
    this.textViewSub = textViewSub;
    this.textViewSubTitle = textViewSubTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view9 = view9;
  }

  /**
   * Returns the root passed to bind, the same object as layoutMain.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); without a parent, the root gets no container
   * LayoutParams and stays detached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Handing parent to the inflater with false still yields LayoutParams of the parent's type for
   * the root, while attaching is done here. A true attachToParent requires a non-null parent, or
   * addView throws, and the root is attached before its children are looked up.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated activity_login tree; rootView must be a ConstraintLayout, since
   * it is cast to that class both for layoutMain and for the constructor call.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Always holds the ID of the current lookup, so after a break it names the view that was
    // missing; each break follows an assignment, keeping id definitely assigned for the code after
    // the block.
    int id;
    // A labeled block used as one failure exit: a null lookup breaks to the throw below, and
    // success returns from inside. Lookups run in a fixed order and stop at the first miss, so
    // with both editTextMail and view9 absent only editTextMail is reported.
    missingId: {
      id = R.id.countryCodePicker;
      // findViewById searches rootView and every descendant; if an ID occurs more than once, the
      // first view it returns is bound.
      CountryCodePicker countryCodePicker = rootView.findViewById(id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextCode;
      MontserratEditText editTextCode = rootView.findViewById(id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      MontserratEditText editTextFirstName = rootView.findViewById(id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      MontserratEditText editTextLastName = rootView.findViewById(id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.editTextMail;
      MontserratEditText editTextMail = rootView.findViewById(id);
      if (editTextMail == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      MontserratEditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.imageViewCars;
      ImageView imageViewCars = rootView.findViewById(id);
      if (imageViewCars == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutCell;
      LinearLayout layoutCell = rootView.findViewById(id);
      if (layoutCell == null) {
        break missingId;
      }

      // layoutMain is the root view itself
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      // layoutMain needs no null check because rootView is non-null. Its cast, though, runs before
      // this lookup, so a root that is not a ConstraintLayout throws a ClassCastException before
      // any of the remaining 20 IDs is checked, even one that is missing.
      id = R.id.layoutStep1;
      ConstraintLayout layoutStep1 = rootView.findViewById(id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.layoutStep2;
      ConstraintLayout layoutStep2 = rootView.findViewById(id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = R.id.layoutStep3;
      ConstraintLayout layoutStep3 = rootView.findViewById(id);
      if (layoutStep3 == null) {
        break missingId;
      }

      id = R.id.montserratTextView2;
      MontserratTextView montserratTextView2 = rootView.findViewById(id);
      if (montserratTextView2 == null) {
        break missingId;
      }

      id = R.id.montserratTextView3;
      MontserratTextView montserratTextView3 = rootView.findViewById(id);
      if (montserratTextView3 == null) {
        break missingId;
      }

      id = R.id.montserratTextView4;
      MontserratTextView montserratTextView4 = rootView.findViewById(id);
      if (montserratTextView4 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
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

      id = R.id.textView4r;
      MontserratTextView textView4r = rootView.findViewById(id);
      if (textView4r == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      MontserratTextView textViewButton = rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewConfirmCodeDisabled;
      TextView textViewConfirmCodeDisabled = rootView.findViewById(id);
      if (textViewConfirmCodeDisabled == null) {
        break missingId;
      }

      id = R.id.textViewConfirmCodeSend;
      TextView textViewConfirmCodeSend = rootView.findViewById(id);
      if (textViewConfirmCodeSend == null) {
        break missingId;
      }

      id = R.id.textViewSmsInfo;
      MontserratTextView textViewSmsInfo = rootView.findViewById(id);
      if (textViewSmsInfo == null) {
        break missingId;
      }

      id = R.id.textViewSub;
      MontserratTextView textViewSub = rootView.findViewById(id);
      if (textViewSub == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      MontserratTextView textViewSubTitle = rootView.findViewById(id);
      if (textViewSubTitle == null) {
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

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded; the rootView and layoutMain arguments are the
      // same object.
      return new ActivityLoginBinding((ConstraintLayout) rootView, countryCodePicker, editTextCode,
          editTextFirstName, editTextLastName, editTextMail, editTextPhone, imageViewCars,
          imageViewLogo, layout, layoutButton, layoutCell, layoutMain, layoutStep1, layoutStep2,
          layoutStep3, montserratTextView2, montserratTextView3, montserratTextView4, textView2,
          textView3, textView4, textView4r, textViewButton, textViewConfirmCodeDisabled,
          textViewConfirmCodeSend, textViewSmsInfo, textViewSub, textViewSubTitle, view1, view2,
          view3, view9);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example ending in id/countryCodePicker when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets bind and both inflate overloads return a
    // non-null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
