/*
 * Wraps the view tree of the activity_my_requests layout and holds a reference to each of its nine
 * looked-up views alongside the ConstraintLayout root. An instance is built either by inflate,
 * which creates the tree and then passes it to bind, or by calling bind directly on a tree that
 * already exists. bind finds each view by id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. As a result, a constructed instance never holds a
 * null view reference.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class ActivityMyRequestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final LinearLayout layoutCloseRequestsTab;

  @NonNull
  public final LinearLayout layoutOpenRequestsTab;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final MontserratTextView montserratTextView5;

  @NonNull
  public final ImageView resideMenuIcon;

  @NonNull
  public final MontserratTextView textViewOpenRequests;

  @NonNull
  public final View view1;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so bind is its only caller, and every argument has already passed
   * bind's null check.
   */
  private ActivityMyRequestsBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull LinearLayout layoutCloseRequestsTab, @NonNull LinearLayout layoutOpenRequestsTab,
      @NonNull LinearLayout linearLayout1, @NonNull MontserratTextView montserratTextView5,
      @NonNull ImageView resideMenuIcon, @NonNull MontserratTextView textViewOpenRequests,
      @NonNull View view1, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backView = backView;
    this.layoutCloseRequestsTab = layoutCloseRequestsTab;
    this.layoutOpenRequestsTab = layoutOpenRequestsTab;
    this.linearLayout1 = linearLayout1;
    this.montserratTextView5 = montserratTextView5;
    this.resideMenuIcon = resideMenuIcon;
    this.textViewOpenRequests = textViewOpenRequests;
    this.view1 = view1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. If it were
    // true, LayoutInflater would return the parent instead of the inflated root, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.activity_my_requests, parent, false);
    // Passing true with a null parent reaches parent.addView and throws a NullPointerException, so
    // attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRequestsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Lookup order decides which id is reported. If both backView and viewPager are missing, id
    // still holds R.id.backView at the break, so the message names backView.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.layoutCloseRequestsTab;
      LinearLayout layoutCloseRequestsTab = rootView.findViewById(id);
      if (layoutCloseRequestsTab == null) {
        break missingId;
      }

      id = R.id.layoutOpenRequestsTab;
      LinearLayout layoutOpenRequestsTab = rootView.findViewById(id);
      if (layoutOpenRequestsTab == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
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

      id = R.id.textView_open_requests;
      MontserratTextView textViewOpenRequests = rootView.findViewById(id);
      if (textViewOpenRequests == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      return new ActivityMyRequestsBinding((ConstraintLayout) rootView, backView,
          layoutCloseRequestsTab, layoutOpenRequestsTab, linearLayout1, montserratTextView5,
          resideMenuIcon, textViewOpenRequests, view1, viewPager);
    }
    // getResourceName turns the failing integer id into its package:type/entry form, so the
    // exception names a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
