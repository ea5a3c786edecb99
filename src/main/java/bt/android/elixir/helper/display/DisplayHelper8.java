/*
 * Extends DisplayHelper7 with the system brightness mode setting: it reports whether the setting
 * exists, shows it as localized manual or automatic text, returns DisplayData8 so rotation is
 * available, and supplies AutoBrightnessSwitch8 so automatic mode can be read and changed.
 */
package bt.android.elixir.helper.display;

import android.content.Context;
import android.provider.Settings;

import bt.android.elixir.R;
import bt.android.elixir.helper.OnOffSwitch;

public class DisplayHelper8 extends DisplayHelper7 {
	
	public DisplayHelper8(Context context) {
		super(context);
	}
	
	@Override
	public DisplayData getDisplayData() {
		return new DisplayData8(manager.getDefaultDisplay());
	}
	
	@Override
	public boolean getHasScreenBrightnessMode() {
		int screenBrightnessMode = Settings.System.getInt(contentResolver,
				Settings.System.SCREEN_BRIGHTNESS_MODE, -1);
		// The -1 default stands for a missing setting.
		return screenBrightnessMode != -1;
	}
	
	@Override
	public CharSequence getScreenBrightnessMode() {
		CharSequence screenBrightnessModeText;
		int screenBrightnessMode = Settings.System.getInt(contentResolver,
				Settings.System.SCREEN_BRIGHTNESS_MODE, -1);
		switch (screenBrightnessMode) {
		case -1:
			screenBrightnessModeText = null;
			break;
		case Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL:
			screenBrightnessModeText = context.getText(R.string.display_screen_brightness_mode_manual);
			break;
		case Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC:
			screenBrightnessModeText = context.getText(R.string.display_screen_brightness_mode_automatic);
			break;
		default:
			// Unexpected modes are shown as their number, while -1 gives null, matching
			// getHasScreenBrightnessMode returning false.
			screenBrightnessModeText = Integer.toString(screenBrightnessMode);
		}
		return screenBrightnessModeText;
	}
	
	@Override
	public OnOffSwitch getAutoBrightnessSwitch() {
		// BrightnessSwitch4 takes its auto brightness switch from the display helper's
		// getAutoBrightnessSwitch, so this choice decides whether "auto" levels can be applied.
		return new AutoBrightnessSwitch8(context);
	}
	
}
