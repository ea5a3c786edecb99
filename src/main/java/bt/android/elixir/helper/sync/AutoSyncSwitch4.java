/*
 * Base auto-sync switch that reports an unknown state, cannot be changed and opens no settings.
 * AutoSyncSwitch7 overrides these methods to use the master auto-sync flag.
 */
package bt.android.elixir.helper.sync;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;

public class AutoSyncSwitch4 extends OnOffSwitch {

	protected AutoSyncSwitch4(Context context) {
		super(context);
	}
	
	@Override
	public Integer getRequirements() {
		// Returns the requirement message resource when the switch reports itself unavailable, and
		// null otherwise.
		return (isAvailable() ? null 
				: R.string.requirement_2_1_needed);
	}

	@Override
	public int getState() {
		return STATE_UNKNOWN;
	}

	@Override
	public StateData getStateData() {
		// The icon pair is the same one SyncAllSwitch4 uses. The chosen image depends on the state
		// passed in, which is always unknown here.
		return generateStateData(getState(),
				new ImageData("autosync_on", R.drawable.autosync_on),
				new ImageData("autosync_off", R.drawable.autosync_off));
	}

	@Override
	public boolean canChangeState() {
		return false;
	}

	@Override
	public void setState(boolean state) {
		// DO NOTHING
	}

	@Override
	public boolean canOpenSettings() {
		return false;
	}

	@Override
	public void openSettings() {
		// DO NOTHING
	}

}
