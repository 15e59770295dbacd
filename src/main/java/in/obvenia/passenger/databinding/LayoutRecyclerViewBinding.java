/*
 * Binds a layout whose ConstraintLayout root contains a RecyclerView, a SwipeRefreshLayout and a
 * ConstraintLayout with id layoutNotFound. inflate produces the tree and hands it to bind. bind
 * checks the three ids in a fixed order and builds the binding only when all are found; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;

public final class LayoutRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutNotFound;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private LayoutRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutNotFound, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layoutNotFound = layoutNotFound;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout because bind casts the root to that type before storing it.
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is left without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is always the layout root. A true attachToParent
    // then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.layoutNotFound;
      ConstraintLayout layoutNotFound = rootView.findViewById(id);
      if (layoutNotFound == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Only the root passed in is cast here; a root of any other type fails with
      // ClassCastException once all three lookups have succeeded.
      return new LayoutRecyclerViewBinding((ConstraintLayout) rootView, layoutNotFound, recyclerView,
          swipeRefreshLayout);
    }
    // id still holds the lookup that broke out. A tree lacking swipeRefreshLayout yields a message
    // ending in id/swipeRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
