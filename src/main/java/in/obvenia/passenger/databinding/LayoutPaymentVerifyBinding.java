/*
 * Holds direct references to the views of the payment-verify layout: a LinearLayout root plus six
 * children found by id. inflate builds the view tree and passes it to bind, and bind also accepts
 * a tree inflated elsewhere. The private constructor is reached only from bind, after every lookup
 * has returned non-null, so each instance has all six child references set. A missing child stops
 * binding with a NullPointerException that names its id.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class LayoutPaymentVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final WebView webView;

  private LayoutPaymentVerifyBinding(@NonNull LinearLayout rootView, @NonNull View backView,
      @NonNull ImageView imageViewBack, @NonNull ConstraintLayout layoutTop,
      @NonNull MontserratTextView textViewTitle, @NonNull View view1, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backView = backView;
    this.imageViewBack = imageViewBack;
    this.layoutTop = layoutTop;
    this.textViewTitle = textViewTitle;
    this.view1 = view1;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent. The root's own layout_* attributes get no parent to produce layout
    // params, and the tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here, so the parent only supplies layout params. Attaching is done
    // by hand below, which ensures bind always receives the layout's root; with true, inflate
    // would return the parent instead.
    View root = inflater.inflate(R.layout.layout_payment_verify, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.backView;
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = rootView.findViewById(id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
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

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's LinearLayout root. Any other root type
      // fails here with ClassCastException, even though all six lookups succeeded.
      return new LayoutPaymentVerifyBinding((LinearLayout) rootView, backView, imageViewBack,
          layoutTop, textViewTitle, view1, webView);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, a
    // tree without webView yields a message ending in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
