// Stand-in for the fused location API's LocationSettingsResponse (com.google.android.gms:play-services-location):
// a successful settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
