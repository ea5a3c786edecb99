/*
 * Read-only switch that is on when the sync helper reports an active sync and off otherwise. It
 * cannot change state or open settings; SyncAllSwitch7 adds starting and cancelling syncs.
 */
package bt.android.elixir.helper.sync;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;

public class SyncAllSwitch4 extends OnOffSwitch {

	protected SyncHelper helper;
	
	protected SyncAllSwitch4(Context context) {
		super(context);
		// The helper is fetched once at construction and used by every later getState call.
		this.helper = Helpers.getSync(context);
	}
	
	@Override
	public Integer getRequirements() {
		return (isAvailable() ? null 
				: R.string.requirement_2_1_needed);
	}

	@Override
	public int getState() {
		// The state is recomputed on each call. With SyncHelper4, hasActiveSync is always false,
		// so the switch reads off.
		return helper.hasActiveSync() ? STATE_ON : STATE_OFF;
	}

	@Override
	public StateData getStateData() {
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
