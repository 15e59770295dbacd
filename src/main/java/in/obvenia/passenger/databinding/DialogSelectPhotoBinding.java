/*
 * Wraps the dialog_select_photo layout: inflate builds the tree and hands its root to bind, which
 * finds the two child LinearLayouts by id and passes them with the root to the private
 * constructor. Every instance therefore holds three non-null views, and bind throws if either
 * child is missing.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;

public final class DialogSelectPhotoBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so this root must be a LinearLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCapturePhoto;

  @NonNull
  public final LinearLayout layoutPick;

  private DialogSelectPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCapturePhoto, @NonNull LinearLayout layoutPick) {
    this.rootView = rootView;
    this.layoutCapturePhoto = layoutCapturePhoto;
    this.layoutPick = layoutPick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_photo, parent, false);
    // Callers passing true must supply a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.layoutCapturePhoto;
      LinearLayout layoutCapturePhoto = rootView.findViewById(id);
      if (layoutCapturePhoto == null) {
        break missingId;
      }

      id = R.id.layoutPick;
      LinearLayout layoutPick = rootView.findViewById(id);
      if (layoutPick == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; if layoutCapturePhoto is absent, layoutPick is
      // never looked up and the message names layoutCapturePhoto.
      return new DialogSelectPhotoBinding((LinearLayout) rootView, layoutCapturePhoto, layoutPick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
