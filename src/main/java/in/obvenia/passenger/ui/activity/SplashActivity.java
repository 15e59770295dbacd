/*
 * Runs the startup checks in order and then sends the user on. First it fetches Firebase Remote
 * Config and shows an update prompt if the remote "version" is above this build's code. Otherwise
 * it requests server settings and checks the version they carry in the same way. It then loads the
 * passenger profile when a user and token are stored, and opens either the map screen or the login
 * screen. Branch sessions are started in onStart and restarted from onNewIntent. All of this runs
 * alongside the remote-config chain.
 */
package in.obvenia.passenger.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.databinding.ActivitySplashBinding;
import in.obvenia.passenger.model.Settings;
import in.obvenia.passenger.model.User;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.service.model.SettingsItem;
import in.obvenia.passenger.utils.AlertUtils;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Logger;

import io.branch.referral.Branch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    private ActivitySplashBinding binding;
    private AlertUtils alerts;
    private ZuppyRestApiService apiService;
    /**
     * Holds this activity so the anonymous callbacks below can pass it as a context, since their
     * own this is the callback object.
     */
    private SplashActivity self = this;
    /**
     * Does nothing with the referral parameters or errors; both the session start in onStart and
     * the restart in onNewIntent pass it as their callback.
     */
    private Branch.BranchReferralInitListener branchReferralInitListener = (referringParams, error) -> {
    };

    /**
     * Reads the activated "version" value. For example, 1071004 returns true and 1071003 returns
     * false. Any exception while reading leaves the result false, so startup goes on.
     */
    private boolean forceUpdate() {
        boolean forceUpdate = false;
        try {
            int latestVersion = (int) FirebaseRemoteConfig.getInstance().getValue("version").asLong();
            // 1071003 is the version code of this build
            if (1071003 < latestVersion) {
                forceUpdate = true;
            }
        } catch (Exception e) {
        }
        return forceUpdate;
    }

    /**
     * Created lazily, so every callback in this activity shares one AlertUtils instance.
     */
    private AlertUtils getAlerts() {
        if (alerts == null) {
            alerts = new AlertUtils(this);
        }
        return alerts;
    }

    /**
     * Created lazily and reused by both the settings request and the passenger request.
     */
    private ZuppyRestApiService getApiService() {
        if (apiService == null) {
            apiService = new ZuppyRestApiService(this);
        }
        return apiService;
    }

    /**
     * Second step of startup. It stores server settings, then hands off to getPassenger or to
     * login, unless the settings demand an update.
     */
    private void getSettings() {
        Callback<SettingsItem[]> callback = new Callback<SettingsItem[]>() {
            @Override
            public void onResponse(Call<SettingsItem[]> call, Response<SettingsItem[]> response) {
                if (response.isSuccessful()) {
                    try {
                        SettingsItem[] settingsArray = response.body();

                        if (settingsArray != null) {
                            Settings settings = new Settings(settingsArray);
                            // The server version is parsed as an int. "1071004" shows the update
                            // prompt and returns before the settings are stored or startup goes
                            // on. A non-numeric value throws, and the catch below leads to the
                            // unknown-error message.
                            if (settings.getVersion() != null && Integer.parseInt(settings.getVersion()) > 1071003) {
                                runOnUiThread(() -> showForceUpdate());
                                return;
                            }

                            Application.setSettings(self, settings);
                        }

                        // A stored user and a non-empty token are both required to fetch the
                        // profile; if either is missing, the user goes to login.
                        if (Application.getUser(self) != null && !Helper.isStringEmpty(Application.getUserToken(self))) {
                            getPassenger();
                        } else {
                            runOnUiThread(() -> openLogin());
                        }
                        return;
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }

                // Reached for a non-successful response or an exception thrown while handling the
                // body.
                runOnUiThread(() -> showUnknownError());
            }

            @Override
            public void onFailure(Call<SettingsItem[]> call, Throwable t) {
                // The retry action calls getSettings again and so restarts this step; the other
                // action closes the splash.
                getAlerts().onFailure(getAlerts(), t, () -> retrySettings(), () -> finishSplash());
            }

            private void showUnknownError() {
                getAlerts().showUnknownMessage(null, false);
            }

            private void retrySettings() {
                getSettings();
            }

            private void finishSplash() {
                finish();
            }

            private void openLogin() {
                startLoginActivity();
            }

            private void showForceUpdate() {
                getAlerts().showUpdateMessage();
            }
        };

        getApiService().getSettings(callback);
    }

    private void showUpdateAlert() {
        getAlerts().showUpdateMessage();
    }

    private void onRemoteConfigFetched(FirebaseRemoteConfig instance, Task<Void> task) {
        // The fetched values are activated even when the fetch failed, and the version is read once
        // activation has completed. After a failed fetch the version is not checked and startup
        // goes straight to the settings request.
        instance.activate().addOnCompleteListener(activated -> {
            if (task.isSuccessful() && forceUpdate()) {
                runOnUiThread(() -> showUpdateAlert());
            } else {
                getSettings();
            }
        });
    }

    /**
     * Applies default fetch settings and loads in-app defaults from XML, so "version" reads a
     * value even before a fetch succeeds. Neither async setter is awaited before the fetch starts.
     */
    private void remoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        remoteConfig.fetch().addOnCompleteListener(task -> onRemoteConfigFetched(remoteConfig, task));
    }

    /**
     * Clears the stored token and user before showing login, so the failed or missing session is
     * not used again.
     */
    private void startLoginActivity() {
        Application.setToken(this, null);
        Application.setUser(this, null);
        
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // Animates the logo and subtitle views into the next screen under the transition names
        // "logo" and "text".
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(SplashActivity.this,
                Pair.create(binding.imageViewLogo, "logo"),
                Pair.create(binding.textViewSubTitle, "text"));
        ContextCompat.startActivity(SplashActivity.this, intent, options.toBundle());

        // Finishes this activity and those below it in the task, leaving login as the only screen.
        finishAffinity();
    }

    /**
     * Finishing here keeps the back button from returning to the splash.
     */
    private void startMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MapActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Last step of startup. A successful response stores the user and passes it to
     * setOneSignalEmail before the map opens. A non-successful response or an exception sends the
     * user to login, which also clears the stored token and user.
     */
    public void getPassenger() {
        Callback<User> callback = new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    try {
                        User user = response.body();
                        Application.setUser(self, user);
                        Application.setOneSignalEmail(user);
                        runOnUiThread(() -> openMainScreen());
                        return;
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }

                runOnUiThread(() -> openLoginScreen());
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // The receiver getAlerts() runs before its argument is read, so the alerts field
                // is set by the time it is passed.
                getAlerts().onFailure(alerts, t, () -> retryPassenger(), () -> finishSplash());
            }

            private void openLoginScreen() {
                startLoginActivity();
            }

            private void openMainScreen() {
                startMainActivity();
            }

            private void retryPassenger() {
                getPassenger();
            }

            private void finishSplash() {
                finish();
            }
        };

        getApiService().getPassenger(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Starts the remote-config, settings and passenger chain; each step begins the next from
        // its callback.
        remoteConfig();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A restart happens only when the extra is present and set to true; setIntent above makes
        // later getIntent calls see this intent.
        if (intent != null && intent.hasExtra("branch_force_new_session") &&
                intent.getBooleanExtra("branch_force_new_session", false)) {
            Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the Branch session with the launching intent's data URI, or null when there is no
        // intent.
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(getIntent() != null ? getIntent().getData() : null).init();
    }
}
