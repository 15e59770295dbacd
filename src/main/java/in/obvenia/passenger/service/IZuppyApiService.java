/*
 * Retrofit interface for the passenger backend: each method builds an unexecuted Call for one HTTP
 * endpoint, which callers enqueue, typically with a CustomCallback subclass. Most POST endpoints
 * take an untyped HashMap body that the configured converter serializes, and many replies are read
 * as a generic Wrapper rather than a typed model. Paths starting with "/" resolve from the host
 * root, while paths without the slash resolve relative to the base URL's path.
 */
package in.obvenia.passenger.service;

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
import in.obvenia.passenger.service.model.CreateRequest;
import in.obvenia.passenger.service.model.SettingsItem;
import in.obvenia.passenger.service.model.UpdatePassenger;
import in.obvenia.passenger.utils.Wrapper;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Zuppy Api called with retrofit
 */
public interface IZuppyApiService {
    /**
     * Paths without the /api prefix, such as this one, getProperties, getSettings, loginPassenger
     * and confirmSms, sit outside the /api tree on the server.
     */
    @GET("/getLanguages")
    Call<List<Language>> getLanguages();

    @GET("/api/login")
    Call<Wrapper> apiLogin();

    @GET("/api/getRequestsForPassenger")
    Call<List<Request>> getRequestsForPassenger();

    @GET("/api/getPassenger")
    Call<User> getPassenger();

    /**
     * With encoded = true, the id is inserted without URL-encoding, so characters like "/" or "?"
     * in it would change the path.
     */
    @GET("api/getOffersOfRequest/{id}")
    Call<List<Offer>> getOffersOfRequest(@Path(value = "id", encoded = true) String requestId);

    @GET("/api/getTripsOfPassenger")
    Call<List<Trip>> getTrips();

    @POST("/api/createFeedback")
    Call<Wrapper> createFeedback(@Body HashMap<String, Object> body);

    /**
     * ResponseBody leaves the reply unconverted; the caller must read or close it.
     */
    @POST("/api/hideOfferForPassenger")
    Call<ResponseBody> hideOfferForPassenger(@Body HashMap<String, Object> body);

    @GET("/api/getAllNotifications")
    Call<List<Notification>> getAllNotifications();

    @POST("/api/updatePassengerInfo")
    Call<Wrapper> updatePassengerInfo(@Body UpdatePassenger passenger);

    /**
     * The reply is a bare JSON array of numbers, read as Long[] rather than a list.
     */
    @GET("api/getDriverLanguages/{id}")
    Call<Long[]> getDriverLanguages(@Path(value = "id", encoded = true) String driverId);

    @GET("api/getVehicle/{id}")
    Call<Vehicle> getVehicle(@Path(value = "id", encoded = true) String vehicleId);

    @GET("api/getVehicleProperties/{id}")
    Call<Long[]> getVehicleProperties(@Path(value = "id", encoded = true) String vehicleId);

    /**
     * The Long id is converted to text with toString before it is put into the path.
     */
    @GET("/api/getTrip/{id}")
    Call<Wrapper> getTrip(@Path(value = "id", encoded = true) Long tripId);

    @POST("/api/cancelTrip")
    Call<Wrapper> cancelTrip(@Body HashMap<String, Object> body);

    @GET("/getProperties")
    Call<List<CarProperty>> getProperties();

    @POST("/api/createRequest")
    Call<Wrapper> createRequest(@Body CreateRequest createRequest);

    @POST("/api/cancelRequest")
    Call<ResponseBody> cancelRequest(@Body HashMap<String, Object> body);

    @POST("/api/rateDriver")
    Call<Wrapper> rateDriver(@Body HashMap<String, Object> body);

    @GET("/api/getStatusOfThePassenger")
    Call<Wrapper> getStatusOfThePassenger();

    @GET("/getSettings")
    Call<SettingsItem[]> getSettings();

    @POST("/api/updateTripPassengers")
    Call<Wrapper> updateTripPassengers(@Body HashMap<String, Object> body);

    @POST("/api/rejectOffer")
    Call<Wrapper> rejectOffer(@Body HashMap<String, Object> body);

