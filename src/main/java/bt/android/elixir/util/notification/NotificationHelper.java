/*
 * Wraps Android user feedback: OK or OK/Cancel alert dialogs, toasts, and status bar notifications
 * whose tap opens ElixirActivity. notifyStatusBar picks ids from a static counter and returns them
 * so callers can later pass them to cancelNotification, while notifyStatusBarIcon takes an id from
 * the caller and posts an ongoing notification, so posting again with the same id replaces the
 * earlier one. The dialog and toast helpers need a Context that is able to show UI.
 */
package bt.android.elixir.util.notification;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import bt.android.elixir.app.ElixirActivity;
import bt.android.elixir.util.Utils;

public class NotificationHelper {

	/**
	 * Id source for notifyStatusBar; it starts at 0, grows by one per call and starts over at 0
	 * whenever the class is loaded again.
	 */
	private static int nextId = 0;

	public static void notifyDialog(Context context, CharSequence msg) {
		// A null listener means the OK button gets no custom handler; the dialog still closes on
		// click.
		notifyDialog(context, msg, null);
	}

	public static void notifyDialog(Context context, CharSequence msg, OnClickListener onClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg);
		builder.setPositiveButton(android.R.string.ok, onClickListener);
		builder.show();
	}

	public static AlertDialog confirmDialog(Context context, CharSequence title, CharSequence msg, OnClickListener onOk) {
		// The default cancel handler does nothing but dismiss the dialog.
		return confirmDialog(context, title, msg, onOk, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	public static AlertDialog confirmDialog(Context context, CharSequence title, CharSequence msg, OnClickListener onOk,
			OnClickListener onCancel) {
		Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(android.R.string.ok, onOk);
		builder.setNegativeButton(android.R.string.cancel, onCancel);
		// show() builds and displays in one step and returns the dialog, so callers can dismiss it
		// themselves.
		return builder.show();
	}

	public static void notifyToast(Context context, CharSequence text, boolean longVersion) {
		// Text that Utils.notEmpty rejects is dropped and no toast appears.
		if (Utils.notEmpty(text)) {
			int length = (longVersion) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
			Toast.makeText(context, text, length).show();
		}
	}

	public static void notifyToast(Context context, int textRes, boolean longVersion) {
		// getText keeps any styling in the string resource before delegating to the CharSequence
		// overload.
		notifyToast(context, context.getText(textRes), longVersion);
	}

	public static void notifyStatusBarIcon(int id, Context context, int iconId, CharSequence contentTitle, CharSequence contentText, long time) {
		// Any exception while posting is logged and swallowed, so the caller never sees a failed
		// notification.
		try {
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			
			Notification notification = new Notification(iconId, null, time);
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			
			// Request code 0 with FLAG_UPDATE_CURRENT makes every notification from this class
			// share one PendingIntent for ElixirActivity, updated in place rather than duplicated.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, ElixirActivity.class),
					PendingIntent.FLAG_UPDATE_CURRENT);
			// setOngoing(true) keeps the user from swiping it away, so it stays until
			// cancelNotification is called with the same id.
			notification = new Notification.Builder(context).setSmallIcon(iconId).setWhen(time).setOngoing(true).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent).build();

			notificationManager.notify(id, notification);
		} catch (Exception e) {
			Log.e("Elixir", e.getMessage(), e);
		}
	}
	
	public static int notifyStatusBar(Context context, int iconId, CharSequence title, CharSequence contentTitle, CharSequence contentText) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification notification = new Notification(iconId, title, System.currentTimeMillis());
		
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, ElixirActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		// The ticker shows the title briefly, and the time shown is the creation time taken from
		// the first Notification object.
		notification = new Notification.Builder(context).setSmallIcon(iconId).setTicker(title).setWhen(notification.when).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent).build();
		
		// Post-increment: the first call posts with id 0, the next with 1, so every call adds a
		// new notification instead of replacing one.
		int id = nextId++;
		notificationManager.notify(id, notification);
		return id;
	}
	
	public static void cancelNotification(Context context, int id) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(id);
	}
}
