/*
 * Base Retrofit callback that wraps a screen's network call. setLockViews disables the given views
 * right away, and they are enabled again when the call ends with either a response or a failure. A
 * transport failure shows an alert through the activity's alert helper, with the stored dialog
 * listeners attached. A 401, 403 or 429 status shows an error whose button opens the login screen.
 * Every other response goes to the abstract onResponse(Response). When the activity is null, none
 * of this UI work runs and every response goes straight to the subclass.
 */
package in.obvenia.passenger.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.BaseActivity;
import in.obvenia.passenger.ui.activity.LoginActivity;
import in.obvenia.passenger.utils.IMessageDialog;
import in.obvenia.passenger.utils.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CustomCallback<T> implements Callback<T> {
    private static final String TAG = "ZuppyRestApiService";
    /**
     * When null, alerts, view unlocking and the auth-status check are all skipped.
     */
    private BaseActivity activity;
    private IMessageDialog posBtnListener;
    private IMessageDialog cancelListener;
    private View[] lockViews;

    public CustomCallback (BaseActivity activity) {
        this.activity = activity;
        this.posBtnListener = null;
        this.cancelListener = null;
    }
    public CustomCallback (BaseActivity activity, IMessageDialog posBtnListener) {
        this.activity = activity;
        this.posBtnListener = posBtnListener;
        this.cancelListener = null;
    }
    public CustomCallback (BaseActivity activity, Runnable posBtnListener) {
        // The cast makes the method reference target IMessageDialog, so this calls the
        // IMessageDialog constructor rather than this Runnable one.
        this(activity, (IMessageDialog) posBtnListener::run);
    }
    public CustomCallback (BaseActivity activity, IMessageDialog posBtnListener, IMessageDialog cancelListener) {
        this.activity = activity;
        this.posBtnListener = posBtnListener;
        this.cancelListener = cancelListener;
    }

    private void unlockViewsOnFailure() {
        setEnabledLockViews(true);
    }
    private void showFailureAlert(Throwable t) {
        // Show error message
        if (activity != null) {
            // Both listeners go to the alert helper, so the positive and cancel dialog actions run
            // the caller's handlers.
            this.activity.getAlerts().onFailure(activity.getAlerts(), t, this.posBtnListener, this.cancelListener);
        }
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        Logger.i(TAG, call.request().url() + " is onFailure");
        if (activity != null && lockViews != null) {
            // The views are re-enabled through runOnUiThread, so the change to the views happens
            // on the UI thread.
            activity.runOnUiThread(()->unlockViewsOnFailure());
        }
        showFailureAlert(t);
    }

    private void unlockViewsOnResponse() {
        setEnabledLockViews(true);
    }

    private void navigateToLogin() {
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        activity.startActivity(loginIntent);
        // finishAffinity closes the activities below in this task, so Back cannot return to
        // screens from the old session.
        activity.finishAffinity();
    }

    private void showAuthErrorMessage(int errorCode) {
        activity.getAlerts().showErrorMessage(
                activity.getString(errorCode == 429 ? R.string.error_code_429 : R.string.error_code_403),
                () -> navigateToLogin(),
                activity.getString(R.string.login),
                false);
    }

    private void dispatchResponse(Response<T> response) {
        onResponse(response);
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        // Show some log
        Logger.i(TAG, (response.isSuccessful() ? "OK" : "FAIL") + " | " + call.request().url());

        if (activity != null && lockViews != null) {
            activity.runOnUiThread(()->unlockViewsOnResponse());
        }
        // Check if we need session renewal
        if(activity != null) {
            int statusCode = response.code();
            // Returning here means the subclass never receives these statuses, but only when an
            // activity is set; otherwise they are dispatched like any other response.
            if(statusCode == 401 || statusCode == 403 || statusCode == 429) {  // 401 Unauthorized, 403 Forbidden, 429 Too Many Requests
                activity.runOnUiThread(()->showAuthErrorMessage(statusCode));
                return;
            }
        }
        // Dispatch response if there is no error code related
        dispatchResponse(response);
    }

    /**
     * Dispatch call. Needs to be implemented
     * @param response Response returned from web service
     */
    public abstract void onResponse(@NonNull Response<T> response);

    /**
     * Sets both enabled and clickable, and skips null entries in the array.
     */
    private void setEnabledLockViews(boolean enabled) {
        if (lockViews != null) {
            for (View lockView : lockViews) {
                if (lockView != null) {
                    lockView.setEnabled(enabled);
                    lockView.setClickable(enabled);
                }
            }
        }
    }

    /**
     * A null or empty argument is ignored and keeps any earlier views; otherwise the views stay
     * disabled until this callback gets a response or a failure with a non-null activity.
     */
    public void setLockViews(View... lockViews) {
        if (lockViews != null && lockViews.length > 0) {
            this.lockViews = lockViews;
            setEnabledLockViews(false);
        }
    }
}
