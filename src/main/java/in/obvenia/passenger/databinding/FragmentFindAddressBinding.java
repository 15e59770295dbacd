/*
 * Binds the find-address screen layout to typed view references. Callers get an instance from
 * either inflate overload or by calling bind on a view that is already inflated, and both inflate
 * paths end in bind. bind looks up each required child by id, then either builds a holder whose
 * fields are all final or throws, naming the first missing id. The root also fills the container
 * field, so getRoot and container return the same ConstraintLayout.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratEditText;

public final class FragmentFindAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  /**
   * Not a separate child: bind assigns the root view itself here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MontserratEditText editText;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View view0;

  private FragmentFindAddressBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ConstraintLayout container, @NonNull MontserratEditText editText,
      @NonNull ImageView imageViewBack, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull View view0) {
    this.rootView = rootView;
    this.backView = backView;
    this.container = container;
    this.editText = editText;
    this.imageViewBack = imageViewBack;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, and attaching is done by hand below. Passing parent still lets the
    // inflater build layout params for the root. parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_find_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the constructor and falls through to the throw, with
    // id still holding the lookup that came back null. If both progressBar and view0 are absent,
    // only progressBar is reported, because it is checked first.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(R.id.backView);
      if (backView == null) {
        break missingId;
      }

      // This casts the root itself rather than looking up a child. A root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-id exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.editText;
      MontserratEditText editText = rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(R.id.imageViewBack);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = rootView.findViewById(R.id.view0);
      if (view0 == null) {
        break missingId;
      }

      return new FragmentFindAddressBinding((ConstraintLayout) rootView, backView, container,
          editText, imageViewBack, progressBar, recyclerView, view0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
