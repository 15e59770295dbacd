/*
 * Gives typed access to the views of the activity_offers layout, whose root must be a
 * ConstraintLayout. inflate(inflater) calls the three-argument inflate with no parent; that
 * overload inflates the layout detached, adds the root to the parent on request and hands it to
 * bind. bind checks 16 ids under the root in a fixed order and takes container from the root
 * itself rather than by id. It then either builds the binding or throws, naming the first id it
 * could not find.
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

/**
 * container and the private rootView hold the same object, so getRoot() and container return the
 * same view.
 */
public final class ActivityOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * backView, listView and the viewN fields are typed as plain View, so bind accepts any view
   * class under those ids.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewFilter;

  @NonNull
  public final ConstraintLayout layoutNotFound;

  @NonNull
  public final View listView;

  @NonNull
  public final MontserratTextView montserratTextView5;

  /**
   * The view under recyclerView must be a RecyclerView and the one under swipeRefreshLayout a
   * SwipeRefreshLayout, or a subclass of each; a view of another class under either id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MontserratTextView textView1;

  @NonNull
  public final MontserratTextView textView2;

  @NonNull
  public final MontserratTextView textViewA;

  @NonNull
  public final MontserratTextView textViewB;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view5;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null.
   */
  private ActivityOffersBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewFilter, @NonNull ConstraintLayout layoutNotFound,
      @NonNull View listView, @NonNull MontserratTextView montserratTextView5,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull MontserratTextView textView1, @NonNull MontserratTextView textView2,
      @NonNull MontserratTextView textViewA, @NonNull MontserratTextView textViewB,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view5) {
    this.rootView = rootView;
    this.backView = backView;
    this.container = container;
    this.imageViewBack = imageViewBack;
    this.imageViewFilter = imageViewFilter;
    this.layoutNotFound = layoutNotFound;
    this.listView = listView;
    this.montserratTextView5 = montserratTextView5;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewA = textViewA;
    this.textViewB = textViewB;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of parent; attaching is
    // done by addView so bind still receives the layout root, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffersBinding bind(@NonNull View rootView) {
    // Each id assignment comes before its lookup so that the throw after the labeled block reports
    // the right resource.
    int id;
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(R.id.backView);
      if (backView == null) {
        break missingId;
      }

      // The container is the root view itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is not reassigned for container, which needs no lookup; it still names backView at that
      // point, but no break can happen until this line reassigns it.
      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(R.id.imageViewBack);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewFilter;
      ImageView imageViewFilter = rootView.findViewById(R.id.imageViewFilter);
      if (imageViewFilter == null) {
        break missingId;
      }

      id = R.id.layoutNotFound;
      ConstraintLayout layoutNotFound = rootView.findViewById(R.id.layoutNotFound);
      if (layoutNotFound == null) {
        break missingId;
      }

      id = R.id.listView;
      View listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.montserratTextView5;
      MontserratTextView montserratTextView5 = rootView.findViewById(R.id.montserratTextView5);
      if (montserratTextView5 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewA;
      MontserratTextView textViewA = rootView.findViewById(R.id.textViewA);
      if (textViewA == null) {
        break missingId;
      }

      id = R.id.textViewB;
      MontserratTextView textViewB = rootView.findViewById(R.id.textViewB);
      if (textViewB == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(R.id.view5);
      if (view5 == null) {
        break missingId;
      }

      // If the root were not a ConstraintLayout, the earlier container cast would already have
      // thrown ClassCastException before any later lookup, so this cast cannot fail.
      return new ActivityOffersBinding((ConstraintLayout) rootView, backView, container,
          imageViewBack, imageViewFilter, layoutNotFound, listView, montserratTextView5,
          recyclerView, swipeRefreshLayout, textView1, textView2, textViewA, textViewB, view1,
          view2, view3, view5);
    }
    // Reached only through a break; for example, a layout without recyclerView stops after six
    // successful lookups and reports recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
