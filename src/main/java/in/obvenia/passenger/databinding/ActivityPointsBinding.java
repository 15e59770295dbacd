/*
 * Holds typed references to the views of the activity_points layout, so callers avoid repeated ID
 * lookups. Both inflate overloads build the view tree from R.layout.activity_points and pass its
 * root to bind. bind looks up eleven child IDs in turn and hands them to the private constructor.
 * bind also works on a tree that was inflated elsewhere, and getRoot returns the top
 * ConstraintLayout so the caller can show it or add it to a container. A missing view makes bind
 * throw, so every public field is non-null once an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class ActivityPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MontserratTextView textViewRate;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final MontserratTextView textViewTotal;

  @NonNull
  public final View view1;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found in the tree.
   */
  private ActivityPointsBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ImageView imageViewBack, @NonNull LinearLayout layoutLoading,
      @NonNull ConstraintLayout layoutTop, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MontserratTextView textViewRate, @NonNull MontserratTextView textViewTitle,
      @NonNull MontserratTextView textViewTotal, @NonNull View view1) {
    this.rootView = rootView;
    this.backView = backView;
    this.imageViewBack = imageViewBack;
    this.layoutLoading = layoutLoading;
    this.layoutTop = layoutTop;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewRate = textViewRate;
    this.textViewTitle = textViewTitle;
    this.textViewTotal = textViewTotal;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from a container and stays
    // detached, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because with true the inflater would return
    // the parent instead of the inflated root, and bind would then search from the wrong view.
    // Passing parent still gives the root layout parameters that match that container.
    View root = inflater.inflate(R.layout.activity_points, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, this line
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointsBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its ID for the error below.
    int id;
    // Each step stores the ID before its lookup, so when break leaves the block, id names exactly
    // the absent view. For example, if the layout lacks textViewRate, the first seven lookups
    // succeed, id holds R.id.textViewRate, and the message below names that resource.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      LinearLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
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

      id = R.id.textViewRate;
      MontserratTextView textViewRate = rootView.findViewById(id);
      if (textViewRate == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewTotal;
      MontserratTextView textViewTotal = rootView.findViewById(id);
      if (textViewTotal == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast needs the view passed to bind to
      // be a ConstraintLayout; any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new ActivityPointsBinding((ConstraintLayout) rootView, backView, imageViewBack,
          layoutLoading, layoutTop, linearLayout, recyclerView, swipeRefreshLayout, textViewRate,
          textViewTitle, textViewTotal, view1);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception text
    // is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
