// Stand-in for the app's backend: its state (loaded from the data files) and the rules behind every endpoint.
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Everything the backend stand-in knows, in memory. Entities are JSON objects whose public fields are
 * what the app reads; fields starting with "_" are internal (links by id, flags) and never sent.
 * Callers hold the lock of this object.
 */
final class State {
    static final ObjectMapper JSON = new ObjectMapper();
    private static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Backend backend;
    private final Map<String, String> settings = new LinkedHashMap<>();
    private JsonNode settingsJson, languages, properties, documents;
    private final Map<String, Integer> promotions = new HashMap<>();
    private final List<ObjectNode> places = new ArrayList<>();
    private final Map<Long, ObjectNode> drivers = new LinkedHashMap<>(), vehicles = new LinkedHashMap<>(),
            users = new LinkedHashMap<>(), requests = new LinkedHashMap<>(), offers = new LinkedHashMap<>(),
            passengerCalls = new LinkedHashMap<>(), vehicleCalls = new LinkedHashMap<>(), trips = new LinkedHashMap<>(),
            cards = new LinkedHashMap<>(), notifications = new LinkedHashMap<>();
    private final List<ObjectNode> points = new ArrayList<>(), feedback = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    /** Served files: generated PDFs by name, uploaded images by path. */
    final Map<String, byte[]> files = new HashMap<>();
    private long nextId;
    private boolean seeding;

    State(Backend backend) {
        this.backend = backend;
    }

    // ---------------------------------------------------------------- loading

    /** Drops everything and loads the data files again. */
    void load() {
        for (Map<?, ?> map : List.of(settings, promotions, drivers, vehicles, users, requests, offers, passengerCalls,
                vehicleCalls, trips, cards, notifications, tokens, outbox, files)) {
            map.clear();
        }
        places.clear();
        points.clear();
        feedback.clear();
        nextId = 1000;
        settingsJson = read("settings.json");
        settingsJson.forEach(s -> settings.put(s.get("name").asText(), s.get("value").asText()));
        languages = read("languages.json");
        properties = read("properties.json");
        documents = read("documents.json");
        read("promotions.json").forEach(p -> promotions.put(p.get("code").asText().toUpperCase(Locale.ROOT), p.get("percent").asInt()));
        read("places.json").forEach(p -> places.add((ObjectNode) p));
        JsonNode fleet = read("fleet.json");
        for (JsonNode d : fleet.get("drivers")) {
            ObjectNode driver = (ObjectNode) d.deepCopy();
            ArrayNode rates = driver.putArray("_rates");
            driver.get("comments").forEach(c -> rates.add(c.get("rate").asInt()));
            driver.set("_comments", driver.remove("comments"));
            driver.set("_languages", driver.remove("languages"));
            drivers.put(driver.get("id").asLong(), driver);
        }
        for (JsonNode v : fleet.get("vehicles")) {
            ObjectNode in = (ObjectNode) v;
            ObjectNode vehicle = obj().put("id", in.get("id").asLong()).put("type", in.get("type").asInt())
                    .put("plate", in.get("plate").asText()).put("year", in.get("year").asText())
                    .put("seat", in.get("seat").asText()).put("seatCount", in.get("seatCount").asInt());
            vehicle.set("brandModel", obj().put("brand", in.get("brand").asText()).put("model", in.get("model").asText())
                    .put("baggageCount", in.get("baggageCount").asInt()));
            // a vehicle without "photos" in the data has no pictures
            String photos = in.path("photos").asText(null);
            for (String side : photos == null ? new String[0] : new String[]{"front", "back", "left", "right", "in"}) {
                vehicle.put(side + "Pic", photos + "/" + side + ".png");
            }
            vehicle.put("_driver", in.get("driver").asLong()).put("_lat", in.get("lat").asDouble())
                    .put("_lng", in.get("lng").asDouble()).put("_busy", 0L);
            vehicle.set("_properties", in.get("properties"));
            vehicles.put(vehicle.get("id").asLong(), vehicle);
        }
        long now = now();
        for (JsonNode n : read("notifications.json")) {
            addNotification(0, n, now);
        }
        seeding = true;
        for (JsonNode p : read("passengers.json")) {
            seedPassenger(p, now);
        }
        seeding = false;
    }

