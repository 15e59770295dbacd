/*
 * Inflates or binds the slidingmenumain layout and resolves 22 required child views into public
 * final fields, keeping the ConstraintLayout root private behind getRoot. Both inflate overloads
 * funnel into bind. bind performs every lookup before calling the private constructor, so an
 * instance exists only when all views were found. A missing view aborts binding with a
 * NullPointerException naming the first absent ID's resource. A root of another class fails the
 * cast to ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.widget.AbelTextView;
import in.obvenia.passenger.ui.widget.MontserratTextView;

/**
 * Instances come only from bind through the private constructor, so every public field below is
 * non-null for the binding's whole life and points into the same tree as getRoot.
 */
public final class SlidingmenumainBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the view it receives; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewAvatar;

  @NonNull
  public final CardView cardViewNotificationsBadge;

  @NonNull
  public final MontserratTextView cardViewNotificationsBadgeText;

  @NonNull
  public final CardView cardViewPointsWalletBadge;

  @NonNull
  public final MontserratTextView cardViewPointsWalletText;

  @NonNull
  public final CardView cardViewRequestsBadge;

  @NonNull
  public final MontserratTextView cardViewRequestsBadgeText;

  @NonNull
  public final CardView cardViewTripsBadge;

  @NonNull
  public final MontserratTextView cardViewTripsBadgeText;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final LinearLayout menuItemCreditCards;

  @NonNull
  public final LinearLayout menuItemHelp;

  @NonNull
  public final LinearLayout menuItemHome;

  @NonNull
  public final LinearLayout menuItemNotifications;

  @NonNull
  public final LinearLayout menuItemPoints;

  @NonNull
  public final LinearLayout menuItemRequests;

  @NonNull
  public final LinearLayout menuItemSettings;

  @NonNull
  public final LinearLayout menuItemTrips;

  @NonNull
  public final AbelTextView textViewProfile;

  @NonNull
  public final MontserratTextView textViewProfileName;

  @NonNull
  public final MontserratTextView textViewVersion;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the lookup with no narrowing
   * cast.
   */
  @NonNull
  public final View view1;

  /**
   * Private so that only bind can create a binding, after all lookups succeed. Eight parameters
   * are LinearLayout and several others share CardView or MontserratTextView, so a swapped
   * argument in bind would still compile and wire the wrong view to a field.
   */
  private SlidingmenumainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewAvatar, @NonNull CardView cardViewNotificationsBadge,
      @NonNull MontserratTextView cardViewNotificationsBadgeText,
      @NonNull CardView cardViewPointsWalletBadge, @NonNull MontserratTextView cardViewPointsWalletText,
      @NonNull CardView cardViewRequestsBadge, @NonNull MontserratTextView cardViewRequestsBadgeText,
      @NonNull CardView cardViewTripsBadge, @NonNull MontserratTextView cardViewTripsBadgeText,
      @NonNull ImageView imageViewAvatar, @NonNull LinearLayout menuItemCreditCards,
      @NonNull LinearLayout menuItemHelp, @NonNull LinearLayout menuItemHome,
      @NonNull LinearLayout menuItemNotifications, @NonNull LinearLayout menuItemPoints,
      @NonNull LinearLayout menuItemRequests, @NonNull LinearLayout menuItemSettings,
      @NonNull LinearLayout menuItemTrips, @NonNull AbelTextView textViewProfile,
      @NonNull MontserratTextView textViewProfileName, @NonNull MontserratTextView textViewVersion,
      @NonNull View view1) {
    this.rootView = rootView;
    this.cardViewAvatar = cardViewAvatar;
    this.cardViewNotificationsBadge = cardViewNotificationsBadge;
    this.cardViewNotificationsBadgeText = cardViewNotificationsBadgeText;
    this.cardViewPointsWalletBadge = cardViewPointsWalletBadge;
    this.cardViewPointsWalletText = cardViewPointsWalletText;
    this.cardViewRequestsBadge = cardViewRequestsBadge;
    this.cardViewRequestsBadgeText = cardViewRequestsBadgeText;
    this.cardViewTripsBadge = cardViewTripsBadge;
    this.cardViewTripsBadgeText = cardViewTripsBadgeText;
    this.imageViewAvatar = imageViewAvatar;
    this.menuItemCreditCards = menuItemCreditCards;
    this.menuItemHelp = menuItemHelp;
    this.menuItemHome = menuItemHome;
    this.menuItemNotifications = menuItemNotifications;
    this.menuItemPoints = menuItemPoints;
    this.menuItemRequests = menuItemRequests;
    this.menuItemSettings = menuItemSettings;
    this.menuItemTrips = menuItemTrips;
    this.textViewProfile = textViewProfile;
    this.textViewProfileName = textViewProfileName;
    this.textViewVersion = textViewVersion;
    this.view1 = view1;
  }

  /**
   * Returns the same view object that was passed to bind, narrowed to ConstraintLayout by the cast
   * made there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a container and stays
   * detached until the caller adds it to a hierarchy.
   */
  @NonNull
  public static SlidingmenumainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingmenumainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false stops
    // inflate from attaching; with false it returns the layout's own root, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.slidingmenumain, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree, so a failure here means the layout resource and this
    // class disagree on an ID or on the root type.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 22 IDs; findViewById checks the view itself and then
   * its descendants, so a view already in a hierarchy can be bound without inflating again.
   */
  @NonNull
  public static SlidingmenumainBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // Each break leaves this labeled block before the return, jumping to the error path with id
    // still holding the ID whose lookup just returned null.
    missingId: {
      id = R.id.cardViewAvatar;
      CardView cardViewAvatar = rootView.findViewById(id);
      if (cardViewAvatar == null) {
        break missingId;
      }

      id = R.id.cardView_notifications_badge;
      CardView cardViewNotificationsBadge = rootView.findViewById(id);
      if (cardViewNotificationsBadge == null) {
        break missingId;
      }

      id = R.id.cardView_notifications_badge_text;
      MontserratTextView cardViewNotificationsBadgeText = rootView.findViewById(id);
      if (cardViewNotificationsBadgeText == null) {
        break missingId;
      }

      id = R.id.cardView_points_wallet_badge;
      CardView cardViewPointsWalletBadge = rootView.findViewById(id);
      if (cardViewPointsWalletBadge == null) {
        break missingId;
      }

      id = R.id.cardView_points_wallet_text;
      MontserratTextView cardViewPointsWalletText = rootView.findViewById(id);
      if (cardViewPointsWalletText == null) {
        break missingId;
      }

      id = R.id.cardView_requests_badge;
      CardView cardViewRequestsBadge = rootView.findViewById(id);
      if (cardViewRequestsBadge == null) {
        break missingId;
      }

      id = R.id.cardView_requests_badge_text;
      MontserratTextView cardViewRequestsBadgeText = rootView.findViewById(id);
      if (cardViewRequestsBadgeText == null) {
        break missingId;
      }

      id = R.id.cardView_trips_badge;
      CardView cardViewTripsBadge = rootView.findViewById(id);
      if (cardViewTripsBadge == null) {
        break missingId;
      }

      id = R.id.cardView_trips_badge_text;
      MontserratTextView cardViewTripsBadgeText = rootView.findViewById(id);
      if (cardViewTripsBadgeText == null) {
        break missingId;
      }

      // Example: if only the avatar image is absent, the nine card lookups above succeed, id
      // becomes R.id.imageViewAvatar, the check breaks out, and the thrown message ends with that
      // resource's name; later IDs are never looked up.
      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.menu_item_credit_cards;
      LinearLayout menuItemCreditCards = rootView.findViewById(id);
      if (menuItemCreditCards == null) {
        break missingId;
      }

      id = R.id.menu_item_help;
      LinearLayout menuItemHelp = rootView.findViewById(id);
      if (menuItemHelp == null) {
        break missingId;
      }

      id = R.id.menu_item_home;
      LinearLayout menuItemHome = rootView.findViewById(id);
      if (menuItemHome == null) {
        break missingId;
      }

      id = R.id.menu_item_notifications;
      LinearLayout menuItemNotifications = rootView.findViewById(id);
      if (menuItemNotifications == null) {
        break missingId;
      }

      id = R.id.menu_item_points;
      LinearLayout menuItemPoints = rootView.findViewById(id);
      if (menuItemPoints == null) {
        break missingId;
      }

      id = R.id.menu_item_requests;
      LinearLayout menuItemRequests = rootView.findViewById(id);
      if (menuItemRequests == null) {
        break missingId;
      }

      id = R.id.menu_item_settings;
      LinearLayout menuItemSettings = rootView.findViewById(id);
      if (menuItemSettings == null) {
        break missingId;
      }

      id = R.id.menu_item_trips;
      LinearLayout menuItemTrips = rootView.findViewById(id);
      if (menuItemTrips == null) {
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

      id = R.id.textViewVersion;
      MontserratTextView textViewVersion = rootView.findViewById(id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that holds every ID but is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view error.
      return new SlidingmenumainBinding((ConstraintLayout) rootView, cardViewAvatar,
          cardViewNotificationsBadge, cardViewNotificationsBadgeText, cardViewPointsWalletBadge,
          cardViewPointsWalletText, cardViewRequestsBadge, cardViewRequestsBadgeText,
          cardViewTripsBadge, cardViewTripsBadgeText, imageViewAvatar, menuItemCreditCards,
          menuItemHelp, menuItemHome, menuItemNotifications, menuItemPoints, menuItemRequests,
          menuItemSettings, menuItemTrips, textViewProfile, textViewProfileName, textViewVersion,
          view1);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the view by its layout name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view failure is a NullPointerException, so callers can tell it apart from other
    // null dereferences only by this message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
