/*
 * Wraps the pdf-viewer layout: a LinearLayout root and twelve child views, among them a PhotoView,
 * back and next buttons with their bar, and page-number and title text views. Instances come only
 * from bind, which inflate calls after inflating the layout, so each of the twelve public fields
 * is set once and is non-null. When a child id is absent, bind throws a NullPointerException
 * naming the first one absent in its fixed checking order.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class LayoutPdfViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout layoutOpen;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final MontserratTextView textViewOpen;

  @NonNull
  public final MontserratTextView textViewPageNo;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view1;

  /**
   * Takes views that bind has already checked. The three MontserratTextView parameters are
   * adjacent and share a type, so swapping two of them at the call site would still compile and
   * silently mix up the fields.
   */
  private LayoutPdfViewerBinding(@NonNull LinearLayout rootView, @NonNull View backView,
      @NonNull Button buttonBack, @NonNull LinearLayout buttonBar, @NonNull Button buttonNext,
      @NonNull ImageView imageViewBack, @NonNull LinearLayout layoutOpen,
      @NonNull ConstraintLayout layoutTop, @NonNull PhotoView photoView,
      @NonNull MontserratTextView textViewOpen, @NonNull MontserratTextView textViewPageNo,
      @NonNull MontserratTextView textViewTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.backView = backView;
    this.buttonBack = buttonBack;
    this.buttonBar = buttonBar;
    this.buttonNext = buttonNext;
    this.imageViewBack = imageViewBack;
    this.layoutOpen = layoutOpen;
    this.layoutTop = layoutTop;
    this.photoView = photoView;
    this.textViewOpen = textViewOpen;
    this.textViewPageNo = textViewPageNo;
    this.textViewTitle = textViewTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, declared with that narrower type so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static LayoutPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent: the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent is used only to build layout params. This keeps
    // the returned view the layout root that bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.layout_pdf_viewer, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfViewerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants at any depth, so these views need not
      // be direct children of the root.
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      Button buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonBar;
      LinearLayout buttonBar = rootView.findViewById(id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layoutOpen;
      LinearLayout layoutOpen = rootView.findViewById(id);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.textViewOpen;
      MontserratTextView textViewOpen = rootView.findViewById(id);
      if (textViewOpen == null) {
        break missingId;
      }

      id = R.id.textViewPageNo;
      MontserratTextView textViewPageNo = rootView.findViewById(id);
      if (textViewPageNo == null) {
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

      // Reached only after all twelve lookups returned non-null. The cast then requires the bound
      // view itself to be a LinearLayout, or ClassCastException is thrown.
      return new LayoutPdfViewerBinding((LinearLayout) rootView, backView, buttonBack, buttonBar,
          buttonNext, imageViewBack, layoutOpen, layoutTop, photoView, textViewOpen, textViewPageNo,
          textViewTitle, view1);
    }
    // id holds whichever lookup broke out. If a tree lacks textViewPageNo but has everything
    // checked before it, the message names textViewPageNo. If buttonBar is also missing, buttonBar
    // is named instead, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
