/*
 * Wraps the fragment_call layout: inflate builds the view tree from it and passes its root to
 * bind, which finds five children by id and hands them with the RelativeLayout root to the private
 * constructor. Every instance thus holds non-null views only, and bind throws on the first missing
 * id instead of returning a partial object.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.skyfishjy.library.RippleBackground;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class FragmentCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's RippleBackground; its lookup casts to that class, so a plain layout
   * under the id content fails with ClassCastException, not the missing-id message.
   */
  @NonNull
  public final RippleBackground content;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final RelativeLayout layoutButton;

  /**
   * textView and textViewButton share a type, so which view each field holds depends only on the
   * ids R.id.textView and R.id.textViewButton.
   */
  @NonNull
  public final MontserratTextView textView;

  @NonNull
  public final MontserratTextView textViewButton;

  private FragmentCallBinding(@NonNull RelativeLayout rootView, @NonNull RippleBackground content,
      @NonNull ImageView imageViewLogo, @NonNull RelativeLayout layoutButton,
      @NonNull MontserratTextView textView, @NonNull MontserratTextView textViewButton) {
    this.rootView = rootView;
    this.content = content;
    this.imageViewLogo = imageViewLogo;
    this.layoutButton = layoutButton;
    this.textView = textView;
    this.textViewButton = textViewButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not parent, which bind
    // needs to cast.
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.content;
      RippleBackground content = rootView.findViewById(id);
      if (content == null) {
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

      id = R.id.textView;
      MontserratTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewButton;
      MontserratTextView textViewButton = rootView.findViewById(id);
      if (textViewButton == null) {
        break missingId;
      }

      // Only reached when all five lookups succeed; the root is cast to RelativeLayout last, so a
      // wrong root type surfaces here.
      return new FragmentCallBinding((RelativeLayout) rootView, content, imageViewLogo,
          layoutButton, textView, textViewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
