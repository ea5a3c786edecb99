/*
 * Backs the auto-sync switch with ContentResolver's master sync flag. The state is read fresh on
 * each call, setState writes the flag, and openSettings launches the sync settings screen.
 */
package bt.android.elixir.helper.sync;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import bt.android.util.IntentUtil;

public class AutoSyncSwitch7 extends AutoSyncSwitch4 {
	
	protected AutoSyncSwitch7(Context context) {
		super(context);
	}

	@Override
	public int getState() {
		boolean autoSync = ContentResolver.getMasterSyncAutomatically();
		return generateStateFromBoolean(autoSync);
	}

	@Override
	public boolean canChangeState() {
		return true;
	}

	@Override
	public void setState(boolean state) {
		try {
			// A failure writing the flag, such as a SecurityException, is logged instead of
			// thrown. The caller sees no error and the flag keeps its old value.
			ContentResolver.setMasterSyncAutomatically(state);
		} catch (Exception e) {
			Log.e("Elixir", e.getMessage(), e);
		}
	}

	@Override
	public boolean canOpenSettings() {
		return true;
	}

	@Override
	public void openSettings() {
		Intent intent = IntentUtil.generateActionIntent(Settings.ACTION_SYNC_SETTINGS);
		// The intent is built by IntentUtil from the sync settings action and started from the
		// stored context.
		context.startActivity(intent);
	}

}
