/*
 * Keeps the passenger app's process-wide state in static fields backed by one private
 * SharedPreferences file, and starts the push, crash-reporting and deep-link libraries when the
 * process starts. Most getters return the static field if it is set; otherwise they read and parse
 * the JSON or number stored under a preference key and cache the result. Setters update the field
 * and then write the preference. Server settings are stored as one JSON object, parsed again on
 * every call, with a Constants default for each missing value. onCreate resets the current state
 * and route values and builds the intent and connection that startSocketService and
 * stopSocketService depend on.
 */
package in.obvenia.passenger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import in.obvenia.passenger.model.CarProperty;
import in.obvenia.passenger.model.Language;
import in.obvenia.passenger.model.MenuBadge;
import in.obvenia.passenger.model.Settings;
import in.obvenia.passenger.model.User;
import in.obvenia.passenger.service.ZuppySocketService;
import in.obvenia.passenger.ui.activity.MapActivity;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.IPushListener;
import in.obvenia.passenger.utils.JsonConverter;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.MerenaNotification;
import in.obvenia.passenger.utils.ShortLatLng;
import in.obvenia.passenger.utils.UserState;

import io.branch.referral.Branch;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class Application extends MultiDexApplication {

    /**
     * Set by setListeners, cleared by clearListener and handed out by getPushListener; this class
     * never calls it itself.
     */
    private static IPushListener pushListener;

    /**
     * These four caches treat null as "not loaded", so the matching getter reads preferences again
     * whenever the field is null.
     */
    private static UserState currentState;
    private static User user;
    private static String imagePath;
    private static String userToken;

    /**
     * Filled on the first getShownPushNotifications call and then returned as the same list
     * object.
     */
    private static List<MerenaNotification> shownPushNotifications;

    private static LatLng lastRouteCalculatedLatLng;
    private static Long lastRouteCalculatedTime;

    private static String TAG = Application.class.getSimpleName();

    /**
     * Both are created in onCreate and stay null before it, so startSocketService and
     * stopSocketService need onCreate to have run first.
     */
    private static Intent serviceIntent;
    /**
     * Set only by onServiceConnected and never cleared, so after stopSocketService it still points
     * at the last instance.
     */
    public static ZuppySocketService socketService;
    private static ServiceConnection serviceConnection;
    /**
     * Becomes true in onServiceConnected and false after an unbind or a disconnect;
     * stopSocketService unbinds only while it is true.
     */
    private static boolean zuppyServiceBound = false;

    /**
     * Runs when the user taps a OneSignal notification and turns its additional data into a
     * MerenaNotification that MapActivity receives.
     */
    private void handleNotificationOpened(OSNotificationOpenedResult result) {
        Logger.d(TAG, "OSNotificationOpenResult: " + result.toJSONObject().toString());

        JSONObject additionalData = result.getNotification().getAdditionalData();
        MerenaNotification notification;
        try {
            // isNull is true both when "id" is absent and when it is JSON null, so a notification
            // with no trip yields a null tripId. A missing or non-numeric "type", or no additional
            // data at all, lands in the catch and nothing is opened.
            Long tripId = additionalData.isNull("id") ? null : additionalData.getLong("id");
            int type = additionalData.getInt("type");
            notification = new MerenaNotification(tripId, type);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Intent intent = new Intent(this, MapActivity.class);
        // NEW_TASK is required because an Application context is not an activity, and CLEAR_TASK
        // with it discards the existing back stack so MapActivity becomes the only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notification", notification);
        startActivity(intent);
    }

    /**
     * Wipes every stored preference but keeps car properties, languages and settings. They are
     * read first and written back after the clear, so server catalog data survives a logout.
     */
    public static void clearAllData(Context context) {
        List<CarProperty> carProperties = getCarProperties(context);
        List<Language> languages = getLanguages(context);
        Settings settings = getSettings(context);

        SharedPreferences pref = context.getSharedPreferences("zp_client_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
        editor.commit();

        // Only these caches are reset. imagePath, shownPushNotifications and the last-route fields
        // keep their in-memory values.
        currentState = null;
        user = null;
        userToken = null;

        setCarProperties(context, carProperties);
        setLanguages(context, languages);
        setSettings(context, settings);
    }

    public static void clearCurrentState(Context context) {
        // Goes through setCurrentState, so if the old status differs from the new state's status,
        // connected vehicle updates are also reset.
        setCurrentState(context, new UserState());
    }

    public static void clearListener() {
        pushListener = null;
    }

    /**
     * Settings hold numbers as strings: "45" gives 45, null gives the Constants default, and a
     * non-numeric string makes Integer.parseInt throw NumberFormatException. The same pattern
     * applies to the other int settings getters below.
     */
    public static int getCallRemainingTime(Context context) {
        String callRemainingTime = getSettings(context).getCallRemainingTime();
        return callRemainingTime == null ? Constants.DEFAULT_CALL_REMAINING_TIME : Integer.parseInt(callRemainingTime);
    }

    public static int getCancellableTripMinute(Context context) {
        String cancellableTripMinute = getSettings(context).getCancellableTripMinute();
        return cancellableTripMinute == null ? Constants.DEFAULT_CANCELLABLE_TRIP_MIN : Integer.parseInt(cancellableTripMinute);
    }

    /**
     * Returns fresh objects with only id and name copied and checked forced to false, so callers
     * can toggle selection without touching each other's lists. Returns null when nothing is
     * stored or parsing yields null.
     */
    public static List<CarProperty> getCarProperties(Context context) {
        List<CarProperty> carProperties = null;
        String jsonCarProperties = getStringFromSp(context, "car_properties", null);
        if (jsonCarProperties != null) carProperties = JsonConverter.fromJson(jsonCarProperties, new TypeReference<ArrayList<CarProperty>>() {
        });

        if (carProperties != null) {
            List<CarProperty> carPropertyCopies = new ArrayList<>();
            for (CarProperty cp : carProperties) {
                CarProperty item = new CarProperty();
                item.id = cp.id;
                item.name = cp.name;
                item.checked = false;
                carPropertyCopies.add(item);
            }
            return carPropertyCopies;
        }

        return null;
    }

    public static String getCommissionRate(Context context) {
        String commissionRate = getSettings(context).getCommissionRate();
        return commissionRate == null ? Constants.DEFAULT_COMMISSION_RATE : commissionRate;
    }

    /**
     * When nothing is stored, a new UserState is returned without being cached, so each call gets
     * a different object until setCurrentState runs. onCreate calls clearCurrentState, so the
     * field is normally set from process start.
     */
    public static UserState getCurrentState(Context context) {
        if (currentState != null) return currentState;

        String userStateString = getStringFromSp(context, "current_state_2", null);
        if (userStateString != null) {
            currentState = JsonConverter.fromJson(userStateString, UserState.class);
            return currentState;
        } else {
            return new UserState();
        }
    }

    public static boolean getDirectCallEnabled(Context context) {
        // Uses only the cached user, so the phone check applies only once getUser or setUser has
        // loaded a user in this process.
        User user = Application.getUserNotContext();
        if (user != null && user.getPhone().equals("905555555555"))
            return false;

        // Enabled only when the setting is exactly "1"; null or any other text means disabled.
        // getHesCodeIsEnabled and getShowKoronavirusAlert follow the same rule.
        return "1".equals(getSettings(context).getDirectCallEnabled());
    }

    public static String getFCMAccessToken(Context context) {
        return getStringFromSp(context, "fcm-access-token", null);
    }

    public static boolean getHesCodeIsEnabled(Context context) {
        return "1".equals(getSettings(context).getHesCodeEnabled());
    }

    public static String getImagePath(Context context) {
        if (imagePath != null) return imagePath;

        // A null url is not cached, so every call parses settings again until an image url exists.
        imagePath = getSettings(context).getImageUrl();

        return imagePath;
    }

    /**
     * -1 marks "absent": a null default becomes -1, and a stored or default -1 comes back as null.
     * For example, putIntToSp(null) stores -1, which reads back as null, while an empty key in
     * getUserOrderType returns ORDER_TYPE_DATE.
     */
    private static Integer getIntFromSp(Context context, String tag, Integer defaultValue) {
        defaultValue = defaultValue == null ? -1 : defaultValue;
        SharedPreferences prefs = getSharedPreferences(context);
        int value = prefs.getInt(tag, defaultValue);
        return value == -1 ? null : value;
    }

    /**
     * Same copy rule as getCarProperties: id and name are copied, checked is reset to false, and
     * null is returned when nothing is stored.
     */
    public static List<Language> getLanguages(Context context) {
        List<Language> languages = null;
        String jsonLanguages = getStringFromSp(context, "languages", null);
        if (jsonLanguages != null) languages = JsonConverter.fromJson(jsonLanguages, new TypeReference<ArrayList<Language>>() {
        });

        if (languages != null) {
            List<Language> languageCopies = new ArrayList<>();
            for (Language language : languages) {
                Language item = new Language();
                item.id = language.id;
                item.name = language.name;
                item.checked = false;
                languageCopies.add(item);
            }
            return languageCopies;
        }

        return null;
    }

    /**
     * The point is stored as a ShortLatLng JSON object and rebuilt into a LatLng. It is cached
     * only when one is found.
     */
    public static LatLng getLastRouteCalculatedLatLng(Context context) {
        if (lastRouteCalculatedLatLng != null) return lastRouteCalculatedLatLng;

        String jsonShortLatLng = getStringFromSp(context, "last_route_calculated_latlng", null);
        if (jsonShortLatLng == null) return null;

        ShortLatLng shortLatLng = JsonConverter.fromJson(jsonShortLatLng, ShortLatLng.class);
        if (shortLatLng == null) return null;

        lastRouteCalculatedLatLng = new LatLng(shortLatLng.getLat(), shortLatLng.getLng());
        return lastRouteCalculatedLatLng;
    }

    public static Long getLastRouteCalculatedTime(Context context) {
        if (lastRouteCalculatedTime != null) return lastRouteCalculatedTime;
        // onCreate stores null, which putLongToSp writes as -1, so this returns null until
        // setLastRouteCalculatedTime is given a real value.
        lastRouteCalculatedTime = getLongFromSp(context, "last_route_calculated_time", null);
        return lastRouteCalculatedTime;
    }

    public static Long getLastUpdatedSettings(Context context) {
        // With no saved timestamp, the current time is returned, so before the first setSettings
        // the settings look as if they were just updated.
        return getLongFromSp(context, "settings_last_updatedAt", System.currentTimeMillis());
    }

    /**
     * Same -1 "absent" marker as getIntFromSp, using longs.
     */
    private static Long getLongFromSp(Context context, String tag, Long defaultValue) {
        defaultValue = defaultValue == null ? -1L : defaultValue;
        SharedPreferences prefs = getSharedPreferences(context);
        long value = prefs.getLong(tag, defaultValue);
        return value == -1L ? null : value;
    }

    public static MenuBadge getMenuBadges(Context context) {
        String menuBadgesString = getStringFromSp(context, "menu_badges", null);
        if (menuBadgesString != null)
            return JsonConverter.fromJson(menuBadgesString, MenuBadge.class);
        else
            return null;
    }

    public static ArrayList<Long> getNotificationOpenedList(Context context) {
        String notificationOpenedString = getStringFromSp(context, "notification_opened", null);
        if (notificationOpenedString != null) {
            return JsonConverter.fromJson(notificationOpenedString, new TypeReference<ArrayList<Long>>() {
            });
        } else {
            // Returns an empty list rather than null when nothing has been stored.
            return new ArrayList<>();
        }
    }

    public static String getPdfPath(Context context) {
        return getSettings(context).getPdfUrl();
    }

    public static int getPenaltyReqTripHour(Context context) {
        String penaltyReqTripHour = getSettings(context).getPenaltyReqTripHour();
        return penaltyReqTripHour == null ? Constants.DEFAULT_PENALTY_REQ_TRIP_HOUR : Integer.parseInt(penaltyReqTripHour);
    }

    public static int getPointsRate(Context context) {
        String pointsRate = getSettings(context).getPointsRate();
        // Unlike the other numeric settings, a missing value here defaults to 0 rather than a
        // Constants value; getPointsTripRate below does the same.
        return pointsRate == null ? 0 : Integer.parseInt(pointsRate);
    }

    public static int getPointsTripRate(Context context) {
        String pointsTripRate = getSettings(context).getPointsTripRate();
        return pointsTripRate == null ? 0 : Integer.parseInt(pointsTripRate);
    }

    public static IPushListener getPushListener() {
        return pushListener;
    }

    public static String getRentAgreement(Context context) {
        return getSettings(context).getRentAgreementPdf();
    }

    public static int getRequestTimeThresholdClientMinute(Context context) {
        String requestTimeThresholdClientMinute = getSettings(context).getRequestTimeThresholdClientMinute();
        return requestTimeThresholdClientMinute == null ? Constants.DEFAULT_REQUEST_TIME_THRESHOLD_CLIENT_MINUTE : Integer.parseInt(requestTimeThresholdClientMinute);
    }

    public static int getSelectedPaymentType(Context context) {
        return getIntFromSp(context, "selected_payment_type", Constants.PAYMENT_TYPE_CREDIT_CARD);
    }

    /**
     * Not cached: each call reads and parses the JSON again. When nothing is stored or parsing
     * yields null, an empty Settings is returned, so callers never get null and instead see null
     * fields, which they treat as "use default".
     */
    private static Settings getSettings(Context context) {
        String jsonSettings = getStringFromSp(context, "settings_k", null);
        Settings settings = null;
        if (jsonSettings != null) settings = JsonConverter.fromJson(jsonSettings, Settings.class);
        return settings == null ? new Settings() : settings;
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // The same file name that clearAllData clears, so every key in this class lives in one
        // preferences file.
        return context.getSharedPreferences("zp_client_shared_pref", MODE_PRIVATE);
    }

    public static boolean getShowKoronavirusAlert(Context context) {
        return "1".equals(getSettings(context).getShowKoronavirusAlert());
    }

    /**
     * The stored list is read once, on the first call after the process starts.
     */
    public static List<MerenaNotification> getShownPushNotifications(Context context) {
        // The cached list itself is returned, so callers that add to it change the cache, but only
        // setShownPushNotifications writes it back to preferences.
        if (shownPushNotifications != null) return shownPushNotifications;

        String jsonShownPushNotifications = getStringFromSp(context, "shown_push_notifications_2", null);
        List<MerenaNotification> notificationList = null;
        if (jsonShownPushNotifications != null)
            notificationList = JsonConverter.fromJson(jsonShownPushNotifications, new TypeReference<ArrayList<MerenaNotification>>() {
            });

        // An empty list is cached when nothing is stored, so later calls never return null.
        shownPushNotifications = notificationList == null ? new ArrayList<>() : notificationList;
        return shownPushNotifications;
    }

    private static String getStringFromSp(Context context, String tag, String defaultValue) {
        SharedPreferences prefs = getSharedPreferences(context);
        return prefs.getString(tag, defaultValue);
    }

    public static String getTermOfUsePdf(Context context) {
        return getSettings(context).getTermOfUsePdf();
    }

    public static String getUserToken(Context context) {
        // A missing token is not cached, so each call reads preferences again until setToken
        // stores one.
        if (userToken != null) return userToken;

        userToken = getStringFromSp(context, "token", null);
        return userToken;
    }

    public static User getUser(Context context) {
        if (user != null) return user;

        String userdata = getStringFromSp(context, "userdata", null);
        // Returns null without caching when no user is stored; the next call tries again.
        if (userdata == null) return null;

        user = JsonConverter.fromJson(userdata, User.class);
        return user;
    }

    public static String getUserLanguage(Context context) {
        Locale currentLocale;
        // Reads the device's system locale, not the app's configuration. On API 24 and later, the
        // first entry of the locale list is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            currentLocale = Resources.getSystem().getConfiguration().locale;
        }

        String currentLanguage = currentLocale.getLanguage().toLowerCase();
        // Only Turkish maps to lang_turkish; any other language, such as "de", falls back to
        // lang_english.
        if (currentLanguage.equalsIgnoreCase("TR"))
            return context.getString(R.string.lang_turkish);

        return context.getString(R.string.lang_english);
    }

    /**
     * Never touches preferences, so it returns null until getUser or setUser has run in this
     * process.
     */
    public static User getUserNotContext() {
        return user;
    }

    public static int getUserOrderType(Context context) {
        return getIntFromSp(context, "user_order_type", Constants.ORDER_TYPE_DATE);
    }

    public static int getVehicleCallMaxDistance(Context context) {
        String vehicleCallMaxDistance = getSettings(context).getVehicleCallMaxDistance();
        return vehicleCallMaxDistance == null ? Constants.DEFAULT_VEHICLE_CALL_MAX_DISTANCE : Integer.parseInt(vehicleCallMaxDistance);
    }

    public static String getVoipAccessToken(Context context) {
        return getStringFromSp(context, "voip_access_token", null);
    }

    private void initBranch() {
        Branch.getAutoInstance(this.getApplicationContext());
    }

    private void initCrashlytics() {
        // Called from onCreate, where the user field is set only if something earlier in this
        // process loaded it; otherwise no Crashlytics user id is set.
        User user = getUserNotContext();
        if (user != null && user.getId() != null)
            FirebaseCrashlytics.getInstance().setUserId(user.getId().toString());
    }

    private void initOneSignal() {
        // The first level is for logcat output and the second for on-screen alerts, so logging is
        // verbose with no visual popups.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        // Taps on notifications are routed to handleNotificationOpened, which needs this instance
        // as a Context to start MapActivity.
        OneSignal.setNotificationOpenedHandler(result -> handleNotificationOpened(result));
    }

    private static void putIntToSp(Context context, String tag, Integer value) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // A null value is written as -1, which getIntFromSp reads back as null.
        editor.putInt(tag, value == null ? -1 : value);
        editor.apply();
        editor.commit();
    }

    private static void putLongToSp(Context context, String tag, Long value) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(tag, value == null ? -1L : value);
        editor.apply();
        editor.commit();
    }

    private static void putStringToSp(Context context, String tag, String value) {
        SharedPreferences prefs = getSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // For SharedPreferences, putString with null removes the key, so setToken(null) makes
        // getUserToken return null again.
        editor.putString(tag, value);
        editor.apply();
        editor.commit();
    }

    public static void removePushTag() {
        // Counterpart of sendOneSignal: drops the UserId tag and turns pushes off until
        // sendOneSignal is called again.
        OneSignal.deleteTag("UserId");
        OneSignal.disablePush(true);
    }

    public static void sendOneSignal(User user) {
        // The id is concatenated into a string, so a null id is sent as the text "null".
        OneSignal.sendTag("UserId", user.getId() + "");
        OneSignal.disablePush(false);
        setOneSignalEmail(user);
    }

    public static void setCarProperties(Context context, List<CarProperty> carProperties) {
        putStringToSp(context, "car_properties", JsonConverter.toJson(carProperties));
    }

    public static void setCurrentState(Context context, UserState userState) {
        // The previous state is read before the field is replaced, which may load it from
        // preferences. This lets a status change be detected.
        UserState previousState = getCurrentState(context);
        currentState = userState;

        putStringToSp(context, "current_state_2", JsonConverter.toJson(userState));

        if (previousState != null && userState != null) {
            // A status change while the socket service is connected resets its vehicle updates. A
            // null new state is stored but never triggers a reset.
            if (previousState.getStatus() != userState.getStatus() && socketService != null && currentState != null) {
                socketService.resetVehicleUpdates();
            }
        }
    }

    public static void setFCMAccessToken(Context context, String fcmAccessToken) {
        putStringToSp(context, "fcm-access-token", fcmAccessToken);
    }

    public static void setLanguages(Context context, List<Language> languages) {
        putStringToSp(context, "languages", JsonConverter.toJson(languages));
    }

    public static void setLastRouteCalculatedLatLng(Context context, LatLng latLng) {
        lastRouteCalculatedLatLng = latLng;
        // A null point is passed on as null rather than being wrapped in a ShortLatLng.
        ShortLatLng shortLatLng = latLng == null ? null : new ShortLatLng(latLng.latitude, latLng.longitude);
        putStringToSp(context, "last_route_calculated_latlng", JsonConverter.toJson(shortLatLng));
    }

    public static void setLastRouteCalculatedTime(Context context, Long lastRouteCalculatedTime) {
        Application.lastRouteCalculatedTime = lastRouteCalculatedTime;
        putLongToSp(context, "last_route_calculated_time", lastRouteCalculatedTime);
    }

    public static void setListeners(IPushListener pushListener) {
        Application.pushListener = pushListener;
    }

    public static void setMenuBadges(Context context, MenuBadge menuBadges) {
        putStringToSp(context, "menu_badges", JsonConverter.toJson(menuBadges));
    }

    public static void setNotificationOpenedList(Context context, List<Long> notifications) {
        putStringToSp(context, "notification_opened", JsonConverter.toJson(notifications));
    }

    public static void setOneSignalEmail(User user) {
        // The email is sent only when the user opted into campaign notifications; otherwise an
        // empty string is sent.
        OneSignal.setEmail(user.getCampaignNotifications() ? user.getEmail() : "");
    }

    public static void setSelectedPaymentType(Context context, int selectedPaymentType) {
        putIntToSp(context, "selected_payment_type", selectedPaymentType);
    }

    /**
     * The cached image path gets a trailing slash here, e.g. "img" becomes "img/"; settings with no
     * image url leave it null. getImagePath returns a value read from preferences exactly as stored.
     */
    public static void setSettings(Context context, Settings settings) {
        imagePath = settings.getImageUrl();
        if (imagePath != null && !imagePath.endsWith("/")) imagePath += "/";

        putStringToSp(context, "settings_k", JsonConverter.toJson(settings));
        // This timestamp is what getLastUpdatedSettings later reads.
        putLongToSp(context, "settings_last_updatedAt", System.currentTimeMillis());
    }

    public static void setShownPushNotifications(Context context, List<MerenaNotification> shownPushNotifications) {
        // The given list becomes the cache that getShownPushNotifications returns.
        Application.shownPushNotifications = shownPushNotifications;
        putStringToSp(context, "shown_push_notifications_2", JsonConverter.toJson(shownPushNotifications));
    }

    public static void setToken(Context context, String token) {
        userToken = token;
        putStringToSp(context, "token", token);
    }

    public static void setUser(Context context, User user) {
        Application.user = user;
        putStringToSp(context, "userdata", JsonConverter.toJson(user));
    }

    public static void setUserOrderType(Context context, int orderType) {
        putIntToSp(context, "user_order_type", orderType);
    }

    public static void setVoipAccessToken(Context context, String voipAccessToken) {
        putStringToSp(context, "voip_access_token", voipAccessToken);
    }

    public static void startSocketService(Context context) {
        // The service is both started and bound. Binding triggers onServiceConnected, which sets
        // socketService and opens the socket. Starting keeps the service running after an unbind
        // until stopService is called.
        context.startService(serviceIntent);
        context.bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    public static void stopSocketService(Context context) {
        // Returns early if the service has never connected in this process.
        if (socketService == null)
            return;

        if (zuppyServiceBound) {
            try {
                // If unbinding throws, the exception is swallowed and zuppyServiceBound stays
                // true, so a later call tries again.
                context.unbindService(serviceConnection);
                zuppyServiceBound = false;
                if (socketService.isRunning())
                    socketService.stopService(serviceIntent);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate or any other code needs classes from
        // them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Context context = getApplicationContext();
        // Each process start begins with an empty state and no last route, so values persisted by
        // an earlier run are not reused.
        clearCurrentState(context);
        setLastRouteCalculatedLatLng(context, null);
        setLastRouteCalculatedTime(context, null);

        serviceIntent = new Intent(context, ZuppySocketService.class);
        // One connection object is shared by every bind and unbind, since unbindService must
        // receive the same connection that bindService got.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                ZuppySocketService.LocalBinder binder = (ZuppySocketService.LocalBinder) service;
                socketService = binder.getServiceInstance();
                zuppyServiceBound = true;
                socketService.startSocketService();
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                // Android calls this when the service's connection is lost unexpectedly, not on a
                // normal unbind, so stopSocketService resets the flag itself.
                socketService.closeSocketService();
                zuppyServiceBound = false;
            }
        };

        // These run after the state reset and service setup; initOneSignal registers the handler
        // that opens MapActivity from a notification.
        initCrashlytics();
        initOneSignal();
        initBranch();

        // Logs the SHA key hash of each signing certificate
        try {
            PackageInfo info = getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest is created for each signature, so each hash covers only that
                // certificate. Any failure only prints the stack trace, and startup continues.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
