// Stand-in for Twilio Voice's CallException (com.twilio:voice-android): why a call failed or
// ended. The stand-in's calls never fail, so none is ever made.
package com.twilio.voice;

public class CallException extends Exception {
}
