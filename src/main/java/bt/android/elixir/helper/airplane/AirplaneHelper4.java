/*
 * Reads airplane mode from Settings.System through the context's ContentResolver. The mode counts
 * as available when the AIRPLANE_MODE_ON setting exists. Each getSwitch call creates a new
 * AirplaneSwitch4 for the same context.
 */
package bt.android.elixir.helper.airplane;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.helper.OnOffSwitch;

import java.util.List;

public class AirplaneHelper4 implements AirplaneHelper {
	protected ContentResolver cr;
	protected Context context;

	public AirplaneHelper4(Context context){
		this.context = context;
		this.cr = context.getContentResolver();
	}
	
	@Override
	public boolean hasAirplaneMode() {
		return Settings.System.getString(cr, Settings.System.AIRPLANE_MODE_ON) != null;
	}

	@Override
	public CharSequence getRadios() {
        // Returns the raw setting string, which is null when the setting is absent.
        return Settings.System.getString(cr, Settings.System.AIRPLANE_MODE_RADIOS);
	}
	
	@Override
	public OnOffSwitch getSwitch() {
		return new AirplaneSwitch4(this.context);
	}
	
	@Override
	public List<Action> getActions() {
		// Only the airplane mode settings action, if it resolves on this device, is returned.
		return ActionUtil.filterAvailableActions(context, LaunchActionAction.getAirplaneModeSettings(context));
	}

}
