/*
 * Reads and writes the system brightness mode setting through the content resolver, with manual
 * shown as off and automatic as on, and opens the display settings screen. Requirements and icons
 * come from AutoBrightnessSwitch4, but unlike it this class accepts state changes and settings
 * requests.
 */
package bt.android.elixir.helper.display;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import bt.android.util.IntentUtil;

@SuppressWarnings("deprecation")
public class AutoBrightnessSwitch8 extends AutoBrightnessSwitch4 {
	
	protected ContentResolver contentResolver;
	
	protected AutoBrightnessSwitch8(Context context) {
		super(context);
		contentResolver = context.getContentResolver();
	}
	
	@Override
	public int getState() {
		// The -1 default marks a missing setting; it matches neither mode constant, so it falls to
		// STATE_UNKNOWN along with any other unexpected value.
		int screenBrightnessMode = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1);
		int state;
		switch (screenBrightnessMode) {
		case Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL:
			state = STATE_OFF;
			break;
		case Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC:
			state = STATE_ON;
			break;
		default:
			state = STATE_UNKNOWN;
		}
		return state;
	}
	
	@Override
	public boolean canChangeState() {
		return true;
	}

	@Override
	public void setState(boolean on) {
		// Writes the system-wide mode: true stores automatic and false stores manual, and getState
		// will then read back on or off.
		int screenBrightnessMode = on ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
		Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, screenBrightnessMode);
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
