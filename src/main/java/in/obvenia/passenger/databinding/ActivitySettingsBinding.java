/*
 * Wraps the view tree inflated from R.layout.activity_settings, whose root is a ConstraintLayout,
 * and exposes sixteen views beneath it as final fields. Callers either inflate the layout through
 * one of the inflate overloads or pass an already inflated tree to bind. Both paths end in bind,
 * which looks up every child by id and only then calls the private constructor. A binding
 * therefore never holds a null view, and a single missing id fails the whole call with a
 * NullPointerException naming that id.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final ImageView resideMenuIcon;

  @NonNull
  public final View selectItem1;

  @NonNull
  public final View selectItem2;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final SwitchCompat switch2;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textView3;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final MontserratTextView textViewLogout;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each argument is
   * non-null.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull RelativeLayout layoutButton, @NonNull ImageView resideMenuIcon,
      @NonNull View selectItem1, @NonNull View selectItem2, @NonNull SwitchCompat switch1,
      @NonNull SwitchCompat switch2, @NonNull MontserratTextView textView1,
      @NonNull MontserratTextView textView2, @NonNull MontserratTextView textView3,
      @NonNull MontserratTextView textViewButton, @NonNull MontserratTextView textViewLogout,
      @NonNull View view1, @NonNull View view2, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.backView = backView;
    this.layoutButton = layoutButton;
    this.resideMenuIcon = resideMenuIcon;
    this.selectItem1 = selectItem1;
    this.selectItem2 = selectItem2;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textViewButton = textViewButton;
    this.textViewLogout = textViewLogout;
    this.view1 = view1;
    this.view2 = view2;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams and
   * nothing is attached.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout's own root rather than
    // parent; parent only lends LayoutParams here, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in a fixed order, backView first and view5 last, so when several ids are
   * absent the message names the earliest one. For example, if backView is found but layoutButton
   * is not, id still holds R.id.layoutButton at the break and the message names layoutButton. The
   * cast to ConstraintLayout runs only after all sixteen lookups succeed, and throws
   * ClassCastException if the root is of another type.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      // The resource id is reside_menu_icon, so a failure message shows that form rather than the
      // field name resideMenuIcon.
      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = rootView.findViewById(id);
      if (resideMenuIcon == null) {
        break missingId;
      }

      id = R.id.selectItem1;
      View selectItem1 = rootView.findViewById(id);
      if (selectItem1 == null) {
        break missingId;
      }

      id = R.id.selectItem2;
      View selectItem2 = rootView.findViewById(id);
      if (selectItem2 == null) {
        break missingId;
      }

      id = R.id.switch1;
      // findViewById returns the declared field type, so a view of another class under this id
      // throws ClassCastException at the assignment rather than a NullPointerException.
      SwitchCompat switch1 = rootView.findViewById(id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      SwitchCompat switch2 = rootView.findViewById(id);
      if (switch2 == null) {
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

      id = R.id.textView3;
      MontserratTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      MontserratTextView textViewButton = rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewLogout;
      MontserratTextView textViewLogout = rootView.findViewById(id);
      if (textViewLogout == null) {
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

      return new ActivitySettingsBinding((ConstraintLayout) rootView, backView, layoutButton,
          resideMenuIcon, selectItem1, selectItem2, switch1, switch2, textView1, textView2,
          textView3, textViewButton, textViewLogout, view1, view2, view4, view5);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
