/*
 * Treats the accelerometer rotation system setting as an on/off switch. The stored string is
 * turned into a state by the inherited generateStateFromBooleanString, and writes store "1" or
 * "0". The switch counts as changeable only while the setting already holds a value, and its
 * settings action opens the display settings screen.
 */
package bt.android.elixir.helper.display;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import bt.android.elixir.R;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;
import bt.android.util.IntentUtil;

public class AutoRotateSwitch4 extends OnOffSwitch {
	
	protected ContentResolver cr;

	protected AutoRotateSwitch4(Context context) {
		super(context);
		cr = context.getContentResolver();
	}
	
	@Override
	public int getState() {
		String stateString = Settings.System.getString(cr, 
				Settings.System.ACCELEROMETER_ROTATION);
		return generateStateFromBooleanString(stateString);
	}

	@Override
	public StateData getStateData() {
		return generateStateData(getState(), 
				new ImageData("autorotate_on", R.drawable.autorotate_on),
				new ImageData("autorotate_off", R.drawable.autorotate_off));
	}
	
	@Override
	public boolean canChangeState() {
		String stateString = Settings.System.getString(cr, 
				Settings.System.ACCELEROMETER_ROTATION);
		// A null string means no value is stored under this key, so the switch reports that it
		// can't change; setState itself does not check this.
		return stateString != null;
	}

	@Override
	public void setState(boolean on) {
		Settings.System.putString(cr,
				Settings.System.ACCELEROMETER_ROTATION,
				on ? "1" : "0");
	}
	
	@Override
	public boolean canOpenSettings() {
		return true;
	}

	@Override
	public void openSettings() {
	    Intent settingsIntent = IntentUtil.generateActionIntent("android.settings.DISPLAY_SETTINGS");
		context.startActivity(settingsIntent);
	}
	
}
