/*
 * Binds the nav_header_main layout to typed fields: an avatar card and image, a profile text view
 * and a profile name text view under a LinearLayout root. Both inflate paths end in bind, which
 * checks the four ids in declaration order. bind either builds the binding or throws naming the
 * first absent id, and the fields never change after that.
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
import in.obvenia.passenger.ui.widget.AbelTextView;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields are public and final so callers use the views directly. All are non-null, because
   * the private constructor is reached only from bind after its checks.
   */
  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final AbelTextView textViewProfile;

  @NonNull
  public final MontserratTextView textViewProfileName;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull CardView cardViewAvatar,
      @NonNull ImageView imageViewAvatar, @NonNull AbelTextView textViewProfile,
      @NonNull MontserratTextView textViewProfileName) {
    this.rootView = rootView;
    this.cardViewAvatar = cardViewAvatar;
    this.imageViewAvatar = imageViewAvatar;
    this.textViewProfile = textViewProfile;
    this.textViewProfileName = textViewProfileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's params come from parent, but attaching waits for the attachToParent check, which
    // dereferences parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.textViewProfile;
      AbelTextView textViewProfile = rootView.findViewById(id);
      if (textViewProfile == null) {
        break missingId;
      }

      id = R.id.textViewProfileName;
      MontserratTextView textViewProfileName = rootView.findViewById(id);
      if (textViewProfileName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all four lookups pass.
      return new NavHeaderMainBinding((LinearLayout) rootView, cardViewAvatar, imageViewAvatar,
          textViewProfile, textViewProfileName);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message. The
    // exception is a NullPointerException even though the cause is a layout mismatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
