/*
 * Placeholder action that launches nothing: both intent methods return null, and its id is the
 * empty string, which ActionUtil maps back to it.
 */
package bt.android.elixir.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.TextData;

public class DoNothingAction implements Action {
	public String getId() {
		return "";
	}

	public ImageData getIcon(Context context) {
		return new ImageData(null, bt.android.elixir.R.drawable.empty_edit);
	}

	public TextData getLabel() {
		return new TextData(bt.android.elixir.R.string.action_do_nothing);
	}

	public Intent generateIntent(Context context, Object source) {
		return null;
	}

	public PendingIntent generatePendingIntent(Context context, Object source) {
		return null;
	}

	/**
	 * Throws on a null id; ActionUtil checks for null before calling.
	 */
	public static boolean isThisAction(String id) {
		return id.equals("");
	}
}
