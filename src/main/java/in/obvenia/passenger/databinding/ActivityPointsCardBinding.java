/*
 * Binds the views of the activity_points_card layout, whose root is a CardView, to final fields.
 * inflate builds the tree from R.layout.activity_points_card and passes it to bind. bind looks up
 * seven child IDs in a fixed order and builds the instance only when all of them are present;
 * otherwise it throws and names the first one missing. bind can also be called directly on a card
 * tree inflated by other code.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class ActivityPointsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final MontserratTextView textViewBalance;

  @NonNull
  public final MontserratTextView textViewDate;

  @NonNull
  public final MontserratTextView textViewExpire;

  @NonNull
  public final MontserratTextView textViewExpireLabel;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind, and none of the seven fields can be null.
   */
  private ActivityPointsCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout layoutContainer, @NonNull MontserratTextView textViewBalance,
      @NonNull MontserratTextView textViewDate, @NonNull MontserratTextView textViewExpire,
      @NonNull MontserratTextView textViewExpireLabel, @NonNull MontserratTextView textViewTitle,
      @NonNull View view1) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.textViewBalance = textViewBalance;
    this.textViewDate = textViewDate;
    this.textViewExpire = textViewExpire;
    this.textViewExpireLabel = textViewExpireLabel;
    this.textViewTitle = textViewTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the inflated CardView, not the parent, is returned
    // and bound. The parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_points_card, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointsCardBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its ID for the error below.
    int id;
    // The lookup order decides which ID is reported when several are absent. If both textViewDate
    // and textViewTitle are missing, the break happens at textViewDate, and only that ID reaches
    // the message.
    missingId: {
      id = R.id.layoutContainer;
      ConstraintLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.textViewBalance;
      MontserratTextView textViewBalance = rootView.findViewById(id);
      if (textViewBalance == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      MontserratTextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewExpire;
      MontserratTextView textViewExpire = rootView.findViewById(id);
      if (textViewExpire == null) {
        break missingId;
      }

      id = R.id.textViewExpireLabel;
      MontserratTextView textViewExpireLabel = rootView.findViewById(id);
      if (textViewExpireLabel == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MontserratTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The cast needs the bound root to be a CardView; any other type throws ClassCastException
      // here rather than a missing-view error.
      return new ActivityPointsCardBinding((CardView) rootView, layoutContainer, textViewBalance,
          textViewDate, textViewExpire, textViewExpireLabel, textViewTitle, view1);
    }
    // Reached only through a break, so id still holds the ID assigned just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
