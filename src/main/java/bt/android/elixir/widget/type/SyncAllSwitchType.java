/*
 * Switch widget type for sync-all, backed by the sync helper's switch and registered with the
 * number 10 as its fourth AbstractType argument; each widget gets a new SyncAllSwitchInstance.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.SyncAllSwitchInstance;

public class SyncAllSwitchType extends AbstractSwitchType {
	public static SyncAllSwitchType INSTANCE = new SyncAllSwitchType();
	
	public SyncAllSwitchType() {
		super(
			"SYNC_ALL_SWITCH",
			R.string.widget_type_syncall_switch,
			new ImageData("autosync_on", R.drawable.autosync_on),
			10
		);
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new SyncAllSwitchInstance();
	}
	
	@Override
	public Switch getSwitch(Context context) {
		// The helper is looked up from the context on each call, so this singleton holds no
		// switch.
		return Helpers.getSync(context).getSyncAllSwitch();
	}
}
