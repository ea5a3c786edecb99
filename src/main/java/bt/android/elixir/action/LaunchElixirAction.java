/*
 * Opens this app's ElixirActivity; ActionUtil uses it as the default widget action when nothing
 * else is configured.
 */
package bt.android.elixir.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bt.android.elixir.app.ElixirActivity;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.TextData;

public class LaunchElixirAction implements Action {
	public String getId() {
		return "launch-elixir";
	}

	public ImageData getIcon(Context context) {
		return new ImageData(null, bt.android.elixir.R.drawable.icon);
	}

	public TextData getLabel() {
		return new TextData(bt.android.elixir.R.string.app_name);
	}

	public Intent generateIntent(Context context, Object source) {
		Intent out = new Intent(context, ElixirActivity.class);
		// CLEAR_TOP closes activities above an existing ElixirActivity in its task instead of
		// stacking another copy.
		out.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return out;
	}

	public PendingIntent generatePendingIntent(Context context, Object source) {
		// With request code 0 and FLAG_UPDATE_CURRENT, repeated calls reuse one pending intent and
		// refresh its extras.
		return PendingIntent.getActivity(context, 0, generateIntent(context, source), PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static boolean isThisAction(String id) {
		return id.equals("launch-elixir");
	}
}
