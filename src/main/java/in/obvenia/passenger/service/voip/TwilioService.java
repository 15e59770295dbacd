package in.obvenia.passenger.service.voip;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.twilio.voice.Call;
import com.twilio.voice.CallException;
import com.twilio.voice.CallInvite;
import com.twilio.voice.ConnectOptions;
import com.twilio.voice.Voice;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.activity.BaseActivity;
import in.obvenia.passenger.ui.activity.VoiceActivity;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.Wrapper;

import java.util.HashMap;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * In-app voice calls with drivers over Twilio Voice.
 * Outgoing: call() opens VoiceActivity with the driver's id and name, and VoiceActivity places the
 * call with connect(). Incoming: an intent with ACTION_INCOMING_CALL and a CallInvite (extra
 * EXTRA_CALL_INVITE) reaches MapActivity or VoiceActivity, through onNewIntent or through the
 * receiver registered while they are resumed; it rings and shows the ringing screen.
 * ACTION_CANCEL_CALL (the caller gave up) stops the ringing.
 * The Twilio access token comes from the backend (callAccessToken) and is stored in Application.
 */
public class TwilioService {

    private static final String TAG = "TwilioService";

    public static final String ACTION_INCOMING_CALL = "in.obvenia.passenger.ACTION_INCOMING_CALL";
    public static final String ACTION_CANCEL_CALL = "in.obvenia.passenger.ACTION_CANCEL_CALL";
    /**
     * The key VoiceActivity reads its invite from.
     */
    public static final String EXTRA_CALL_INVITE = "activeCallInvite";

    /**
     * MapActivity and VoiceActivity forward this request code to permissionResult.
     */
    private static final int MIC_PERMISSION_REQUEST_CODE = 102;

    /**
     * The activity this instance works for: VoiceActivity from the constructor, otherwise the
     * last activity handed to call, retrieveAccessToken or permissionResult.
     */
    private BaseActivity activity;
    private CallInvite activeCallInvite;
    private Call activeCall;
    /**
     * What to do once the microphone permission asked for it is granted.
     */
    private Runnable afterMicPermission;
    private BroadcastReceiver receiver;

    private final Call.Listener callListener = new Call.Listener() {
        @Override
        public void onConnected(Call call) {
            // The timer starts from zero when the call is really up.
            if (activity instanceof VoiceActivity) {
                ((VoiceActivity) activity).setAnsweredUI(activeCallInvite);
            }
        }

        @Override
        public void onDisconnected(Call call, CallException callException) {
            activeCall = null;
            if (activity instanceof VoiceActivity) {
                activity.finish();
            }
        }
    };

    public TwilioService() {
    }

