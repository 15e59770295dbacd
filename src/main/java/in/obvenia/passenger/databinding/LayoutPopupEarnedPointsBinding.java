/*
 * Binds the earned-points popup layout: a LinearLayout root holding a CardView and four
 * MontserratTextView children, each found by id in bind. inflate creates the view tree and passes
 * it to bind, and bind can also be called on a tree inflated elsewhere. The private constructor
 * keeps every instance complete, because bind constructs one only after all five lookups succeed.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class LayoutPopupEarnedPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewDetail;

  @NonNull
  public final MontserratTextView textViewDetail;

  @NonNull
  public final MontserratTextView textViewLabel1;

  @NonNull
  public final MontserratTextView textViewLabel2;

  @NonNull
  public final MontserratTextView textViewPoints;

  private LayoutPopupEarnedPointsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewDetail, @NonNull MontserratTextView textViewDetail,
      @NonNull MontserratTextView textViewLabel1, @NonNull MontserratTextView textViewLabel2,
      @NonNull MontserratTextView textViewPoints) {
    this.rootView = rootView;
    this.cardViewDetail = cardViewDetail;
    this.textViewDetail = textViewDetail;
    this.textViewLabel1 = textViewLabel1;
    this.textViewLabel2 = textViewLabel2;
    this.textViewPoints = textViewPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupEarnedPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root receives no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupEarnedPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so that bind gets the layout root. When attachToParent is true,
    // the root is added to parent afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.layout_popup_earned_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupEarnedPointsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The order of these checks decides which id a failure reports. With both textViewLabel1 and
      // textViewPoints absent, the exception names textViewLabel1.
      id = R.id.cardViewDetail;
      CardView cardViewDetail = rootView.findViewById(id);
      if (cardViewDetail == null) {
        break missingId;
      }

      id = R.id.textViewDetail;
      MontserratTextView textViewDetail = rootView.findViewById(id);
      if (textViewDetail == null) {
        break missingId;
      }

      id = R.id.textViewLabel1;
      MontserratTextView textViewLabel1 = rootView.findViewById(id);
      if (textViewLabel1 == null) {
        break missingId;
      }

      id = R.id.textViewLabel2;
      MontserratTextView textViewLabel2 = rootView.findViewById(id);
      if (textViewLabel2 == null) {
        break missingId;
      }

      id = R.id.textViewPoints;
      MontserratTextView textViewPoints = rootView.findViewById(id);
      if (textViewPoints == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; any other type throws ClassCastException
      // at this cast.
      return new LayoutPopupEarnedPointsBinding((LinearLayout) rootView, cardViewDetail,
          textViewDetail, textViewLabel1, textViewLabel2, textViewPoints);
    }
    // Turns the failing id into its resource name, of the form package:id/name, so the message
    // identifies the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
