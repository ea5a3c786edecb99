/*
 * Builds the global settings screen as two rows. The first holds the general options: icon pack,
 * temperature unit, time format, switch vibration and the extra SD path. The second holds the
 * status-bar options: battery icon, CPU icon and icon style. Any change to a status-bar key goes
 * through startServiceIfNeeded, which starts ElixirService while at least one icon is checked and
 * stops it otherwise. The string constants are values these preferences use.
 */
package bt.android.elixir.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import bt.android.elixir.R;
import bt.android.elixir.skin.IconPackPreference;
import bt.android.util.pref.PreferencesUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * First settings tab: icon pack, units, switch vibration, extra SD path and the status-bar icons.
 */
public class SettingsGlobalActivity extends SettingsAbstractActivity {

	/**
	 * "c" is the default of globalTemperaturePref below. A ListPreference marks its default as
	 * selected only when that value appears in R.array.configure_global_temperature_values.
	 */
	public static final String TEMPERATURE_CELSIUS = "c";
	public static final String TEMPERATURE_FAHRENHEIT = "f";
	public static final String TEMPERATURE_FAHRENHEIT_OLD = "fahrenheit";

	/**
	 * "24" is the default of globalTimeformatPref, which is checked against
	 * R.array.configure_global_timeformat_values in the same way.
	 */
	public static final String TIMEFORMAT_24H = "24";
	public static final String TIMEFORMAT_12H = "12";
	public static final String TIMEFORMAT_12H_OLD = "12h";

	// Parts of the status-bar drawable names: battery_<style>_<percent>, cpu_<style>_<percent>
	public static final String STATUSBAR_CIRCLE = "v1";
	public static final String STATUSBAR_VBAR = "v2";
	public static final String STATUSBAR_VBAR_OLD = "vbar";

	/**
	 * These keys are used to create the preferences, to read them in startServiceIfNeeded and to
	 * filter changes in onSharedPreferenceChanged, so the three uses must stay in step.
	 */
	protected static final String PREF_STATUSBAR_BATTERY = "statusbarBatteryPref";
	protected static final String PREF_STATUSBAR_CPU = "statusbarCpuPref";
	protected static final String PREF_STATUSBAR_STYLE = "statusbarStylePref";

	/**
	 * The status-bar service runs only while one of its icons is turned on.
	 */
	public static void startServiceIfNeeded(Context context) {
		Intent intent = new Intent(context, ElixirService.class);
		// Both checkboxes default to false, so nothing starts before the user turns an icon on.
		// Calling stopService on a service that is not running has no effect.
		if (PreferencesUtil.getBoolean(context, PREF_STATUSBAR_BATTERY, false) || PreferencesUtil.getBoolean(context, PREF_STATUSBAR_CPU, false)) {
			context.startService(intent);
		} else {
			context.stopService(intent);
		}
	}

	@Override
	protected void createPreferenceHierarchy() {
		PreferenceScreen root = getPreferenceScreen();

		List<Preference> global = new LinkedList<Preference>();
		IconPackPreference iconPack = new IconPackPreference(this);
		iconPack.setKey("globalIconPackPref");
		iconPack.setTitle(R.string.settings_global_iconpack);
		iconPack.setDialogTitle(R.string.settings_global_iconpack);
		global.add(iconPack);
		global.add(createListPreference("globalTemperaturePref", R.string.settings_global_temperature, R.array.configure_global_temperature_entries,
				R.array.configure_global_temperature_values, TEMPERATURE_CELSIUS));
		global.add(createListPreference("globalTimeformatPref", R.string.settings_global_timeformat, R.array.configure_global_timeformat_entries,
				R.array.configure_global_timeformat_values, TIMEFORMAT_24H));
		global.add(PreferencesUtil.createCheckBoxPreference(this, "globalSwitchVibrate", R.string.settings_global_switch_vibrate, null, false));
		Preference sdPath = PreferencesUtil.createEditTextPreference(this, "sdPath", R.string.settings_global_extra_sd_path, null);
		sdPath.setSummary(R.string.settings_global_extra_sd_path_summary);
		global.add(sdPath);
		// The third argument is the row image. The global rows pass null, while the widget tab
		// passes each slot type's image.
		addRow(root, getText(R.string.settings_global_settings), null, global);

		List<Preference> statusbar = new LinkedList<Preference>();
		statusbar.add(PreferencesUtil.createCheckBoxPreference(this, PREF_STATUSBAR_BATTERY, R.string.settings_statusbar_battery, null, false));
		statusbar.add(PreferencesUtil.createCheckBoxPreference(this, PREF_STATUSBAR_CPU, R.string.settings_statusbar_cpu, null, false));
		statusbar.add(createListPreference(PREF_STATUSBAR_STYLE, R.string.settings_statusbar_style, R.array.configure_statusbar_entries,
				R.array.configure_statusbar_values, STATUSBAR_CIRCLE));
		addRow(root, getText(R.string.settings_statusbar_settings), null, statusbar);
	}

	/**
	 * The entries are the labels shown in the dialog and the entry values are the strings stored
	 * for them, matched by position. The dialog title is the same as the preference title.
	 */
	protected ListPreference createListPreference(String key, int titleRes, int entriesRes, int valuesRes, String defValue) {
		ListPreference pref = new ListPreference(this);
		pref.setKey(key);
		pref.setTitle(titleRes);
		pref.setDialogTitle(titleRes);
		pref.setEntries(entriesRes);
		pref.setEntryValues(valuesRes);
		pref.setDefaultValue(defValue);
		return pref;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The style key also triggers startServiceIfNeeded. When the service is already running,
		// startService only delivers another start request to it and does not create a second
		// instance.
		super.onSharedPreferenceChanged(sharedPreferences, key);

		if (PREF_STATUSBAR_BATTERY.equals(key) || PREF_STATUSBAR_CPU.equals(key) || PREF_STATUSBAR_STYLE.equals(key)) {
			startServiceIfNeeded(this);
		}
	}
}
