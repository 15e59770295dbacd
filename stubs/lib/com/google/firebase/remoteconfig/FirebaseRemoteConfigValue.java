// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (com.google.firebase:firebase-config).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    /** 0 for an empty value; a value that is not a number throws IllegalArgumentException. */
    public long asLong() {
        String trimmed = value.trim();
        return trimmed.isEmpty() ? 0L : Long.parseLong(trimmed);
    }
}
