/*
 * Binds the residemenu_custom_left_scrollview layout, a RelativeLayout root, to twenty typed
 * fields: an avatar card and image, a menu container, a profile name text view, eight menu text
 * views and eight plain View children. inflate builds the tree and passes it to bind. bind checks
 * every id in a fixed order and throws naming the first absent one, so a binding exists only for a
 * tree that contains all twenty. Callers then reach each view through these final fields instead
 * of searching the tree themselves.
 */
package in.obvenia.passenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.AbelTextView;
import in.obvenia.passenger.ui.widget.MontserratTextView;

public final class ResidemenuCustomLeftScrollviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than the interface's View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final LinearLayout layoutLeftMenu;

  @NonNull
  public final AbelTextView textViewCreditCards;

  @NonNull
  public final AbelTextView textViewHelp;

  @NonNull
  public final AbelTextView textViewHome;

  @NonNull
  public final AbelTextView textViewNotifies;

  @NonNull
  public final AbelTextView textViewProfile;

  @NonNull
  public final MontserratTextView textViewProfileName;

  @NonNull
  public final AbelTextView textViewRequests;

  @NonNull
  public final AbelTextView textViewSettings;

  @NonNull
  public final AbelTextView textViewTrips;

  /**
   * These eight fields are typed only as View, so the layout may declare any view class for their
   * ids and no cast can fail on them.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view50;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * Private: bind is the only caller, so the argument order here must match the order in which
   * bind passes its locals, with view50 between view5 and view6.
   */
  private ResidemenuCustomLeftScrollviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewAvatar, @NonNull ImageView imageViewAvatar,
      @NonNull LinearLayout layoutLeftMenu, @NonNull AbelTextView textViewCreditCards,
      @NonNull AbelTextView textViewHelp, @NonNull AbelTextView textViewHome,
      @NonNull AbelTextView textViewNotifies, @NonNull AbelTextView textViewProfile,
      @NonNull MontserratTextView textViewProfileName, @NonNull AbelTextView textViewRequests,
      @NonNull AbelTextView textViewSettings, @NonNull AbelTextView textViewTrips,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view50, @NonNull View view6, @NonNull View view7, @NonNull View view8) {
    // Each argument is stored as given with no further check, so the non-null guarantee rests
    // entirely on bind.
    this.rootView = rootView;
    this.cardViewAvatar = cardViewAvatar;
    this.imageViewAvatar = imageViewAvatar;
    this.layoutLeftMenu = layoutLeftMenu;
    this.textViewCreditCards = textViewCreditCards;
    this.textViewHelp = textViewHelp;
    this.textViewHome = textViewHome;
    this.textViewNotifies = textViewNotifies;
    this.textViewProfile = textViewProfile;
    this.textViewProfileName = textViewProfileName;
    this.textViewRequests = textViewRequests;
    this.textViewSettings = textViewSettings;
    this.textViewTrips = textViewTrips;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view50 = view50;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidemenuCustomLeftScrollviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResidemenuCustomLeftScrollviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent while
    // keeping the add under the attachToParent check. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.residemenu_custom_left_scrollview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResidemenuCustomLeftScrollviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared error path with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and that order decides which id is reported: if several ids
      // are absent, only the first one checked is named.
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

      id = R.id.layout_left_menu;
      LinearLayout layoutLeftMenu = rootView.findViewById(id);
      if (layoutLeftMenu == null) {
        break missingId;
      }

      id = R.id.textViewCreditCards;
      AbelTextView textViewCreditCards = rootView.findViewById(id);
      if (textViewCreditCards == null) {
        break missingId;
      }

      id = R.id.textViewHelp;
      AbelTextView textViewHelp = rootView.findViewById(id);
      if (textViewHelp == null) {
        break missingId;
      }

      id = R.id.textViewHome;
      AbelTextView textViewHome = rootView.findViewById(id);
      if (textViewHome == null) {
        break missingId;
      }

      id = R.id.textViewNotifies;
      AbelTextView textViewNotifies = rootView.findViewById(id);
      if (textViewNotifies == null) {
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

      id = R.id.textViewRequests;
      AbelTextView textViewRequests = rootView.findViewById(id);
      if (textViewRequests == null) {
        break missingId;
      }

      id = R.id.textViewSettings;
      AbelTextView textViewSettings = rootView.findViewById(id);
      if (textViewSettings == null) {
        break missingId;
      }

      id = R.id.textViewTrips;
      AbelTextView textViewTrips = rootView.findViewById(id);
      if (textViewTrips == null) {
        break missingId;
      }

      // From here the lookups go into plain View locals, so only presence is checked, not type.
      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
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

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view50;
      View view50 = rootView.findViewById(id);
      if (view50 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view. The cast makes a root that is not a
      // RelativeLayout throw ClassCastException rather than the missing-view error.
      return new ResidemenuCustomLeftScrollviewBinding((RelativeLayout) rootView, cardViewAvatar,
          imageViewAvatar, layoutLeftMenu, textViewCreditCards, textViewHelp, textViewHome,
          textViewNotifies, textViewProfile, textViewProfileName, textViewRequests,
          textViewSettings, textViewTrips, view2, view3, view4, view5, view50, view6, view7, view8);
    }
    // Worked case: if the tree has everything but textViewHelp, the first four checks pass and the
    // fifth breaks out with id equal to R.id.textViewHelp. The message becomes the prefix followed
    // by that id's package:id/textViewHelp resource name, and the binding is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
