/*
 * Supplies battery information that needs no battery intent. This covers current from the shared
 * BatteryCurrentReader, uptime text from SystemClock, the stay-on-while-plugged-in setting as
 * text, and settings-screen actions. getData returns null here; the subclass reads the battery
 * intent instead. The context and its content resolver are captured at construction for the
 * setting and action methods.
 */
package bt.android.elixir.helper.battery;

import android.content.ContentResolver;
import android.content.Context;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.provider.Settings;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.action.LaunchActivityAction;
import bt.android.elixir.util.StringUtil;

import java.util.List;

public class BatteryHelper4 implements BatteryHelper {
	protected Context context;
	protected ContentResolver contentResolver;
	
	public BatteryHelper4(Context context) {
		this.context = context;
		this.contentResolver = context.getContentResolver();
	}
	
	@Override
	public BatteryData getData() {
		// No battery data at this level, so callers must cope with null; BatteryHelper7 overrides
		// this.
		return null;
	}

	@Override
	public boolean hasCurrentData() {
		// This and getCurrentInMA each read the files anew, so the two calls can disagree.
		return BatteryCurrentReader.INSTANCE.hasValue();
	}

	@Override
	public Integer getCurrentInMA() {
		return BatteryCurrentReader.INSTANCE.getValueInMA();
	}

	@Override
	public String getUptimeStringFromBoot(boolean showSeconds,	boolean showMilliSeconds) {
		// uptimeMillis stops counting during deep sleep, while elapsedRealtime below keeps
		// counting, so the real uptime is never smaller.
		long boottime = SystemClock.uptimeMillis();
		
		return StringUtil.getTimeString(boottime, showSeconds, showMilliSeconds);
	}

	@Override
	public String getRealUptimeStringFromBoot(boolean showSeconds,	boolean showMilliSeconds) {
		long boottime = SystemClock.elapsedRealtime();
		
		return StringUtil.getTimeString(boottime, showSeconds, showMilliSeconds);
	}

	@Override
	public CharSequence getStayOnWhilePluggedIn() {
		// The value is a bitmask of plug types, with the -1 default marking a missing setting.
		int settingsValue = Settings.System.getInt(
				contentResolver,
				Settings.System.STAY_ON_WHILE_PLUGGED_IN,
				-1 //Unknown value
				);
		
		CharSequence text;
		
		switch (settingsValue) {
			case -1:
				// Callers must handle null when the setting can't be read.
				text = null;
				break;
				
			case 0:
				text = context.getText(R.string.battery_stay_on_while_plugged_in_0);
				break;
				
			case BatteryManager.BATTERY_PLUGGED_AC:
				text = context.getText(R.string.battery_stay_on_while_plugged_in_1);
				break;
				
			case BatteryManager.BATTERY_PLUGGED_USB:
				text = context.getText(R.string.battery_stay_on_while_plugged_in_2);
				break;
				
			// AC and USB together have their own text; any other bit combination falls to the
			// numeric default.
			case BatteryManager.BATTERY_PLUGGED_AC | BatteryManager.BATTERY_PLUGGED_USB:
				text = context.getText(R.string.battery_stay_on_while_plugged_in_3);
				break;
				
			default:
				text = Integer.toString(settingsValue);
				break;
		}
		
		return text;
	}
	
	/**
	 * Builds the battery-usage screen and the manage-applications action, then returns only what
	 * ActionUtil.filterAvailableActions keeps.
	 */
	@Override
	public List<Action> getActions() {
		//XXX This binds Elixir to Android OS settings packages names which may change
		//  in future versions.
		return ActionUtil.filterAvailableActions(context,
			new LaunchActivityAction(
				context.getText(R.string.action_activity_battery_use),
				"com.android.settings",
				"com.android.settings.fuelgauge.PowerUsageSummary"),
				
			LaunchActionAction.getManageApplications(context)
			);
	}
	
}
