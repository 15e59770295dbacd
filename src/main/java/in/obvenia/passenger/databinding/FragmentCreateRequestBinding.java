/*
 * Holds typed references to the views of the fragment_create_request layout that callers need, so
 * they can use them without looking each one up again. Both inflate methods end in bind, and
 * callers holding an already inflated tree call bind directly. bind looks up all 46 child views by
 * id in a fixed order and stops at the first one that is absent. An instance is built only when
 * every view was found, and its root must be a RelativeLayout, which getRoot hands back for
 * attaching to a screen.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.CurrencyEditText;
import in.obvenia.passenger.ui.widget.MontserratEditText;
import in.obvenia.passenger.ui.widget.MontserratTextView;

/**
 * Every field is final and set once by the private constructor, so the references held by one
 * binding never change; a fresh inflate or bind yields a separate instance.
 */
public final class FragmentCreateRequestBinding implements ViewBinding {

  /**
   * Private, so callers reach the root only through getRoot; it is the same object that was passed
   * to bind, narrowed to RelativeLayout.
   */
  @NonNull private final RelativeLayout rootView;

  /**
   * Declared as plain View, so bind only requires that a view with this id exists, whatever its
   * class.
   */
  @NonNull public final View backView;

  @NonNull public final CardView cardView1;

  @NonNull public final CardView cardView2;

  @NonNull public final CardView cardView3;

  @NonNull public final CardView cardView4;

  @NonNull public final CardView cardView5;

  @NonNull public final CardView cardViewOut;

  @NonNull public final CardView cardViewWarning;

  @NonNull public final CheckBox checkBox1;

  @NonNull public final CheckBox checkBoxRoundTrip;

  @NonNull public final CurrencyEditText currencyEditText;

  @NonNull public final MontserratEditText editTextDescription;

  @NonNull public final MontserratEditText editTextPeopleCount;

  @NonNull public final ImageView imageView3;

  @NonNull public final ImageView imageViewBack;

  @NonNull public final ImageView imageViewDate1;

  @NonNull public final ImageView imageViewDate2;

  @NonNull public final ConstraintLayout layout1;

  @NonNull public final ConstraintLayout layout2;

  @NonNull public final ConstraintLayout layout3;

  @NonNull public final ConstraintLayout layout4;

  @NonNull public final ConstraintLayout layout5;

  @NonNull public final RelativeLayout layoutButton;

  @NonNull public final LinearLayout layoutFilterButtons;

  @NonNull public final ConstraintLayout layoutOut;

  @NonNull public final MontserratTextView montserratTextView5;

  @NonNull public final ConstraintLayout navbar;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final MontserratTextView textView1;

  @NonNull public final MontserratTextView textView10;

  @NonNull public final MontserratTextView textView2;

  @NonNull public final MontserratTextView textView3;

  @NonNull public final MontserratTextView textView4;

  @NonNull public final MontserratTextView textView5;

  @NonNull public final MontserratTextView textView6;

  @NonNull public final MontserratTextView textView8;

  @NonNull public final MontserratTextView textView8a;

  @NonNull public final MontserratTextView textView9;

  @NonNull public final MontserratTextView textViewDate;

  @NonNull public final MontserratTextView textViewDate2;

  @NonNull public final MontserratTextView textViewEndLocation;

  @NonNull public final MontserratTextView textViewStartLocation;

  @NonNull public final TextView textViewWarningText;

  @NonNull public final View view1;

  @NonNull public final View view2;

  @NonNull public final View viewX;

