/*
 * Holds app-wide constants: order and payment type codes, trip state codes, socket and route
 * timing values, server result codes, shared-preference keys, shared number and date formatters,
 * and a group of defaults that can be changed at runtime.
 */
package in.obvenia.passenger.utils;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants {
	/**
	 * Two ways of ordering a list: by date or by price.
	 */
	public static final int ORDER_TYPE_DATE = 0;
	public static final int ORDER_TYPE_PRICE = 1;

	public static final int PAYMENT_TYPE_CASH = 0;
	public static final int PAYMENT_TYPE_CREDIT_CARD = 1;
	public static final int PAYMENT_TYPE_BKM = 2;

	/**
	 * The trip states run from 10 to 17 with no gaps, so they do not overlap with the payment or
	 * order codes, which run from 0 to 2.
	 */
	public static final int STATE_NONE = 10;
	public static final int STATE_CALLING_VEHICLE = 11;
	public static final int STATE_DRIVER_IS_COMING = 12;
	public static final int STATE_IN_TRIP = 13;
	public static final int STATE_END_TRIP = 14;
	public static final int STATE_PAYMENT = 15;
	public static final int STATE_BKM_PAYMENT_PENDING = 16;
	public static final int STATE_BKM_PAYMENT_FAILED = 17;

	public static final int SOCKET_RECONNECT_INTERVAL = 5000;
	public static final int SOCKET_UPDATE_VEHICLE_TASK_INTERVAL = 5000;
	public static final int SOCKET_UPDATE_VEHICLE_TASK_LONG_INTERVAL = 60000;

	public static final int ROUTE_NEAR_RECALCULATE_MIN_DISTANCE = 10;
	public static final int ROUTE_FAR_RECALCULATE_DISTANCE = 30;
	public static final int ROUTE_NEAR_FORCE_RECALCULATE_MIN_INTERVAL = 6000;

	public static final int ROUTE_FAR_FORCE_RECALCULATE_MIN_INTERVAL = 2000;
	/**
	 * Server result codes are kept as strings, so they are compared as text, not as numbers.
	 */
	public static final String CODE_SUCCESS = "200";
	public static final String CODE_NOT_FOUND_CALL = "453";
	public static final String CODE_REQUEST_CANNOT_START_PAST = "482";
	public static final String CODE_REQUEST_CANNOT_END_BEFORE_START = "483";
	public static final String CODE_REQUEST_DISCOUNT_HIGHER_THAN_PREVIOUS = "484";
	public static final int DEFAULT_COUNTRY_CODE = 90;
	/**
	 * Used as the request code when SlidingMenuHelper starts ProfileActivity for a result.
	 */
	public static final int RESULT_CHANGED_MENU_ITEMS = 99;
	public static final String FCM_ACCESS_TOKEN = "fcm-access-token";
	public static final String Font_Montserrat_Light = "fonts/Montserrat_Light.otf";
	public static final String SETTINGS_KEY = "settings_k";
	public static final String USER = "userdata";
	public static final String CAR_PROPERTIES = "car_properties";
	public static final String SETTINGS_LAST_UPDATED = "settings_last_updatedAt";
	public static final String USER_TOKEN = "token";
	public static final String USER_ORDER_TYPE = "user_order_type";
	public static final String USER_SELECTED_PAYMENT_TYPE = "selected_payment_type";
	public static final String USER_SHOWN_PUSH_NOTIFICATIONS = "shown_push_notifications_2";
	public static final String NOTIFICATION_OPENED = "notification_opened";
	public static final String MENU_BADGES = "menu_badges";
	public static final String SHARED_MY_PREFS_NAME = "zp_client_shared_pref";
	public static final String LAST_ROUTE_CALCULATED_TIME = "last_route_calculated_time";
	public static final String CURRENT_STATE = "current_state_2";
	public static final String LAST_ROUTE_CALCULATED_LATLNG = "last_route_calculated_latlng";
	public static final String VOIP_ACCESS_TOKEN = "voip_access_token";
	public static final char MARKER_A = 'A';
	public static final char MARKER_B = 'B';
	/**
	 * Shows at most one decimal place and drops a trailing zero. For example, 3.27 becomes "3.3"
	 * and 4.0 becomes "4".
	 */
	public static final DecimalFormat decimalFormatRoute = new DecimalFormat("0.#");
	/**
	 * Always shows two decimal places. For example, 4 becomes "4.00" and 2.5 becomes "2.50".
	 */
	public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
	/**
	 * Locale.getDefault() is read once, when the class loads. Month names and formats keep that
	 * locale even if the default changes later.
	 */
	public static final SimpleDateFormat longFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.getDefault());
	public static final SimpleDateFormat shortFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

	public static final LatLng DEFAULT_LAT_LNG = new LatLng(39.925054, 32.8347552);
	/**
	 * Prefix for viewing a document: the document's address is appended directly after it.
	 */
	public static final String GOOGLE_PDF_VIEWER = "https://docs.google.com/gview?embedded=true&url=";
	public static final String LANGUAGES = "languages";
	/**
	 * These defaults are not final, so other code can replace them at runtime. The commission rate
	 * is kept as a string, not a number.
	 */
	public static String DEFAULT_COMMISSION_RATE = "15";
	public static int DEFAULT_REQUEST_TIME_THRESHOLD_CLIENT_MINUTE = 90;
	public static int DEFAULT_CANCELLABLE_TRIP_MIN = 30;
	public static int DEFAULT_VEHICLE_CALL_MAX_DISTANCE = 150000;
	public static int DEFAULT_PENALTY_REQ_TRIP_HOUR = 48;
	public static int RESEND_SMS_DISABLED_TIME = 120;
	public static int DEFAULT_CALL_REMAINING_TIME = 60;
	public static String DEFAULT_NATIONALITY = "TR";
}
