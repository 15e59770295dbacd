/*
 * Binds the residemenu_custom layout differently from the other bindings. Its inflate always adds
 * the layout's contents into a caller-supplied parent and binds that parent, so the binding's root
 * is the parent itself, typed only as View. bind then looks up five ids under that root and throws
 * naming the first absent one.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

import java.util.Objects;

public final class ResidemenuCustomBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores whatever root it receives, without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final ConstraintLayout svMenuHolder;

  @NonNull
  public final MontserratTextView textViewVersion;

  private ResidemenuCustomBinding(@NonNull View rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivShadow, @NonNull RelativeLayout layoutMenu,
      @NonNull ConstraintLayout svMenuHolder, @NonNull MontserratTextView textViewVersion) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivShadow = ivShadow;
    this.layoutMenu = layoutMenu;
    this.svMenuHolder = svMenuHolder;
    this.textViewVersion = textViewVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidemenuCustomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message "parent" before any inflation. This overload has no detached form
    // and needs a parent to add into.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so the lookups below run
    // against parent rather than a separate returned root.
    inflater.inflate(R.layout.residemenu_custom, parent);
    return bind(parent);
  }

  @NonNull
  public static ResidemenuCustomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = rootView.findViewById(id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      RelativeLayout layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.sv_menu_holder;
      ConstraintLayout svMenuHolder = rootView.findViewById(id);
      if (svMenuHolder == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      MontserratTextView textViewVersion = rootView.findViewById(id);
      if (textViewVersion == null) {
        break missingId;
      }

      // No cast here, so any View root is accepted as long as it contains all five ids; for
      // example, an existing parent can be passed straight to bind.
      return new ResidemenuCustomBinding(rootView, ivBackground, ivShadow, layoutMenu, svMenuHolder,
          textViewVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
