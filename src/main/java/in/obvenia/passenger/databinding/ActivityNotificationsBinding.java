/*
 * Binds the activity_notifications layout, holding the ConstraintLayout root and seven views found
 * by id, among them a RecyclerView and a SwipeRefreshLayout. inflate creates the tree and forwards
 * it to bind, and bind can also wrap a tree built elsewhere. bind resolves the ids in a fixed
 * order and throws with the resource name of the first one missing, so the fields are never null
 * once an instance exists.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final ConstraintLayout layoutNotFound;

  @NonNull
  public final MontserratTextView montserratTextView5;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView resideMenuIcon;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View view0;

  /**
   * Private, so the only way to obtain an instance is through bind, which checks every view first.
   */
  private ActivityNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ConstraintLayout layoutNotFound, @NonNull MontserratTextView montserratTextView5,
      @NonNull RecyclerView recyclerView, @NonNull ImageView resideMenuIcon,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull View view0) {
    this.rootView = rootView;
    this.backView = backView;
    this.layoutNotFound = layoutNotFound;
    this.montserratTextView5 = montserratTextView5;
    this.recyclerView = recyclerView;
    this.resideMenuIcon = resideMenuIcon;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent-derived layout params are applied, and the root comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which is what bind
    // must receive, rather than the parent.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    // Adding the view happens after inflation. A true flag needs a non-null parent, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // The order of lookups fixes which id the error names. If recyclerView and view0 are both
    // absent, id holds R.id.recyclerView at the break.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.layoutNotFound;
      ConstraintLayout layoutNotFound = rootView.findViewById(id);
      if (layoutNotFound == null) {
        break missingId;
      }

      id = R.id.montserratTextView5;
      MontserratTextView montserratTextView5 = rootView.findViewById(id);
      if (montserratTextView5 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reside_menu_icon;
      ImageView resideMenuIcon = rootView.findViewById(id);
      if (resideMenuIcon == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      return new ActivityNotificationsBinding((ConstraintLayout) rootView, backView,
          layoutNotFound, montserratTextView5, recyclerView, resideMenuIcon, swipeRefreshLayout,
          view0);
    }
    // getResourceName turns the id captured at the break into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