    @POST("/api/acceptOffer")
    Call<Wrapper> acceptOffer(@Body HashMap<String, Object> body);

    /**
     * Login, SMS confirmation and signup all send field maps; the keys must match what the server
     * expects, since nothing here checks them.
     */
    @POST("/loginPassenger")
    Call<Wrapper> login(@Body HashMap<String, Object> body);

    @POST("/api/signup")
    Call<Wrapper> signup(@Body HashMap<String, Object> body);

    @POST("/confirmSms")
    Call<Wrapper> confirmSms(@Body HashMap<String, Object> body);

    @GET("/api/getUserMenuStats")
    Call<Wrapper> getUserMenuStats();

    @POST("/api/autoCompleteAddress")
    Call<Wrapper> autoCompleteAddress(@Body HashMap<String, Object> body);

    @POST("/api/getLocationOfPlace")
    Call<Wrapper> getLocationOfPlace(@Body HashMap<String, Object> body);

    /**
     * Fully qualified because this request model has the same simple name as retrofit2.Call.
     */
    @POST("/api/expressCall")
    Call<Wrapper> call(@Body in.obvenia.passenger.service.model.Call call);

    @POST("/api/cancelCall")
    Call<Wrapper> cancelCall(@Body HashMap<String, Object> body);

    /**
     * Multipart upload carrying a single part; the caller builds the part with its field name and
     * media type.
     */
    @Multipart
    @POST("/api/fileUpload")
    Call<Wrapper> fileUpload(@Part MultipartBody.Part file);

    @GET("/api/getCreditCards")
    Call<List<CreditCard>> getCreditCards();

    @POST("/api/callAccessToken")
    Call<Wrapper> callAccessToken(@Body HashMap<String, Object> body);

    @POST("/api/addCreditCard")
    Call<Wrapper> addCreditCard(@Body AddCreditCard card);

    @POST("/api/deleteCreditCard")
    Call<Wrapper> deleteCreditCard(@Body HashMap<String, Object> body);

    @POST("/api/getLongAddressOfLocation")
    Call<Wrapper> getLongAddressOfLocation(@Body HashMap<String, Object> body);

    @POST("/api/updateUserSettings")
    Call<Wrapper> updateUserSettings(@Body HashMap<String, Object> body);

    @POST("/api/requestDiscountOnOffer")
    Call<Wrapper> requestDiscountOnOffer(@Body HashMap<String, Object> body);

    @POST("/api/getLocationOfAddress")
    Call<Wrapper> getLocationOfAddress(@Body HashMap<String, Object> body);

    @POST("/api/approveCreditCard")
    Call<Wrapper> approveCreditCard(@Body HashMap<String, Object> body);

    @POST("/api/calculatePrice")
    Call<Wrapper> calculatePrice(@Body HashMap<String, Object> body);

    @POST("/api/createRoute")
    Call<Wrapper> createRoute(@Body HashMap<String, Object> body);

    @POST("/api/initializeBkmPayment")
    Call<Wrapper> initializeBkmPayment(@Body HashMap<String, Object> body);

    @GET("/api/pointsNotify")
    Call<Wrapper> pointsNotify();

    @GET("/api/getCommentsForDriver/{driverId}")
    Call<Wrapper> getCommentsForDriver(@Path(value = "driverId", encoded = true) String driverId);

    @GET("/api/getPoints")
    Call<Wrapper> getPoints();

    /**
     * POST with no body parameter, so Retrofit sends an empty request body.
     */
    @POST("/api/createSalesContractPdf")
    Call<Wrapper> createSalesContractPdf();

    /**
     * No leading slash, so this path resolves relative to the base URL's path instead of the host
     * root.
     */
    @POST("api/createTripAgreementPdf")
    Call<Wrapper> createTripAgreementPdf(@Body HashMap<String, Object> body);

    /**
     * The id is a String here, while getTrip takes a Long for its trip id.
     */
    @GET("api/getPassengersOfTrip/{id}")
    Call<List<PassengerListRow>> getPassengersOfTrip(@Path(value = "id", encoded = true) String id);
}
