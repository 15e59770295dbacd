/*
 * Shows dialogs for an activity: error, success, warning, confirmation, unknown-error, retry and
 * forced-update prompts, plus one progress spinner. Most public methods quietly return if the
 * activity is finishing. They then build through the seven-argument createDialog, whose buttons
 * dismiss the dialog before running an optional IMessageDialog callback. showWheelingProcess keeps
 * at most one spinner, plus a single-thread timer that dismisses it after 20 seconds.
 * stopWheelingProcess dismisses both. onFailure turns a network Throwable into a title and message
 * and shows a retry dialog on the UI thread.
 */
package in.obvenia.passenger.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.dialog.ProgressDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;

public class AlertUtils {
	private static final String TAG = "AlertUtils";
	private Activity activity;
	/**
	 * The spinner from the last showWheelingProcess call. It is null after stopWheelingProcess.
	 */
	private ProgressDialog progressDialog;
	/**
	 * One timer per spinner. It is replaced each time a new spinner is shown, and shut down and
	 * nulled by stopWheelingProcessDialogScheduler.
	 */
	private ScheduledExecutorService wheelingProcessDialogScheduler;

	public AlertUtils(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The dialog can be cancelled only when no cancelListener is given. "Try again" runs
	 * retryListener, and "Cancel" runs cancelListener.
	 */
	private void showRetryDialog(final AlertUtils alertUtils, String title, String message, final IMessageDialog cancelListener, final IMessageDialog retryListener) {
		if (!activity.isFinishing()) {
			AlertDialog dialog = alertUtils.createDialog(title, message, (cancelListener == null),
					retryListener, activity.getString(R.string.try_again), cancelListener, activity.getString(R.string.cancel));
			dialog.show();
		}
	}

	/**
	 * Builds a dialog with a single positive button and no negative button.
	 */
	private AlertDialog createDialog(String title, String message, boolean cancelable, final IMessageDialog positiveButtonAction, String positiveButtonTitle) {
		return createDialog(title, message, cancelable, positiveButtonAction, positiveButtonTitle, null, null);
	}

	/**
	 * Opens this app's store listing through the market scheme. If no app handles that intent, it
	 * uses the store's web page instead. The finally block finishes the activity in both cases,
	 * even if the second start also throws.
	 */
	private void openStore(DialogInterface dialogInterface, int which) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		} finally {
			activity.finish();
		}
	}

	private void closeActivity(DialogInterface dialog, int which) {
		activity.finish();
	}

	/**
	 * Runs on the timer thread, so the dismissal is posted to the UI thread. Any throwable during
	 * the dismissal is caught and logged.
	 */
	private void dismissProgressDialog(ProgressDialog progressDialogSchedule) {
		activity.runOnUiThread(() -> {
			try {
				if (progressDialogSchedule != null && progressDialogSchedule.isShowing()) {
					progressDialogSchedule.dismiss();
				}
			} catch (Throwable e) {
				Logger.e(TAG, "Progress dialog scheduler error ");
			}
		});
	}

	/**
	 * Stops any previous timer first, so only one dismissal is pending. The timer dismisses the
	 * dialog it was given, not the field. After a timeout the field still holds that dialog, and
	 * showWheelingProcess will open a fresh one because it is no longer showing.
	 */
	private void startWheelingProcessDialogScheduler(ProgressDialog progressDialogSchedule) {
		if (wheelingProcessDialogScheduler != null && !wheelingProcessDialogScheduler.isShutdown()) {
			stopWheelingProcessDialogScheduler();
		}
		wheelingProcessDialogScheduler = Executors.newSingleThreadScheduledExecutor();
		wheelingProcessDialogScheduler.schedule(() -> dismissProgressDialog(progressDialogSchedule), 20L, TimeUnit.SECONDS);
	}

	/**
	 * shutdownNow cancels the pending dismissal. Nulling the field lets start and stop be called
	 * again in any order.
	 */
	private void stopWheelingProcessDialogScheduler() {
		try {
			if (wheelingProcessDialogScheduler != null) {
				wheelingProcessDialogScheduler.shutdownNow();
				wheelingProcessDialogScheduler = null;
			}
		} catch (Throwable e) {
			Logger.e(TAG, e);
		}
	}

	/**
	 * The spinner of the AlertUtils passed in is stopped before the error is classified.
	 * Connection and unknown-host errors mean no connection. A timeout or an unverified SSL peer
	 * gets a server-error message. All three use the network-error title. For example, a
	 * SocketTimeoutException shows network_error with server_error, and anything else shows error
	 * with unknown_error.
	 */
	public void onFailure(final AlertUtils alertUtils, Throwable t, final IMessageDialog retryListener, final IMessageDialog cancelListener) {
		Logger.e(TAG, t);
		alertUtils.stopWheelingProcess();

		String message;
		String title;
		if (t instanceof ConnectException || t instanceof UnknownHostException) {
			message = activity.getString(R.string.no_connection);
			title = activity.getString(R.string.network_error);
		} else if (t instanceof SocketTimeoutException) {
			message = activity.getString(R.string.server_error);
			title = activity.getString(R.string.network_error);
		} else if (t instanceof SSLPeerUnverifiedException) {
			message = activity.getString(R.string.server_error_ssl);
			title = activity.getString(R.string.network_error);
		} else {
			message = activity.getString(R.string.unknown_error);
			title = activity.getString(R.string.error);
		}

		// Posted to the UI thread because network callbacks may arrive on another thread.
		activity.runOnUiThread(() -> showRetryDialog(alertUtils, title, message,
				cancelListener, retryListener));
	}

	public void showConfirmationDialog(String message, String positiveButtonTitle, final IMessageDialog positiveButtonAction) {
		showConfirmationDialog(message, positiveButtonTitle, positiveButtonAction, activity.getString(R.string.cancel), null);
	}

	public void showUnknownMessage() {
		showUnknownMessage(null, true);
	}

	/**
	 * Error dialog whose single button label, callback and cancelability are all chosen by the
	 * caller.
	 */
	public void showErrorMessage(String message, final IMessageDialog positiveButtonAction, String positiveButtonText, boolean cancelable) {
		if (activity.isFinishing()) {
			return;
		}

		AlertDialog dialog = createDialog(
				activity.getString(R.string.error),
				message,
				cancelable,
				positiveButtonAction,
				positiveButtonText
		);

		dialog.show();
	}

	/**
	 * Error dialog with one OK button. It can be cancelled and runs no callback.
	 */
	public void showErrorMessage(String message) {
		if (activity.isFinishing()) {
			return;
		}

		AlertDialog dialog = createDialog(
				activity.getString(R.string.error),
				message,
				true,
				null,
				activity.getString(R.string.ok)
		);

		dialog.show();
	}

	public void showSuccessMessage(String message) {
		if (activity.isFinishing()) {
			return;
		}
		showSuccessMessage(message, null);
	}

	/**
	 * Success dialogs have an empty title and one OK button that runs the optional callback.
	 */
	public void showSuccessMessage(String message, final IMessageDialog positiveButtonAction) {
		if (activity.isFinishing()) {
			return;
		}

		AlertDialog dialog = createDialog(
				"",
				message,
				true,
				positiveButtonAction,
				activity.getString(R.string.ok)
		);
		dialog.show();
	}

	/**
	 * Turns the wrapper back into JSON so the string overload can pull out its detail message.
	 */
	public void showUnknownMessage(Wrapper wrapper) {
		if (wrapper != null) {
			showUnknownMessage(wrapper.toJson(), true);
		} else {
			showUnknownMessage(null, true);
		}
	}

	/**
	 * Any exception while parsing the JSON is ignored. The message is the wrapper's detail message
	 * if one exists, and the unknown_error text otherwise. The positive title and action are both
	 * null, so only Cancel carries a label.
	 */
	public void showUnknownMessage(String json, boolean cancelable) {
		if (activity.isFinishing()) {
			return;
		}

		String detailMessage = null;
		try {
			Wrapper wrapper = JsonConverter.fromJson(json, Wrapper.class);
			if (wrapper != null && wrapper.getDetailMessage() != null) {
				detailMessage = wrapper.getDetailMessage();
			}
		} catch (Exception ignored) {
		}
		AlertDialog dialog = createDialog(
				"",
				detailMessage != null ? detailMessage : activity.getString(R.string.unknown_error),
				cancelable,
				null,
				null,
				null,
				activity.getString(R.string.cancel)
		);
		dialog.show();
	}

	/**
	 * A new spinner is created only when none is showing, so repeated calls do not stack spinners.
	 * Each new spinner starts its own 20-second timer.
	 */
	public void showWheelingProcess() {
		if (activity.isFinishing()) {
			return;
		}

		try {
			if (progressDialog == null || !progressDialog.isShowing()) {
				progressDialog = new ProgressDialog(activity);
				progressDialog.show();
				startWheelingProcessDialogScheduler(progressDialog);
			}

		} catch (Exception e) {
			Logger.e(TAG, e);
		}
	}

	public void showWarningMessage(String message, final IMessageDialog positiveButtonAction) {
		if (activity.isFinishing()) {
			return;
		}

		AlertDialog dialog = createDialog(
				"",
				message,
				true,
				positiveButtonAction,
				activity.getString(R.string.ok)
		);
		dialog.show();
	}

	public void showWarningMessage(String message) {
		if (activity.isFinishing()) {
			return;
		}
		showWarningMessage(message, null);
	}

	/**
	 * Cannot be dismissed with the back key or by touching outside. Update opens the store and
	 * Close finishes the activity, and both paths end the activity.
	 */
	public void showUpdateMessage() {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setMessage(activity.getString(R.string.alert_update_new_version));
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.update), (dialogInterface, which) -> openStore(dialogInterface, which));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.close), (dialogInterface, which) -> closeActivity(dialogInterface, which));
		dialog.show();
	}

	/**
	 * Does nothing to a spinner that is already null, so it can be called repeatedly. It always
	 * shuts down the timer too.
	 */
	public void stopWheelingProcess() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			stopWheelingProcessDialogScheduler();

		} catch (Exception e) {
			Logger.e(TAG, e);
		}
	}

	/**
	 * The builder buttons get null listeners, which setButton then replaces with handlers that
	 * dismiss the dialog before running the action. Touching outside never closes the dialog.
	 * cancelable only decides whether the back key does. A negative button exists only when its
	 * title is not null.
	 */
	private AlertDialog createDialog(String title, String message, boolean cancelable, final IMessageDialog positiveButtonAction, String positiveButtonTitle,
									 final IMessageDialog negativeButtonAction, String negativeButtonTitle) {
		AlertDialog.Builder builder;
		if (negativeButtonTitle != null) {
			builder = new AlertDialog.Builder(activity)
					.setPositiveButton(positiveButtonTitle, null)
					.setNegativeButton(negativeButtonTitle, null);
		} else {
			builder = new AlertDialog.Builder(activity)
					.setPositiveButton(positiveButtonTitle, null);
		}

		final AlertDialog dialog = builder.create();
		dialog.setTitle(title);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(cancelable);
		dialog.setMessage(message);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonTitle,
				(dialogInterface, which) -> {
					dialogInterface.dismiss();
					if (positiveButtonAction != null) {
						positiveButtonAction.onClick();
					}
				});

		if (negativeButtonTitle != null) {
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonTitle,
					(dialogInterface, which) -> {
						dialogInterface.dismiss();
						if (negativeButtonAction != null) {
							negativeButtonAction.onClick();
						}
					});
		}

		return dialog;
	}

	/**
	 * Confirmation dialog with an empty title, in which both button labels and callbacks come from
	 * the caller.
	 */
	public void showConfirmationDialog(String message, String positiveButtonTitle, final IMessageDialog positiveButtonAction, String negativeButtonTitle, final IMessageDialog negativeButtonAction) {
		if (activity.isFinishing()) {
			return;
		}

		AlertDialog dialog = createDialog(
				"",
				message,
				true,
				positiveButtonAction,
				positiveButtonTitle,
				negativeButtonAction,
				negativeButtonTitle
		);

		dialog.show();
	}
}
