/*
 * Stands in for the automatic brightness switch when no brightness mode can be read: getState
 * always reports off, changes and the settings screen are refused, and getRequirements names the
 * needed platform level whenever isAvailable is false.
 */
package bt.android.elixir.helper.display;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;

public class AutoBrightnessSwitch4 extends OnOffSwitch {
	
	protected AutoBrightnessSwitch4(Context context) {
		super(context);
	}
	
	/* Common switch */
	
	@Override
	public Integer getRequirements() {
		return isAvailable() ? null : R.string.requirement_2_2_needed;
	}
	
	/* OnOffSwitch */

	
	@Override
	public int getState() {
		// The state isn't available before Android 2.2
		return STATE_OFF;
	}

	@Override
	public StateData getStateData() {
		// The on or off icon is chosen from getState(), so subclasses that override getState get
		// matching icons without overriding this method.
		return generateStateData(getState(), 
				new ImageData("autobrightness_on", R.drawable.autobrightness_on),
				new ImageData("autobrightness_off", R.drawable.autobrightness_off));
	}
	
	@Override
	public boolean canChangeState() {
		return false;
	}
		
	@Override
	public void setState(boolean on) {
	}
	
	@Override
	public boolean canOpenSettings() {
		return false;
	}

	@Override
	public void openSettings() {
	}

}
