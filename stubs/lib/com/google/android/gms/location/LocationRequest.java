// Stand-in for the fused location API's LocationRequest (com.google.android.gms:play-services-location).
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_LOW_POWER = 104;

    long interval = 3_600_000;
    long fastestInterval = 600_000;
    int priority = 102; // balanced power accuracy

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** The shortest time between two updates. */
    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
