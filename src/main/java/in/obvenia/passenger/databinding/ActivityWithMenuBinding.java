/*
 * Binds R.layout.activity_with_menu, whose root is a DrawerLayout. The root is exposed a second
 * time as activityContainer, together with two FrameLayouts, a LinearLayout, a material
 * NavigationView and a version text view. Both inflate overloads feed bind, which takes the root
 * by cast and then looks up the other five children by id. The first one missing makes bind throw
 * a NullPointerException that names it.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class ActivityWithMenuBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView and getRoot(); it is not looked up by id.
   */
  @NonNull
  public final DrawerLayout activityContainer;

  @NonNull
  public final FrameLayout activityContent;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final MontserratTextView textViewVersion;

  private ActivityWithMenuBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout activityContainer, @NonNull FrameLayout activityContent,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout linearContent,
      @NonNull NavigationView navigationView, @NonNull MontserratTextView textViewVersion) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.activityContent = activityContent;
    this.contentFrame = contentFrame;
    this.linearContent = linearContent;
    this.navigationView = navigationView;
    this.textViewVersion = textViewVersion;
  }

  /**
   * Typed as DrawerLayout, unlike the ConstraintLayout roots of the other settings-style bindings,
   * because this layout's root is a DrawerLayout.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.activity_with_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Runs before any lookup and has no null check; a root of another type throws
      // ClassCastException here. id is still unassigned at this point, but every break below
      // follows an assignment to it.
      DrawerLayout activityContainer = (DrawerLayout) rootView;

      id = R.id.activity_content;
      FrameLayout activityContent = rootView.findViewById(id);
      if (activityContent == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = rootView.findViewById(id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      MontserratTextView textViewVersion = rootView.findViewById(id);
      if (textViewVersion == null) {
        break missingId;
      }

      return new ActivityWithMenuBinding((DrawerLayout) rootView, activityContainer,
          activityContent, contentFrame, linearContent, navigationView, textViewVersion);
    }
    // Example: if content_frame is absent, id holds R.id.content_frame and the message ends with
    // id/content_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
