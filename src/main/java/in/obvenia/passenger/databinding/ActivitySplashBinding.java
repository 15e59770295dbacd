/*
 * Holds the views of R.layout.activity_splash: two images, an inner ConstraintLayout, a subtitle
 * text view, and the root itself under a second name. Both inflate overloads inflate the layout
 * unattached, optionally add it to a parent, and hand it to bind. bind resolves the children by id
 * and throws a NullPointerException naming the first absent one, so the constructor is reached
 * only when all are found.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCars;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Same object as rootView and getRoot(); bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final MontserratTextView textViewSubTitle;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCars, @NonNull ImageView imageViewLogo,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layoutMain,
      @NonNull MontserratTextView textViewSubTitle) {
    this.rootView = rootView;
    this.imageViewCars = imageViewCars;
    this.imageViewLogo = imageViewLogo;
    this.layout = layout;
    this.layoutMain = layoutMain;
    this.textViewSubTitle = textViewSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's root; parent only
    // supplies LayoutParams, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.imageViewCars;
      ImageView imageViewCars = rootView.findViewById(id);
      if (imageViewCars == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // No lookup or null check here, so this step can fail only with ClassCastException when the
      // root is not a ConstraintLayout. id keeps R.id.layout, but the next step reassigns it
      // before any further break can occur.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.textViewSubTitle;
      MontserratTextView textViewSubTitle = rootView.findViewById(id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, imageViewCars, imageViewLogo,
          layout, layoutMain, textViewSubTitle);
    }
    // Example: if only textViewSubTitle is absent, id holds R.id.textViewSubTitle here and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