    private JsonNode read(String name) {
        try (InputStream in = State.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) {
                throw new IllegalStateException("data file backend/" + name + " is not on the class path");
            }
            // the data files name the default address; the stand-in may listen elsewhere (-Dbackend.port)
            return JSON.readTree(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).replace("http://127.0.0.1:8089", Backend.BASE));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void seedPassenger(JsonNode p, long now) {
        ObjectNode user = newUser(p.get("phone").asText(), p.get("id").asLong());
        for (String key : new String[]{"firstName", "lastname", "email", "nationality", "identity", "gender", "profilePic"}) {
            if (p.hasNonNull(key)) {
                user.put(key, p.get(key).asText());
            }
        }
        user.put("offerNotifications", p.path("offerNotifications").asBoolean(true))
                .put("campaignNotifications", p.path("campaignNotifications").asBoolean(true));
        long userId = user.get("id").asLong();
        if (p.hasNonNull("token")) {
            tokens.put(p.get("token").asText(), userId);
        }
        for (JsonNode c : p.path("cards")) {
            newCard(user, c);
        }
        for (JsonNode e : p.path("points")) {
            addPoints(userId, e.get("title").asText(), e.get("balance").asInt(), now - e.path("minutesAgo").asLong() * MIN,
                    e.path("expiresInDays").asLong() * DAY);
        }
        for (JsonNode n : p.path("notifications")) {
            addNotification(userId, n, now);
        }
        for (JsonNode h : p.path("history")) {
            ObjectNode from = place(h.get("from").asText()), to = place(h.get("to").asText());
            ObjectNode vehicle = vehicles.get(h.get("vehicle").asLong());
            long start = now + h.get("startInMinutes").asLong() * MIN, created = Math.min(now - HOUR, start - 2 * DAY);
            int type = vehicle.get("type").asInt();
            ObjectNode body = obj().put("startLocation", address(from)).put("endLocation", address(to))
                    .put("startLatitude", from.get("lat").asDouble()).put("startLongitude", from.get("lng").asDouble())
                    .put("endLatitude", to.get("lat").asDouble()).put("endLongitude", to.get("lng").asDouble())
                    .put("startTime", start).put("roundTrip", false).put("peopleCount", h.path("peopleCount").asInt(1))
                    .put("paymentType", h.path("paymentType").asInt(0)).put("description", h.path("description").asText(""))
                    .put("van", type == 0).put("minibus", type == 1).put("midibus", type == 2).put("bus", type == 3)
                    .put("distance", routeLength(from.get("lat").asDouble(), from.get("lng").asDouble(), to.get("lat").asDouble(), to.get("lng").asDouble()));
            ObjectNode request = newRequest(user, body, created);
            ObjectNode offer = newOffer(request, vehicle, null, created + 10 * MIN);
            if (h.get("until").asText().equals("offered")) {
                continue;
            }
            ObjectNode trip = acceptOffer(offer, request.get("paymentType").asInt(), null, created + 20 * MIN);
            if (h.get("until").asText().equals("finished")) {
                finish(trip, 0, start + Geo.duration(trip.get("distance").asInt(), setting("ASSUMED_SPEED_KMH", 45)) * 1000L);
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    static ObjectNode obj() {
        return JSON.createObjectNode();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    private long id() {
        return nextId++;
    }

    int setting(String name, int fallback) {
        try {
            return Integer.parseInt(settings.get(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The business envelope the app reads: status "200" and data. */
    static ObjectNode ok(ObjectNode data) {
        ObjectNode w = obj().put("status", "200");
        w.putNull("detailMessage");
        w.set("data", data == null ? obj() : data);
        return w;
    }

    /** A business error: HTTP 200 with the status and the message the app shows. */
    static ObjectNode fail(String status, String message) {
        ObjectNode w = obj().put("status", status).put("detailMessage", message);
        w.set("data", obj());
        return w;
    }

    private static String text(JsonNode body, String key) {
        JsonNode v = body.get(key);
        return v == null || v.isNull() ? null : v.asText();
    }

    private static boolean flag(JsonNode body, String key) {
        return body.path(key).asBoolean(false);
    }

    /** A copy without the internal fields. */
    private static ObjectNode pub(ObjectNode node) {
        ObjectNode copy = node.deepCopy();
        List<String> internal = new ArrayList<>();
        copy.fieldNames().forEachRemaining(name -> {
            if (name.startsWith("_")) {
                internal.add(name);
            }
        });
        copy.remove(internal);
        return copy;
    }

    private static ObjectNode latLng(double lat, double lng) {
        return obj().put("lat", lat).put("lng", lng);
    }

    private static long userOf(ObjectNode node) {
        return node.path("_user").asLong();
    }

    private List<ObjectNode> mine(Map<Long, ObjectNode> map, ObjectNode user, Predicate<ObjectNode> filter) {
        long userId = user.get("id").asLong();
        return map.values().stream().filter(n -> userOf(n) == userId && filter.test(n))
                .sorted(Comparator.comparingLong((ObjectNode n) -> n.path("updateTime").asLong(n.path("id").asLong())).reversed())
                .collect(Collectors.toList());
    }

    /** The entity of the map with the id in body[key], if it belongs to the user. */
    private ObjectNode owned(Map<Long, ObjectNode> map, ObjectNode user, JsonNode body, String key) {
        ObjectNode node = map.get(body.path(key).asLong(-1));
        return node != null && userOf(node) == user.get("id").asLong() ? node : null;
    }

    private static ArrayNode array(List<ObjectNode> list) {
        ArrayNode a = JSON.createArrayNode();
        list.forEach(a::add);
        return a;
    }

    private static String money(long hundredths) {
        return String.format(Locale.ROOT, "%.2f TL", hundredths / 100.0);
    }

    private static String date(long time) {
        SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
        return f.format(new Date(time));
    }

    private static String fold(String s) {
        String lower = s.replace('I', 'ı').replace('İ', 'i').toLowerCase(new Locale("tr")).replace('ı', 'i');
        return Normalizer.normalize(lower, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    // ---------------------------------------------------------------- rendering

    private ObjectNode driverJson(long id) {
        ObjectNode d = drivers.get(id);
        ObjectNode out = pub(d);
        double sum = 0;
        for (JsonNode r : d.get("_rates")) {
            sum += r.asInt();
        }
        out.put("point", d.get("_rates").size() == 0 ? 0 : Math.round(sum / d.get("_rates").size() * 10) / 10.0);
        return out;
    }

    private static void position(ObjectNode out, ObjectNode vehicle) {
        out.put("lat", vehicle.get("_lat").asDouble()).put("lng", vehicle.get("_lng").asDouble());
    }

    ObjectNode vehicleJson(long id, boolean withDriver) {
        ObjectNode v = vehicles.get(id);
        ObjectNode out = pub(v);
        position(out, v);
        if (withDriver) {
            out.set("driver", driverJson(v.get("_driver").asLong()));
        }
        return out;
    }

    private ObjectNode liteJson(ObjectNode v) {
        ObjectNode out = obj().put("id", v.get("id").asLong()).put("type", v.get("type").asInt());
        position(out, v);
        return out;
    }

    private ObjectNode offerJson(ObjectNode o) {
        ObjectNode out = pub(o);
        out.set("request", pub(requests.get(o.get("_request").asLong())));
        out.set("vehicle", vehicleJson(o.get("_vehicle").asLong(), false));
        out.set("driver", driverJson(o.get("_driver").asLong()));
        return out;
    }

    private ObjectNode vehicleCallJson(ObjectNode c) {
        ObjectNode out = pub(c);
        out.set("driver", driverJson(c.get("_driver").asLong()));
        out.set("vehicle", vehicleJson(c.get("_vehicle").asLong(), false));
        ObjectNode pc = passengerCalls.get(c.get("_call").asLong());
        out.set("passengerCall", obj().put("id", pc.get("id").asLong()).put("status", pc.get("status").asInt()));
        return out;
    }

    private ObjectNode tripJson(ObjectNode t) {
        ObjectNode out = pub(t);
        out.set("driver", driverJson(t.get("_driver").asLong()));
        out.set("vehicle", vehicleJson(t.get("_vehicle").asLong(), false));
        if (t.path("_offer").asLong() != 0) {
            out.set("offer", offerJson(offers.get(t.get("_offer").asLong())));
        }
        if (t.path("_vehicleCall").asLong() != 0) {
            out.set("vehicleCall", vehicleCallJson(vehicleCalls.get(t.get("_vehicleCall").asLong())));
        }
        return out;
    }

    // ---------------------------------------------------------------- geography, prices, documents

    private ObjectNode place(String placeId) {
        return places.stream().filter(p -> p.get("placeId").asText().equals(placeId)).findFirst().orElse(null);
    }

    private static String address(ObjectNode place) {
        return place.get("mainText").asText() + ", " + place.get("secondaryText").asText();
    }

    private ObjectNode nearestPlace(double lat, double lng, double within) {
        ObjectNode best = null;
        double bestDistance = within;
        for (ObjectNode p : places) {
            double d = Geo.distance(lat, lng, p.path("lat").asDouble(), p.path("lng").asDouble());
            if (d < bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** The places whose texts contain every word typed, nearest first when a position is known. */
    private List<ObjectNode> search(String text, JsonNode lat, JsonNode lon) {
        String[] words = fold(text == null ? "" : text).trim().split("[\\s,]+");
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode p : places) {
            String hay = fold(address(p) + " " + p.get("placeId").asText());
            boolean all = true;
            for (String w : words) {
                all &= hay.contains(w);
            }
            if (all) {
                found.add(p);
            }
        }
        if (lat != null && lat.isNumber() && lon != null && lon.isNumber()) {
            found.sort(Comparator.comparingDouble(p -> Geo.distance(lat.asDouble(), lon.asDouble(), p.path("lat").asDouble(), p.path("lng").asDouble())));
        } else {
            found.sort(Comparator.comparing(p -> fold(p.get("mainText").asText())));
        }
        return found;
    }

    private int routeLength(double lat1, double lng1, double lat2, double lng2) {
        return (int) Math.round(Geo.length(Geo.path(lat1, lng1, lat2, lng2)));
    }

    ObjectNode route(double lat1, double lng1, double lat2, double lng2) {
        List<double[]> path = Geo.path(lat1, lng1, lat2, lng2);
        int distance = (int) Math.round(Geo.length(path));
        int duration = Geo.duration(distance, setting("ASSUMED_SPEED_KMH", 45));
        ObjectNode route = obj().put("distance", distance).put("duration", duration)
                .put("durationText", Geo.durationText(duration)).put("points", Geo.encode(path));
        route.set("start", latLng(lat1, lng1));
        route.set("end", latLng(lat2, lng2));
        route.set("northEast", latLng(Math.max(lat1, lat2), Math.max(lng1, lng2)));
        route.set("southWest", latLng(Math.min(lat1, lat2), Math.min(lng1, lng2)));
        route.put("startAddress", addressNear(lat1, lng1)).put("endAddress", addressNear(lat2, lng2)).put("updatedTime", now());
        return route;
    }

    /** The address of the nearest place, or "Near ..." when it is more than 300 m away; null beyond 20 km. */
    private String addressNear(double lat, double lng) {
        ObjectNode p = nearestPlace(lat, lng, 20000);
        if (p == null) {
            return null;
        }
        boolean at = Geo.distance(lat, lng, p.get("lat").asDouble(), p.get("lng").asDouble()) < 300;
        return (at ? "" : "Near ") + address(p);
    }

    /** Price in hundredths: the type's base fare plus its rate per km, rounded up to a whole lira. */
    int price(int type, double metres) {
        long raw = setting("PRICE_BASE_" + type, 5000) + Math.round(setting("PRICE_KM_" + type, 1000) * metres / 1000);
        return (int) ((raw + 99) / 100 * 100);
    }

    private static int type(JsonNode body) {
        return flag(body, "van") ? 0 : flag(body, "minibus") ? 1 : flag(body, "midibus") ? 2 : flag(body, "bus") ? 3 : 1;
    }

    byte[] document(String file) {
        String key = file.equals("terms-of-use.pdf") ? "termsOfUse" : file.equals("rent-agreement.pdf") ? "rentAgreement" : null;
        if (key == null) {
            return files.get(file);
        }
        JsonNode doc = documents.get(key);
        List<String> lines = new ArrayList<>();
        doc.get("lines").forEach(l -> lines.add(l.asText()));
        return Docs.pdf(doc.get("title").asText(), lines);
    }

    // ---------------------------------------------------------------- entities

    private ObjectNode newUser(String phone, long id) {
        ObjectNode user = obj().put("id", id).put("phone", phone).put("offerNotifications", true).put("campaignNotifications", true)
                .put("_earned", 0);
        users.put(id, user);
        return user;
    }

    ObjectNode userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    ObjectNode userByPhone(String phone) {
        return users.values().stream().filter(u -> u.get("phone").asText().equals(phone)).findFirst().orElse(null);
    }

    private ObjectNode newCard(ObjectNode user, JsonNode body) {
        String number = body.get("number").asText();
        long userId = user.get("id").asLong();
        boolean first = cards.values().stream().noneMatch(c -> userOf(c) == userId);
        ObjectNode card = obj().put("id", id()).put("alias", text(body, "alias")).put("name", text(body, "name"))
                // a number of the data files too short to mask is stored as it is
                .put("number", number.length() < 10 ? number : number.substring(0, 6) + "*".repeat(number.length() - 10) + number.substring(number.length() - 4))
                .put("status", 0).put("selected", first).put("_user", userId);
        cards.put(card.get("id").asLong(), card);
        return card;
    }

    private boolean hasApprovedCard(ObjectNode user) {
        return !mine(cards, user, c -> c.get("status").asInt() >= 4).isEmpty();
    }

    private void addPoints(long userId, String title, int balance, long time, long validity) {
        ObjectNode entry = obj().put("title", title).put("creationDate", time).put("balance", balance)
                .put("expirationDate", validity > 0 ? time + validity : 0).put("_user", userId);
        points.add(entry);
    }

    private int balance(long userId) {
        long now = now();
        return points.stream().filter(p -> userOf(p) == userId)
                .filter(p -> p.get("expirationDate").asLong() == 0 || p.get("expirationDate").asLong() > now)
                .mapToInt(p -> p.get("balance").asInt()).sum();
    }

    private void addNotification(long userId, JsonNode n, long now) {
        ObjectNode note = obj().put("id", id()).put("title", n.get("title").asText()).put("details", n.get("details").asText())
                .put("notificationTime", now - n.path("minutesAgo").asLong() * MIN).put("_user", userId);
        for (String key : new String[]{"smallIcon", "largeIcon"}) {
            if (n.hasNonNull(key)) {
                note.put(key, n.get(key).asText());
            }
        }
        notifications.put(note.get("id").asLong(), note);
    }

    private ObjectNode newRequest(ObjectNode user, JsonNode body, long now) {
        ObjectNode request = obj().put("id", id()).put("status", 0);
        for (String key : new String[]{"startLocation", "endLocation", "startLatitude", "startLongitude", "endLatitude",
                "endLongitude", "startTime", "endTime", "roundTrip", "peopleCount", "description", "distance", "returnDistance",
                "van", "minibus", "midibus", "bus", "pointsUse", "promoCode"}) {
            if (body.hasNonNull(key)) {
                request.set(key, body.get(key));
            }
        }
        if (!flag(body, "roundTrip")) {
            request.remove("endTime");
            request.remove("returnDistance");
        }
        long start = body.get("startTime").asLong();
        request.put("paymentType", body.path("paymentType").asInt(0)).put("offerCount", 0).put("creationTime", now)
                .put("expiryTime", Math.min(now + setting("REQUEST_EXPIRY_HOURS", 24) * HOUR, start)).put("updateTime", now)
                .put("_user", user.get("id").asLong()).put("_type", type(body));
        requests.put(request.get("id").asLong(), request);
        return request;
    }

    private ObjectNode newOffer(ObjectNode request, ObjectNode vehicle, Integer price, long now) {
        double metres = request.path("distance").asDouble() + request.path("returnDistance").asDouble();
        int p = price != null ? price : price(vehicle.get("type").asInt(), metres);
        ObjectNode offer = obj().put("id", id()).put("status", 0).put("price", p).put("lowPrice", p).put("creationTime", now)
                .put("expiryTime", Math.min(now + setting("OFFER_EXPIRY_HOURS", 6) * HOUR, request.get("expiryTime").asLong()))
                .put("updateTime", now).put("_request", request.get("id").asLong()).put("_vehicle", vehicle.get("id").asLong())
                .put("_driver", vehicle.get("_driver").asLong()).put("_user", userOf(request));
        offers.put(offer.get("id").asLong(), offer);
        request.put("offerCount", request.get("offerCount").asInt() + 1).put("updateTime", now);
        push(userOf(request), 12, request.get("id").asLong());
        return offer;
    }

    /** Points used on a trip: (price / 100) * POINTS_TRIP_RATE, at most the balance. */
    private int pointsFor(long userId, int price) {
        return Math.max(0, Math.min(balance(userId), price / 100 * setting("POINTS_TRIP_RATE", 0)));
    }

    private ObjectNode newTrip(long userId, ObjectNode vehicle, int price, int paymentType, String promo, boolean pointsUse, long now) {
        ObjectNode trip = obj().put("id", id()).put("status", 0).put("price", price).put("fee", 0)
                .put("discount", price * promotions.getOrDefault(promo == null ? "" : promo.trim().toUpperCase(Locale.ROOT), 0) / 100)
                .put("pointsUse", pointsUse).put("paymentType", paymentType).put("creationTime", now).put("updateTime", now)
                .put("roundTrip", false).put("_user", userId).put("_vehicle", vehicle.get("id").asLong())
                .put("_driver", vehicle.get("_driver").asLong());
        int used = pointsUse ? pointsFor(userId, price) : 0;
        trip.put("points", used);
        if (used > 0) {
            addPoints(userId, "Used on trip " + trip.get("id").asLong(), -used, now, 0);
        }
        total(trip);
        trips.put(trip.get("id").asLong(), trip);
        return trip;
    }

    /** What the passenger pays: the total, and the sale price that the trip's detail shows as it. */
    private static void total(ObjectNode trip) {
        int total = trip.get("price").asInt() + trip.get("fee").asInt() - trip.get("discount").asInt() - trip.get("points").asInt();
        trip.put("totalPrice", total).put("salePrice", total);
    }

    private ObjectNode acceptOffer(ObjectNode offer, int paymentType, String promo, long now) {
        ObjectNode request = requests.get(offer.get("_request").asLong());
        for (ObjectNode other : offers.values()) {
            if (other.get("_request").asLong() == request.get("id").asLong() && other != offer && other.get("status").asInt() <= 3) {
                other.put("status", 7).put("updateTime", now);
            }
        }
        offer.put("status", 1).put("updateTime", now);
        request.put("status", 1).put("updateTime", now);
        int price = offer.hasNonNull("revisedPrice") ? offer.get("revisedPrice").asInt() : offer.get("price").asInt();
        ObjectNode trip = newTrip(userOf(request), vehicles.get(offer.get("_vehicle").asLong()), price, paymentType, promo,
                flag(request, "pointsUse"), now);
        for (String[] k : new String[][]{{"startLatitude", "startLat"}, {"startLongitude", "startLon"}, {"endLatitude", "endLat"},
                {"endLongitude", "endLon"}, {"startLocation", "startLocation"}, {"endLocation", "endLocation"},
                {"startTime", "startTime"}, {"roundTrip", "roundTrip"}}) {
            if (request.hasNonNull(k[0])) {
                trip.set(k[1], request.get(k[0]));
            }
        }
        trip.put("distance", request.path("distance").asInt()).put("_offer", offer.get("id").asLong());
        trip.putArray("_passengers");
        return trip;
    }

    private void finish(ObjectNode trip, int fee, long now) {
        boolean bkmDue = trip.get("paymentType").asInt() == 2 && trip.path("_offer").asLong() == 0;
        trip.put("fee", trip.get("fee").asInt() + fee).put("endTime", now).put("updateTime", now).put("status", bkmDue ? 6 : 2);
        total(trip);
        ObjectNode vehicle = vehicles.get(trip.get("_vehicle").asLong());
        if (!seeding && trip.hasNonNull("endLat")) {
            vehicle.put("_lat", trip.get("endLat").asDouble()).put("_lng", trip.get("endLon").asDouble());
        }
        vehicle.put("_busy", 0L);
        if (!bkmDue) {
            earn(trip, now);
        }
    }

    /** Points earned on a paid trip, at the same rate as they are used. */
    private void earn(ObjectNode trip, long now) {
        long userId = userOf(trip);
        int earned = trip.get("price").asInt() / 100 * setting("POINTS_TRIP_RATE", 0);
        if (earned > 0) {
            addPoints(userId, "Trip " + trip.get("id").asLong(), earned, now, 365 * DAY);
            if (!seeding) {
                ObjectNode user = users.get(userId);
                user.put("_earned", user.get("_earned").asInt() + earned);
            }
        }
    }

    private void cancel(ObjectNode trip, long now) {
        trip.put("status", 5).put("updateTime", now);
        vehicles.get(trip.get("_vehicle").asLong()).put("_busy", 0L);
        if (trip.get("points").asInt() > 0) {
            addPoints(userOf(trip), "Refund for trip " + trip.get("id").asLong(), trip.get("points").asInt(), now, 0);
        }
    }

    /** Requests and offers whose time is over. */
    void expire() {
        long now = now();
        for (ObjectNode r : requests.values()) {
            if (r.get("status").asInt() == 0 && r.get("expiryTime").asLong() < now) {
                r.put("status", 3).put("updateTime", now);
            }
        }
        for (ObjectNode o : offers.values()) {
            int status = o.get("status").asInt();
            boolean open = requests.get(o.get("_request").asLong()).get("status").asInt() == 0;
            if ((status == 0 || status == 2 || status == 3) && (o.get("expiryTime").asLong() < now || !open)) {
                o.put("status", 5).put("updateTime", now);
            }
        }
    }

    private void push(long userId, int type, long id) {
        if (!seeding) {
            backend.push(userId, obj().put("type", type).put("id", id));
        }
    }

    // ---------------------------------------------------------------- endpoints: bootstrap and account

    JsonNode settings() {
        return settingsJson;
    }

    void setSetting(String name, String value) {
        settings.put(name, value);
        settingsJson.forEach(s -> {
            if (s.get("name").asText().equals(name)) {
                ((ObjectNode) s).put("value", value);
            }
        });
    }

    JsonNode languages() {
        return languages;
    }

    JsonNode properties() {
        return properties;
    }

    JsonNode loginPassenger(JsonNode body) {
        String phone;
        try {
            phone = new String(Base64.getUrlDecoder().decode(text(body, "phone").trim()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            phone = "";
        }
        if (!phone.matches("[0-9]{10,15}")) {
            return fail("400", "The phone number is not valid.");
        }
        outbox.put(phone, String.format("%05d", RANDOM.nextInt(100000)));
        return ok(null);
    }

    String sms(String phone) {
        return outbox.get(phone);
    }

    JsonNode confirmSms(JsonNode body) {
        String phone = text(body, "phone");
        String code = outbox.get(phone);
        if (code == null || !code.equals(text(body, "password"))) {
            return fail("461", "The code is not correct.");
        }
        outbox.remove(phone);
        ObjectNode user = userByPhone(phone);
        if (user == null) {
            user = newUser(phone, id());
        }
        String token = new java.math.BigInteger(130, RANDOM).toString(32);
        tokens.put(token, user.get("id").asLong());
        ObjectNode data = obj().put("token", token);
        data.set("user", pub(user));
        return ok(data);
    }

    JsonNode signup(ObjectNode user, JsonNode body) {
        user.put("email", text(body, "email")).put("firstName", text(body, "firstName")).put("lastname", text(body, "lastName"));
        return ok((ObjectNode) obj().set("user", pub(user)));
    }

    JsonNode passenger(ObjectNode user) {
        return pub(user);
    }

    JsonNode updatePassengerInfo(ObjectNode user, JsonNode body) {
        for (String[] k : new String[][]{{"email", "email"}, {"firstName", "firstName"}, {"lastName", "lastname"},
                {"nationality", "nationality"}, {"gender", "gender"}, {"identity", "identity"}}) {
            if (body.has(k[0])) {
                user.put(k[1], text(body, k[0]));
            }
        }
        String pic = text(body, "profilePic");
        String imageUrl = settings.get("IMAGE_URL");
        if (pic != null) {
            user.put("profilePic", pic.startsWith(imageUrl) ? pic.substring(imageUrl.length()) : pic);
        }
        return ok((ObjectNode) obj().set("user", pub(user)));
    }

    JsonNode fileUpload(ObjectNode user, String fileName, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return fail("400", "No file was received.");
        }
        String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : ".jpg";
        String path = "uploads/" + user.get("id").asLong() + "-" + id() + ext;
        files.put(path, bytes);
        return ok(obj().put("file", path));
    }

    JsonNode updateUserSettings(ObjectNode user, JsonNode body) {
        user.put("offerNotifications", flag(body, "offerNotifications")).put("campaignNotifications", flag(body, "campaignNotifications"));
        return ok(null);
    }

    JsonNode firebaseToken(ObjectNode user) {
        return ok(obj().put("token", "firebase-" + user.get("id").asLong() + "-" + Long.toHexString(RANDOM.nextLong())));
    }

    JsonNode callAccessToken(ObjectNode user, JsonNode body) {
        return ok(obj().put("token", "voice-" + text(body, "client") + "-" + user.get("id").asLong() + "-" + Long.toHexString(RANDOM.nextLong())));
    }

    // ---------------------------------------------------------------- menu, points, notifications, help

    JsonNode userMenuStats(ObjectNode user) {
        ObjectNode stats = obj().put("requests", mine(requests, user, r -> r.get("status").asInt() == 0).size())
                .put("trips", mine(trips, user, t -> t.get("status").asInt() == 0 || t.get("status").asInt() == 8).size())
                .put("notifications", notificationsOf(user).size());
        return ok((ObjectNode) obj().set("userMenuStats", stats));
    }

    JsonNode pointsNotify(ObjectNode user) {
        int earned = user.get("_earned").asInt();
        user.put("_earned", 0);
        return ok(obj().put("total", earned).put("totalBalance", balance(user.get("id").asLong())));
    }

    JsonNode points(ObjectNode user) {
        long userId = user.get("id").asLong();
        List<ObjectNode> list = points.stream().filter(p -> userOf(p) == userId)
                .sorted(Comparator.comparingLong((ObjectNode p) -> p.get("creationDate").asLong()).reversed())
                .map(State::pub).collect(Collectors.toList());
        ObjectNode data = obj().put("total", balance(userId));
        data.set("points", array(list));
        return ok(data);
    }

    private List<ObjectNode> notificationsOf(ObjectNode user) {
        long userId = user.get("id").asLong();
        return notifications.values().stream().filter(n -> userOf(n) == 0 || userOf(n) == userId)
                .sorted(Comparator.comparingLong((ObjectNode n) -> n.get("notificationTime").asLong()).reversed())
                .collect(Collectors.toList());
    }

    JsonNode allNotifications(ObjectNode user) {
        return array(notificationsOf(user).stream().map(State::pub).collect(Collectors.toList()));
    }

    JsonNode createFeedback(ObjectNode user, JsonNode body) {
        String text = text(body, "feedback");
        if (text == null || text.isBlank()) {
            return fail("400", "Please fill your message.");
        }
        feedback.add(obj().put("feedback", text).put("time", now()).put("_user", user.get("id").asLong()));
        return ok(null);
    }

    // ---------------------------------------------------------------- geo, routing, pricing

    private void remember(ObjectNode user, JsonNode lat, JsonNode lon) {
        if (lat != null && lat.isNumber() && lon != null && lon.isNumber()) {
            user.put("_lat", lat.asDouble()).put("_lng", lon.asDouble());
        }
    }

    JsonNode autoComplete(ObjectNode user, JsonNode body) {
        JsonNode lat = body.get("lat"), lon = body.get("lon");
        remember(user, lat, lon);
        ArrayNode list = JSON.createArrayNode();
        for (ObjectNode p : search(text(body, "address"), lat, lon)) {
            if (list.size() == 10) {
                break;
            }
            ObjectNode item = obj().put("placeId", p.get("placeId").asText()).put("mainText", p.get("mainText").asText())
                    .put("secondaryText", p.get("secondaryText").asText());
            // A place without coordinates comes without a position: the app then looks it up by placeId.
            if (p.has("lat")) {
                item.set("position", latLng(p.get("lat").asDouble(), p.get("lng").asDouble()));
            }
            if (p.has("lat") && lat != null && lat.isNumber() && lon != null && lon.isNumber()) {
                item.put("distance", Math.round(Geo.distance(lat.asDouble(), lon.asDouble(), p.get("lat").asDouble(), p.get("lng").asDouble())));
            }
            list.add(item);
        }
        return ok((ObjectNode) obj().set("places", list));
    }

    JsonNode locationOfPlace(JsonNode body) {
        ObjectNode p = place(String.valueOf(text(body, "place")));
        return ok(p == null || !p.has("lat") ? null : (ObjectNode) obj().set("latLng", latLng(p.get("lat").asDouble(), p.get("lng").asDouble())));
    }

    JsonNode locationOfAddress(ObjectNode user, JsonNode body) {
        remember(user, body.get("lat"), body.get("lon"));
        List<ObjectNode> found = search(text(body, "address"), body.get("lat"), body.get("lon"));
        return ok(found.isEmpty() ? null : (ObjectNode) obj().set("latLng", latLng(found.get(0).path("lat").asDouble(), found.get(0).path("lng").asDouble())));
    }

    JsonNode longAddress(ObjectNode user, JsonNode body) {
        remember(user, body.get("lat"), body.get("lon"));
        String address = addressNear(body.path("lat").asDouble(), body.path("lon").asDouble());
        return ok(address == null ? null : obj().put("location", address));
    }

    JsonNode createRoute(JsonNode body) {
        for (String key : new String[]{"startLat", "startLon", "endLat", "endLon"}) {
            if (!body.path(key).isNumber()) {
                return fail("400", "The route needs a start and an end point.");
            }
        }
        return ok((ObjectNode) obj().set("route", route(body.get("startLat").asDouble(), body.get("startLon").asDouble(),
                body.get("endLat").asDouble(), body.get("endLon").asDouble())));
    }

    JsonNode calculatePrice(JsonNode body) {
        // An express call has a price only for a van (0) or a minibus (1); midibus and bus go by offers.
        if (body.path("vehicleType").asInt(1) > 1) {
            return fail("400", "No express price for this vehicle type.");
        }
        return ok(obj().put("price", price(body.path("vehicleType").asInt(1), body.path("distance").asDouble())));
    }

    JsonNode salesContract(ObjectNode user) {
        JsonNode doc = documents.get("salesContract");
        List<String> lines = new ArrayList<>(List.of("Date: " + date(now()),
                "Passenger: " + user.path("firstName").asText("") + " " + user.path("lastname").asText("") + " (+" + user.get("phone").asText() + ")", ""));
        doc.get("lines").forEach(l -> lines.add(l.asText()));
        String name = "sales-contract-" + user.get("id").asLong() + "-" + id() + ".pdf";
        files.put(name, Docs.pdf(doc.get("title").asText(), lines));
        return ok(obj().put("file", name));
    }

    // ---------------------------------------------------------------- express call

    private ObjectNode activeTrip(ObjectNode user) {
        List<ObjectNode> active = mine(trips, user, t -> {
            int s = t.get("status").asInt();
            return s == 6 || s == 7 || (s == 0 && t.path("_vehicleCall").asLong() != 0);
        });
        return active.isEmpty() ? null : active.get(0);
    }

    private ObjectNode waitingCall(ObjectNode user) {
        List<ObjectNode> waiting = mine(passengerCalls, user, c -> c.get("status").asInt() == 0);
        return waiting.isEmpty() ? null : waiting.get(0);
    }

    private ObjectNode checkPayment(ObjectNode user, int paymentType, String promo) {
        if (paymentType == 1 && !hasApprovedCard(user)) {
            return fail("470", "Please add an approved credit card.");
        }
        if (promo != null && !promo.isBlank() && !promotions.containsKey(promo.trim().toUpperCase(Locale.ROOT))) {
            return fail("471", "The promo code is not valid.");
        }
        return null;
    }

    JsonNode expressCall(ObjectNode user, JsonNode body) {
        if (activeTrip(user) != null || waitingCall(user) != null) {
            return fail("450", "You already have an active call.");
        }
        for (String key : new String[]{"startLatitude", "startLongitude", "endLatitude", "endLongitude"}) {
            if (!body.path(key).isNumber()) {
                return fail("400", "Please fill the start and the end point.");
            }
        }
        int type = type(body);
        if (type > 1) {
            return fail("451", "This vehicle type can only be booked with an offer.");
        }
        double straight = Geo.distance(body.get("startLatitude").asDouble(), body.get("startLongitude").asDouble(),
                body.get("endLatitude").asDouble(), body.get("endLongitude").asDouble());
        if (straight > setting("VEHICLE_CALL_MAX_DISTANCE", 150000)) {
            return fail("452", "This route is too long for a call; please get an offer.");
        }
        ObjectNode error = checkPayment(user, body.path("paymentType").asInt(0), text(body, "promoCode"));
        if (error != null) {
            return error;
        }
        remember(user, body.get("startLatitude"), body.get("startLongitude"));
        long now = now();
        ObjectNode call = ((ObjectNode) body.deepCopy()).put("id", id()).put("status", 0).put("creationTime", now)
                .put("updateTime", now).put("_user", user.get("id").asLong()).put("_type", type);
        passengerCalls.put(call.get("id").asLong(), call);
        return ok((ObjectNode) obj().set("call", obj().put("id", call.get("id").asLong()).put("status", 0)));
    }

    JsonNode cancelCall(ObjectNode user, JsonNode body) {
        ObjectNode call = owned(passengerCalls, user, body, "call");
        long now = now();
        if (call != null && call.get("status").asInt() == 0) {
            call.put("status", 2).put("updateTime", now);
            return ok(null);
        }
        if (call != null && call.get("status").asInt() == 1) {
            ObjectNode trip = trips.values().stream().filter(t -> t.path("_call").asLong() == call.get("id").asLong()).findFirst().orElse(null);
            if (trip != null && trip.get("status").asInt() == 0 && vehicleCalls.get(trip.get("_vehicleCall").asLong()).get("status").asInt() == 1) {
                call.put("status", 2).put("updateTime", now);
                cancel(trip, now);
                return ok(null);
            }
        }
        return fail("453", "The call was not found.");
    }

    JsonNode statusOfThePassenger(ObjectNode user) {
        ObjectNode trip = activeTrip(user);
        if (trip != null) {
            return ok((ObjectNode) obj().set("trip", tripJson(trip)));
        }
        ObjectNode call = waitingCall(user);
        return ok(call == null ? null : (ObjectNode) obj().set("passengerCall", obj().put("id", call.get("id").asLong()).put("status", 0)));
    }

    // ---------------------------------------------------------------- requests and offers

    JsonNode createRequest(ObjectNode user, JsonNode body) {
        long now = now();
        if (!body.path("startTime").isNumber() || body.get("startTime").asLong() < now - MIN) {
            return fail("482", "The departure time cannot be in the past.");
        }
        if (flag(body, "roundTrip") && (!body.path("endTime").isNumber() || body.get("endTime").asLong() <= body.get("startTime").asLong())) {
            return fail("483", "The return cannot be before the departure.");
        }
        for (String key : new String[]{"startLatitude", "startLongitude", "endLatitude", "endLongitude"}) {
            if (!body.path(key).isNumber()) {
                return fail("400", "Please fill the start and the end point.");
            }
        }
        ObjectNode error = checkPayment(user, 0, text(body, "promoCode"));
        if (error != null) {
            return error;
        }
        newRequest(user, body, now);
        return ok(null);
    }

    JsonNode requestsOf(ObjectNode user) {
        return array(mine(requests, user, r -> !r.path("_hidden").asBoolean()).stream().map(State::pub).collect(Collectors.toList()));
    }

    JsonNode cancelRequest(ObjectNode user, JsonNode body) {
        ObjectNode request = owned(requests, user, body, "request");
        if (request == null) {
            return fail("404", "The request was not found.");
        }
        long now = now();
        if (request.get("status").asInt() == 0) {
            request.put("status", 2).put("updateTime", now);
            offers.values().stream().filter(o -> o.get("_request").asLong() == request.get("id").asLong() && o.get("status").asInt() <= 3
                    && o.get("status").asInt() != 1).forEach(o -> o.put("status", 6).put("updateTime", now));
        } else {
            request.put("_hidden", true);
        }
        return ok(null);
    }

    JsonNode offersOf(ObjectNode user, String requestId) {
        long id;
        try {
            id = Long.parseLong(requestId);
        } catch (NumberFormatException e) {
            return JSON.createArrayNode();
        }
        return array(mine(offers, user, o -> o.get("_request").asLong() == id && !o.path("_hidden").asBoolean())
                .stream().map(this::offerJson).collect(Collectors.toList()));
    }

    JsonNode requestDiscount(ObjectNode user, JsonNode body) {
        ObjectNode offer = owned(offers, user, body, "offer");
        if (offer == null || offer.get("status").asInt() != 0 && offer.get("status").asInt() != 3) {
            return fail("480", "A discount cannot be requested on this offer.");
        }
        offer.put("status", 2).put("updateTime", now());
        return ok(null);
    }

    JsonNode rejectOffer(ObjectNode user, JsonNode body) {
        ObjectNode offer = owned(offers, user, body, "offer");
        if (offer == null || offer.get("status").asInt() > 3 || offer.get("status").asInt() == 1) {
            return fail("481", "This offer cannot be declined.");
        }
        offer.put("status", 4).put("updateTime", now());
        return ok(null);
    }

    JsonNode hideOffer(ObjectNode user, JsonNode body) {
        ObjectNode offer = owned(offers, user, body, "offer");
        if (offer == null) {
            return fail("404", "The offer was not found.");
        }
        offer.put("_hidden", true);
        return ok(null);
    }

    JsonNode acceptOffer(ObjectNode user, JsonNode body) {
        ObjectNode offer = owned(offers, user, body, "offer");
        int status = offer == null ? -1 : offer.get("status").asInt();
        if (status != 0 && status != 2 && status != 3) {
            return fail("485", "This offer is no longer valid.");
        }
        int paymentType = body.path("paymentType").asInt(0);
        String promo = text(body, "promoCode");
        ObjectNode error = checkPayment(user, paymentType, promo);
        if (error != null) {
            return error;
        }
        if (paymentType == 2) {
            offer.put("_promo", promo);
            int price = offer.hasNonNull("revisedPrice") ? offer.get("revisedPrice").asInt() : offer.get("price").asInt();
            return ok(obj().put("bkmHtmlContent", Docs.paymentPage("BKM Express", "Amount: " + money(price),
                    Backend.BASE + "/billing/callbackBkm", "offer", offer.get("id").asLong())));
        }
        acceptOffer(offer, paymentType, promo, now());
        ObjectNode w = ok(null);
        w.put("detailMessage", "Your trip is planned. You can follow it in My trips.");
        return w;
    }

    JsonNode vehicleProperties(String vehicleId) {
        ObjectNode v = vehicles.get(parse(vehicleId));
        return v == null ? JSON.createArrayNode() : v.get("_properties");
    }

    private static long parse(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- trips, drivers, vehicles

    JsonNode tripsOf(ObjectNode user) {
        return array(mine(trips, user, t -> true).stream().map(this::tripJson).collect(Collectors.toList()));
    }

    JsonNode trip(ObjectNode user, String tripId) {
        ObjectNode trip = trips.get(parse(tripId));
        if (trip == null || userOf(trip) != user.get("id").asLong()) {
            return fail("404", "The trip was not found.");
        }
        return ok((ObjectNode) obj().set("trip", tripJson(trip)));
    }

    JsonNode cancelTrip(ObjectNode user, JsonNode body) {
        ObjectNode trip = owned(trips, user, body, "trip");
        if (trip == null || (trip.get("status").asInt() != 0 && trip.get("status").asInt() != 8)) {
            return fail("490", "This trip cannot be cancelled.");
        }
        long now = now();
        ObjectNode vehicleCall = vehicleCalls.get(trip.path("_vehicleCall").asLong());
        if (trip.path("_started").asBoolean() || (vehicleCall != null && vehicleCall.get("status").asInt() == 2)) {
            return fail("491", "The trip has already started.");
        }
        String message = null;
        if (trip.path("_offer").asLong() != 0 && trip.get("startTime").asLong() - now < setting("CANCEL_MIN_HOUR_WITH_PENALTY", 48) * HOUR) {
            int fee = trip.get("price").asInt() * setting("COMMISSION_RATE", 15) / 100;
            trip.put("fee", fee);
            total(trip);
            message = "A cancellation commission of " + money(fee) + " (" + setting("COMMISSION_RATE", 15) + " percent) is charged.";
        }
        cancel(trip, now);
        if (vehicleCall != null) {
            passengerCalls.get(vehicleCall.get("_call").asLong()).put("status", 2);
        }
        ObjectNode w = ok(null);
        w.put("detailMessage", message);
        return w;
    }

    JsonNode rateDriver(ObjectNode user, JsonNode body) {
        ObjectNode trip = owned(trips, user, body, "trip");
        if (trip == null) {
            return fail("404", "The trip was not found.");
        }
        if (!body.path("rate").isNumber()) {
            return ok(null);
        }
        int rate = body.get("rate").asInt();
        int status = trip.get("status").asInt();
        if (rate < 1 || rate > 5 || (status != 2 && status != 4) || trip.hasNonNull("rate")) {
            return fail("492", "This trip cannot be rated.");
        }
        trip.put("rate", rate).put("status", 3).put("updateTime", now());
        ObjectNode driver = drivers.get(trip.get("_driver").asLong());
        ((ArrayNode) driver.get("_rates")).add(rate);
        String comment = text(body, "comment");
        if (comment != null && !comment.isBlank()) {
            ((ArrayNode) driver.get("_comments")).add(obj().put("commentor", (user.path("firstName").asText("") + " "
                    + user.path("lastname").asText("")).trim()).put("comment", comment.trim()).put("rate", rate));
        }
        return ok(null);
    }

    JsonNode tripAgreement(ObjectNode user, JsonNode body) {
        ObjectNode trip = owned(trips, user, body, "trip");
        if (trip == null) {
            return fail("404", "The trip was not found.");
        }
        ObjectNode driver = drivers.get(trip.get("_driver").asLong());
        ObjectNode vehicle = vehicles.get(trip.get("_vehicle").asLong());
        ObjectNode offer = offers.get(trip.path("_offer").asLong());
        ObjectNode request = offer == null ? null : requests.get(offer.get("_request").asLong());
        List<String> lines = new ArrayList<>(List.of(
                "Trip no: " + trip.get("id").asLong(),
                "Passenger: " + user.path("firstName").asText("") + " " + user.path("lastname").asText("") + " (+" + user.get("phone").asText() + ")",
                "Driver: " + driver.get("firstName").asText() + " " + driver.get("lastname").asText(),
                "Vehicle: " + vehicle.get("brandModel").get("brand").asText() + " " + vehicle.get("brandModel").get("model").asText()
                        + ", " + vehicle.get("plate").asText() + ", " + vehicle.get("seat").asText() + " seats",
                "From: " + trip.path("startLocation").asText("-"),
                "To: " + trip.path("endLocation").asText("-"),
                "Departure: " + date(trip.path("startTime").asLong())));
        if (request != null && request.path("roundTrip").asBoolean()) {
            lines.add("Return: " + date(request.get("endTime").asLong()));
        }
        if (request != null) {
            lines.add("People: " + request.path("peopleCount").asInt());
        }
        lines.add("Distance: " + trip.path("distance").asInt() / 1000 + " km");
        lines.add("Price: " + money(trip.get("price").asInt()) + ", fee: " + money(trip.get("fee").asInt()) + ", discount: "
                + money(trip.get("discount").asInt()) + ", points: " + money(trip.get("points").asInt()));
        lines.add("Total: " + money(trip.get("totalPrice").asInt()));
        lines.add("Payment: " + new String[]{"Cash", "Credit card", "BKM Express"}[Math.min(2, Math.max(0, trip.get("paymentType").asInt()))]);
        String name = "trip-agreement-" + trip.get("id").asLong() + ".pdf";
        files.put(name, Docs.pdf("Trip Agreement", lines));
        return ok(obj().put("file", name));
    }

    JsonNode passengersOf(ObjectNode user, String tripId) {
        ObjectNode trip = trips.get(parse(tripId));
        return trip == null || userOf(trip) != user.get("id").asLong() ? JSON.createArrayNode() : trip.path("_passengers");
    }

    JsonNode updateTripPassengers(ObjectNode user, JsonNode body) {
        ObjectNode trip = owned(trips, user, body, "trip");
        if (trip == null) {
            return fail("404", "The trip was not found.");
        }
        ArrayNode list = JSON.createArrayNode();
        for (JsonNode row : body.path("passengerList")) {
            ObjectNode copy = obj();
            for (String key : new String[]{"firstName", "lastName", "identity", "nationality", "gender", "hesCode"}) {
                copy.put(key, text(row, key));
            }
            list.add(copy);
        }
        int seats = vehicles.get(trip.get("_vehicle").asLong()).get("seatCount").asInt();
        if (list.size() > seats) {
            return fail("493", "The vehicle has only " + seats + " seats.");
        }
        trip.set("_passengers", list);
        return ok(null);
    }

    JsonNode commentsOf(String driverId) {
        ObjectNode driver = drivers.get(parse(driverId));
        if (driver == null) {
            return fail("404", "The driver was not found.");
        }
        return ok((ObjectNode) obj().set("rateComments", driver.get("_comments")));
    }

    JsonNode driverLanguages(String driverId) {
        ObjectNode driver = drivers.get(parse(driverId));
        return driver == null ? JSON.createArrayNode() : driver.get("_languages");
    }

    JsonNode vehicle(String vehicleId) {
        long id = parse(vehicleId);
        return vehicles.containsKey(id) ? vehicleJson(id, true) : null;
    }

    // ---------------------------------------------------------------- cards and payment

    JsonNode cardsOf(ObjectNode user) {
        return array(mine(cards, user, c -> true).stream().sorted(Comparator.comparingLong(c -> c.get("id").asLong()))
                .map(State::pub).collect(Collectors.toList()));
    }

    JsonNode addCard(ObjectNode user, JsonNode body) {
        String number = String.valueOf(text(body, "number")).replaceAll("\\s", "");
        if (!number.matches("[0-9]{15,16}") || !luhn(number)) {
            return fail("472", "The card number is not valid.");
        }
        int month = body.path("expireMonth").asInt(0), year = 2000 + body.path("expireYear").asInt(0);
        java.time.YearMonth now = java.time.YearMonth.now();
        if (month < 1 || month > 12 || java.time.YearMonth.of(year, month).isBefore(now)) {
            return fail("473", "The expiry date is not valid.");
        }
        ObjectNode card = newCard(user, ((ObjectNode) body.deepCopy()).put("number", number));
        return threeDSecure(card);
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private JsonNode threeDSecure(ObjectNode card) {
        return ok(obj().put("threeDSHtmlContent", Docs.paymentPage("3-D Secure", "Card " + card.get("number").asText()
                + ": enter the password your bank sent by SMS.", Backend.BASE + "/billing/callback3DSecure", "card", card.get("id").asLong())));
    }

    JsonNode approveCard(ObjectNode user, JsonNode body) {
        ObjectNode card = owned(cards, user, body, "card");
        if (card == null || card.get("status").asInt() > 3) {
            return fail("474", "This card does not need approval.");
        }
        return threeDSecure(card);
    }

    JsonNode deleteCard(ObjectNode user, JsonNode body) {
        ObjectNode card = owned(cards, user, body, "card");
        if (card == null) {
            return fail("404", "The card was not found.");
        }
        cards.remove(card.get("id").asLong());
        if (card.get("selected").asBoolean()) {
            mine(cards, user, c -> true).stream().min(Comparator.comparingLong(c -> c.get("id").asLong())).ifPresent(c -> c.put("selected", true));
        }
        return ok(null);
    }

    JsonNode initializeBkm(ObjectNode user, JsonNode body) {
        ObjectNode trip = owned(trips, user, body, "trip");
        if (trip == null || (trip.get("status").asInt() != 6 && trip.get("status").asInt() != 7)) {
            return fail("494", "This trip has no payment due.");
        }
        ObjectNode data = obj().put("bkmHtmlContent", Docs.paymentPage("BKM Express", "Amount: " + money(trip.get("totalPrice").asInt()),
                Backend.BASE + "/billing/callbackBkm", "trip", trip.get("id").asLong()));
        data.set("trip", tripJson(trip));
        return ok(data);
    }

    /** The bank's 3-D Secure answer: the card is approved only when billing is set to paid. */
    String callback3DSecure(long cardId, boolean cancelled, boolean paid) {
        ObjectNode card = cards.get(cardId);
        if (card == null) {
            return "Unknown card.";
        }
        boolean approved = paid && !cancelled;
        if (approved) {
            card.put("status", 4);
        }
        push(userOf(card), approved ? 29 : 30, cardId);
        return approved ? "The card is verified." : "The verification failed.";
    }

    /** The BKM Express answer, for an offer paid on acceptance or a trip paid after it ended. */
    String callbackBkm(long offerId, long tripId, boolean cancelled, boolean paid) {
        boolean success = paid && !cancelled;
        long now = now();
        ObjectNode offer = offers.get(offerId);
        if (offer != null) {
            int status = offer.get("status").asInt();
            success &= status == 0 || status == 2 || status == 3;
            if (success) {
                acceptOffer(offer, 2, text(offer, "_promo"), now);
            }
            push(userOf(offer), success ? 26 : 27, offerId);
        }
        ObjectNode trip = trips.get(tripId);
        if (trip != null && (trip.get("status").asInt() == 6 || trip.get("status").asInt() == 7)) {
            trip.put("status", success ? 2 : 7).put("updateTime", now);
            if (success) {
                earn(trip, now);
            }
            push(userOf(trip), 25, tripId);
        }
        return success ? "The payment is complete." : "The payment failed.";
    }

    // ---------------------------------------------------------------- WebSocket

    JsonNode nearbyVehicles(long userId) {
        ObjectNode user = users.get(userId);
        int radius = setting("NEARBY_VEHICLE_DISTANCE", 50000);
        ArrayNode list = JSON.createArrayNode();
        for (ObjectNode v : vehicles.values()) {
            boolean near = user == null || !user.has("_lat")
                    || Geo.distance(user.get("_lat").asDouble(), user.get("_lng").asDouble(), v.get("_lat").asDouble(), v.get("_lng").asDouble()) <= radius;
            if (v.get("_busy").asLong() == 0 && near) {
                list.add(liteJson(v));
            }
        }
        return obj().set("vehicles", list);
    }

    JsonNode trackedVehicle(long vehicleId) {
        return vehicles.containsKey(vehicleId) ? obj().set("vehicle", vehicleJson(vehicleId, false)) : null;
    }

    // ---------------------------------------------------------------- the driver side (/stub/driver/...)

    private <T> T newest(Map<Long, ObjectNode> map, Predicate<ObjectNode> filter) {
        @SuppressWarnings("unchecked")
        T found = (T) map.values().stream().filter(filter).max(Comparator.comparingLong(n -> n.get("id").asLong())).orElse(null);
        return found;
    }

    /** Finds the entity named by the parameter, or the newest that fits; throws with a message otherwise. */
    private ObjectNode pick(Map<Long, ObjectNode> map, Long id, Predicate<ObjectNode> fits, String what) {
        ObjectNode node = id != null ? map.get(id) : newest(map, fits);
        if (node == null || !fits.test(node)) {
            throw new IllegalArgumentException("no " + what + (id != null ? " " + id : "") + " in a fitting state");
        }
        return node;
    }

    JsonNode driverOffer(Long requestId, Long vehicleId, Integer price) {
        expire();
        ObjectNode request = pick(requests, requestId, r -> r.get("status").asInt() == 0, "open request");
        long rid = request.get("id").asLong();
        int type = request.get("_type").asInt();
        ObjectNode vehicle = vehicleId != null ? vehicles.get(vehicleId) : vehicles.values().stream()
                .filter(v -> v.get("type").asInt() == type)
                .filter(v -> offers.values().stream().noneMatch(o -> o.get("_request").asLong() == rid && o.get("_vehicle").asLong() == v.get("id").asLong()))
                .findFirst().orElse(null);
        if (vehicle == null) {
            throw new IllegalArgumentException("no vehicle left to offer on request " + rid);
        }
        return offerJson(newOffer(request, vehicle, price, now()));
    }

    JsonNode driverDiscount(Long offerId, Integer price) {
        ObjectNode offer = pick(offers, offerId, o -> o.get("status").asInt() == 2, "offer with a discount request");
        int revised = price != null ? price : offer.get("price").asInt() * (100 - setting("DRIVER_DISCOUNT_PERCENT", 10)) / 100 / 100 * 100;
        long now = now();
        offer.put("revisedPrice", revised).put("lowPrice", Math.min(revised, offer.get("price").asInt())).put("status", 3).put("updateTime", now);
        ObjectNode request = requests.get(offer.get("_request").asLong());
        request.put("updateTime", now);
        push(userOf(offer), 12, request.get("id").asLong());
        return offerJson(offer);
    }

    JsonNode driverAccept(Long callId, Long vehicleId) {
        ObjectNode call = pick(passengerCalls, callId, c -> c.get("status").asInt() == 0, "waiting call");
        double lat = call.get("startLatitude").asDouble(), lng = call.get("startLongitude").asDouble();
        ObjectNode vehicle = vehicleId != null ? vehicles.get(vehicleId) : vehicles.values().stream()
                .filter(v -> v.get("type").asInt() == call.get("_type").asInt() && v.get("_busy").asLong() == 0)
                .min(Comparator.comparingDouble(v -> Geo.distance(lat, lng, v.get("_lat").asDouble(), v.get("_lng").asDouble()))).orElse(null);
        if (vehicle == null || vehicle.get("_busy").asLong() != 0) {
            throw new IllegalArgumentException("no free vehicle for call " + call.get("id").asLong());
        }
        long now = now();
        ObjectNode vehicleCall = obj().put("id", id()).put("status", 1).put("callTime", now)
                .put("_call", call.get("id").asLong()).put("_vehicle", vehicle.get("id").asLong()).put("_driver", vehicle.get("_driver").asLong());
        for (String key : new String[]{"startLatitude", "startLongitude", "endLatitude", "endLongitude", "startLocation", "endLocation"}) {
            vehicleCall.set(key, call.get(key));
        }
        vehicleCalls.put(vehicleCall.get("id").asLong(), vehicleCall);
        int distance = call.path("distance").asInt(routeLength(lat, lng, call.get("endLatitude").asDouble(), call.get("endLongitude").asDouble()));
        ObjectNode trip = newTrip(userOf(call), vehicle, price(call.get("_type").asInt(), distance), call.path("paymentType").asInt(0),
                text(call, "promoCode"), flag(call, "pointsUse"), now);
        trip.put("startLat", lat).put("startLon", lng).put("endLat", call.get("endLatitude").asDouble())
                .put("endLon", call.get("endLongitude").asDouble()).put("startLocation", text(call, "startLocation"))
                .put("endLocation", text(call, "endLocation")).put("startTime", now).put("distance", distance)
                .put("_vehicleCall", vehicleCall.get("id").asLong()).put("_call", call.get("id").asLong());
        vehicle.put("_busy", trip.get("id").asLong());
        call.put("status", 1).put("updateTime", now);
        push(userOf(call), 4, call.get("id").asLong());
        return tripJson(trip);
    }

    JsonNode driverRefuse(Long callId, boolean notFound) {
        ObjectNode call = pick(passengerCalls, callId, c -> c.get("status").asInt() == 0, "waiting call");
        call.put("status", 3).put("updateTime", now());
        push(userOf(call), notFound ? 6 : 5, call.get("id").asLong());
        return pub(call);
    }

    private ObjectNode runningTrip(Long tripId) {
        return pick(trips, tripId, t -> t.get("status").asInt() == 0, "trip");
    }

    /** Moves the vehicle toward the pickup (or the destination once under way); says 7 on arrival at the pickup. */
    JsonNode driverDrive(Long tripId, Double metres) {
        ObjectNode trip = runningTrip(tripId);
        ObjectNode vehicle = vehicles.get(trip.get("_vehicle").asLong());
        ObjectNode vehicleCall = vehicleCalls.get(trip.path("_vehicleCall").asLong());
        boolean toPickup = vehicleCall != null ? vehicleCall.get("status").asInt() == 1 : !trip.path("_started").asBoolean();
        double lat = trip.get(toPickup ? "startLat" : "endLat").asDouble(), lng = trip.get(toPickup ? "startLon" : "endLon").asDouble();
        double vLat = vehicle.get("_lat").asDouble(), vLng = vehicle.get("_lng").asDouble();
        double left = Geo.distance(vLat, vLng, lat, lng);
        double[] p = Geo.toward(vLat, vLng, lat, lng, metres != null ? metres : Math.max(300, left / 2));
        if (Geo.distance(p[0], p[1], lat, lng) < 30) {
            p = new double[]{lat, lng};
        }
        vehicle.put("_lat", p[0]).put("_lng", p[1]);
        long userId = userOf(trip);
        backend.push(userId, (ObjectNode) obj().set("data", trackedVehicle(vehicle.get("id").asLong())));
        if (toPickup && p[0] == lat && p[1] == lng && !trip.path("_arrived").asBoolean()) {
            trip.put("_arrived", true);
            push(userId, 7, trip.get("id").asLong());
        }
        return vehicleJson(vehicle.get("id").asLong(), false);
    }

    JsonNode driverPickup(Long tripId) {
        ObjectNode trip = runningTrip(tripId);
        ObjectNode vehicleCall = vehicleCalls.get(trip.path("_vehicleCall").asLong());
        if (vehicleCall != null) {
            vehicleCall.put("status", 2);
        }
        trip.put("_started", true).put("updateTime", now());
        if (trip.hasNonNull("startLat")) {
            vehicles.get(trip.get("_vehicle").asLong()).put("_lat", trip.get("startLat").asDouble()).put("_lng", trip.get("startLon").asDouble())
                    .put("_busy", trip.get("id").asLong());
        }
        push(userOf(trip), 8, trip.get("id").asLong());
        return tripJson(trip);
    }

    JsonNode driverFinish(Long tripId, int fee) {
        ObjectNode trip = runningTrip(tripId);
        finish(trip, fee, now());
        push(userOf(trip), 9, trip.get("id").asLong());
        return tripJson(trip);
    }

    JsonNode driverCancel(Long tripId) {
        ObjectNode trip = runningTrip(tripId);
        cancel(trip, now());
        ObjectNode call = passengerCalls.get(trip.path("_call").asLong());
        if (call != null) {
            call.put("status", 3);
        }
        push(userOf(trip), 32, trip.get("id").asLong());
        return tripJson(trip);
    }
}
