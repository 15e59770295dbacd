/*
 * Keeps a WebSocket to BuildConfig.BASE_URL_WS open for bound clients, reconnects after failures,
 * and polls the server for vehicle positions while the service is marked running.
 * startSocketService posts a connect on socketHandler. When the listener reports the socket open,
 * onOpen clears pending reconnects and starts updateDriverRunnable, which sends one request and
 * reposts itself on vehicleUpdateHandler. Incoming text frames are parsed as JSON and handed to
 * Application's push listener as a notification, a single vehicle or a vehicle list. The state
 * these paths share is the webSocket field: the listener callbacks write it, and the send and
 * close paths read it.
 */
package in.obvenia.passenger.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.type.TypeReference;

import in.obvenia.passenger.BuildConfig;
import in.obvenia.passenger.Application;
import in.obvenia.passenger.model.User;
import in.obvenia.passenger.model.Vehicle;
import in.obvenia.passenger.model.VehicleLite;
import in.obvenia.passenger.utils.Constants;
import in.obvenia.passenger.utils.JsonConverter;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.MerenaNotification;
import in.obvenia.passenger.utils.UserState;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

public class ZuppySocketService extends Service implements IZuppyWebSocketListener {

    private static final String TAG = "ZuppySocketService";
    private Handler socketHandler;
    private Handler vehicleUpdateHandler;

    /**
     * The socket the listener last reported; null before any report and after closeSocketService
     * or startSocketService drops it.
     */
    private WebSocket webSocket = null;
    private OkHttpClient webSocketClient;
    private WebSocketListener webSocketListener;
    private IBinder mBinder;

    /**
     * Same object as this; inside the anonymous listener an unqualified onFailure() or onOpen()
     * would resolve to the listener's own methods of those names, so self is used to reach the
     * service's versions.
     */
    private ZuppySocketService self = this;
    private Runnable socketConnectRunnable;
    private Runnable updateDriverRunnable;
    /**
     * Set by startSocketService and cleared only by onDestroy; updateDriverRunnable stops
     * rescheduling once it is false.
     */
    private boolean isRunning;

    /**
     * Builds a fresh client on each call and starts a connect; the returned socket is not kept, so
     * the field is filled only when the listener reports on it.
     */
    private void connectWebSocket() {
        // OkHttp's own retry is off; reconnects come only from onFailure's delayed repost.
        webSocketClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .build();
        Request request = new Request.Builder().url(BuildConfig.BASE_URL_WS).build();
        webSocketClient.newWebSocket(request, webSocketListener);

        // Shutting down the dispatcher's executor leaves the already queued connect running but
        // accepts no new calls on this client, so a reconnect has to build a new client.
        webSocketClient.dispatcher().executorService().shutdown();
    }

