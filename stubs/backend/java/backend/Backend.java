// Stand-in for the app's backend (REST, WebSocket, bank pages) on 127.0.0.1:8089, for the device runner and the tests.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/**
 * The app's backend stand-in: one server on 127.0.0.1:8089 that answers the app's 51 endpoints from
 * {@link State} (loaded from the data files under backend/), its WebSocket at /ws, the bank's pages,
 * and these routes for the tests (parameters as query parameters or a JSON body; ids may be left out,
 * then the newest entity in a fitting state is taken; answers are the JSON of what changed, 409 if
 * nothing fits):
 * <pre>
 * GET  /stub/sms?phone=905321234567       last SMS code sent to that phone (text/plain, 404 if none)
 * GET  /stub/sockets?phone=...            {"sockets": n, "presence": p, "tracking": t} open WebSockets of that
 *                                         passenger, and the type 24 and type 16 messages its app has sent so far
 * POST /stub/sockets/drop?phone=...       the passenger's WebSockets fail, as when the network drops ({"sockets": n});
 *                                         with close=true the server closes them normally (code 1000)
 * POST /stub/push?phone=&amp;type=&amp;id=        any typed socket message to that passenger (e.g. 19)
 * POST /stub/driver/offer?request=&amp;vehicle=&amp;price=   a driver offers on an open request (price from the distance)
 * POST /stub/driver/discount?offer=&amp;price=    the driver answers a discount request with a revised price
 * POST /stub/driver/accept?call=&amp;vehicle=     a driver accepts a waiting express call (socket 4)
 * POST /stub/driver/refuse?call=&amp;notFound=true  the call is refused (socket 5) or finds no vehicle (6)
 * POST /stub/driver/drive?trip=&amp;metres=       the vehicle moves toward the pickup, or the destination once
 *                                         under way (socket vehicle message; 7 on arrival at the pickup)
 * POST /stub/driver/pickup?trip=          passenger on board / offer trip started (socket 8)
 * POST /stub/driver/finish?trip=&amp;fee=        trip ended (socket 9); an express BKM trip then awaits payment
 * POST /stub/driver/cancel?trip=          the driver cancels the trip (socket 32)
 * POST /stub/fail?path=&amp;status=          until the next reset, each request to that path answers that HTTP
 *                                         status (0: the connection drops, as when the network fails);
 *                                         without a status the path answers again
 * </pre>
 * The bank pages call back at /billing/callback3DSecure and /billing/callbackBkm; they answer unpaid
 * unless a test called {@link #setBillingPaid(boolean)}.
 */
public final class Backend {
    static final int PORT = Integer.getInteger("backend.port", 8089);
    static final String BASE = "http://127.0.0.1:" + PORT;
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static Backend instance;
    private static volatile boolean billingPaid;

    private final MockWebServer server = new MockWebServer();
    private final State state = new State(this);
    private final Map<String, Route> routes = new HashMap<>();
    /** Open sockets and the passenger each one last named (0 until its first message). */
    private final Map<WebSocket, Long> sockets = new ConcurrentHashMap<>();
    /** Messages received over the sockets, by "userId:type". */
    private final Map<String, Integer> messages = new ConcurrentHashMap<>();
    /** Paths that fail, with the HTTP status they answer (0: the connection drops). */
    private final Map<String, Integer> failing = new ConcurrentHashMap<>();
    /** Milliseconds by which the next answer of a route ("POST /api/...") is held back. */
    private final Map<String, Long> delays = new ConcurrentHashMap<>();

    private interface Route {
        Object handle(Call c);
    }

    /** One request: its path tail (for routes ending in "*"), parameters, JSON body and passenger. */
    private static final class Call {
        final RecordedRequest raw;
        final byte[] bytes;
        final JsonNode body;
        String tail;
        ObjectNode user;

        Call(RecordedRequest raw) {
            this.raw = raw;
            this.bytes = raw.getBody().readByteArray();
            JsonNode parsed = null;
            String type = raw.getHeader("Content-Type");
            if (bytes.length > 0 && (type == null || type.contains("json"))) {
                try {
                    parsed = State.JSON.readTree(bytes);
                } catch (IOException ignored) {
                    // not JSON: treated as an empty body
                }
            }
            body = parsed != null && parsed.isObject() ? parsed : State.obj();
        }

        String param(String name) {
            String q = raw.getRequestUrl().queryParameter(name);
            return q != null ? q : body.hasNonNull(name) ? body.get(name).asText() : null;
        }

        Long id(String name) {
            String v = param(name);
            return v == null || v.isEmpty() ? null : Long.valueOf(v);
        }
    }

    private Backend() {
        on("GET /getSettings", c -> state.settings());
        on("GET /getLanguages", c -> state.languages());
        on("GET /getProperties", c -> state.properties());
        on("POST /loginPassenger", c -> state.loginPassenger(c.body));
        on("POST /confirmSms", c -> state.confirmSms(c.body));
        on("POST /api/signup", c -> state.signup(c.user, c.body));
        on("GET /api/getPassenger", c -> state.passenger(c.user));
        on("POST /api/updatePassengerInfo", c -> state.updatePassengerInfo(c.user, c.body));
        on("POST /api/fileUpload", this::fileUpload);
        on("POST /api/updateUserSettings", c -> state.updateUserSettings(c.user, c.body));
        on("GET /api/login", c -> state.firebaseToken(c.user));
        on("POST /api/callAccessToken", c -> state.callAccessToken(c.user, c.body));
        on("GET /api/getUserMenuStats", c -> state.userMenuStats(c.user));
        on("GET /api/pointsNotify", c -> state.pointsNotify(c.user));
        on("GET /api/getPoints", c -> state.points(c.user));
        on("GET /api/getAllNotifications", c -> state.allNotifications(c.user));
        on("POST /api/createFeedback", c -> state.createFeedback(c.user, c.body));
        on("POST /api/autoCompleteAddress", c -> state.autoComplete(c.user, c.body));
        on("POST /api/getLocationOfPlace", c -> state.locationOfPlace(c.body));
        on("POST /api/getLocationOfAddress", c -> state.locationOfAddress(c.user, c.body));
        on("POST /api/getLongAddressOfLocation", c -> state.longAddress(c.user, c.body));
        on("POST /api/createRoute", c -> state.createRoute(c.body));
        on("POST /api/calculatePrice", c -> state.calculatePrice(c.body));
        on("POST /api/createSalesContractPdf", c -> state.salesContract(c.user));
        on("POST /api/expressCall", c -> state.expressCall(c.user, c.body));
        on("POST /api/cancelCall", c -> state.cancelCall(c.user, c.body));
        on("GET /api/getStatusOfThePassenger", c -> state.statusOfThePassenger(c.user));
        on("POST /api/createRequest", c -> state.createRequest(c.user, c.body));
        on("GET /api/getRequestsForPassenger", c -> state.requestsOf(c.user));
        on("POST /api/cancelRequest", c -> state.cancelRequest(c.user, c.body));
        on("GET /api/getOffersOfRequest/*", c -> state.offersOf(c.user, c.tail));
        on("GET /api/getVehicleProperties/*", c -> state.vehicleProperties(c.tail));
        on("POST /api/requestDiscountOnOffer", c -> state.requestDiscount(c.user, c.body));
        on("POST /api/rejectOffer", c -> state.rejectOffer(c.user, c.body));
        on("POST /api/hideOfferForPassenger", c -> state.hideOffer(c.user, c.body));
        on("POST /api/acceptOffer", c -> state.acceptOffer(c.user, c.body));
        on("GET /api/getTripsOfPassenger", c -> state.tripsOf(c.user));
        on("GET /api/getTrip/*", c -> state.trip(c.user, c.tail));
        on("POST /api/cancelTrip", c -> state.cancelTrip(c.user, c.body));
        on("POST /api/rateDriver", c -> state.rateDriver(c.user, c.body));
        on("POST /api/createTripAgreementPdf", c -> state.tripAgreement(c.user, c.body));
        on("GET /api/getPassengersOfTrip/*", c -> state.passengersOf(c.user, c.tail));
        on("POST /api/updateTripPassengers", c -> state.updateTripPassengers(c.user, c.body));
        on("GET /api/getCommentsForDriver/*", c -> state.commentsOf(c.tail));
        on("GET /api/getDriverLanguages/*", c -> state.driverLanguages(c.tail));
        on("GET /api/getVehicle/*", c -> state.vehicle(c.tail));
        on("GET /api/getCreditCards", c -> state.cardsOf(c.user));
        on("POST /api/addCreditCard", c -> state.addCard(c.user, c.body));
        on("POST /api/approveCreditCard", c -> state.approveCard(c.user, c.body));
        on("POST /api/deleteCreditCard", c -> state.deleteCard(c.user, c.body));
        on("POST /api/initializeBkmPayment", c -> state.initializeBkm(c.user, c.body));

        on("GET /images/*", c -> state.files.containsKey(c.tail)
                ? file(state.files.get(c.tail), String.valueOf(URLConnection.guessContentTypeFromName(c.tail)))
                : file(Docs.png(c.tail), "image/png"));
        on("GET /pdf/*", c -> {
            byte[] pdf = state.document(c.tail);
            return pdf == null ? null : file(pdf, "application/pdf");
        });
        on("GET /billing/callback3DSecure", c -> page(state.callback3DSecure(c.id("card"), c.param("cancel") != null, billingPaid)));
        on("GET /billing/callbackBkm", c -> page(state.callbackBkm(c.id("offer") == null ? 0 : c.id("offer"),
                c.id("trip") == null ? 0 : c.id("trip"), c.param("cancel") != null, billingPaid)));

        on("GET /stub/sms", c -> {
            String code = state.sms(c.param("phone"));
            return code == null ? null : new MockResponse().setHeader("Content-Type", "text/plain").setBody(code);
        });
        on("GET /stub/sockets", c -> State.obj().put("sockets", count(passengerId(c)))
                .put("presence", received(passengerId(c), 24)).put("tracking", received(passengerId(c), 16)));
        on("POST /stub/sockets/drop", c -> State.obj().put("sockets", drop(passengerId(c), Boolean.parseBoolean(c.param("close")))));
        on("POST /stub/push", c -> State.obj().put("sockets", push(passengerId(c), State.obj()
                .put("type", Integer.parseInt(c.param("type"))).put("id", c.id("id")))));
        on("POST /stub/driver/offer", c -> state.driverOffer(c.id("request"), c.id("vehicle"), integer(c.param("price"))));
        on("POST /stub/driver/discount", c -> state.driverDiscount(c.id("offer"), integer(c.param("price"))));
        on("POST /stub/driver/accept", c -> state.driverAccept(c.id("call"), c.id("vehicle")));
        on("POST /stub/driver/refuse", c -> state.driverRefuse(c.id("call"), Boolean.parseBoolean(c.param("notFound"))));
        on("POST /stub/driver/drive", c -> state.driverDrive(c.id("trip"), c.param("metres") == null ? null : Double.valueOf(c.param("metres"))));
        on("POST /stub/driver/pickup", c -> state.driverPickup(c.id("trip")));
        on("POST /stub/driver/finish", c -> state.driverFinish(c.id("trip"), c.param("fee") == null ? 0 : Integer.parseInt(c.param("fee"))));
        on("POST /stub/driver/cancel", c -> state.driverCancel(c.id("trip")));
        on("POST /stub/fail", c -> {
            if (c.param("status") == null) {
                failing.remove(c.param("path"));
            } else {
                failing.put(c.param("path"), Integer.valueOf(c.param("status")));
            }
            return State.obj().put("failing", failing.size());
        });
    }

    private void on(String key, Route route) {
        routes.put(key, route);
    }

    // ---------------------------------------------------------------- the API for the runner and the tests

    /** Starts the stand-in on 127.0.0.1:8089 with the state of the data files; later calls return the running one. */
    public static synchronized Backend start() {
        if (instance == null) {
            if (System.getProperty("java.awt.headless") == null) {
                System.setProperty("java.awt.headless", "true");
            }
            SERVER_LOG.setLevel(Level.WARNING);
            Backend backend = new Backend();
            backend.state.load();
            backend.server.setDispatcher(backend.new Router());
            try {
                backend.server.start(InetAddress.getByName("127.0.0.1"), PORT);
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on 127.0.0.1:" + PORT, e);
            }
            instance = backend;
        }
        return instance;
    }

    /** Puts the state back to the data files, billing back to unpaid and drops failures and delays asked for. */
    public void reset() {
        synchronized (state) {
            state.load();
        }
        billingPaid = false;
        // The sockets of an earlier app process are gone with it.
        sockets.keySet().forEach(Backend::breakSocket);
        sockets.clear();
        messages.clear();
        failing.clear();
        delays.clear();
    }

    public void shutdown() {
        synchronized (Backend.class) {
            sockets.keySet().forEach(Backend::breakSocket);
            sockets.clear();
            try {
                server.shutdown();
            } catch (IOException ignored) {
                // already closed
            }
            instance = null;
        }
    }

    /** For tests only: whether the bank pages (3-D Secure, BKM Express) answer paid. Default unpaid. */
    public static void setBillingPaid(boolean paid) {
        billingPaid = paid;
    }

    /** For tests only: the next answer of the route (e.g. "POST /api/autoCompleteAddress") comes the milliseconds late. */
    public void delayNext(String route, long ms) {
        delays.put(route, ms);
    }

    /** For tests only: whether the route's next answer is still to be held back. */
    public boolean delaying(String route) {
        return delays.containsKey(route);
    }

    /** For tests only: changes the value of a setting in GET /getSettings (until the next reset). */
    public void setSetting(String name, String value) {
        synchronized (state) {
            state.setSetting(name, value);
        }
    }

    // ---------------------------------------------------------------- dispatching

    private final class Router extends Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            HttpUrl url = request.getRequestUrl();
            String path = url == null ? "/" : url.encodedPath();
            if (path.equals("/ws")) {
                return new MockResponse().withWebSocketUpgrade(new Socket());
            }
            Integer failure = failing.get(path);
            if (failure != null) {
                return failure == 0 ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) : error(failure, "failing as asked");
            }
            Call call = new Call(request);
            Route route = routes.get(request.getMethod() + " " + path);
            for (int i = path.indexOf('/', 1); route == null && i > 0; i = path.indexOf('/', i + 1)) {
                route = routes.get(request.getMethod() + " " + path.substring(0, i + 1) + "*");
                call.tail = path.substring(i + 1);
            }
            if (route == null) {
                return error(404, "no such endpoint: " + request.getMethod() + " " + path);
            }
            Object result;
            try {
                synchronized (state) {
                    state.expire();
                    if (path.startsWith("/api/")) {
                        call.user = state.userByToken(request.getHeader("X-Auth-Token"));
                        if (call.user == null) {
                            return error(401, "missing or unknown X-Auth-Token");
                        }
                    }
                    result = route.handle(call);
                }
            } catch (IllegalArgumentException e) {
                return error(409, e.getMessage());
            }
            if (result == null) {
                return error(404, "not found");
            }
            MockResponse response = result instanceof MockResponse ? (MockResponse) result : json(200, (JsonNode) result);
            Long delay = delays.remove(request.getMethod() + " " + path);
            return delay == null ? response : response.setHeadersDelay(delay, TimeUnit.MILLISECONDS);
        }
    }

    private static MockResponse json(int code, JsonNode node) {
        try {
            return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(State.JSON.writeValueAsString(node));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse error(int code, String message) {
        return json(code, State.obj().put("error", message));
    }

    private static MockResponse file(byte[] bytes, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
    }

    private static MockResponse page(String message) {
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody("<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\"></head><body><p>" + message + "</p></body></html>");
    }

    private static Integer integer(String value) {
        return value == null ? null : Integer.valueOf(value);
    }

    private long passengerId(Call c) {
        ObjectNode user = state.userByPhone(String.valueOf(c.param("phone")));
        if (user == null) {
            throw new IllegalArgumentException("no passenger with phone " + c.param("phone"));
        }
        return user.get("id").asLong();
    }

    /** The multipart part named "file", stored as the passenger's image. */
    private Object fileUpload(Call c) {
        MediaType type = MediaType.parse(String.valueOf(c.raw.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            return State.fail("400", "No file was received.");
        }
        Pattern name = Pattern.compile("name=\"([^\"]*)\"(?:.*filename=\"([^\"]*)\")?");
        try (MultipartReader reader = new MultipartReader(new Buffer().write(c.bytes), boundary)) {
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                Matcher m = name.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                if (m.find() && m.group(1).equals("file")) {
                    return state.fileUpload(c.user, m.group(2), part.body().readByteArray());
                }
            }
        } catch (IOException e) {
            return State.fail("400", "The upload could not be read.");
        }
        return State.fail("400", "No file was received.");
    }

    // ---------------------------------------------------------------- WebSocket

    /** Sends the message to every open socket of the passenger; returns how many got it. */
    int push(long userId, ObjectNode message) {
        String text = message.toString();
        int sent = 0;
        for (Map.Entry<WebSocket, Long> e : sockets.entrySet()) {
            if (e.getValue() == userId && e.getKey().send(text)) {
                sent++;
            }
        }
        return sent;
    }

    private int count(long userId) {
        return (int) sockets.values().stream().filter(id -> id == userId).count();
    }

    private int received(long userId, int type) {
        return messages.getOrDefault(userId + ":" + type, 0);
    }

    /** Breaks the passenger's connections without a close handshake (the app sees a failure), or closes them. */
    private int drop(long userId, boolean close) {
        int dropped = 0;
        for (Map.Entry<WebSocket, Long> e : sockets.entrySet()) {
            if (e.getValue() == userId) {
                sockets.remove(e.getKey());
                if (close) {
                    e.getKey().close(1000, null);
                } else {
                    breakSocket(e.getKey());
                }
                dropped++;
            }
        }
        return dropped;
    }

    /** Closes the TCP socket under a server-side WebSocket (its cancel() needs a client call). */
    private static void breakSocket(WebSocket webSocket) {
        try {
            java.lang.reflect.Field streams = okhttp3.internal.ws.RealWebSocket.class.getDeclaredField("streams");
            streams.setAccessible(true);
            okhttp3.internal.ws.RealWebSocket.Streams open = (okhttp3.internal.ws.RealWebSocket.Streams) streams.get(webSocket);
            if (open != null) {
                open.getSink().close();
            }
        } catch (ReflectiveOperationException | IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * One connection of the app. Its messages name the passenger (userId); type 24 asks for the
     * nearby vehicles, type 16 for the tracked vehicle. The server closes it first only on
     * /stub/sockets/drop?close=true.
     */
    private final class Socket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, okhttp3.Response response) {
            sockets.put(webSocket, 0L);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonNode message;
            try {
                message = State.JSON.readTree(text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                return;
            }
            long userId = message.path("userId").asLong(0);
            sockets.put(webSocket, userId);
            JsonNode data = null;
            synchronized (state) {
                int type = message.path("type").asInt(0);
                messages.merge(userId + ":" + type, 1, Integer::sum);
                if (type == 24) {
                    data = state.nearbyVehicles(userId);
                } else if (type == 16) {
                    data = state.trackedVehicle(message.path("vehicleId").asLong(0));
                }
            }
            if (data != null) {
                webSocket.send(State.obj().set("data", data).toString());
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sockets.remove(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
            sockets.remove(webSocket);
        }
    }
}
