/*
 * Holds typed references to the views of the layout_toggle_button layout: four cards, four images,
 * four inner linear layouts and four text views. Both inflate overloads end in bind, and bind is
 * the only path that builds an instance. bind looks up every view by id and either returns a fully
 * populated object or throws. Once built, an instance never changes which views it refers to and
 * shares nothing with other instances, so callers keep one per inflated layout and read its public
 * fields.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

/**
 * All fields are final and set once by the private constructor, which only bind calls after every
 * lookup has succeeded, so no field of a built instance is null.
 */
public final class LayoutToggleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewS1;

  @NonNull
  public final CardView cardViewS2;

  @NonNull
  public final CardView cardViewS3;

  @NonNull
  public final CardView cardViewS4;

  @NonNull
  public final ImageView imageViewFilter1;

  @NonNull
  public final ImageView imageViewFilter2;

  @NonNull
  public final ImageView imageViewFilter3;

  @NonNull
  public final ImageView imageViewFilter4;

  @NonNull
  public final LinearLayout layoutFilterButton1;

  @NonNull
  public final LinearLayout layoutFilterButton2;

  @NonNull
  public final LinearLayout layoutFilterButton3;

  @NonNull
  public final LinearLayout layoutFilterButton4;

  @NonNull
  public final MontserratTextView textViewToggle1;

  @NonNull
  public final MontserratTextView textViewToggle2;

  @NonNull
  public final MontserratTextView textViewToggle3;

  @NonNull
  public final MontserratTextView textViewToggle4;

  private LayoutToggleButtonBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewS1,
      @NonNull CardView cardViewS2, @NonNull CardView cardViewS3, @NonNull CardView cardViewS4,
      @NonNull ImageView imageViewFilter1, @NonNull ImageView imageViewFilter2,
      @NonNull ImageView imageViewFilter3, @NonNull ImageView imageViewFilter4,
      @NonNull LinearLayout layoutFilterButton1, @NonNull LinearLayout layoutFilterButton2,
      @NonNull LinearLayout layoutFilterButton3, @NonNull LinearLayout layoutFilterButton4,
      @NonNull MontserratTextView textViewToggle1, @NonNull MontserratTextView textViewToggle2,
      @NonNull MontserratTextView textViewToggle3, @NonNull MontserratTextView textViewToggle4) {
    this.rootView = rootView;
    this.cardViewS1 = cardViewS1;
    this.cardViewS2 = cardViewS2;
    this.cardViewS3 = cardViewS3;
    this.cardViewS4 = cardViewS4;
    this.imageViewFilter1 = imageViewFilter1;
    this.imageViewFilter2 = imageViewFilter2;
    this.imageViewFilter3 = imageViewFilter3;
    this.imageViewFilter4 = imageViewFilter4;
    this.layoutFilterButton1 = layoutFilterButton1;
    this.layoutFilterButton2 = layoutFilterButton2;
    this.layoutFilterButton3 = layoutFilterButton3;
    this.layoutFilterButton4 = layoutFilterButton4;
    this.textViewToggle1 = textViewToggle1;
    this.textViewToggle2 = textViewToggle2;
    this.textViewToggle3 = textViewToggle3;
    this.textViewToggle4 = textViewToggle4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params for the root until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that only the explicit addView below attaches the view, and
    // does so once; the parent is still passed so the root's layout params can be built from it.
    View root = inflater.inflate(R.layout.layout_toggle_button, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so when attachToParent is true a failed lookup throws while
    // the view is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutToggleButtonBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing id is reported below.
    int id;
    // Leaving this labeled block by break means a lookup failed and id still holds the failing id;
    // reaching the return inside means all sixteen views were found.
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view just missed;
      // setting it afterwards would report the previous one.
      id = R.id.cardViewS1;
      // findViewById searches rootView and its descendants; a view with this id but a different
      // type fails here with ClassCastException instead of the missing-id message.
      CardView cardViewS1 = rootView.findViewById(id);
      if (cardViewS1 == null) {
        break missingId;
      }

      id = R.id.cardViewS2;
      CardView cardViewS2 = rootView.findViewById(id);
      if (cardViewS2 == null) {
        break missingId;
      }

      id = R.id.cardViewS3;
      CardView cardViewS3 = rootView.findViewById(id);
      if (cardViewS3 == null) {
        break missingId;
      }

      id = R.id.cardViewS4;
      CardView cardViewS4 = rootView.findViewById(id);
      if (cardViewS4 == null) {
        break missingId;
      }

      id = R.id.imageViewFilter1;
      ImageView imageViewFilter1 = rootView.findViewById(id);
      if (imageViewFilter1 == null) {
        break missingId;
      }

      id = R.id.imageViewFilter2;
      ImageView imageViewFilter2 = rootView.findViewById(id);
      if (imageViewFilter2 == null) {
        break missingId;
      }

      id = R.id.imageViewFilter3;
      ImageView imageViewFilter3 = rootView.findViewById(id);
      if (imageViewFilter3 == null) {
        break missingId;
      }

      id = R.id.imageViewFilter4;
      ImageView imageViewFilter4 = rootView.findViewById(id);
      if (imageViewFilter4 == null) {
        break missingId;
      }

      id = R.id.layoutFilterButton1;
      LinearLayout layoutFilterButton1 = rootView.findViewById(id);
      if (layoutFilterButton1 == null) {
        break missingId;
      }

      id = R.id.layoutFilterButton2;
      LinearLayout layoutFilterButton2 = rootView.findViewById(id);
      if (layoutFilterButton2 == null) {
        break missingId;
      }

      id = R.id.layoutFilterButton3;
      LinearLayout layoutFilterButton3 = rootView.findViewById(id);
      if (layoutFilterButton3 == null) {
        break missingId;
      }

      id = R.id.layoutFilterButton4;
      LinearLayout layoutFilterButton4 = rootView.findViewById(id);
      if (layoutFilterButton4 == null) {
        break missingId;
      }

      id = R.id.textViewToggle1;
      MontserratTextView textViewToggle1 = rootView.findViewById(id);
      if (textViewToggle1 == null) {
        break missingId;
      }

      id = R.id.textViewToggle2;
      MontserratTextView textViewToggle2 = rootView.findViewById(id);
      if (textViewToggle2 == null) {
        break missingId;
      }

      id = R.id.textViewToggle3;
      MontserratTextView textViewToggle3 = rootView.findViewById(id);
      if (textViewToggle3 == null) {
        break missingId;
      }

      id = R.id.textViewToggle4;
      MontserratTextView textViewToggle4 = rootView.findViewById(id);
      if (textViewToggle4 == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type throws ClassCastException here
      // even though every lookup passed.
      return new LayoutToggleButtonBinding((LinearLayout) rootView, cardViewS1, cardViewS2,
          cardViewS3, cardViewS4, imageViewFilter1, imageViewFilter2, imageViewFilter3,
          imageViewFilter4, layoutFilterButton1, layoutFilterButton2, layoutFilterButton3,
          layoutFilterButton4, textViewToggle1, textViewToggle2, textViewToggle3, textViewToggle4);
    }
    // getResourceName gives the package:id/name form, so if only cardViewS2 is absent the message
    // ends in id/cardViewS2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
