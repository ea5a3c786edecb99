package bt.android.elixir.util.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import bt.android.elixir.R;
import bt.android.elixir.util.notification.NotificationHelper;

public class TaskHelper {

	/**
	 * Run a background task
	 * 
	 * @param context
	 * @param task
	 */
	public static void runBackgroundTask(Context context, Runnable task) {
		new Thread(task).start();
	}

	/**
	 * Show a now wait dialog and execute the slowTask-Runnable before
	 * guiTask-Runnable. All GUI activities have to be done in guiTask.
	 * 
	 * @param activity
	 * @param slowTask
	 * @param guiTask
	 * @param errorMessage
	 */
	public static void showPleaseWaitUntilFinished(final Activity activity, final Runnable slowTask, final Runnable guiTask,
			final CharSequence errorMessage) {
		final ProgressDialog dialog = ProgressDialog.show(activity, "", activity.getText(R.string.please_wait), true, false);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// The worker thread gets its own Looper so that slowTask can create objects that
				// need one, such as Handlers.
				Looper.prepare();

				try {
					slowTask.run();
				} catch (final Exception e) {
					Log.e("Elixir", e.getMessage(), e);

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							NotificationHelper.notifyToast(activity, errorMessage, true);
						}
					});
					// On failure guiTask is skipped; the dialog is dismissed on the UI thread and
					// the error is shown as a toast.
					return;
				}

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							if (guiTask != null) {
								// Update gui
								guiTask.run();
							}
						} catch (Exception e) {
							Log.e("Elixir", e.getMessage(), e);
							NotificationHelper.notifyToast(activity, errorMessage, true);
						} finally {
							// Dismissal errors are ignored, such as when the activity has already
							// gone.
							try {
								dialog.dismiss();
							} catch (Exception e) {
							}
						}
					}
				});

				// Handles what slowTask posted to this thread's queue, then ends the loop and the
				// thread.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						Looper.myLooper().quit();
					}
				});
				Looper.loop();
			}
		});
		thread.start();
	}
}
