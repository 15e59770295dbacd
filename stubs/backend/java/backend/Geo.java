// Stand-in for the app's backend: distances, routes and the route polyline, computed from coordinates.
package backend;

import java.util.ArrayList;
import java.util.List;

/**
 * Geometry for the backend stand-in. Routes follow two legs (along the start's latitude, then along
 * the end's longitude), so their length and their polyline agree.
 */
final class Geo {
    private static final double EARTH_RADIUS = 6371000;

    private Geo() {
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The points of the route from start to end: start, corner, end, with a point about every 500 m. */
    static List<double[]> path(double lat1, double lng1, double lat2, double lng2) {
        List<double[]> points = new ArrayList<>();
        points.add(new double[]{lat1, lng1});
        leg(points, lat1, lng1, lat1, lng2);
        leg(points, lat1, lng2, lat2, lng2);
        return points;
    }

    private static void leg(List<double[]> points, double lat1, double lng1, double lat2, double lng2) {
        int steps = (int) Math.max(1, Math.min(200, Math.ceil(distance(lat1, lng1, lat2, lng2) / 500)));
        for (int i = 1; i <= steps; i++) {
            points.add(new double[]{lat1 + (lat2 - lat1) * i / steps, lng1 + (lng2 - lng1) * i / steps});
        }
    }

    static double length(List<double[]> points) {
        double total = 0;
        for (int i = 1; i < points.size(); i++) {
            total += distance(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
        }
        return total;
    }

    /**
     * Encodes the points as the app's Helper.decodePolyline reads them: the polyline character scheme,
     * but every point absolute (not a delta from the previous one) and scaled by 1e6.
     */
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        for (double[] p : points) {
            encodeValue(out, (int) Math.round(p[0] * 1e6));
            encodeValue(out, (int) Math.round(p[1] * 1e6));
        }
        return out.toString();
    }

    private static void encodeValue(StringBuilder out, int value) {
        int v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>>= 5;
        }
        out.append((char) (v + 63));
    }

    /** Duration in whole seconds at the given speed. */
    static int duration(double metres, int speedKmh) {
        return (int) Math.round(metres / (speedKmh / 3.6));
    }

    /** "25 min" or "2 h 5 min". */
    static String durationText(int seconds) {
        int minutes = Math.max(1, (seconds + 59) / 60);
        return minutes < 60 ? minutes + " min" : (minutes / 60) + " h " + (minutes % 60) + " min";
    }

    /** The point that lies the given number of metres from (lat1, lng1) toward (lat2, lng2), or the target if nearer. */
    static double[] toward(double lat1, double lng1, double lat2, double lng2, double metres) {
        double d = distance(lat1, lng1, lat2, lng2);
        if (d <= metres || d == 0) {
            return new double[]{lat2, lng2};
        }
        double f = metres / d;
        return new double[]{lat1 + (lat2 - lat1) * f, lng1 + (lng2 - lng1) * f};
    }
}
