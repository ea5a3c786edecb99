/*
 * Triggers a widget update by returning WidgetHelper's update intent as its plain intent.
 */
package bt.android.elixir.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.TextData;
import bt.android.elixir.util.widget.WidgetHelper;

public class UpdateWidgetAction implements Action {
	public String getId() {
		return "update-widget";
	}

	public ImageData getIcon(Context context) {
		return new ImageData(null, bt.android.elixir.R.drawable.empty);
	}

	public TextData getLabel() {
		return new TextData(bt.android.elixir.R.string.action_update_widget);
	}

	public Intent generateIntent(Context context, Object source) {
		return WidgetHelper.generateWidgetUpdateIntent(context, null, true);
	}

	/**
	 * No pending intent is offered, so resolving this action through
	 * ActionUtil.getPendingIntentByPref yields null; only the plain intent is available.
	 */
	public PendingIntent generatePendingIntent(Context context, Object source) {
		return null;
	}

	public static boolean isThisAction(String id) {
		return id.equals("update-widget");
	}
}
