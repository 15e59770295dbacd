/*
 * Wraps the backend's HTTP API for the passenger app. Most public methods pack their arguments
 * into a key/value map or a model object, get a freshly built Retrofit proxy from zuppyApi, and
 * either enqueue the call so the caller's callback receives the outcome, or run it synchronously
 * and pull one field out of the Wrapper response. zuppyApi adds the token interceptor unless a
 * method passes false, as login, SMS confirmation and the language, property and settings lookups
 * do. The token is read once from Application and kept in a field that every later tokened call on
 * this instance reuses. The synchronous methods turn request, status and parsing failures into a
 * null return instead of throwing.
 */
package in.obvenia.passenger.service;

import android.content.Context;
import android.util.Base64;
import android.util.Pair;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.model.LatLng;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.BuildConfig;
import in.obvenia.passenger.map.Route;
import in.obvenia.passenger.model.CarProperty;
import in.obvenia.passenger.model.CreditCard;
import in.obvenia.passenger.model.Language;
import in.obvenia.passenger.model.Notification;
import in.obvenia.passenger.model.Offer;
import in.obvenia.passenger.model.PassengerListRow;
import in.obvenia.passenger.model.Request;
import in.obvenia.passenger.model.Trip;
import in.obvenia.passenger.model.User;
import in.obvenia.passenger.model.Vehicle;
import in.obvenia.passenger.service.model.AddCreditCard;
import in.obvenia.passenger.service.model.AutoCompleteResponse;
import in.obvenia.passenger.service.model.CreateRequest;
import in.obvenia.passenger.service.model.SettingsItem;
import in.obvenia.passenger.service.model.UpdatePassenger;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.ShortLatLng;
import in.obvenia.passenger.utils.Wrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ZuppyRestApiService {


    /**
     * Used only to read the stored user token the first time a tokened client is built; the
     * reference is held for the lifetime of this instance.
     */
    private Context context;

    /**
     * Key handed to TokenInterceptor together with the token value on every tokened client.
     */
    private final static String tokenKey = "X-Auth-Token";
    /**
     * Filled lazily from Application.getUserToken and then reused. If that lookup gives null, the
     * field stays null and the next tokened call looks the token up again.
     */
    private String token;

    private static final String TAG = "ZuppyRestApiService";


    public ZuppyRestApiService(Context context) {
        this.context = context;
    }

    /**
     * Logs the outgoing request, then hands the call to Retrofit's asynchronous queue. The method
     * returns at once, and on Android Retrofit later runs the callback on the main thread with
     * either the response or the failure.
     */
    private <T> void enqueue(Call<T> call, Callback<T> callback) {
        Logger.d(TAG, call.request().toString());
        call.enqueue(callback);
    }

    /**
     * Turns key/value pairs into the map sent as the JSON body. When a key repeats, the later pair
     * wins, so ("a",1),("a",2) gives {a=2}. Null values are stored as ordinary entries.
     */
    private HashMap<String, Object> prepareBody(Pair<String, Object>... args) {
        HashMap<String, Object> map = new HashMap<>();
        for (Pair<String, Object> arg : args) {
            map.put(arg.first, arg.second);
        }
        return map;
    }

    private IZuppyApiService zuppyApi() {
       return zuppyApi(true);
    }

    /**
     * Builds a new OkHttp client, Jackson mapper and Retrofit proxy on every call, so no client or
     * connection pool is shared between requests.
     */
    private IZuppyApiService zuppyApi(boolean includeToken) {

        // Connect, write and read each get 20 seconds. A slow request can therefore run for about
        // a minute before its callback sees a failure, and longer when the connection is retried.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS);
        okHttpClientBuilder.retryOnConnectionFailure(true);

        if (includeToken) {
            // The token is resolved before the interceptor is built because the interceptor
            // receives the string value itself, not a way to fetch it later.
            if (null == token) {
                token = Application.getUserToken(context);
            }
            okHttpClientBuilder.addInterceptor(new TokenInterceptor(tokenKey, token));
        }

        OkHttpClient okHttpClient = okHttpClientBuilder.build();

        ObjectMapper objectMapper = new ObjectMapper();
        // Ignoring unknown properties keeps deserialization working when responses carry fields
        // the model classes lack. NON_NULL leaves null fields out of serialized model objects such
        // as CreateRequest or UpdatePassenger.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

        // The server address comes from the build configuration, so each build type can point at
        // its own backend without code changes.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .client(okHttpClient)
                .build();
        return retrofit.create(IZuppyApiService.class);
    }

    public void acceptOffer(CustomCallback<Wrapper> callback, Long offerId, Boolean useInsurance, Integer paymentType, String promoCode) {
        // The four values go out as one JSON object under the keys offer, insurance, paymentType
        // and promoCode.
        HashMap<String, Object> body = prepareBody(new Pair<>("offer", offerId), new Pair<>("insurance", useInsurance), new Pair<>("paymentType", paymentType), new Pair<>("promoCode", promoCode));
        enqueue(zuppyApi().acceptOffer(body), callback);
    }

    public void addCreditCard(CustomCallback<Wrapper> callback, AddCreditCard creditCard) {
        enqueue(zuppyApi().addCreditCard(creditCard), callback);
    }

    /**
     * Takes a plain Retrofit Callback, as getPassenger, getPoints, getSettings, getUserMenuStats,
     * pointsNotify and callAccessToken do, so the caller receives the raw Retrofit Response.
     */
    public void apiLogin(Callback<Wrapper> callback){
        enqueue(zuppyApi().apiLogin(), callback);
    }

    public void approveCreditCard(CustomCallback<Wrapper> callback, Long cardId){
        HashMap<String, Object> body = prepareBody(new Pair<>("card", cardId));
        enqueue(zuppyApi().approveCreditCard(body), callback);
    }

    // Runs the request synchronously; call it off the main thread.
    public List<AutoCompleteResponse> autoCompleteAddress(String partOfAddress, LatLng latLng) {
        // Locale.getLanguage gives the device's language code, for example "en", and it is sent
        // with every query.
        String language = Locale.getDefault().getLanguage();

        HashMap<String, Object> body = prepareBody(new Pair<>("address", partOfAddress), new Pair<>("language", language));
        // The location is optional; without it only address and language are sent.
        if (latLng != null) {
            body.put("lat", latLng.latitude);
            body.put("lon", latLng.longitude);
        }

        Call<Wrapper> call = zuppyApi().autoCompleteAddress(body);
        Logger.d(TAG, call.request().toString());
        try {
            Response<Wrapper> response = call.execute();
            Logger.d(TAG, (response.isSuccessful() ? "OK" : "FAIL") + " | " + call.request().url().toString());
            // A non-2xx status, a null body, null places, or a null data part all lead to the null
            // return. A null data part throws a NullPointerException, which the catch below logs.
            if (response.isSuccessful()) {
                Wrapper wrapper = response.body();
                if (wrapper != null) {
                    if (wrapper.getData().getPlaces() != null) {
                        return wrapper.getData().getPlaces();
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return null;
    }

    public void calculatePrice(CustomCallback<Wrapper> callback, Integer vehicleType, Integer distance, Double startLatitude, Double startLongitude) {
        HashMap<String, Object> body = prepareBody(new Pair<>("vehicleType", vehicleType), new Pair<>("distance", distance), new Pair<>("startLatitude", startLatitude), new Pair<>("startLongitude", startLongitude));
        enqueue(zuppyApi().calculatePrice(body), callback);
    }

    /**
     * The parameter is fully qualified because its simple name clashes with retrofit2.Call, which
     * this class also imports.
     */
    public void call(CustomCallback<Wrapper> callback, in.obvenia.passenger.service.model.Call call) {
        enqueue(zuppyApi().call(call), callback);
    }

    public void callAccessToken(Callback<Wrapper> callback) {
        // The client name is fixed to "android", and the token is still attached because the
        // default client is used.
        HashMap<String, Object> body = prepareBody(new Pair<>("client", "android"));
        enqueue(zuppyApi().callAccessToken(body), callback);
    }

    public void cancelCall(CustomCallback<Wrapper> callback, Long callId) {
        HashMap<String, Object> body = prepareBody(new Pair<>("call", callId));
        enqueue(zuppyApi().cancelCall(body), callback);
    }

    /**
     * Uses a ResponseBody callback, as hideOfferForPassenger does, so the caller gets the raw body
     * instead of a parsed Wrapper.
     */
    public void cancelRequest(CustomCallback<ResponseBody> callback, Long requestId) {
        HashMap<String, Object> body = prepareBody(new Pair<>("request", requestId));
        enqueue(zuppyApi().cancelRequest(body), callback);
    }

    public void cancelTrip(CustomCallback<Wrapper> callback, Long tripId) {
        HashMap<String, Object> body = prepareBody(new Pair<>("trip", tripId));
        enqueue(zuppyApi().cancelTrip(body), callback);
    }

    public void confirmSMS(CustomCallback<Wrapper> callback, String phone, String sms) {
        // The SMS code goes out under the key "password", and the client is built without a token.
        HashMap<String, Object> body = prepareBody(new Pair<>("phone", phone), new Pair<>("password", sms));
        enqueue(zuppyApi(false).confirmSms(body), callback);
    }

    public void createFeedback(CustomCallback<Wrapper> callback, String feedback) {
        HashMap<String, Object> body = prepareBody(new Pair<>("feedback", feedback));
        enqueue(zuppyApi().createFeedback(body), callback);
    }

    public void createRequest(CustomCallback<Wrapper> callback, CreateRequest request) {
        enqueue(zuppyApi().createRequest(request), callback);
    }

    public Route createRoute(LatLng origin, LatLng destination, Boolean decodePolylines){
        // With a null origin or destination, no request is made and null is returned.
        if(origin != null && destination != null){
            HashMap<String, Object> body = prepareBody(
                    new Pair<>("startLat", origin.latitude),
                    new Pair<>("startLon", origin.longitude),
                    new Pair<>("endLat", destination.latitude),
                    new Pair<>("endLon", destination.longitude),
                    new Pair<>("decodePolyline", decodePolylines));
            Call<Wrapper> call = zuppyApi().createRoute(body);
            Logger.d(TAG, call.request().toString());
            try {
                Response<Wrapper> response = call.execute();
                Logger.d(TAG, (response.isSuccessful() ? "OK" : "FAIL") + " | " + call.request().url().toString());
                // Failure handling matches autoCompleteAddress: every failure path, including a
                // null data part, ends in the null return at the bottom.
                if (response.isSuccessful()) {
                    Wrapper wrapper = response.body();
                    if (wrapper != null) {
                        if (wrapper.getData().getRoute() != null) {
                            return wrapper.getData().getRoute();
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }

        return null;
    }

    public void createSalesContractPdf(CustomCallback<Wrapper> callback) {
        enqueue(zuppyApi().createSalesContractPdf(), callback);

    }

    public void createTripAgreementPdf(CustomCallback<Wrapper> callback, Long tripId) {
        HashMap<String, Object> body = prepareBody(new Pair<>("trip", tripId));
        enqueue(zuppyApi().createTripAgreementPdf(body), callback);
    }

    public void deleteCreditCard(CustomCallback<Wrapper> callback, Long cardId) {
        HashMap<String, Object> body = prepareBody(new Pair<>("card", cardId));
        enqueue(zuppyApi().deleteCreditCard(body), callback);
    }

    public void fileUpload(CustomCallback<Wrapper> callback, File file) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part multiPartFile = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        enqueue(zuppyApi().fileUpload(multiPartFile), callback);
    }

    public void getAllNotifications(CustomCallback<List<Notification>> callback){
        enqueue(zuppyApi().getAllNotifications(), callback);
    }

    public void getCommentsForDriver(CustomCallback<Wrapper> callback, Long driverId) {
        // With a null id nothing is enqueued and the callback is never invoked, so callers must
        // not wait on it. getDriverLanguages and getVehicleProperties behave the same way.
        if (null != driverId) {
            enqueue(zuppyApi().getCommentsForDriver(String.valueOf(driverId)), callback);
        }
    }

    public void getCreditCards(CustomCallback<List<CreditCard>> callback){
        enqueue(zuppyApi().getCreditCards(), callback);
    }

    public void getDriverLanguages(CustomCallback<Long[]> callback, String driverId){
        if(null != driverId){
            enqueue(zuppyApi().getDriverLanguages(driverId), callback);
        }
    }

    public void getLanguages(CustomCallback<List<Language>> callback) {
        // Languages, properties and settings are fetched through zuppyApi(false), so no stored
        // token is needed on the client side.
        enqueue(zuppyApi(false).getLanguages(), callback);
    }

    @Deprecated
    public ShortLatLng getLocationOfAddress(LatLng latLng, String address) {
        // Builds the map by hand instead of with prepareBody, using the same keys as
        // autoCompleteAddress.
        HashMap<String, Object> body = new HashMap<>();
        body.put("address", address);
        if (latLng != null) {
            body.put("lat", latLng.latitude);
            body.put("lon", latLng.longitude);
        }
        body.put("language", Locale.getDefault().getLanguage());

        Call<Wrapper> call = zuppyApi().getLocationOfAddress(body);
        Logger.d(TAG, call.request().toString());
        try {
            Response<Wrapper> response = call.execute();
            Logger.d(TAG, (response.isSuccessful() ? "OK" : "FAIL") + " | " + call.request().url().toString());
            if (response.isSuccessful()) {
                Wrapper wrapper = response.body();
                if (wrapper != null) {
                    // A null data part throws here, and the catch below turns it into the null
                    // return.
                    ShortLatLng res = wrapper.getData().getLatLng();
                    if (res != null) {
                        return res;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return null;
    }


    @Deprecated
    public ShortLatLng getLocationOfPlace(String placeId) {

        // Sends only the place id; a null id is put into the body as a null entry.
        HashMap<String, Object> body = prepareBody(new Pair<>("place", placeId));

        Call<Wrapper> call = zuppyApi().getLocationOfPlace(body);
        Logger.d(TAG, call.request().toString());
        try {
            Response<Wrapper> response = call.execute();
            Logger.d(TAG, (response.isSuccessful() ? "OK" : "FAIL") + " | " + call.request().url().toString());
            if (response.isSuccessful()) {
                Wrapper wrapper = response.body();
                if (wrapper != null) {
                    ShortLatLng res = wrapper.getData().getLatLng();
                    if (res != null) {
                        return res;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return null;
    }

    public String getLongAddressOfLocation(LatLng latlng) {
        // latlng must be non-null: it is read before the try block, so a null throws to the caller
        // instead of producing the null return.
        HashMap<String, Object> body = prepareBody(new Pair<>("lat", latlng.latitude), new Pair<>("lon", latlng.longitude));

        Call<Wrapper> call = zuppyApi().getLongAddressOfLocation(body);
        Logger.d(TAG, call.request().toString());
        try {
            Response<Wrapper> response = call.execute();
            Logger.d(TAG, (response.isSuccessful() ? "OK" : "FAIL") + " | " + call.request().url().toString());
            if (response.isSuccessful()) {
                Wrapper wrapper = response.body();
                if (wrapper != null) {
                    String res = wrapper.getData().getLocation();
                    if (res != null) {
                        return res;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return null;
    }

    public void getOffersOfRequest(CustomCallback<List<Offer>> callback, Long requestId) {
        // Numeric ids are converted to strings for the API call, while getTrip passes its Long as
        // is.
        enqueue(zuppyApi().getOffersOfRequest(String.valueOf(requestId)), callback);
    }

    public void getPassenger(Callback<User> callback){
        enqueue(zuppyApi().getPassenger(), callback);
    }

    public void getPassengersOfTrip(CustomCallback<List<PassengerListRow>> callback, String tripID) {
        enqueue(zuppyApi().getPassengersOfTrip(tripID), callback);
    }

    public void getPoints(Callback<Wrapper> callback){
        enqueue(zuppyApi().getPoints(), callback);
    }

    public void getProperties(CustomCallback<List<CarProperty>> callback) {
        enqueue(zuppyApi(false).getProperties(), callback);
    }

    public void getRequestsForPassenger(CustomCallback<List<Request>> callback) {
        enqueue(zuppyApi().getRequestsForPassenger(), callback);
    }

    public void getSettings(Callback<SettingsItem[]> callback){
        enqueue(zuppyApi(false).getSettings(), callback);
    }

    public void getStatusOfThePassenger(CustomCallback<Wrapper> callback){
        enqueue(zuppyApi().getStatusOfThePassenger(), callback);
    }

    public void getTrip(CustomCallback<Wrapper> callback, Long tripID) {
        // The trip id is passed straight through as a Long, unlike the String ids of the
        // neighbouring lookups.
        enqueue(zuppyApi().getTrip(tripID), callback);
    }

    public void getTrips(CustomCallback<List<Trip>> callback) {
        enqueue(zuppyApi().getTrips(), callback);
    }

    public void getUserMenuStats(Callback<Wrapper> callback){
        enqueue(zuppyApi().getUserMenuStats(), callback);
    }

    public void getVehicle(CustomCallback<Vehicle> callback, Long vehicleId){
        enqueue(zuppyApi().getVehicle(String.valueOf(vehicleId)), callback);
    }

    public void getVehicleProperties(CustomCallback<Long[]> callback, String vehicleId){
        if(null != vehicleId){
            enqueue(zuppyApi().getVehicleProperties(vehicleId), callback);
        }
    }

    public void hideOfferForPassenger(CustomCallback<ResponseBody> callback, Long offerId ){
        HashMap<String, Object> body = prepareBody(new Pair<>("offer", offerId));
        enqueue(zuppyApi().hideOfferForPassenger(body), callback);
    }

    public void initializeBkmPayment(CustomCallback<Wrapper> callback, Long tripId){
        HashMap<String, Object> body = prepareBody(new Pair<>("trip", tripId));
        enqueue(zuppyApi().initializeBkmPayment(body), callback);
    }

    /**
     * The phone number is sent as one line of URL-safe Base64 with padding kept, for example "123"
     * becomes "MTIz".
     */
    public void login(CustomCallback<Wrapper> callback, String phone) {
        // phone must be non-null. getBytes uses the platform default charset, which is UTF-8 on
        // Android, before the bytes are Base64-encoded.
        HashMap<String, Object> body = prepareBody(new Pair<>("phone", Base64.encodeToString(phone.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP)));
        // Login is built without the token interceptor, unlike register below.
        enqueue(zuppyApi(false).login(body), callback);
    }

    public void pointsNotify(Callback<Wrapper> callback){
        enqueue(zuppyApi().pointsNotify(), callback);
    }

    public void rateDriver(CustomCallback<Wrapper> callback, Long tripId, Integer rate, String comment) {
        HashMap<String, Object> body = prepareBody(new Pair<>("trip", tripId), new Pair<>("rate", rate), new Pair<>("comment", comment));
        enqueue(zuppyApi().rateDriver(body), callback);
    }

    public void register(CustomCallback<Wrapper> callback, String phone, String email, String firstName, String lastName) {
        // Unlike login, the phone is sent as given rather than Base64-encoded, and the tokened
        // client is used.
        HashMap<String, Object> body = prepareBody(new Pair<>("phone", phone), new Pair<>("email", email), new Pair<>("firstName", firstName), new Pair<>("lastName", lastName));
        enqueue(zuppyApi().signup(body), callback);
    }

    public void rejectOffer(CustomCallback<Wrapper> callback, Long offerId) {
        HashMap<String, Object> body = prepareBody(new Pair<>("offer", offerId));
        enqueue(zuppyApi().rejectOffer(body), callback);
    }

    public void requestDiscountOffer(CustomCallback<Wrapper> callback, Long offerId){
        HashMap<String, Object> body = prepareBody(new Pair<>("offer", offerId));
        // The public name differs from the API method it calls, requestDiscountOnOffer; only the
        // offer id is sent.
        enqueue(zuppyApi().requestDiscountOnOffer(body), callback);
    }

    public void updatePassengerInfo(CustomCallback<Wrapper> callback, UpdatePassenger passenger) {
        enqueue(zuppyApi().updatePassengerInfo(passenger), callback);
    }

    public void updateTripPassengers(CustomCallback<Wrapper> callback, Long tripId, List<PassengerListRow> passengers) {
        // Rows with a null or empty first name are dropped. Kept rows get
        // Constants.DEFAULT_NATIONALITY and gender "F" wherever those fields are null or empty.
        // The kept rows are modified in place, so the caller's objects also carry the defaults.
        // For example, rows A (named, no gender), B (empty name) and C (complete) send A with
        // gender "F" plus C, and B is skipped. A null list throws.
        List<PassengerListRow> plist = new ArrayList<>();
        for (PassengerListRow p : passengers) {
            if (p.getFirstName() == null || p.getFirstName().equals("")) {
                continue;
            }
            if (p.getNationality() == null || p.getNationality().equals("")) {
                p.setNationality(Constants.DEFAULT_NATIONALITY);
            }
            if (p.getGender() == null || p.getGender().equals("")) {
                p.setGender("F");
            }
            plist.add(p);
        }
        // The filtered list, possibly empty, is sent under passengerList next to the trip id.
        HashMap<String, Object> body = prepareBody(new Pair<>("trip", tripId), new Pair<>("passengerList", plist));
        enqueue(zuppyApi().updateTripPassengers(body), callback);
    }

    public void updateUserSettings(CustomCallback<Wrapper> callback, Boolean offerNotifications, Boolean campaignNotifications){
        // Both flags go in one request, and a null flag is still put in the map as an entry.
        HashMap<String, Object> body = prepareBody(new Pair<>("offerNotifications", offerNotifications), new Pair<>("campaignNotifications", campaignNotifications));
        enqueue(zuppyApi().updateUserSettings(body), callback);
    }
}
