/*
 * Wraps the dialog_request_success layout in typed view fields. Each inflate overload builds the
 * tree from that layout and hands its root to bind, which looks up four children by id in a fixed
 * order and passes them to the private constructor. Since bind is that constructor's only caller,
 * every instance holds a ConstraintLayout root and four non-null children, and a missing child
 * makes bind throw rather than return a partial object.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class DialogRequestSuccessBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind fills it by casting the view it is given, so a
   * layout whose root is not a ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final MontserratTextView montserratTextView8;

  private DialogRequestSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageViewLogo,
      @NonNull RelativeLayout layoutButton, @NonNull MontserratTextView montserratTextView8) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageViewLogo = imageViewLogo;
    this.layoutButton = layoutButton;
    this.montserratTextView8 = montserratTextView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still returns the layout's own root, which bind needs,
    // while parent is used to build matching layout params.
    View root = inflater.inflate(R.layout.dialog_request_success, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      RelativeLayout layoutButton = rootView.findViewById(id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.montserratTextView8;
      MontserratTextView montserratTextView8 = rootView.findViewById(id);
      if (montserratTextView8 == null) {
        break missingId;
      }

      return new DialogRequestSuccessBinding((ConstraintLayout) rootView, imageView1, imageViewLogo,
          layoutButton, montserratTextView8);
    }
    // For example, if imageViewLogo is absent the block exits at its check with id set to
    // R.id.imageViewLogo, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