    public TwilioService(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Called by VoiceActivity.onCreate: takes the invite from the saved state or the intent, and
     * rings for an incoming call shown for the first time.
     */
    public void init(Bundle savedInstanceState, Intent intent) {
        Bundle bundle = savedInstanceState != null ? savedInstanceState : intent.getExtras();
        if (bundle == null) {
            return;
        }
        activeCallInvite = bundle.getParcelable(EXTRA_CALL_INVITE);
        if (activeCallInvite != null && bundle.getBoolean("isIncomingCall", false)) {
            ((VoiceActivity) activity).setCallingUI(activeCallInvite);
            if (savedInstanceState == null) {
                SoundPoolManager.getInstance(activity).playRinging();
            }
        }
    }

    /**
     * Calls the driver with this id: after the microphone permission and, when none is stored, an
     * access token from the backend.
     */
    public void connect(Long callId, String remoteName) {
        if (!checkPermissionForMicrophone(activity)) {
            afterMicPermission = () -> connect(callId, remoteName);
            requestPermissionForMicrophone(activity);
            return;
        }
        String accessToken = Application.getVoipAccessToken(activity);
        if (accessToken == null) {
            retrieveAccessToken(activity, callId, remoteName);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("to", String.valueOf(callId));
        activeCall = Voice.connect(activity, new ConnectOptions.Builder(accessToken).params(params).build(), callListener);
    }

    /**
     * Opens the call screen, which calls the driver. Without a driver there is no one to call.
     */
    public void call(BaseActivity activity, Long driverId, String driverName) {
        this.activity = activity;
        if (driverId == null) {
            return;
        }
        Intent intent = new Intent(activity, VoiceActivity.class);
        intent.putExtra("callId", driverId.longValue());
        intent.putExtra("REMOTE_NAME", driverName);
        activity.startActivity(intent);
    }

    public void acceptVoipCall() {
        SoundPoolManager.getInstance(activity).stopRinging();
        if (!checkPermissionForMicrophone(activity)) {
            afterMicPermission = this::acceptVoipCall;
            requestPermissionForMicrophone(activity);
            return;
        }
        activeCall = activeCallInvite.accept(activity, callListener);
    }

    public void rejectVoipCall() {
        SoundPoolManager.getInstance(activity).stopRinging();
        if (activeCallInvite != null) {
            activeCallInvite.reject(activity);
            activeCallInvite = null;
        }
        activity.finish();
    }

    public void hangupVoipCall() {
        if (activeCall != null) {
            activeCall.disconnect();
            activeCall = null;
        }
        activity.finish();
    }

    /**
     * Handles ACTION_INCOMING_CALL and ACTION_CANCEL_CALL; other intents are not calls and are
     * left alone.
     */
    public void handleIncomingCallIntent(Intent intent) {
        String action = intent.getAction();
        if (ACTION_INCOMING_CALL.equals(action)) {
            activeCallInvite = intent.getParcelableExtra(EXTRA_CALL_INVITE);
            SoundPoolManager.getInstance(activity).playRinging();
            if (activity instanceof VoiceActivity) {
                ((VoiceActivity) activity).setCallingUI(activeCallInvite);
            } else {
                Intent voiceIntent = new Intent(activity, VoiceActivity.class);
                voiceIntent.putExtra(EXTRA_CALL_INVITE, activeCallInvite);
                voiceIntent.putExtra("isIncomingCall", true);
                voiceIntent.putExtra("REMOTE_NAME", activeCallInvite.getFrom());
                activity.startActivity(voiceIntent);
            }
        } else if (ACTION_CANCEL_CALL.equals(action)) {
            SoundPoolManager.getInstance(activity).stopRinging();
            activeCallInvite = null;
            // A ringing call screen has nothing left to show; one with a call going on stays.
            if (activity instanceof VoiceActivity && activeCall == null) {
                activity.finish();
            }
        }
    }

    /**
     * Lets incoming-call broadcasts reach this screen while it is in front.
     */
    public void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleIncomingCallIntent(intent);
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_INCOMING_CALL);
        filter.addAction(ACTION_CANCEL_CALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public boolean checkPermissionForMicrophone(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionForMicrophone(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, MIC_PERMISSION_REQUEST_CODE);
    }

    /**
     * Goes on with what waited for the microphone when it was granted. When it was refused, the
     * call cannot go on: a dialog offers the app's settings, and both answers close the call
     * screen. A refusal with nothing waiting (MapActivity asks at start) needs no answer.
     */
    public void permissionResult(BaseActivity activity, boolean granted) {
        this.activity = activity;
        Runnable waiting = afterMicPermission;
        afterMicPermission = null;
        if (waiting == null) {
            return;
        }
        if (granted) {
            waiting.run();
        } else {
            activity.getAlerts().showConfirmationDialog(activity.getString(R.string.needed_mic_permission),
                    activity.getString(R.string.go_to_settings), () -> openAppSettings(activity),
                    activity.getString(R.string.no), activity::finish);
        }
    }

    private void openAppSettings(BaseActivity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Fetches and stores the Twilio access token. With a call id, the call is then placed; if no
     * token comes, the call screen says so and closes. Without one (MapActivity at start), a
     * failure is only logged.
     */
    public void retrieveAccessToken(BaseActivity activity, Long callId, String remoteName) {
        this.activity = activity;
        new ZuppyRestApiService(activity).callAccessToken(new Callback<Wrapper>() {
            @Override
            public void onResponse(retrofit2.Call<Wrapper> call, Response<Wrapper> response) {
                Wrapper body = response.body();
                String token = response.isSuccessful() && body != null && body.isSuccess() ? body.getData().getToken() : null;
                if (token != null) {
                    Application.setVoipAccessToken(activity, token);
                    if (callId != null) {
                        connect(callId, remoteName);
                    }
                } else {
                    onNoToken(activity, callId);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Wrapper> call, Throwable t) {
                Logger.e(TAG, t);
                onNoToken(activity, callId);
            }
        });
    }

    private void onNoToken(BaseActivity activity, Long callId) {
        Logger.e(TAG, "No voice access token");
        if (callId != null) {
            activity.getAlerts().showErrorMessage(activity.getString(R.string.unknown_error), activity::finish,
                    activity.getString(R.string.ok), false);
        }
    }

    /**
     * Keeps a ringing invite with the screen's state.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(EXTRA_CALL_INVITE, activeCallInvite);
    }
}