    /**
     * Cancels both jobs and closes the known socket with the normal-closure code 1000; isRunning
     * is left as it is.
     */
    public void closeSocketService() {
        Logger.d(TAG, "closeSocketService");
        vehicleUpdateHandler.removeCallbacks(updateDriverRunnable);
        socketHandler.removeCallbacks(socketConnectRunnable);
        if (webSocket != null) {
            webSocket.close(1000, "closeSocketService Request");
            // Forgetting the socket before the server's close reply arrives keeps onClosing from
            // matching it, so an app-initiated close schedules no reconnect.
            webSocket = null;
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.mBinder = new LocalBinder();
        // The no-argument Handler binds to the looper of the calling thread; onCreate runs on the
        // main thread, so polling and reconnects are both posted there.
        socketHandler = new Handler();

        vehicleUpdateHandler = new Handler();

        // Opening and messages store the socket they were called for, so later sends and closes go
        // to the socket that last reported. A closed or failed socket counts only while it is the
        // one in use (or none is): its close or failure then brings a reconnect.
        webSocketListener = new WebSocketListener() {
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                Logger.d(TAG, "onClosed: " + code + reason);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                if (ZuppySocketService.this.webSocket == webSocket)
                    self.onFailure();
                Logger.d(TAG, "onClosing: " + code + reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                super.onFailure(webSocket, t, response);
                // Example: the first connect fails before opening while the field is still null,
                // so the failed socket is adopted and a retry is posted; a failure of an older
                // socket after a newer one has reported is ignored.
                if (ZuppySocketService.this.webSocket == null || ZuppySocketService.this.webSocket == webSocket) {
                    ZuppySocketService.this.webSocket = webSocket;
                    self.onFailure();
                }
                Logger.d(TAG, "onFailure : " + t.getMessage());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                ZuppySocketService.this.webSocket = webSocket;
                Logger.d(TAG, "received: " + text);

                try {
                    JSONObject json = new JSONObject(text);
                    // A frame with a non-null type is a notification with an optional id, e.g.
                    // type 3 and id 12 give MerenaNotification(12, 3); otherwise data.vehicle is
                    // checked before data.vehicles, so a frame carrying both yields only the
                    // single vehicle, and frames with neither key are dropped.
                    if (!json.isNull("type")) {

                        int type = json.getInt("type");
                        Long id = null;

                        if (!json.isNull("id")) {
                            id = json.getLong("id");
                        }

                        MerenaNotification notification = new MerenaNotification(id, type);
                        if (Application.getPushListener() != null) {
                            Application.getPushListener().receivedNotification(notification);
                        }

                    } else if (!json.isNull("data")) {

                        JSONObject data = json.getJSONObject("data");

                        if (!data.isNull("vehicle")) {
                            Vehicle vehicle = JsonConverter.fromJson(data.getJSONObject("vehicle").toString(), Vehicle.class);

                            if (Application.getPushListener() != null) {
                                Application.getPushListener().updateTaxiLocation(vehicle);
                            }

                        } else if (!data.isNull("vehicles")) {

                            List<VehicleLite> vehicles = JsonConverter.fromJson(data.getJSONArray("vehicles").toString(), new TypeReference<ArrayList<VehicleLite>>() {
                            });

                            // A null conversion result is replaced by an empty list, so the
                            // listener never receives null.
                            if (vehicles == null) {
                                vehicles = new ArrayList<>();
                            }

                            if (Application.getPushListener() != null) {
                                Application.getPushListener().updateVehicleList(vehicles);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                ZuppySocketService.this.webSocket = webSocket;
                Logger.d(TAG, "onOpen");
                // Cancels queued reconnects and starts the update loop.
                self.onOpen(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Binary frames only mark their socket as current; their contents are ignored.
                ZuppySocketService.this.webSocket = webSocket;
            }
        };

        // Self-rescheduling poll: each run sends one request and reposts itself; returning early
        // while stopped or with no user ends the loop until onOpen or resetVehicleUpdates posts it
        // again.
        updateDriverRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isRunning) {
                    return;
                }

                // The long interval applies when no ride is under way; the driver-coming and
                // in-trip states switch to the shorter one and ask for a single vehicle.
                long nextJobDelay = Constants.SOCKET_UPDATE_VEHICLE_TASK_LONG_INTERVAL;

                //get user
                final User user = Application.getUser(getApplicationContext());
                if (user == null) {
                    return;
                }

                try {
                    JSONObject json = new JSONObject();

                    //get last state
                    UserState state = Application.getCurrentState(getApplicationContext());
                    if (state == null) {
                        state = new UserState();
                    }

                    int type = MerenaNotification.TYPE_GET_VEHICLES;
                    if (state.getStatus() == Constants.STATE_DRIVER_IS_COMING) {
                        nextJobDelay = Constants.SOCKET_UPDATE_VEHICLE_TASK_INTERVAL;
                        // Reads the state again instead of using state; a missing call, trip or
                        // vehicle throws here, and the catch below retries in 10 s.
                        json.accumulate("vehicleId", Application.getCurrentState(getApplicationContext()).getVehicleCall().getVehicle().getId());
                        type = MerenaNotification.TYPE_GET_VEHICLE;
                    } else if (state.getStatus() == Constants.STATE_IN_TRIP) {
                        nextJobDelay = Constants.SOCKET_UPDATE_VEHICLE_TASK_INTERVAL;
                        json.accumulate("vehicleId", Application.getCurrentState(getApplicationContext()).getTrip().getVehicle().getId());
                        type = MerenaNotification.TYPE_GET_VEHICLE;
                    }

                    // Each key is new, so accumulate acts like put; vehicleId is present only in
                    // the two ride states.
                    json.accumulate("type", type);
                    json.accumulate("platform", "android");
                    json.accumulate("phone", user.getPhone());
                    json.accumulate("userId", user.getId());

                    String msg = json.toString();
                    // While no socket is known (none opened yet, or the last one was closed by the
                    // app), webSocket is null, so this throws and the catch below retries after 10 s.
                    webSocket.send(msg);

                    Logger.d(TAG, "send: " + msg);

                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    vehicleUpdateHandler.postDelayed(this, 10000);
                    // the retry above replaces the regular schedule
                    return;
                }

                //next job
                vehicleUpdateHandler.postDelayed(this, nextJobDelay);
            }
        };

        // One stored Runnable, so removeCallbacks can find and cancel a queued connect.
        socketConnectRunnable = () -> connectWebSocket();
    }

    @Override
    public void onDestroy() {
        // Only clears the flag: the update job stops at its next run, while the socket and any
        // queued reconnect are left for closeSocketService.
        isRunning = false;
    }

    @Override
    public void onFailure() {
        // Reconnects 5 s after every failure or close by the server, building a new client each time.
        socketHandler.postDelayed(socketConnectRunnable, Constants.SOCKET_RECONNECT_INTERVAL);
    }

    @Override
    public void onOpen(WebSocket webSocket) {
        // Several failures can queue several reconnects; clearing every message on both handlers
        // drops them and leaves exactly one update run queued.
        socketHandler.removeCallbacksAndMessages(null);
        vehicleUpdateHandler.removeCallbacksAndMessages(null);
        vehicleUpdateHandler.postDelayed(updateDriverRunnable, 0);
    }

    /**
     * Drops the scheduled poll and runs one now, so a changed ride state takes effect without
     * waiting out the interval.
     */
    public void resetVehicleUpdates() {
        vehicleUpdateHandler.removeCallbacksAndMessages(null);
        vehicleUpdateHandler.post(updateDriverRunnable);
    }

    /**
     * Marks the service as running, cancels both jobs, closes and forgets any known socket with
     * code 1000, then connects through socketHandler.
     */
    public void startSocketService() {
        isRunning = true;
        Logger.d(TAG, "startSocketService");
        vehicleUpdateHandler.removeCallbacks(updateDriverRunnable);
        socketHandler.removeCallbacks(socketConnectRunnable);
        if (webSocket != null) {
            webSocket.close(1000, "closeSocketService Request");
            webSocket = null;
        }
        socketHandler.postDelayed(socketConnectRunnable, 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service it is not recreated; it runs again only when started or
        // bound.
        return START_NOT_STICKY;
    }

    /**
     * Hands in-process clients the service object itself, so they can call its public methods
     * directly.
     */
    public class LocalBinder extends Binder {
        public ZuppySocketService getServiceInstance() {
            return ZuppySocketService.this;
        }
    }
}
