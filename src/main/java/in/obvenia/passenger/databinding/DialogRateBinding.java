/*
 * Gives typed access to the views of the dialog_rate layout, including five separate star
 * ImageViews and the layoutStars LinearLayout. inflate creates the layout and calls bind. bind
 * looks up all fourteen required ids in order and throws at the first missing one, naming its
 * resource. Only after every lookup succeeds does it cast the root to ConstraintLayout and build
 * the instance.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratEditText;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final MontserratEditText editText;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewLogo;

  /**
   * Each star is a separate field bound from its own id, and nothing here groups them, so code
   * that treats them as a set has to list all five.
   */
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
  public final RelativeLayout layoutButton;

  @NonNull
  public final LinearLayout layoutStars;

  @NonNull
  public final MontserratTextView textView;

  @NonNull
  public final MontserratTextView textView1;

  /**
   * Private, so instances come only from bind, where every argument has already passed its null
   * check.
   */
  private DialogRateBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull CardView cardView1, @NonNull MontserratEditText editText,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewLogo,
      @NonNull ImageView imageViewStar1, @NonNull ImageView imageViewStar2,
      @NonNull ImageView imageViewStar3, @NonNull ImageView imageViewStar4,
      @NonNull ImageView imageViewStar5, @NonNull RelativeLayout layoutButton,
      @NonNull LinearLayout layoutStars, @NonNull MontserratTextView textView,
      @NonNull MontserratTextView textView1) {
    this.rootView = rootView;
    this.backView = backView;
    this.cardView1 = cardView1;
    this.editText = editText;
    this.imageViewBack = imageViewBack;
    this.imageViewLogo = imageViewLogo;
    this.imageViewStar1 = imageViewStar1;
    this.imageViewStar2 = imageViewStar2;
    this.imageViewStar3 = imageViewStar3;
    this.imageViewStar4 = imageViewStar4;
    this.imageViewStar5 = imageViewStar5;
    this.layoutButton = layoutButton;
    this.layoutStars = layoutStars;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and addView below
    // attaches on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup; for example, if imageViewStar3 is missing, the
    // lookups from imageViewStar4 onward are skipped and the message names imageViewStar3.
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.cardView1;
      CardView cardView1 = rootView.findViewById(id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.editText;
      // findViewById is generic, so a view with this id that is not a MontserratEditText throws
      // ClassCastException at this assignment instead of breaking out.
      MontserratEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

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

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutStars;
      LinearLayout layoutStars = rootView.findViewById(id);
      if (layoutStars == null) {
        break missingId;
      }

      id = R.id.textView;
      MontserratTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      MontserratTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout passes all
      // fourteen lookups and then throws ClassCastException.
      return new DialogRateBinding((ConstraintLayout) rootView, backView, cardView1, editText,
          imageViewBack, imageViewLogo, imageViewStar1, imageViewStar2, imageViewStar3,
          imageViewStar4, imageViewStar5, layoutButton, layoutStars, textView, textView1);
    }
    // Reached only through a break; getResourceName gives the qualified name of the failed id, and
    // throws its own exception if these resources do not define it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
