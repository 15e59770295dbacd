/*
 * Binds the widget_rating layout. inflate delegates to bind, which resolves five ImageViews and
 * one MontserratTextView under a LinearLayout root and stops at the first one absent. An instance
 * is built only after all six lookups succeed, so its public fields are never null.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class WidgetRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewStar1;

  @NonNull
  public final ImageView imageViewStar2;

  @NonNull
  public final ImageView imageViewStar3;

  @NonNull
  public final ImageView imageViewStar4;

  @NonNull
  public final ImageView imageViewStar5;

  @NonNull
  public final MontserratTextView textViewPoint;

  /**
   * The five ImageView parameters are adjacent and share a type, so their order here must match
   * the call in bind or the star fields would silently hold each other's views.
   */
  private WidgetRatingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewStar1,
      @NonNull ImageView imageViewStar2, @NonNull ImageView imageViewStar3,
      @NonNull ImageView imageViewStar4, @NonNull ImageView imageViewStar5,
      @NonNull MontserratTextView textViewPoint) {
    this.rootView = rootView;
    this.imageViewStar1 = imageViewStar1;
    this.imageViewStar2 = imageViewStar2;
    this.imageViewStar3 = imageViewStar3;
    this.imageViewStar4 = imageViewStar4;
    this.imageViewStar5 = imageViewStar5;
    this.textViewPoint = textViewPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_rating, parent, false);
    // parent must be non-null when attachToParent is true; the inflater itself never attaches, so
    // the tree handed to bind is rooted at the layout's LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRatingBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageViewStar1;
      ImageView imageViewStar1 = rootView.findViewById(id);
      if (imageViewStar1 == null) {
        break missingId;
      }

      id = R.id.imageViewStar2;
      ImageView imageViewStar2 = rootView.findViewById(id);
      if (imageViewStar2 == null) {
        break missingId;
      }

      id = R.id.imageViewStar3;
      ImageView imageViewStar3 = rootView.findViewById(id);
      if (imageViewStar3 == null) {
        break missingId;
      }

      id = R.id.imageViewStar4;
      ImageView imageViewStar4 = rootView.findViewById(id);
      if (imageViewStar4 == null) {
        break missingId;
      }

      id = R.id.imageViewStar5;
      ImageView imageViewStar5 = rootView.findViewById(id);
      if (imageViewStar5 == null) {
        break missingId;
      }

      // Example: with all five images present but this text view absent, id ends as
      // R.id.textViewPoint and the message names it.
      id = R.id.textViewPoint;
      MontserratTextView textViewPoint = rootView.findViewById(id);
      if (textViewPoint == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails with ClassCastException only after every
      // ID was found.
      return new WidgetRatingBinding((LinearLayout) rootView, imageViewStar1, imageViewStar2,
          imageViewStar3, imageViewStar4, imageViewStar5, textViewPoint);
    }
    // Resolved to its resource name for the message, so the failing ID is readable rather than
    // numeric.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
