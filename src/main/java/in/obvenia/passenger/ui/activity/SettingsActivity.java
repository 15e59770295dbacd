/*
 * Lets the passenger switch offer and campaign notifications and log out. Saving sends both switch
 * states to the REST service; once it reports success, they are copied onto the cached user,
 * OneSignal is refreshed and the screen closes. Logging out, after confirmation, unregisters push
 * and Twilio voice, clears stored app data, stops the socket service, signs out of Firebase and
 * restarts at the login screen.
 */
package in.obvenia.passenger.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.onesignal.OneSignal;
import com.twilio.voice.RegistrationException;
import com.twilio.voice.UnregistrationListener;
import com.twilio.voice.Voice;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.model.User;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.Wrapper;

import retrofit2.Response;

public class SettingsActivity extends BaseActivity {
  private static final String TAG = "SettingsActivity";
  public static final int USER_CHANGE_LANGUAGE = 1924;
  private SwitchCompat switch1;
  private SwitchCompat switch2;
  private boolean flag = false;

  /**
   * Push and voice are unregistered ahead of clearAllData because unregisterVoice reads the stored
   * VoIP and FCM tokens. finishAffinity then closes this task's activities, so Back cannot return
   * to a signed-in screen.
   */
  private void onLogoutConfirmed(DialogInterface dialog, int which) {
    unregisterPush();
    unregisterVoice();
    Application.clearAllData(this);
    Application.stopSocketService(this);
    Application.clearListener();
    FirebaseAuth.getInstance().signOut();
    startActivity(new Intent(this, LoginActivity.class));
    finishAffinity();
  }

  private void showLogoutConfirmation(View v) {
    new AlertDialog.Builder(this)
      .setMessage(getString(R.string.are_you_sure_exit))
      .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.cancel())
      .setPositiveButton(getString(R.string.yes), this::onLogoutConfirmed)
      .show();
  }

  /**
   * Tapping the whole row flips the switch, so the row acts like the switch itself.
   */
  private void toggleOfferSwitch(View v) {
    switch1.toggle();
  }

  private void toggleCampaignSwitch(View v) {
    switch2.toggle();
  }

  private void onSaveClicked(View v) {
    saveChanges(v);
  }

  private void init() {
    switch1 = findViewById(R.id.switch1);
    switch2 = findViewById(R.id.switch2);
    findViewById(R.id.textViewLogout).setOnClickListener(this::showLogoutConfirmation);
    findViewById(R.id.selectItem1).setOnClickListener(this::toggleOfferSwitch);
    findViewById(R.id.selectItem2).setOnClickListener(this::toggleCampaignSwitch);
    findViewById(R.id.layoutButton).setOnClickListener(this::saveChanges);
  }

  /**
   * The switch values are read once here and sent. The spinner stays up until the response
   * arrives.
   */
  private void saveChanges(View v) {
    boolean offer = switch1.isChecked();
    boolean campaign = switch2.isChecked();
    getAlerts().showWheelingProcess();
    // Retry goes through onSaveClicked, which calls saveChanges again with the same view.
    CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self, () -> onSaveClicked(v)) {
      private void stopWheeling() {
        getAlerts().stopWheelingProcess();
      }

      // Reads the switches again at the time of the reply. If no user is cached, the login screen
      // opens instead.
      private void onSettingsSaved() {
        User user = Application.getUser(self);
        if (user == null) {
          startLoginActivity();
          return;
        }
        user.setOfferNotifications(switch1.isChecked());
        user.setCampaignNotifications(switch2.isChecked());
        Application.setUser(SettingsActivity.this, user);
        Application.setOneSignalEmail(user);
        finish();
      }

      private void showUpdateError(Wrapper responseBody) {
        getAlerts().showUnknownMessage(responseBody);
      }

      @Override
      public void onResponse(Response<Wrapper> response) {
        runOnUiThread(this::stopWheeling);
        Wrapper responseBody = null;
        if (response.isSuccessful()) {
          try {
            responseBody = response.body();
            if (responseBody != null && responseBody.isSuccess()) {
              runOnUiThread(this::onSettingsSaved);
              return;
            }
          } catch (Exception e) {
            Logger.e(TAG, e);
          }
        }
        // Copied into an effectively final local so that the lambda can capture it.
        Wrapper errorBody = responseBody;
        runOnUiThread(() -> showUpdateError(errorBody));
      }
    };
    callback.setLockViews(v);
    new ZuppyRestApiService(this).updateUserSettings(callback, offer, campaign);

  }

  private void unregisterPush() {
    OneSignal.deleteTag("UserId");
    OneSignal.disablePush(true);
  }

  private void unregisterVoice() {
    String accessToken = Application.getVoipAccessToken(self);
    String FCMToken = Application.getFCMAccessToken(self);
    // If either token is missing, nothing is unregistered and logout carries on.
    if (accessToken == null || FCMToken == null)
      return;
    Voice.unregister(accessToken, Voice.RegistrationChannel.FCM, FCMToken, new UnregistrationListener() {
      @Override
      public void onUnregistered(String accessToken, String FCMToken) {


      }

      @Override
      public void onError(RegistrationException error, String accessToken, String FCMToken) {
        error.printStackTrace();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);

    init();

    // Saved switch states take precedence over the cached user. With neither, the switches keep
    // their layout defaults.
    if (savedInstanceState != null) {
      switch1.setChecked(savedInstanceState.getBoolean("switch1"));
      switch2.setChecked(savedInstanceState.getBoolean("switch2"));
    } else {
      User user = Application.getUser(this);
      if (user != null) {
        switch1.setChecked(user.getOfferNotifications());
        switch2.setChecked(user.getCampaignNotifications());
      }
    }

  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putBoolean("switch1", switch1.isChecked());
    outState.putBoolean("switch2", switch2.isChecked());

    super.onSaveInstanceState(outState);
  }

}
