/*
 * Binds the single-image layout: a RelativeLayout root with an ImageView and two
 * MontserratTextView children, found by id in bind. inflate creates the tree and hands it to bind.
 * A missing child ends binding with a NullPointerException naming its id, so every returned
 * instance holds all three views.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class LayoutSingleImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MontserratTextView lblCount;

  @NonNull
  public final MontserratTextView title;

  private LayoutSingleImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull MontserratTextView lblCount, @NonNull MontserratTextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.lblCount = lblCount;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets the layout root. A true attachToParent then requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_single_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleImageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The resource id is lbl_count while the field is lblCount. A missing view here is reported
      // under the resource name lbl_count.
      id = R.id.lbl_count;
      MontserratTextView lblCount = rootView.findViewById(id);
      if (lblCount == null) {
        break missingId;
      }

      id = R.id.title;
      MontserratTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The bound view must itself be a RelativeLayout; otherwise this cast throws
      // ClassCastException.
      return new LayoutSingleImageBinding((RelativeLayout) rootView, imageView, lblCount, title);
    }
    // Resolves the id that broke out into its resource name for the exception message, e.g. one
    // ending in id/title when only title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
