/*
 * Binds the request card layout to typed references for every view the card's code uses: nested
 * layouts, a progress bar and its layout, many Montserrat text views, one plain TextView and
 * several plain views. The two inflate overloads create the tree and pass it to bind. bind checks
 * each child in a fixed order and throws, naming the first absent id. Otherwise the private
 * constructor stores every view in a final field, and the root is also exposed as container.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

/**
 * Holds the 28 child views of the request card layout plus its root. Every field is non-null once
 * bind returns.
 */
public final class FragmentMyRequestCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind stores the root itself here, so container and getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageViewMore;

  /**
   * A RelativeLayout, unlike the ConstraintLayout fields around it. The generic findViewById call
   * in bind casts to whatever type this field declares.
   */
  @NonNull
  public final RelativeLayout layoutClone;

  @NonNull
  public final ConstraintLayout layoutOfferDetail;

  @NonNull
  public final ConstraintLayout layoutReturn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final MontserratTextView textView2;

  /**
   * Fields ending in a or 2 are distinct views with their own ids, and bind checks each of them
   * separately.
   */
  @NonNull
  public final MontserratTextView textView2a;

  @NonNull
  public final MontserratTextView textView3;

  /**
   * Declared as plain TextView while the neighbouring text fields are MontserratTextView. The
   * lookup in bind uses the same type, so changing one means changing the other.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final MontserratTextView textView4a;

  @NonNull
  public final MontserratTextView textViewA;

  @NonNull
  public final MontserratTextView textViewA2;

  @NonNull
  public final MontserratTextView textViewB;

  @NonNull
  public final MontserratTextView textViewB2;

  @NonNull
  public final MontserratTextView textViewCancel;

  @NonNull
  public final MontserratTextView textViewDate;

  @NonNull
  public final MontserratTextView textViewDate2;

  @NonNull
  public final MontserratTextView textViewOfferCount;

  @NonNull
  public final MontserratTextView textViewRemainingTime;

  /**
   * The field name mirrors the id R.id.textviewIndicator exactly, including the lower-case v.
   */
  @NonNull
  public final MontserratTextView textviewIndicator;

  @NonNull
  public final MontserratTextView textviewIndicatora;

  @NonNull
  public final View view2;

  @NonNull
  public final View view2a;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view4a;

  @NonNull
  public final View viewIndicator;

  /**
   * Arguments follow the order in which the fields are declared. Many share a type, such as
   * MontserratTextView, so swapping two in the call from bind would still compile but wire the
   * wrong view; bind and this signature must be kept in step.
   */
  private FragmentMyRequestCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageViewMore,
      @NonNull RelativeLayout layoutClone, @NonNull ConstraintLayout layoutOfferDetail,
      @NonNull ConstraintLayout layoutReturn, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout progressLayout, @NonNull MontserratTextView textView2,
      @NonNull MontserratTextView textView2a, @NonNull MontserratTextView textView3,
      @NonNull TextView textView4, @NonNull MontserratTextView textView4a,
      @NonNull MontserratTextView textViewA, @NonNull MontserratTextView textViewA2,
      @NonNull MontserratTextView textViewB, @NonNull MontserratTextView textViewB2,
      @NonNull MontserratTextView textViewCancel, @NonNull MontserratTextView textViewDate,
      @NonNull MontserratTextView textViewDate2, @NonNull MontserratTextView textViewOfferCount,
      @NonNull MontserratTextView textViewRemainingTime,
      @NonNull MontserratTextView textviewIndicator, @NonNull MontserratTextView textviewIndicatora,
      @NonNull View view2, @NonNull View view2a, @NonNull View view3, @NonNull View view4,
      @NonNull View view4a, @NonNull View viewIndicator) {
    // Assignments only; no checks are needed here because bind has already confirmed that each
    // view exists.
    this.rootView = rootView;
    this.container = container;
    this.imageViewMore = imageViewMore;
    this.layoutClone = layoutClone;
    this.layoutOfferDetail = layoutOfferDetail;
    this.layoutReturn = layoutReturn;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.textView2 = textView2;
    this.textView2a = textView2a;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView4a = textView4a;
    this.textViewA = textViewA;
    this.textViewA2 = textViewA2;
    this.textViewB = textViewB;
    this.textViewB2 = textViewB2;
    this.textViewCancel = textViewCancel;
    this.textViewDate = textViewDate;
    this.textViewDate2 = textViewDate2;
    this.textViewOfferCount = textViewOfferCount;
    this.textViewRemainingTime = textViewRemainingTime;
    this.textviewIndicator = textviewIndicator;
    this.textviewIndicatora = textviewIndicatora;
    this.view2 = view2;
    this.view2a = view2a;
    this.view3 = view3;
    this.view4 = view4;
    this.view4a = view4a;
    this.viewIndicator = viewIndicator;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRequestCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRequestCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. A true value makes the code below add root to
    // parent instead, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_my_request_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end in bind, so freshly inflated views and existing views are checked the same
    // way.
    return bind(root);
  }

  @NonNull
  public static FragmentMyRequestCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block gives one exit for all 28 lookups: each failed check breaks to the throw
    // below, with id set to the view just tried. For example, if layoutReturn is absent,
    // imageViewMore, layoutClone and layoutOfferDetail succeed, id becomes R.id.layoutReturn, and
    // the later lookups never run.
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not with the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageViewMore;
      ImageView imageViewMore = rootView.findViewById(R.id.imageViewMore);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.layoutClone;
      RelativeLayout layoutClone = rootView.findViewById(R.id.layoutClone);
      if (layoutClone == null) {
        break missingId;
      }

      id = R.id.layoutOfferDetail;
      // findViewById searches the whole subtree under the root, so views nested inside other
      // containers are still found from here. If ids are duplicated, the first match in traversal
      // wins.
      ConstraintLayout layoutOfferDetail = rootView.findViewById(R.id.layoutOfferDetail);
      if (layoutOfferDetail == null) {
        break missingId;
      }

      id = R.id.layoutReturn;
      ConstraintLayout layoutReturn = rootView.findViewById(R.id.layoutReturn);
      if (layoutReturn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ConstraintLayout progressLayout = rootView.findViewById(R.id.progressLayout);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      MontserratTextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView2a;
      MontserratTextView textView2a = rootView.findViewById(R.id.textView2a);
      if (textView2a == null) {
        break missingId;
      }

      id = R.id.textView3;
      MontserratTextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView4a;
      MontserratTextView textView4a = rootView.findViewById(R.id.textView4a);
      if (textView4a == null) {
        break missingId;
      }

      id = R.id.textViewA;
      MontserratTextView textViewA = rootView.findViewById(R.id.textViewA);
      if (textViewA == null) {
        break missingId;
      }

      id = R.id.textViewA2;
      MontserratTextView textViewA2 = rootView.findViewById(R.id.textViewA2);
      if (textViewA2 == null) {
        break missingId;
      }

      id = R.id.textViewB;
      MontserratTextView textViewB = rootView.findViewById(R.id.textViewB);
      if (textViewB == null) {
        break missingId;
      }

      id = R.id.textViewB2;
      MontserratTextView textViewB2 = rootView.findViewById(R.id.textViewB2);
      if (textViewB2 == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      MontserratTextView textViewCancel = rootView.findViewById(R.id.textViewCancel);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      MontserratTextView textViewDate = rootView.findViewById(R.id.textViewDate);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDate2;
      MontserratTextView textViewDate2 = rootView.findViewById(R.id.textViewDate2);
      if (textViewDate2 == null) {
        break missingId;
      }

      id = R.id.textViewOfferCount;
      MontserratTextView textViewOfferCount = rootView.findViewById(R.id.textViewOfferCount);
      if (textViewOfferCount == null) {
        break missingId;
      }

      id = R.id.textViewRemainingTime;
      MontserratTextView textViewRemainingTime = rootView.findViewById(R.id.textViewRemainingTime);
      if (textViewRemainingTime == null) {
        break missingId;
      }

      id = R.id.textviewIndicator;
      MontserratTextView textviewIndicator = rootView.findViewById(R.id.textviewIndicator);
      if (textviewIndicator == null) {
        break missingId;
      }

      id = R.id.textviewIndicatora;
      MontserratTextView textviewIndicatora = rootView.findViewById(R.id.textviewIndicatora);
      if (textviewIndicatora == null) {
        break missingId;
      }

      // The remaining lookups target plain Views, so only presence is checked, and any widget
      // class with these ids would be accepted.
      id = R.id.view2;
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view2a;
      View view2a = rootView.findViewById(R.id.view2a);
      if (view2a == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(R.id.view3);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(R.id.view4);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view4a;
      View view4a = rootView.findViewById(R.id.view4a);
      if (view4a == null) {
        break missingId;
      }

      id = R.id.viewIndicator;
      View viewIndicator = rootView.findViewById(R.id.viewIndicator);
      if (viewIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what makes the @NonNull
      // field annotations hold.
      return new FragmentMyRequestCardBinding((ConstraintLayout) rootView, container, imageViewMore,
          layoutClone, layoutOfferDetail, layoutReturn, progressBar, progressLayout, textView2,
          textView2a, textView3, textView4, textView4a, textViewA, textViewA2, textViewB,
          textViewB2, textViewCancel, textViewDate, textViewDate2, textViewOfferCount,
          textViewRemainingTime, textviewIndicator, textviewIndicatora, view2, view2a, view3, view4,
          view4a, viewIndicator);
    }
    // getResourceName gives the id's full name in package:type/entry form, so in the layoutReturn
    // example the message ends in id/layoutReturn.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw means callers never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