  private FragmentCreateRequestBinding(@NonNull RelativeLayout rootView, @NonNull View backView,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CardView cardView4, @NonNull CardView cardView5, @NonNull CardView cardViewOut,
      @NonNull CardView cardViewWarning, @NonNull CheckBox checkBox1,
      @NonNull CheckBox checkBoxRoundTrip, @NonNull CurrencyEditText currencyEditText,
      @NonNull MontserratEditText editTextDescription,
      @NonNull MontserratEditText editTextPeopleCount, @NonNull ImageView imageView3,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewDate1,
      @NonNull ImageView imageViewDate2, @NonNull ConstraintLayout layout1,
      @NonNull ConstraintLayout layout2, @NonNull ConstraintLayout layout3,
      @NonNull ConstraintLayout layout4, @NonNull ConstraintLayout layout5,
      @NonNull RelativeLayout layoutButton, @NonNull LinearLayout layoutFilterButtons,
      @NonNull ConstraintLayout layoutOut, @NonNull MontserratTextView montserratTextView5,
      @NonNull ConstraintLayout navbar, @NonNull NestedScrollView scrollView,
      @NonNull MontserratTextView textView1, @NonNull MontserratTextView textView10,
      @NonNull MontserratTextView textView2, @NonNull MontserratTextView textView3,
      @NonNull MontserratTextView textView4, @NonNull MontserratTextView textView5,
      @NonNull MontserratTextView textView6, @NonNull MontserratTextView textView8,
      @NonNull MontserratTextView textView8a, @NonNull MontserratTextView textView9,
      @NonNull MontserratTextView textViewDate, @NonNull MontserratTextView textViewDate2,
      @NonNull MontserratTextView textViewEndLocation,
      @NonNull MontserratTextView textViewStartLocation, @NonNull TextView textViewWarningText,
      @NonNull View view1, @NonNull View view2, @NonNull View viewX) {
    this.rootView = rootView;
    this.backView = backView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.cardViewOut = cardViewOut;
    this.cardViewWarning = cardViewWarning;
    this.checkBox1 = checkBox1;
    this.checkBoxRoundTrip = checkBoxRoundTrip;
    this.currencyEditText = currencyEditText;
    this.editTextDescription = editTextDescription;
    this.editTextPeopleCount = editTextPeopleCount;
    this.imageView3 = imageView3;
    this.imageViewBack = imageViewBack;
    this.imageViewDate1 = imageViewDate1;
    this.imageViewDate2 = imageViewDate2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layoutButton = layoutButton;
    this.layoutFilterButtons = layoutFilterButtons;
    this.layoutOut = layoutOut;
    this.montserratTextView5 = montserratTextView5;
    this.navbar = navbar;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.textView8a = textView8a;
    this.textView9 = textView9;
    this.textViewDate = textViewDate;
    this.textViewDate2 = textViewDate2;
    this.textViewEndLocation = textViewEndLocation;
    this.textViewStartLocation = textViewStartLocation;
    this.textViewWarningText = textViewWarningText;
    this.view1 = view1;
    this.view2 = view2;
    this.viewX = viewX;
  }

  /**
   * Returns the stored root itself; when the binding came from the one-argument inflate, this root
   * is not yet in any hierarchy and the caller must attach it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout
   * parameters from a parent container.
   */
  @NonNull
  public static FragmentCreateRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false means the inflater builds the tree standalone; the three-argument
    // form below cannot reach addView on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches on its own, while a non-null parent still
    // lets it create layout parameters suited to that parent type.
    View root = inflater.inflate(R.layout.fragment_create_request, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly; passing null
    // with true fails here before any view lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view throws even though the root may
    // already sit inside the parent.
    return bind(root);
  }

