package bt.android.elixir.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import bt.android.elixir.util.TraceUtil;
import bt.android.elixir.util.notification.NotificationHelper;

public class SwitchExecutor {
	
	/**
	 * Opens settings only when the state cannot be changed; otherwise the change runs on a new
	 * thread with its own Looper, so the toast and Handler have a message queue. The loop quits
	 * once the toast has had time to show and hide.
	 */
	public static void execute(final Switch s) {
		if (s == null)
			return;
		
		if (!s.canChangeState() && s.canOpenSettings()) {
			s.logOpenSettings();
			s.openSettings();
		} else if (s.canChangeState()) {
			(new Thread() {
				protected Handler handler;

				@Override
				public void run() {
					Looper.prepare();
					handler = new Handler() {
						@Override
						public void handleMessage(Message message) {
						}
					};
					
					// On any failure the error is saved, and if possible the user is sent to the
					// settings screen instead.
					try {
						int state = s.getNextState();
						NotificationHelper.notifyToast(s.context, s.getStateChangeMessage(state), false);
						s.logStateChange(state);
						s.setState(state);
					} catch (Throwable e) {
						TraceUtil.saveException(s.context, e);
						if (s.canOpenSettings()) {
							s.logOpenSettings();
							s.openSettings();
						}
					}
					
					handler.postDelayed(new Runnable() {
						public void run() {
							Looper.myLooper().quit();
						}
					}, 5000);
					Looper.loop();
				}
			}).start();
		}
	}
	
	/**
	 * Same steps as execute, but on the calling thread.
	 */
	public static void executeNotThread(Switch s) {
		if (s == null)
			return;
		
		if (!s.canChangeState() && s.canOpenSettings()) {
			s.logOpenSettings();
			s.openSettings();
		} else if (s.canChangeState()) {
			try {
				int state = s.getNextState();
				NotificationHelper.notifyToast(s.context, s.getStateChangeMessage(state), false);
				s.logStateChange(state);
				s.setState(state);
			} catch (Throwable e) {
				TraceUtil.saveException(s.context, e);
				if (s.canOpenSettings()) {
					s.logOpenSettings();
					s.openSettings();
				}
			}
		}
	}
	
}
