/*
 * Advances a Switch to its next state, either as an AsyncTask or synchronously through
 * executeNotThread. In the task, onPreExecute runs on the UI thread: it opens settings when the
 * switch cannot change state but can open settings, and otherwise computes the next state into the
 * state field and shows a toast. doInBackground then applies that state, vibrates if the
 * globalSwitchVibrate preference is set, and stores any Throwable in error. onPostExecute logs
 * that error and falls back to the settings screen. executeNotThread performs the same steps in
 * the calling thread and posts the toast through a Handler when one is given.
 */
package bt.android.elixir.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import bt.android.elixir.util.notification.NotificationHelper;
import bt.android.util.pref.PreferencesUtil;

public class SwitchAsyncTask extends AsyncTask<Void, Void, Void> {
	protected Switch s;
	/**
	 * Boxed so that null can mean no state change was chosen in onPreExecute.
	 */
	protected Integer state;
	protected Throwable error;

	public SwitchAsyncTask(Context context, Switch s) {
		super();
		this.s = s;
		if (s == null)
			Log.w("Elixir", "Switch is null");
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (s != null) {
			if (!s.canChangeState() && s.canOpenSettings()) {
				s.logOpenSettings();
				s.openSettings();
			} else if (s.canChangeState()) {
				state = s.getNextState();
				NotificationHelper.notifyToast(s.context, s.getStateChangeMessage(state), false);
			}
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// state stays null when onPreExecute opened settings instead, or when the switch could
			// neither change state nor open settings, so nothing is applied.
			if (s != null && state != null) {
				s.logStateChange(state);
				s.setState(state);
	
				if (PreferencesUtil.getBoolean(s.context, "globalSwitchVibrate", false))
					Helpers.getVibrator(s.context).vibrate();
			}
		} catch (Throwable t) {
			error = t;
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// error is only assigned inside the s != null branch, so s is non-null when this branch
		// runs.
		if (error != null) {
			Log.e("Elixir", error.getMessage(), error);
			if (s.canOpenSettings()) {
				s.logOpenSettings();
				s.openSettings();
			}
		}
	}

	/**
	 * Executes the Switch with the current thread. Use carefuly! 
	 * 
	 * @param s the Switch to run
	 */
	public static void executeNotThread(final Switch s) {
		executeNotThread(s, null);
	}

	/**
	 * Executes the Switch with the current thread but toasts the message using the {@link Handler}. Use carefuly! 
	 * 
	 * @param s the Switch to run
	 * @param handler Handler to post the message back to the UI thread
	 */
	public static void executeNotThread(final Switch s, Handler handler) {
		if (s != null) {
			if (!s.canChangeState() && s.canOpenSettings()) {
				s.logOpenSettings();
				s.openSettings();
			} else if (s.canChangeState()) {
				try {
					// Computed before the toast so the posted Runnable can capture it as a final
					// local.
					final int state = s.getNextState();
					
					if (handler == null){
						NotificationHelper.notifyToast(s.context, s.getStateChangeMessage(state), false);
					} else {
						handler.post(new Runnable() {
							@Override
							public void run() {
								NotificationHelper.notifyToast(s.context, s.getStateChangeMessage(state), false);
							}
						});
					}
					
					s.logStateChange(state);
					s.setState(state);
					
					if(PreferencesUtil.getBoolean(s.context, "globalSwitchVibrate", false))
						Helpers.getVibrator(s.context).vibrate();
				} catch (Throwable t) {
					Log.e("Elixir", t.getMessage(), t);
					if (s.canOpenSettings()){
						s.logOpenSettings();
						s.openSettings();
					}
				}
			}
		}
	}
}
