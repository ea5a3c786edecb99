package bt.android.elixir.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bt.android.elixir.cache.DisplayCache;

/**
 * Tells ElixirService whether the screen is off, so it skips its updates meanwhile.
 */
public class ElixirBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions leave the flag unchanged. The flag is static, so it is shared by the whole
		// process.
		String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			DisplayCache.SCREEN_OFF = true;
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			DisplayCache.SCREEN_OFF = false;
		}
	}
}
