/*
 * Binds the activity_help layout to typed fields so callers can reach its views without repeated
 * lookups. A caller either inflates the layout through one of the inflate overloads, which end in
 * bind, or hands an already inflated root straight to bind. bind looks up 28 views by ID in a
 * fixed order. Only when every one is found does it pass them, with the root, to the private
 * constructor. The first missing ID ends the search and is reported by resource name in a
 * NullPointerException, and each instance holds only final references.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratEditText;
import in.obvenia.passenger.ui.widget.MontserratTextView;

/**
 * Implements ViewBinding, so code that accepts any binding can obtain this layout's root through
 * getRoot.
 */
public final class ActivityHelpBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on holds the view that bind found under the R.id constant of the
   * same name. All are final and assigned once by the constructor, and none is ever null because
   * bind throws before construction when any lookup returns null.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final CardView cardView1;

  /**
   * The declared type is a requirement on the layout: the view under R.id.editTextMessage must be
   * a MontserratEditText or a subclass, otherwise the assignment in bind fails with a
   * ClassCastException; the same holds for every typed field.
   */
  @NonNull
  public final MontserratEditText editTextMessage;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ConstraintLayout layoutAboutUs;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ConstraintLayout layoutMessage;

  @NonNull
  public final RelativeLayout layoutSendMessage;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final MontserratTextView textViewAbout;

  @NonNull
  public final MontserratTextView textViewButton;

  @NonNull
  public final MontserratTextView textViewFaq;

  @NonNull
  public final MontserratTextView textViewMessage;

  @NonNull
  public final MontserratTextView textViewTerm;

  @NonNull
  public final MontserratTextView textViewTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view22;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view41;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing and just stores each reference.
   */
  private ActivityHelpBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull CardView cardView1, @NonNull MontserratEditText editTextMessage,
      @NonNull ImageView imageView1, @NonNull ImageView imageView11, @NonNull ImageView imageView2,
      @NonNull ImageView imageView21, @NonNull ImageView imageView3,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewLogo,
      @NonNull ConstraintLayout layoutAboutUs, @NonNull ConstraintLayout layoutMain,
      @NonNull ConstraintLayout layoutMessage, @NonNull RelativeLayout layoutSendMessage,
      @NonNull ConstraintLayout layoutTop, @NonNull MontserratTextView textViewAbout,
      @NonNull MontserratTextView textViewButton, @NonNull MontserratTextView textViewFaq,
      @NonNull MontserratTextView textViewMessage, @NonNull MontserratTextView textViewTerm,
      @NonNull MontserratTextView textViewTitle, @NonNull View view1, @NonNull View view2,
      @NonNull View view22, @NonNull View view3, @NonNull View view4, @NonNull View view41,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backView = backView;
    this.cardView1 = cardView1;
    this.editTextMessage = editTextMessage;
    this.imageView1 = imageView1;
    this.imageView11 = imageView11;
    this.imageView2 = imageView2;
    this.imageView21 = imageView21;
    this.imageView3 = imageView3;
    this.imageViewBack = imageViewBack;
    this.imageViewLogo = imageViewLogo;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutMain = layoutMain;
    this.layoutMessage = layoutMessage;
    this.layoutSendMessage = layoutSendMessage;
    this.layoutTop = layoutTop;
    this.textViewAbout = textViewAbout;
    this.textViewButton = textViewButton;
    this.textViewFaq = textViewFaq;
    this.textViewMessage = textViewMessage;
    this.textViewTerm = textViewTerm;
    this.textViewTitle = textViewTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view22 = view22;
    this.view3 = view3;
    this.view4 = view4;
    this.view41 = view41;
    this.webView = webView;
  }

  /**
   * Returns the same root view object that was given to bind, with no lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); with no parent, the root gets no LayoutParams
   * from a container and stays detached.
   */
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with false lets the inflater build LayoutParams of the parent's type from the
   * root's layout attributes while attaching stays under this method's control. When
   * attachToParent is true, parent must be non-null or addView throws, and the root is attached
   * before bind looks up its children.
   */
  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing; every break follows an assignment, which keeps id definitely assigned after the
    // block.
    int id;
    // Labeled block used as the single failure exit: a null lookup breaks out to the throw below,
    // while full success returns from inside the block. Lookups stop at the first miss, so with
    // both cardView1 and webView absent only cardView1 is reported.
    missingId: {
      id = R.id.backView;
      // findViewById searches rootView itself and all its descendants; when an ID occurs more than
      // once, whichever view it returns first is the one bound.
      View backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.cardView1;
      CardView cardView1 = rootView.findViewById(id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      MontserratEditText editTextMessage = rootView.findViewById(id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = rootView.findViewById(id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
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

      id = R.id.layoutAboutUs;
      ConstraintLayout layoutAboutUs = rootView.findViewById(id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      ConstraintLayout layoutMain = rootView.findViewById(id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      ConstraintLayout layoutMessage = rootView.findViewById(id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layoutSendMessage;
      RelativeLayout layoutSendMessage = rootView.findViewById(id);
      if (layoutSendMessage == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.textViewAbout;
      MontserratTextView textViewAbout = rootView.findViewById(id);
      if (textViewAbout == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      MontserratTextView textViewButton = rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      id = R.id.textViewFaq;
      MontserratTextView textViewFaq = rootView.findViewById(id);
      if (textViewFaq == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      MontserratTextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewTerm;
      MontserratTextView textViewTerm = rootView.findViewById(id);
      if (textViewTerm == null) {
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

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view22;
      View view22 = rootView.findViewById(id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view41;
      View view41 = rootView.findViewById(id);
      if (view41 == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all 28 lookups returned views; a root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new ActivityHelpBinding((ConstraintLayout) rootView, backView, cardView1,
          editTextMessage, imageView1, imageView11, imageView2, imageView21, imageView3,
          imageViewBack, imageViewLogo, layoutAboutUs, layoutMain, layoutMessage,
          layoutSendMessage, layoutTop, textViewAbout, textViewButton, textViewFaq, textViewMessage,
          textViewTerm, textViewTitle, view1, view2, view22, view3, view4, view41, webView);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, for
    // example ending in id/backView when the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null is what lets inflate and bind promise a non-null
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
