/*
 * Binds the views of R.layout.activity_trips, a ConstraintLayout root with three LinearLayouts, a
 * ViewPager, two MontserratTextViews, an ImageView and two plain views beneath it, to final
 * fields. Both inflate overloads end in bind. bind looks up nine children in a fixed order, stops
 * at the first id it cannot find and throws a NullPointerException naming it, and builds the
 * binding only when all nine are present. Every field is therefore non-null once an instance
 * exists.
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

public final class ActivityTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final LinearLayout layoutTab1;

  @NonNull
  public final LinearLayout layoutTab2;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final MontserratTextView montserratTextView5;

  @NonNull
  public final ImageView resideMenuIcon;

  @NonNull
  public final MontserratTextView textViewFutureTrips;

  @NonNull
  public final View view1;

  /**
   * Typed as androidx ViewPager; the layout must declare that class under this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind after all nine lookups succeed; it stores the references without
   * checking them again.
   */
  private ActivityTripsBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull LinearLayout layoutTab1, @NonNull LinearLayout layoutTab2,
      @NonNull LinearLayout linearLayout1, @NonNull MontserratTextView montserratTextView5,
      @NonNull ImageView resideMenuIcon, @NonNull MontserratTextView textViewFutureTrips,
      @NonNull View view1, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backView = backView;
    this.layoutTab1 = layoutTab1;
    this.layoutTab2 = layoutTab2;
    this.linearLayout1 = linearLayout1;
    this.montserratTextView5 = montserratTextView5;
    this.resideMenuIcon = resideMenuIcon;
    this.textViewFutureTrips = textViewFutureTrips;
    this.view1 = view1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so the root's layout_ attributes get no
   * LayoutParams.
   */
  @NonNull
  public static ActivityTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does that, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for the error message: with both layoutTab2 and viewPager absent, the break
   * happens at layoutTab2, and that is the id reported.
   */
  @NonNull
  public static ActivityTripsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.layoutTab1;
      LinearLayout layoutTab1 = rootView.findViewById(id);
      if (layoutTab1 == null) {
        break missingId;
      }

      id = R.id.layoutTab2;
      LinearLayout layoutTab2 = rootView.findViewById(id);
      if (layoutTab2 == null) {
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

      // The resource id is textView_future_trips, which differs from the field name; failure
      // messages show the resource form.
      id = R.id.textView_future_trips;
      MontserratTextView textViewFutureTrips = rootView.findViewById(id);
      if (textViewFutureTrips == null) {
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

      // The root is cast to ConstraintLayout only here, after every lookup has passed; a root of
      // another type throws ClassCastException.
      return new ActivityTripsBinding((ConstraintLayout) rootView, backView, layoutTab1,
          layoutTab2, linearLayout1, montserratTextView5, resideMenuIcon, textViewFutureTrips,
          view1, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
