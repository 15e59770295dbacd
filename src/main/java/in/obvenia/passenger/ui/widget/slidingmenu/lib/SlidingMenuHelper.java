/*
 * Builds the left-hand sliding menu for a BaseActivity, sends every menu and profile tap through
 * one navigation switch, and keeps the menu header and badge counts up to date. init must run
 * first: it creates and attaches the menu, stores the badge views in fields, makes the toolbar
 * menu icon and back view open or close the menu, and then calls updateData. Each tap handler
 * passes the view id to onClick. onClick picks a target activity, starts it, and finishes the
 * current screen unless that screen is MapActivity. updateData fills in the name, avatar and
 * version, shows the cached badge counts, then requests fresh counts and redraws the badges when
 * the request succeeds.
 */
package in.obvenia.passenger.ui.widget.slidingmenu.lib;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.BuildConfig;
import in.obvenia.passenger.R;
import in.obvenia.passenger.model.MenuBadge;
import in.obvenia.passenger.model.User;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.activity.BaseActivity;
import in.obvenia.passenger.ui.activity.CreditCardsActivity;
import in.obvenia.passenger.ui.activity.HelpActivity;
import in.obvenia.passenger.ui.activity.MapActivity;
import in.obvenia.passenger.ui.activity.MyRequestsActivity;
import in.obvenia.passenger.ui.activity.NotificationsActivity;
import in.obvenia.passenger.ui.activity.PointsActivity;
import in.obvenia.passenger.ui.activity.ProfileActivity;
import in.obvenia.passenger.ui.activity.SettingsActivity;
import in.obvenia.passenger.ui.activity.TripsActivity;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Wrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SlidingMenuHelper {
	/**
	 * Host activity. It is used to build intents, start and finish screens, look up its own views,
	 * and read and write cached user and badge data.
	 */
	private BaseActivity baseActivity;
	private SlidingMenu slidingMenu;
	/**
	 * The badge containers and their text views are assigned only in init and read by initBadges,
	 * so initBadges must not run before init.
	 */
	private View cardViewRequestsBadge;
	private TextView cardViewRequestsBadgeText;
	private View cardViewTripsBadge;
	private TextView cardViewTripsBadgeText;
	private View cardViewNotificationsBadge;
	private TextView cardViewNotificationsBadgeText;

	public SlidingMenuHelper(BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}

	/**
	 * The item handlers each forward the tapped view's id to onClick, so navigation rules live in
	 * a single switch.
	 */
	private void onHomeItemClick(View v) {
		onClick(v.getId());
	}

	/**
	 * Does nothing if init has not created the menu yet, or if the menu is already closed.
	 */
	private void closeMenu() {
		if (slidingMenu != null && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent(true);
		}
	}

	private void onRequestsItemClick(View v) {
		onClick(v.getId());
	}

	private void onProfileClick(View v) {
		onClick(v.getId());
	}

	private void onMenuIconClick(View v) {
		toggleMenu();
	}

	/**
	 * The back view toggles the menu, the same as the menu icon, instead of leaving the screen.
	 */
	private void onBackViewClick(View v) {
		toggleMenu();
	}

	private void onTripsItemClick(View v) {
		onClick(v.getId());
	}

	private void onPointsItemClick(View v) {
		onClick(v.getId());
	}

	@SuppressWarnings("rawtypes")
	private void onClick(int viewId) {
		// Stays null for the home item and for any unmatched id, so only the menu-closing step
		// after the switch runs.
		Class targetActivityClass = null;
		switch (viewId) {
			case R.id.cardViewAvatar:
			case R.id.textViewProfileName:
			case R.id.textViewProfile:
				targetActivityClass = ProfileActivity.class;
				break;
			case R.id.menu_item_requests:
				targetActivityClass = MyRequestsActivity.class;
				break;
			case R.id.menu_item_trips:
				targetActivityClass = TripsActivity.class;
				break;
			case R.id.menu_item_points:
				targetActivityClass = PointsActivity.class;
				break;
			case R.id.menu_item_credit_cards:
				targetActivityClass = CreditCardsActivity.class;
				break;
			case R.id.menu_item_notifications:
				targetActivityClass = NotificationsActivity.class;
				break;
			case R.id.menu_item_settings:
				targetActivityClass = SettingsActivity.class;
				break;
			case R.id.menu_item_help:
				targetActivityClass = HelpActivity.class;
				break;
			case R.id.menu_item_home:
				//if we are on map activity, nothing to do; otherwise finish this activity and go back to map activity
				if (!baseActivity.getClass().getName().equals(MapActivity.class.getName())) {
					closeMenu();
					baseActivity.finish();
					return;
				}
				break;
		}
		if (targetActivityClass != null) {
			//if target activity name is same with this activity name, nothing to do
			if (!targetActivityClass.getName().equals(baseActivity.getClass().getName())) {
				if (targetActivityClass.getName().equals(SettingsActivity.class.getName())) {
					// Settings is started for a result with USER_CHANGE_LANGUAGE, and Profile with
					// RESULT_CHANGED_MENU_ITEMS (99), so the host's result handler can tell them
					// apart. All other targets are started without a result.
					baseActivity.startActivityForResult(new Intent(baseActivity, targetActivityClass), SettingsActivity.USER_CHANGE_LANGUAGE);
				} else if (targetActivityClass.getName().equals(ProfileActivity.class.getName())) {
					baseActivity.startActivityForResult(new Intent(baseActivity, targetActivityClass), Constants.RESULT_CHANGED_MENU_ITEMS);
				} else {
					baseActivity.startActivity(new Intent(baseActivity, targetActivityClass));
				}
				//if we are on map activity, no need to close it
				if (!baseActivity.getClass().getName().equals(MapActivity.class.getName())) {
					baseActivity.finish();
				}
			}
		}
		// Reached on every path except the early home return, including when nothing was started.
		closeMenu();
	}

	private void onCreditCardsItemClick(View v) {
		onClick(v.getId());
	}

	private void onNotificationsItemClick(View v) {
		onClick(v.getId());
	}

	/**
	 * Keeps the badge text short: 7 becomes "7", and 12 becomes "9+". Zero and negative counts
	 * become plain digits, but initBadges hides those badges anyway.
	 */
	private String shortBadgeText(int value) {
		if (value > 9) {
			return "9+";
		}
		return String.valueOf(value);
	}

	private void onSettingsItemClick(View v) {
		onClick(v.getId());
	}

	private void onHelpItemClick(View v) {
		onClick(v.getId());
	}

	private void onAvatarClick(View v) {
		onClick(v.getId());
	}

	private void onProfileNameClick(View v) {
		onClick(v.getId());
	}

	/**
	 * updateData reads a view with id textViewVersion through the activity without a null check.
	 * That view must therefore be reachable once the menu is attached.
	 */
	public void init() {
		slidingMenu = new SlidingMenu(baseActivity);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(baseActivity, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.slidingmenumain);
		slidingMenu.findViewById(R.id.menu_item_home).setOnClickListener(v -> onHomeItemClick(v));
		slidingMenu.findViewById(R.id.menu_item_requests).setOnClickListener(v -> onRequestsItemClick(v));
		slidingMenu.findViewById(R.id.menu_item_trips).setOnClickListener(v -> onTripsItemClick(v));
		slidingMenu.findViewById(R.id.menu_item_points).setOnClickListener(v -> onPointsItemClick(v));
		slidingMenu.findViewById(R.id.menu_item_credit_cards).setOnClickListener(v -> onCreditCardsItemClick(v));
		slidingMenu.findViewById(R.id.menu_item_notifications).setOnClickListener(v -> onNotificationsItemClick(v));
		slidingMenu.findViewById(R.id.menu_item_settings).setOnClickListener(v -> onSettingsItemClick(v));
		slidingMenu.findViewById(R.id.menu_item_help).setOnClickListener(v -> onHelpItemClick(v));

		// Badges start hidden, so nothing shows until initBadges has decided from the counts.
		slidingMenu.findViewById(R.id.cardView_requests_badge).setVisibility(View.GONE);
		slidingMenu.findViewById(R.id.cardView_trips_badge).setVisibility(View.GONE);
		slidingMenu.findViewById(R.id.cardView_notifications_badge).setVisibility(View.GONE);

		View cardViewAvatar = slidingMenu.findViewById(R.id.cardViewAvatar);
		View textViewProfileName = slidingMenu.findViewById(R.id.textViewProfileName);
		View textViewProfile = slidingMenu.findViewById(R.id.textViewProfile);
		cardViewAvatar.setOnClickListener(v -> onAvatarClick(v));
		textViewProfileName.setOnClickListener(v -> onProfileNameClick(v));
		textViewProfile.setOnClickListener(v -> onProfileClick(v));

		cardViewRequestsBadge = slidingMenu.findViewById(R.id.cardView_requests_badge);
		cardViewRequestsBadgeText = slidingMenu.findViewById(R.id.cardView_requests_badge_text);
		cardViewTripsBadge = slidingMenu.findViewById(R.id.cardView_trips_badge);
		cardViewTripsBadgeText = slidingMenu.findViewById(R.id.cardView_trips_badge_text);
		cardViewNotificationsBadge = slidingMenu.findViewById(R.id.cardView_notifications_badge);
		cardViewNotificationsBadgeText = slidingMenu.findViewById(R.id.cardView_notifications_badge_text);

		// Some hosts may not have these header views, so a missing view is simply skipped.
		View menuIcon = baseActivity.findViewById(R.id.reside_menu_icon);
		View backView = baseActivity.findViewById(R.id.backView);
		if (menuIcon != null) {
			menuIcon.setOnClickListener(v -> onMenuIconClick(v));
		}
		if (backView != null) {
			backView.setOnClickListener(v -> onBackViewClick(v));
		}

		updateData();
	}

	/**
	 * A null MenuBadge or a null count is treated as 0. A badge is shown only for a count above 0.
	 * For example, 3 requests shows "3", and 0 trips hides the trips badge.
	 */
	public void initBadges() {
		MenuBadge menuBadge = Application.getMenuBadges(baseActivity);
		int requestsBadge = menuBadge != null && menuBadge.getRequests() != null ? menuBadge.getRequests() : 0;
		int tripsBadge = menuBadge != null && menuBadge.getTrips() != null ? menuBadge.getTrips() : 0;
		int notificationsBadge = menuBadge != null && menuBadge.getNotifications() != null ? menuBadge.getNotifications() : 0;


		cardViewRequestsBadge.setVisibility(requestsBadge > 0 ? View.VISIBLE : View.GONE);
		cardViewRequestsBadgeText.setText(shortBadgeText(requestsBadge));
		cardViewTripsBadge.setVisibility(tripsBadge > 0 ? View.VISIBLE : View.GONE);
		cardViewTripsBadgeText.setText(shortBadgeText(tripsBadge));
		cardViewNotificationsBadge.setVisibility(notificationsBadge > 0 ? View.VISIBLE : View.GONE);
		cardViewNotificationsBadgeText.setText(shortBadgeText(notificationsBadge));
	}

	public void toggleMenu() {
		if (slidingMenu != null) {
			slidingMenu.toggle();
		}
	}

	public void updateData() {
		User user = Application.getUser(baseActivity);
		if (user != null) {
			((TextView) slidingMenu.findViewById(R.id.textViewProfileName)).setText(user.getFirstName() + " " + user.getLastname());
			ImageView imageViewAvatar = slidingMenu.findViewById(R.id.imageViewAvatar);
			// The avatar is loaded only when a profile picture path is present. Otherwise the
			// image view keeps whatever it already shows.
			if (!Helper.isStringEmpty(user.getProfilePic())) {
				Helper.setImage(baseActivity, imageViewAvatar, user.getProfilePic());
			}
		}

		((TextView) baseActivity.findViewById(R.id.textViewVersion)).setText(BuildConfig.VERSION_NAME + " / " + BuildConfig.VERSION_CODE);

		// Shows the cached counts right away, before the network reply arrives.
		initBadges();

		ZuppyRestApiService apiService = new ZuppyRestApiService(baseActivity);
		Callback<Wrapper> callback = new Callback<Wrapper>() {
			@Override
			public void onResponse(Call<Wrapper> call, Response<Wrapper> response) {
				// Only an HTTP success whose wrapper also reports success updates the badges. In
				// every other case, including onFailure, the cached counts stay as they are.
				if (response.isSuccessful()) {
					Wrapper wrapper = response.body();
					if (wrapper != null && wrapper.isSuccess()) {
						// The counts are stored first because initBadges reads them back from the
						// Application cache, not from this response.
						Application.setMenuBadges(baseActivity, wrapper.getData().getUserMenuStats());
						initBadges();
					}
				}
			}

			@Override
			public void onFailure(Call<Wrapper> call, Throwable t) {

			}
		};

		// The request is asynchronous. Each call to updateData sends another request.
		apiService.getUserMenuStats(callback);
	}

}
