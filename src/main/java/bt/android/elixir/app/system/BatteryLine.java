/*
 * Shows battery level, temperature and voltage in a row, and lists battery and uptime details in a
 * detail tab. Readings come from the shared BatteryCache. refreshData reads it with a 60000L
 * argument and only on cycles where atEveryMinutes holds, while getTabProperties passes 10000L.
 * updateUI uses the same cycle checks as refreshData, so the row changes only when fresh values
 * have been loaded.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.cache.BatteryCache;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.battery.BatteryData;
import bt.android.elixir.helper.battery.BatteryHelper;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class BatteryLine extends AbstractLine {

	protected BatteryHelper helper;

	/**
	 * Read only on a cycle where both atStart and atEveryMinutes hold. The row shows it as its
	 * name.
	 */
	protected String technology;

	protected ImageData image;
	protected int levelPercent;
	protected String levelPercentString;
	protected CharSequence temperature;
	protected CharSequence voltage;

	protected SystemLineComponentTemplate component;

	public BatteryLine(Context context) {
		super(context, "battery", true, true);
		helper = Helpers.getBattery(context);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("battery_full", R.drawable.battery_full);
	}

	@Override
	public CharSequence getName() {
		return context.getText(R.string.battery);
	}

	@Override
	public boolean isAvailable() {
		// Counts the line as available only when the helper can return battery data.
		return helper.getData() != null;
	}

	@Override
	public List<Action> getPossibleActions() {
		return helper.getActions();
	}

	@Override
	public void addLineComponent(LinearLayout view, int index) {
		component = new SystemLineComponentTemplate(context, index, R.drawable.progress_percent);
		view.addView(component);
		component.setTopLabelText(R.string.battery_temp);
		component.setBottomLabelText(R.string.battery_voltage);
		// Passes a null switch, so this row has no on/off toggle.
		component.setActions(this, null);
		setShowPropertiesOnClickListener(component, "battery", R.string.battery_more);
	}

	@Override
	public List<TabProperties> getTabProperties(boolean forReport) {
		List<TabProperties> tabs = new LinkedList<TabProperties>();
		// The 10000L argument is smaller than the 60000L used by refreshData, so the detail tab
		// can ask the cache for a fresher value than the row uses.
		BatteryData data = BatteryCache.data.getValue(context, 10000L);
		Integer current = BatteryCache.current.getValue(context, 10000L);

		TabProperties general = new TabProperties(R.string.information);
		// Every data-based entry falls back to null when the cache has no data, so the tab is
		// still built. Uptime and the stay-on setting come from the helper and do not depend on
		// the cache.
		addProperty(general, R.string.battery_level, data == null ? null : Integer.toString(data.getLevel()), R.string.battery_level_help);
		addProperty(general, R.string.battery_scale, data == null ? null : Integer.toString(data.getScale()), R.string.battery_scale_help);
		addProperty(general, R.string.battery_health, data == null ? null : data.getHealth(context), R.string.battery_health_help);
		addProperty(general, R.string.battery_plugged, data == null ? null : data.getPlugged(context), R.string.battery_plugged_help);
		addProperty(general, R.string.battery_status, data == null ? null : data.getStatus(context), R.string.battery_status_help);
		addProperty(general, R.string.battery_technology, data == null ? null : data.getTechnology(), R.string.battery_technology_help);
		// Appends the unit to the cached current. For example, 350 becomes "350 mA".
		addProperty(general, R.string.battery_current, current == null ? null : current + " mA", R.string.battery_current_help);
		addProperty(general, R.string.battery_temperature, data == null ? null : StringUtil.getTemperatureString(context, data.getTemperature()), R.string.battery_temperature_help);
		addProperty(general, R.string.battery_voltage, data == null ? null : data.getVoltage(), R.string.battery_voltage_help);
		addProperty(general, R.string.battery_uptime, helper.getUptimeStringFromBoot(false, false), R.string.battery_uptime_help);
		addProperty(general, R.string.battery_realuptime, helper.getRealUptimeStringFromBoot(false, false), R.string.battery_realuptime_help);
		addProperty(general, R.string.battery_stay_on_while_plugged_in, helper.getStayOnWhilePluggedIn(), R.string.battery_stay_on_while_plugged_in_help);
		tabs.add(general);

		return tabs;
	}

	@Override
	public void refreshData(int cycle) {
		// Skips the work on other cycles, so the fields keep their last values between minute
		// ticks.
		if (atEveryMinutes(cycle)) {
			BatteryData data = BatteryCache.data.getValue(context, 60000L);
			// Technology is read only inside the minute check, so it is filled only when the start
			// cycle is also a minute cycle.
			if (atStart(cycle)) {
				technology = data.getTechnology();
			}

			image = data.getImageData();
			levelPercent = data.getLevelPercent();
			levelPercentString = data.getLevelPercentString();
			voltage = data.getVoltage();
			temperature = StringUtil.getTemperatureString(context, data.getTemperature());
		}
	}

	@Override
	public void updateUI(int cycle) {
		// Uses the technology that refreshData stored, so refreshData must run before updateUI on
		// the start cycle.
		if(atStart(cycle)) {
			component.setName(technology);
		}
		if(atEveryMinutes(cycle)) {
			component.setImage(image);
			component.setProgress(levelPercent);
			component.setProgressText(levelPercentString);
			component.setTopValueText(temperature);
			component.setBottomValueText(voltage);
		}
	}
}
