// Stand-in for Twilio Voice's UnregistrationListener (com.twilio:voice-android): result of
// Voice.unregister.
package com.twilio.voice;

public interface UnregistrationListener {
    void onUnregistered(String accessToken, String fcmToken);

    void onError(RegistrationException registrationException, String accessToken, String fcmToken);
}
