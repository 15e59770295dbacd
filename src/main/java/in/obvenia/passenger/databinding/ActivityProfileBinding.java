/*
 * Gives typed access to the thirty-one child views of the activity_profile layout under its
 * ConstraintLayout root. Among them are four MontserratEditText inputs, two CardViews, a
 * NestedScrollView and several LinearLayout and plain View entries. inflate builds the tree from
 * R.layout.activity_profile and passes its root to bind. bind finds each ID in a fixed order,
 * stops at the first one that is absent and throws with that resource's name; otherwise it hands
 * every view to the private constructor. An instance exists only after every lookup succeeded, so
 * all public fields can be used without null checks.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratEditText;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewImage;

  /**
   * The four MontserratEditText fields are the only editable inputs in this binding; reading and
   * checking their text is left to the code that holds the binding.
   */
  @NonNull
  public final MontserratEditText editTextFirstName;

  @NonNull
  public final MontserratEditText editTextIdentity;

  @NonNull
  public final MontserratEditText editTextLastName;

  @NonNull
  public final MontserratEditText editTextMail;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final LinearLayout layoutFilterGenderF;

  @NonNull
  public final LinearLayout layoutFilterGenderM;

  /**
   * Filled from R.id.reside_menu_icon, the only view here whose ID name differs from its field
   * name, so renaming this field does not change the ID that bind looks up.
   */
  @NonNull
  public final ImageView resideMenuIcon;

  /**
   * Declared as NestedScrollView, so the view with ID scrollView must be that class or a subclass;
   * another view type with that ID makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView22;

  @NonNull
  public final MontserratTextView textView4;

  @NonNull
  public final MontserratTextView textView5;

  @NonNull
  public final MontserratTextView textView7;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final MontserratTextView textViewF;

  @NonNull
  public final MontserratTextView textViewM;

  @NonNull
  public final MontserratTextView textViewNatText;

  @NonNull
  public final MontserratTextView textViewNationality;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view11;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View viewNationality;

  /**
   * Takes one argument per field in declaration order. Many parameters share a type, such as view1
   * through view4 or the text views, so two swapped arguments would still compile and bind the
   * wrong views; the call in bind must stay aligned with this list.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull CardView cardView, @NonNull CardView cardViewImage,
      @NonNull MontserratEditText editTextFirstName, @NonNull MontserratEditText editTextIdentity,
      @NonNull MontserratEditText editTextLastName, @NonNull MontserratEditText editTextMail,
      @NonNull ImageView imageViewProfile, @NonNull RelativeLayout layoutButton,
      @NonNull LinearLayout layoutFilterGenderF, @NonNull LinearLayout layoutFilterGenderM,
      @NonNull ImageView resideMenuIcon, @NonNull NestedScrollView scrollView,
      @NonNull MontserratTextView textView1, @NonNull MontserratTextView textView2,
      @NonNull MontserratTextView textView22, @NonNull MontserratTextView textView4,
      @NonNull MontserratTextView textView5, @NonNull MontserratTextView textView7,
      @NonNull MontserratTextView textViewButton, @NonNull MontserratTextView textViewF,
      @NonNull MontserratTextView textViewM, @NonNull MontserratTextView textViewNatText,
      @NonNull MontserratTextView textViewNationality, @NonNull MontserratTextView textViewTitle,
      @NonNull View view1, @NonNull View view11, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull View viewNationality) {
    this.rootView = rootView;
    this.backView = backView;
    this.cardView = cardView;
    this.cardViewImage = cardViewImage;
    this.editTextFirstName = editTextFirstName;
    this.editTextIdentity = editTextIdentity;
    this.editTextLastName = editTextLastName;
    this.editTextMail = editTextMail;
    this.imageViewProfile = imageViewProfile;
    this.layoutButton = layoutButton;
    this.layoutFilterGenderF = layoutFilterGenderF;
    this.layoutFilterGenderM = layoutFilterGenderM;
    this.resideMenuIcon = resideMenuIcon;
    this.scrollView = scrollView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView22 = textView22;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView7 = textView7;
    this.textViewButton = textViewButton;
    this.textViewF = textViewF;
    this.textViewM = textViewM;
    this.textViewNatText = textViewNatText;
    this.textViewNationality = textViewNationality;
    this.textViewTitle = textViewTitle;
    this.view1 = view1;
    this.view11 = view11;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.viewNationality = viewNationality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The form without a parent leaves the root unattached and without layout parameters derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated ConstraintLayout, which bind
    // needs, rather than the parent. Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its ID for the error below.
    int id;
    // All thirty-one lookups follow the field order. If, say, editTextMail and viewNationality are
    // both absent, the break happens at editTextMail, and only its ID is reported.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewImage;
      // Both CardView lookups need the found view to be a CardView; the generic findViewById
      // result is cast on assignment, so a different class throws ClassCastException rather than
      // breaking out.
      CardView cardViewImage = rootView.findViewById(id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      MontserratEditText editTextFirstName = rootView.findViewById(id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextIdentity;
      MontserratEditText editTextIdentity = rootView.findViewById(id);
      if (editTextIdentity == null) {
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

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = rootView.findViewById(id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutFilterGenderF;
      // The two gender filter containers are looked up separately, so a layout that drops either
      // one fails bind even if the other is present.
      LinearLayout layoutFilterGenderF = rootView.findViewById(id);
      if (layoutFilterGenderF == null) {
        break missingId;
      }

      id = R.id.layoutFilterGenderM;
      LinearLayout layoutFilterGenderM = rootView.findViewById(id);
      if (layoutFilterGenderM == null) {
        break missingId;
      }

      // The resource name is the underscored form, so a failure here reports reside_menu_icon, not
      // the field name.
      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = rootView.findViewById(id);
      if (resideMenuIcon == null) {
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

      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView22;
      MontserratTextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      // textView4 is checked after textView22, so the numbered text views are not checked in
      // numeric order; the reported ID follows this sequence, not the numbers.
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

      id = R.id.textView7;
      MontserratTextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      MontserratTextView textViewButton = rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewF;
      MontserratTextView textViewF = rootView.findViewById(id);
      if (textViewF == null) {
        break missingId;
      }

      id = R.id.textViewM;
      MontserratTextView textViewM = rootView.findViewById(id);
      if (textViewM == null) {
        break missingId;
      }

      id = R.id.textViewNatText;
      MontserratTextView textViewNatText = rootView.findViewById(id);
      if (textViewNatText == null) {
        break missingId;
      }

      id = R.id.textViewNationality;
      MontserratTextView textViewNationality = rootView.findViewById(id);
      if (textViewNationality == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // These plain View lookups accept any view class, so for them only presence is checked, not
      // type.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = rootView.findViewById(id);
      if (view11 == null) {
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

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.viewNationality;
      View viewNationality = rootView.findViewById(id);
      if (viewNationality == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded. The cast needs a ConstraintLayout
      // root, and the argument order must match the constructor's parameter list.
      return new ActivityProfileBinding((ConstraintLayout) rootView, backView, cardView,
          cardViewImage, editTextFirstName, editTextIdentity, editTextLastName, editTextMail,
          imageViewProfile, layoutButton, layoutFilterGenderF, layoutFilterGenderM, resideMenuIcon,
          scrollView, textView1, textView2, textView22, textView4, textView5, textView7,
          textViewButton, textViewF, textViewM, textViewNatText, textViewNationality, textViewTitle,
          view1, view11, view2, view3, view4, viewNationality);
    }
    // Reached only through a break; id still holds the ID of the first missing view, which
    // getResourceName expands to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
