package bt.android.elixir.util.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;

import bt.android.elixir.util.widget.WidgetHelper;

public class AlarmHelper {

	/**
	 * Set an alarm. The alarm will be cancelled automatically if the dateTime
	 * is less or equal 0.
	 * 
	 * @param dateTime
	 *            Datetime of first execution
	 * @param repeating
	 *            NULL if the alarm should not repeat itself. Otherwise define
	 *            the time interval.
	 * @param pendingIntent
	 *            PendingIntent to execute when the alarm fires.
	 */
	protected static synchronized void setAlarm(Context context, long dateTime, Long repeating, PendingIntent pendingIntent) {
		AlarmManager alarmService = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// A dateTime of zero or below means cancel; AlarmManager.cancel matches the PendingIntent
		// by its intent, so the same request code and intent must be used as when the alarm was
		// set.
		if (dateTime > 0) {
			if (repeating == null) {
				alarmService.set(AlarmManager.RTC, dateTime, pendingIntent);
			} else {
				alarmService.setRepeating(AlarmManager.RTC, dateTime, repeating, pendingIntent);
			}
		} else {
			Log.d("Elixir", "Stop alarm");
			alarmService.cancel(pendingIntent);
		}
	}

	/**
	 * Set widget auto update alarm. Cancel this alarm if the dateTime is less
	 * or equal 0.
	 * 
	 * @param context
	 * @param dateTime
	 * @param repeating
	 */
	public static void setRefreshAlarm(Context context, long dateTime, Long repeating) {
		// Request code 0 with null widget ids and no force flag, so every call builds the same
		// PendingIntent and a later call replaces or cancels the earlier alarm.
		setAlarm(context, dateTime, repeating,
				WidgetHelper.generateWidgetUpdatePendingIntent(context, 0, null, false));
	}
}
