/*
 * Opens the WidgetMenu activity and passes the calling widget slot's id as the SLOT_ID extra when
 * the source is an AbstractInstance.
 */
package bt.android.elixir.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.TextData;
import bt.android.elixir.widget.WidgetMenu;
import bt.android.elixir.widget.instance.AbstractInstance;

public class WidgetMenuAction implements Action {
	public String getId() {
		return "widget-menu";
	}

	public ImageData getIcon(Context context) {
		return new ImageData(null, bt.android.elixir.R.drawable.empty);
	}

	public TextData getLabel() {
		return new TextData(bt.android.elixir.R.string.action_widget_menu);
	}

	public Intent generateIntent(Context context, Object source) {
		Intent out = new Intent();
		// The package is fixed as bt.android.elixir rather than taken from the context.
		out.setClassName("bt.android.elixir", WidgetMenu.class.getName());
		// NEW_TASK lets the activity start from a non-activity context, such as a widget pending
		// intent.
		out.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Only an AbstractInstance source carries a slot id; otherwise the menu gets no SLOT_ID.
		if (source != null && source instanceof AbstractInstance) {
			out.putExtra("SLOT_ID", ((AbstractInstance)source).getId());
		}

		return out;	}

	public PendingIntent generatePendingIntent(Context context, Object source) {
		// Each slot has its own request code, so FLAG_UPDATE_CURRENT keeps every slot's SLOT_ID.
		final int requestCode = (source instanceof AbstractInstance) ? ((AbstractInstance)source).getId().hashCode() : 0;
		// Without an AbstractInstance source the request code is 0, so all such calls share one
		// pending intent; two slot ids with equal hash codes would also share one.
		return PendingIntent.getActivity(context, requestCode, generateIntent(context, source), PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static boolean isThisAction(String id) {
		return id.equals("widget-menu");
	}
}
