// Stand-in for Twilio Voice's RegistrationException (com.twilio:voice-android): why registering
// or unregistering for incoming calls failed. The stand-in never fails, so none is ever made.
package com.twilio.voice;

public class RegistrationException extends Exception {
}
