/*
 * Binds the image slider layout, rooted in a RelativeLayout, to a close icon, a count label, a
 * title and a ViewPagerFixed pager. Unlike the card bindings, this one does not expose the root as
 * a named field; it is reachable only through getRoot. inflate builds the tree, and bind resolves
 * the four children in order, throwing with the name of the first one that is absent.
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
import in.obvenia.passenger.ui.widget.ViewPagerFixed;

public final class FragmentImageSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final MontserratTextView lblCount;

  @NonNull
  public final MontserratTextView title;

  /**
   * Typed as ViewPagerFixed, so an element with this id of an incompatible class fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final ViewPagerFixed viewpager;

  private FragmentImageSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull MontserratTextView lblCount,
      @NonNull MontserratTextView title, @NonNull ViewPagerFixed viewpager) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.lblCount = lblCount;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens after inflation, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageViewClose;
      ImageView imageViewClose = rootView.findViewById(R.id.imageViewClose);
      if (imageViewClose == null) {
        break missingId;
      }

      // The resource id is lbl_count while the field is lblCount, so the lookup has to use the id
      // as written in the layout.
      id = R.id.lbl_count;
      MontserratTextView lblCount = rootView.findViewById(R.id.lbl_count);
      if (lblCount == null) {
        break missingId;
      }

      id = R.id.title;
      MontserratTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPagerFixed viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is cast only at this point, so a root of another type passes every lookup before
      // failing here.
      return new FragmentImageSliderBinding((RelativeLayout) rootView, imageViewClose, lblCount,
          title, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