  /**
   * Validates the given tree and wraps it; the tree may come from the inflate methods or from code
   * that inflated the layout itself.
   */
  @NonNull
  public static FragmentCreateRequestBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each break jumps to the end of this block and skips the return, which leaves only the
    // exception path; reaching the return means all 46 lookups succeeded.
    missingId: {
      id = R.id.backView;
      // findViewById checks rootView itself and then its descendants, and returns null when no
      // view carries the id.
      View backView = rootView.findViewById(id);
      if (backView == null) {
        // Example: if only cardView3 were absent, id would be R.id.cardView3 at this point of the
        // chain, the break would fire at its check, and the later lookups would never run.
        break missingId;
      }

      id = R.id.cardView1;
      // The lookup's result is cast to CardView at this assignment, so a view with the right id
      // but a different class throws ClassCastException here rather than the null-check exception
      // below.
      CardView cardView1 = rootView.findViewById(id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = rootView.findViewById(id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardView5;
      CardView cardView5 = rootView.findViewById(id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.cardViewOut;
      CardView cardViewOut = rootView.findViewById(id);
      if (cardViewOut == null) {
        break missingId;
      }

      // The resource id uses an underscore form while the field is named cardViewWarning; renaming
      // the id in the layout requires changing this reference too.
      id = R.id.cardView_warning;
      CardView cardViewWarning = rootView.findViewById(id);
      if (cardViewWarning == null) {
        break missingId;
      }

      id = R.id.checkBox1;
      CheckBox checkBox1 = rootView.findViewById(id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkBoxRoundTrip;
      CheckBox checkBoxRoundTrip = rootView.findViewById(id);
      if (checkBoxRoundTrip == null) {
        break missingId;
      }

      id = R.id.currencyEditText;
      CurrencyEditText currencyEditText = rootView.findViewById(id);
      if (currencyEditText == null) {
        break missingId;
      }

      id = R.id.editTextDescription;
      MontserratEditText editTextDescription = rootView.findViewById(id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.editTextPeopleCount;
      MontserratEditText editTextPeopleCount = rootView.findViewById(id);
      if (editTextPeopleCount == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewDate1;
      ImageView imageViewDate1 = rootView.findViewById(id);
      if (imageViewDate1 == null) {
        break missingId;
      }

      id = R.id.imageViewDate2;
      ImageView imageViewDate2 = rootView.findViewById(id);
      if (imageViewDate2 == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      ConstraintLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      ConstraintLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      ConstraintLayout layout4 = rootView.findViewById(id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      ConstraintLayout layout5 = rootView.findViewById(id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutFilterButtons;
      LinearLayout layoutFilterButtons = rootView.findViewById(id);
      if (layoutFilterButtons == null) {
        break missingId;
      }

      id = R.id.layoutOut;
      ConstraintLayout layoutOut = rootView.findViewById(id);
      if (layoutOut == null) {
        break missingId;
      }

      id = R.id.montserratTextView5;
      MontserratTextView montserratTextView5 = rootView.findViewById(id);
      if (montserratTextView5 == null) {
        break missingId;
      }

      id = R.id.navbar;
      ConstraintLayout navbar = rootView.findViewById(id);
      if (navbar == null) {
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

      id = R.id.textView10;
      MontserratTextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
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

      id = R.id.textView6;
      MontserratTextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      MontserratTextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView8a;
      MontserratTextView textView8a = rootView.findViewById(id);
      if (textView8a == null) {
        break missingId;
      }

      id = R.id.textView9;
      MontserratTextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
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

      id = R.id.textViewEndLocation;
      MontserratTextView textViewEndLocation = rootView.findViewById(id);
      if (textViewEndLocation == null) {
        break missingId;
      }

      id = R.id.textViewStartLocation;
      MontserratTextView textViewStartLocation = rootView.findViewById(id);
      if (textViewStartLocation == null) {
        break missingId;
      }

      // As with the warning card, the field name textViewWarningText differs from its resource id,
      // and both must stay in step.
      id = R.id.textView_warning_text;
      TextView textViewWarningText = rootView.findViewById(id);
      if (textViewWarningText == null) {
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

      id = R.id.viewX;
      View viewX = rootView.findViewById(id);
      if (viewX == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other root class throws ClassCastException
      // here, after all child lookups have passed.
      return new FragmentCreateRequestBinding((RelativeLayout) rootView, backView, cardView1,
          cardView2, cardView3, cardView4, cardView5, cardViewOut, cardViewWarning, checkBox1,
          checkBoxRoundTrip, currencyEditText, editTextDescription, editTextPeopleCount, imageView3,
          imageViewBack, imageViewDate1, imageViewDate2, layout1, layout2, layout3, layout4, layout5,
          layoutButton, layoutFilterButtons, layoutOut, montserratTextView5, navbar, scrollView,
          textView1, textView10, textView2, textView3, textView4, textView5, textView6, textView8,
          textView8a, textView9, textViewDate, textViewDate2, textViewEndLocation,
          textViewStartLocation, textViewWarningText, view1, view2, viewX);
    }
    // Converts the numeric id kept from the failed lookup into its full resource name, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with an unchecked exception carrying that resource name, so callers get no
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
