/*
 * Reads and writes display-related system settings through the content resolver: brightness stored
 * as 0-255 is exposed as a percent, the screen timeout in milliseconds, and dim-screen as yes/no
 * text. This base level reports no brightness mode and builds the base switch classes, each getter
 * returning a new object. DisplayHelper7 and DisplayHelper8 extend it with richer display data and
 * brightness mode support.
 */
package bt.android.elixir.helper.display;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.util.StringUtil;

import java.util.List;

public class DisplayHelper4 implements DisplayHelper {
	
	protected Context context;
	protected WindowManager manager;
	protected DisplayMetrics metrics = null;
	protected ContentResolver contentResolver;
	
	public DisplayHelper4(Context context) {
		this.context = context;
		this.manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		this.contentResolver = context.getContentResolver();
	}

	@Override
	public DisplayData getDisplayData() {
		// A fresh DisplayData4 on each call, so its metrics reflect the display at call time.
		return new DisplayData4(manager.getDefaultDisplay());
	}
	
	@Override
	public CharSequence getDimScreen() {
		String dimScreen = Settings.System.getString(
				contentResolver, Settings.System.DIM_SCREEN);
		// Any stored value other than "1" counts as no; a missing setting gives null.
		return dimScreen == null ? null : StringUtil.getYesNoText(context, dimScreen.equals("1"));
	}
	
	@Override
	public int getScreenBrightnessPercent() {
		// A missing setting reads as 0 and so reports 0%; for example, 128 gives round(50.196) =
		// 50.
		int screenBrightness = Settings.System.getInt(
				contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0);
		// Screen brightness 0-255 / 255 * 100
		return Math.round(100.0f * screenBrightness / 255.0f);
	}
	
	@Override
	public boolean getHasScreenBrightnessMode() {
		return false;
	}
	
	@Override
	public CharSequence getScreenBrightnessMode() {
		return null;
	}
	
	@Override
	public void setScreenBrightnessPercent(int percent) {
		// Example: 50% gives round(127.5) = 128, which reads back as 50; percents outside 0..100
		// are not clamped here, so callers such as BrightnessSwitch4 clamp first.
		int screenBrightness = Math.round(255.0f * percent / 100.0f);
		Settings.System.putInt(contentResolver, 
				Settings.System.SCREEN_BRIGHTNESS, 
				screenBrightness);
	}
	
	@Override
	public Integer getScreenOffTimeoutMs() {
		int screenOffTimeout = Settings.System.getInt(
				contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, -1);
		// The -1 default separates a missing setting, returned as null, from a stored value.
		return screenOffTimeout == -1 ? null : screenOffTimeout;
	}

	@Override
	public void setScreenOffTimeout(int timeoutMs) {
		Settings.System.putInt(contentResolver, 
				Settings.System.SCREEN_OFF_TIMEOUT, 
				timeoutMs);
	}
	
	@Override
	public OnOffSwitch getAutoBrightnessSwitch() {
		return new AutoBrightnessSwitch4(context);
	}
	
	@Override
	public OnOffSwitch getAutoRotateSwitch() {
		return new AutoRotateSwitch4(context);
	}
	
	@Override
	public Switch getBrightnessSwitch() {
		return new BrightnessSwitch4(context);
	}
	
	@Override
	public Switch getScreenTimeoutSwitch() {
		return new ScreenTimeoutSwitch4(context);
	}
	
	@Override
	public List<Action> getActions() {
		// Offers the display settings launch action, kept only if ActionUtil finds it available.
		return ActionUtil.filterAvailableActions(context, LaunchActionAction.getDisplaySettings(context));
	}
	
}
