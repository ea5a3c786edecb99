/*
 * Contract for launchable entries: a string id that ActionUtil parses back, an icon and label for
 * display, and plain or pending intents built per source.
 */
package bt.android.elixir.action;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.TextData;

public interface Action {
	public String getId();
	public ImageData getIcon(Context context);
	public TextData getLabel();
	public Intent generateIntent(Context context, Object source);
	public PendingIntent generatePendingIntent(Context context, Object source);
}
