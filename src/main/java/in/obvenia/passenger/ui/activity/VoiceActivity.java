/*
 * Runs the in-call screen for a voice call and hands every call action to one TwilioService that
 * is created on first use. The call state (invite, incoming flag, call id and caller name) is read
 * from the saved state if there is one, and otherwise from the intent extras. That state decides
 * between the ringing view (accept or reject) and the answered view (close button and running
 * timer). A call is then placed only on a fresh start that has a call id. The service's receiver
 * is registered in onResume and unregistered in onPause, so it is active only while the screen is
 * in the foreground.
 */
package in.obvenia.passenger.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.twilio.voice.CallInvite;

import in.obvenia.passenger.R;
import in.obvenia.passenger.service.voip.SoundPoolManager;
import in.obvenia.passenger.service.voip.TwilioService;

public class VoiceActivity extends BaseActivity {

    public static final String TAG = "VoiceActivity";

    private Chronometer chronometer;

    /**
     * Holds the activity itself, so lambdas and helpers can pass it to the service and the sound
     * pool as a context.
     */
    private VoiceActivity self = this;

    private View layoutCalling;
    private View cardViewAccept;
    private View cardViewReject;
    private View cardViewClose;

    private CallInvite activeCallInvite;

    /**
     * Chooses the ringing view in onCreate, and it wins over callId when both are set.
     */
    private boolean isIncomingCall = false;
    private String remoteName = "";
    /**
     * Null means there is no outgoing call to place; onCreate maps the -1 default to null.
     */
    private Long callId;

    /**
     * Don't read this field directly; getTwilioService creates it on first use.
     */
    private TwilioService mTwilioService;

    /**
     * When the Accept button is pressed we call this method.
     */
    private void acceptCall(View view) {
        getTwilioService().acceptVoipCall();
    }


    /**
     * When the Reject button is pressed we call this method.
     */
    private void rejectCall(View view) {
        getTwilioService().rejectVoipCall();
    }

    /**
     * When the Close button is pressed we call this method.
     */
    private void hangupCall(View view) {
        getTwilioService().hangupVoipCall();
    }

    /**
     * Builds the service once per activity instance, so the button handlers and lifecycle
     * callbacks all share the same service and its state.
     */
    private TwilioService getTwilioService() {
        if (null == mTwilioService) {
            mTwilioService = new TwilioService(self);
        }
        return mTwilioService;
    }

    @Override
    public void onBackPressed() {
        // isShown also requires every ancestor to be visible, while the close check looks only at
        // the view's own flag. Since super is never called, back never closes the screen; it only
        // rejects or hangs up, and does nothing if neither button is showing.
        if (cardViewReject.isShown()) {
            cardViewReject.performClick();
        } else if (cardViewClose.getVisibility() == View.VISIBLE) {
            cardViewClose.performClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);

        // Saved state takes priority over the intent, so a recreated screen restores what
        // onSaveInstanceState wrote rather than the original extras.
        Bundle bundle = null;
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else {
            if (getIntent().getExtras() != null) {
                bundle = getIntent().getExtras();
            }
        }
        if (bundle != null) {
            activeCallInvite = bundle.getParcelable("activeCallInvite");
            isIncomingCall = bundle.getBoolean("isIncomingCall", false);
            // A missing key gives -1, which becomes null. For example, extras without "callId"
            // leave callId null, so connect is skipped. A real id of -1 is also treated as absent.
            callId = bundle.getLong("callId", -1);
            callId = callId == -1 ? null : callId;
            // The default title is used only when a bundle exists without a name; with no bundle
            // at all, remoteName stays empty.
            remoteName = bundle.getString("REMOTE_NAME", getString(R.string.zuppin_calling));
        }

        final TextView textViewTitle = findViewById(R.id.textView);
        textViewTitle.setText(remoteName);

        chronometer = findViewById(R.id.chronometer);

        layoutCalling = findViewById(R.id.layoutCalling);
        cardViewAccept = findViewById(R.id.cardViewAccept);
        cardViewReject = findViewById(R.id.cardViewReject);
        cardViewClose = findViewById(R.id.cardViewClose);

        cardViewAccept.setOnClickListener(view -> acceptCall(view));
        cardViewReject.setOnClickListener(view -> rejectCall(view));
        cardViewClose.setOnClickListener(view -> hangupCall(view));

        // With neither flag nor call id, the views stay as they were inflated from the layout.
        if (isIncomingCall) {
            setCallingUI(null);
        } else if (callId != null) {
            setAnsweredUI(null);
        }

        // The service is given the saved state and intent before any connect call below.
        getTwilioService().init(savedInstanceState, getIntent());
        if (null != callId && savedInstanceState == null) {
            // A call is placed only when a call id was supplied, and not again when the screen is
            // recreated during the call.
            getTwilioService().connect(callId, remoteName);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the service sees the new intent; this activity's fields and views are left as they
        // are.
        getTwilioService().handleIncomingCallIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // Gives volume keys back to the default stream, undoing what onResume set.
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        // Stops any ringtone once the screen leaves the foreground.
        SoundPoolManager.getInstance(self).stopRinging();
        getTwilioService().unregisterReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        /*
         * Forward the first permission's result to the Twilio service
         */
        if (grantResults.length != 0) {
            // An empty result array, which Android gives when the request is interrupted, skips
            // this. Only request code 102 is forwarded.
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (requestCode == 102) {
                getTwilioService().permissionResult(self, granted);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        /*
         * Enable changing the volume using the up/down keys during a conversation
         */
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

        // Paired with unregisterReceiver in onPause; the two must stay balanced.
        getTwilioService().registerReceiver();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putParcelable("activeCallInvite", activeCallInvite);
        savedInstanceState.putBoolean("isIncomingCall", isIncomingCall);
        // With no call id the key is left out, so onCreate reads -1 and restores null.
        if (callId != null)
            savedInstanceState.putLong("callId", callId);
        savedInstanceState.putString("REMOTE_NAME", remoteName);
        // The keys must match those read in onCreate.
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Hides the ringing layout, shows the close button and starts the timer from zero. Because the
     * base is set to now, a recreated screen also restarts at 0:00. Passing null clears any stored
     * invite.
     */
    public void setAnsweredUI(CallInvite invite) {
        activeCallInvite = invite;
        layoutCalling.setVisibility(View.GONE);
        cardViewClose.setVisibility(View.VISIBLE);
        chronometer.setVisibility(View.VISIBLE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    /**
     * Shows the ringing layout, hides the close button and stops the timer. The given invite
     * replaces the stored one, and null clears it.
     */
    public void setCallingUI(CallInvite invite) {
        activeCallInvite = invite;
        layoutCalling.setVisibility(View.VISIBLE);
        cardViewClose.setVisibility(View.GONE);
        chronometer.setVisibility(View.GONE);
        chronometer.stop();
    }
}
