/*
 * Builds the "system" entry of an info screen from device and runtime data. addLineComponent fills
 * three text views that already exist in the activity's layout with manufacturer, model and
 * release values from BuildHelper, and attaches the "system" properties handler to the row.
 * getTabProperties queries the injected helpers, the process environment, the Java system
 * properties and SystemHelper each time it is called, and turns the results into an ordered list
 * of property tabs. No data is cached between calls, which is why the step-based refresh hooks
 * have no work.
 */
package bt.android.elixir.app.system;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.gui.ActionAdapter;
import bt.android.elixir.helper.build.BuildHelper;
import bt.android.elixir.helper.configuration.ConfigurationHelper;
import bt.android.elixir.helper.feature.FeatureData;
import bt.android.elixir.helper.feature.FeatureHelper;
import bt.android.elixir.helper.sensor.SensorData;
import bt.android.elixir.helper.sensor.SensorHelper;
import bt.android.elixir.helper.settings.SettingsHelper;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.system.SystemHelper;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class SystemLine extends AbstractLine {

	/**
	 * Kept apart from the inherited context because addLineComponent looks up views by id in this
	 * activity's current layout.
	 */
	protected Activity activity;
    /**
     * Each helper is stored as given and read on every getTabProperties call: build values for the
     * Build tab, configuration values for the Configuration tab, features, sensors and settings
     * for their own tabs.
     */
    protected BuildHelper buildHelper;
    protected ConfigurationHelper configurationHelper;
    protected FeatureHelper featureHelper;
    protected SensorHelper sensorHelper;
    protected SettingsHelper settingsHelper;

    protected String manufacturer;
    protected String model;
    protected String versionRelease;
    
	public SystemLine(Activity activity, BuildHelper buildHelper, ConfigurationHelper configurationHelper, FeatureHelper featureHelper, SensorHelper sensorHelper, SettingsHelper settingsHelper) {
		// The "system" key passed here is the same key that addLineComponent hands to
		// setShowPropertiesOnClickListener.
		super(activity, "system", false, false);
		this.activity = activity;
		this.buildHelper = buildHelper;
		this.configurationHelper = configurationHelper;
		this.featureHelper = featureHelper;
		this.sensorHelper = sensorHelper;
		this.settingsHelper = settingsHelper;
	}

	@Override
	public ImageData getIcon() {
		// This row has no icon, so null is returned.
		return null;
	}

	@Override
	public CharSequence getName() {
		// context here is the inherited field, not a method parameter, so the label is resolved
		// against whatever context AbstractLine holds.
		return context.getText(R.string.system);
	}

	@Override
	public List<Preference> getPreferences(Context context, ActionAdapter.ActionImageLoader actionImageLoader, List<Action> appActions) {
		// All arguments are ignored; each call returns a new, empty, modifiable list, so this row
		// adds no preference entries.
		return new LinkedList<Preference>();
	}
	
	@Override
	public void addLineComponent(LinearLayout parentView, int lineNumber) {
		// parentView and lineNumber are not used: instead of creating views under parentView, this
		// fills views already present in the activity. If the layout lacks any of these ids,
		// findViewById returns null and the setText call below throws a NullPointerException.
		TextView tvManufacturer = (TextView) activity.findViewById(R.id.info_system_manufacturer);
		TextView tvModel = (TextView) activity.findViewById(R.id.info_system_model);
		TextView tvVersionRelease = (TextView) activity.findViewById(R.id.info_system_version);
		tvManufacturer.setText(buildHelper.getManufacturer());
		tvModel.setText(buildHelper.getModel());
		tvVersionRelease.setText(buildHelper.getVersionRelease());
		View systemInfo = activity.findViewById(R.id.info_system);
		// The container view gets the same "system" key given to the super constructor, plus the
		// string resource for its "more" text.
		setShowPropertiesOnClickListener(systemInfo, "system", R.string.system_more);
	}
	
	/**
	 * The three text views are filled once in addLineComponent and the tab data is rebuilt on
	 * every getTabProperties call, so no step needs any work here.
	 */
	@Override
	public void refreshData(int step) {
		// Nothing to do
	}

	@Override
	public void updateUI(int step) {
		// Nothing to do
	}

	/**
	 * The deprecation warning is suppressed mainly for android.os.Process.supportsProcesses, which
	 * is called in the OS tab below.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public List<TabProperties> getTabProperties(boolean forReport) {
		// Tabs appear in the order they are added. Build, Configuration, OS, Sensors and Settings
		// are always added; Environment, Features, Java System Properties and Shared Libraries are
		// added only when their source has at least one entry.
		List<AbstractLine.TabProperties> tabPropertiesList = new LinkedList<AbstractLine.TabProperties>();

		// Build
		AbstractLine.TabProperties tpBuild = new AbstractLine.TabProperties(R.string.system_type_build);

		// This addProperty overload takes a label resource, the value and a help resource.
		addProperty(tpBuild, R.string.system_board, buildHelper.getBoard(), R.string.system_board_help);
		addProperty(tpBuild, R.string.system_bootloader, buildHelper.getBootloader(), R.string.system_bootloader_help);
		addProperty(tpBuild, R.string.system_brand, buildHelper.getBrand(), R.string.system_brand_help);
		addProperty(tpBuild, R.string.system_cpu_abi, buildHelper.getCpuAbi(), R.string.system_cpu_abi_help);
		addProperty(tpBuild, R.string.system_cpu_abi2, buildHelper.getCpuAbi2(), R.string.system_cpu_abi2_help);
		addProperty(tpBuild, R.string.system_device, buildHelper.getDevice(), R.string.system_device_help);
		addProperty(tpBuild, R.string.system_display_info, buildHelper.getDisplay(), R.string.system_display_info_help);
		addProperty(tpBuild, R.string.system_hardware, buildHelper.getHardware(), R.string.system_hardware_help);
		addProperty(tpBuild, R.string.system_host, buildHelper.getHost(), R.string.system_host_help);
		addProperty(tpBuild, R.string.system_id, buildHelper.getId(), R.string.system_id_help);
		addProperty(tpBuild, R.string.system_manufacturer_prop, buildHelper.getManufacturer(), R.string.system_manufacturer_help);
		addProperty(tpBuild, R.string.system_model_prop, buildHelper.getModel(), R.string.system_model_help);
		addProperty(tpBuild, R.string.system_product, buildHelper.getProduct(), R.string.system_product_help);
		addProperty(tpBuild, R.string.system_rom, buildHelper.getRom(), R.string.system_rom_help);
		addProperty(tpBuild, R.string.system_radio, buildHelper.getRadio(), R.string.system_radio_help);

		addProperty(tpBuild, R.string.system_sdk_version, buildHelper.getSdkVersion(), R.string.system_sdk_version_help);
		addProperty(tpBuild, R.string.system_serial, buildHelper.getSerial(), R.string.system_serial_help);
		addProperty(tpBuild, R.string.system_tags, buildHelper.getTags(), R.string.system_tags_help);
		addProperty(tpBuild, R.string.system_time, buildHelper.getTime(), R.string.system_time_help);
		addProperty(tpBuild, R.string.system_type, buildHelper.getType(), R.string.system_type_help);
		addProperty(tpBuild, R.string.system_user, buildHelper.getUser(), R.string.system_user_help);
		addProperty(tpBuild, R.string.system_version_prop, buildHelper.getVersionRelease(), R.string.system_version_help);
		addProperty(tpBuild, R.string.system_version_codename, buildHelper.getVersionCodename(), R.string.system_version_codename_help);
		addProperty(tpBuild, R.string.system_version_incremental, buildHelper.getVersionIncremental(), R.string.system_version_incremental_help);
		tabPropertiesList.add(tpBuild);

		// Configuration
		AbstractLine.TabProperties tpConfiguration = new AbstractLine.TabProperties(R.string.system_type_configuration);

		addProperty(tpConfiguration, R.string.system_configuration_locale, configurationHelper.getLocale(), R.string.system_configuration_locale_help);
		addProperty(tpConfiguration, R.string.system_configuration_mcc, configurationHelper.getMcc(), R.string.system_configuration_mcc_help);
		addProperty(tpConfiguration, R.string.system_configuration_mnc, configurationHelper.getMnc(), R.string.system_configuration_mnc_help);
		addProperty(tpConfiguration, R.string.system_configuration_fontscale, configurationHelper.getFontScale(), R.string.system_configuration_fontscale_help);
		addProperty(tpConfiguration, R.string.system_configuration_hardkeyboard_hidden, configurationHelper.getHardKeyboardHidden(), R.string.system_configuration_hardkeyboard_hidden_help);
		addProperty(tpConfiguration, R.string.system_configuration_keyboard, configurationHelper.getKeyboard(), R.string.system_configuration_keyboard_help);
		addProperty(tpConfiguration, R.string.system_configuration_keyboard_hidden, configurationHelper.getKeyboardHidden(), R.string.system_configuration_keyboard_hidden_help);
		addProperty(tpConfiguration, R.string.system_configuration_navigation, configurationHelper.getNavigation(), R.string.system_configuration_navigation_help);
		addProperty(tpConfiguration, R.string.system_configuration_navigation_hidden, configurationHelper.getNavigationHidden(), R.string.system_configuration_navigation_hidden_help);
		addProperty(tpConfiguration, R.string.system_configuration_orientation, configurationHelper.getOrientation(), R.string.system_configuration_orientation_help);
		// Screen size, UI night mode and UI type use the overload without a help resource, so
		// those three rows have no help text.
		addProperty(tpConfiguration, R.string.system_configuration_screensize, configurationHelper.getScreenLayoutSize());
		addProperty(tpConfiguration, R.string.system_configuration_touchscreen, configurationHelper.getTouchscreen(), R.string.system_configuration_touchscreen_help);
		addProperty(tpConfiguration, R.string.system_configuration_ui_night, configurationHelper.getUiNight());
		addProperty(tpConfiguration, R.string.system_configuration_ui_type, configurationHelper.getUiType());
		tabPropertiesList.add(tpConfiguration);

		// Environment
		Map<String, String> environment = System.getenv();
		// An empty environment adds no tab, so the list never holds an empty Environment tab.
		if (environment != null && environment.size() > 0) {
			AbstractLine.TabProperties tpEnvironment = new AbstractLine.TabProperties(R.string.system_type_environment_variables);

			// Map key order is not defined, so the keys are copied and sorted by natural String
			// order; for example "ANDROID_DATA" sorts before "PATH", and all uppercase names sort
			// before lowercase ones.
			List<String> sortedKeys = new LinkedList<String>(environment.keySet());
			Collections.sort(sortedKeys);
			for (String key : sortedKeys) {
				String value = environment.get(key);

				// For reports list the path items of BOOTCLASSPATH and PATH separated by commas
				if (forReport) {
					if (key.equals("BOOTCLASSPATH") || key.equals("PATH")) {
						// replaceAll takes a regex, but ":" has no special meaning in one. A value
						// such as "/sbin:/system/bin" becomes "/sbin, /system/bin" in a report,
						// while the on-screen list keeps the raw colon-separated text.
						value = value.replaceAll(":", ", ");
					}
				}
				
				addStringProperty(tpEnvironment, key, value);
			}

			tabPropertiesList.add(tpEnvironment);
		}

		// Features
		List<FeatureData> featureDataList = featureHelper.getSystemFeatures();
		// A null or empty feature list skips the tab entirely rather than showing an empty one.
		if (featureDataList != null && !featureDataList.isEmpty()) {
			AbstractLine.TabProperties tpFeatures = new AbstractLine.TabProperties(R.string.system_type_features);

			for (FeatureData featureData : featureDataList) {
				// Each feature becomes one entry keyed by its name, paired with its descRes field.
				addStringProperty(tpFeatures, featureData.name, featureData.descRes);
			}

			tabPropertiesList.add(tpFeatures);
		}

		// Java System Properties
		Properties systemProperties = System.getProperties();
		if (systemProperties != null && systemProperties.size() > 0) {
			AbstractLine.TabProperties tpSystemProperties = new AbstractLine.TabProperties(R.string.system_type_java_system_properties);

			List<String> propertyNames = new LinkedList<String>();
			// propertyNames enumerates both the property keys and any keys from the defaults
			// chain. They are gathered into a list first so they can be sorted, because the
			// enumeration order is not defined.
			Enumeration<?> pEnum = systemProperties.propertyNames();
			while(pEnum.hasMoreElements()){
				String key = (String) pEnum.nextElement();
				propertyNames.add(key);
			}
			Collections.sort(propertyNames);

			for (String key : propertyNames) {
				// getProperty is used rather than get so that values coming from the defaults
				// chain are also found.
				String value = systemProperties.getProperty(key);
				// show the line separator characters as escape sequences
				if (key.equals("line.separator")) {
					// In a replaceAll replacement string, "\\\\r" (a backslash and r at run time)
					// produces a literal backslash followed by r. A separator of "\r\n" is
					// therefore shown as the four visible characters \r\n, and "\n" alone is shown
					// as \n, instead of invisible line breaks.
					value = value.replaceAll("\r", "\\\\r");
					value = value.replaceAll("\n", "\\\\n");
				}

				// For reports list the java.boot.class.path items separated by commas
				if (forReport) {
					if (key.equals("java.boot.class.path")) {
						// Same comma treatment as BOOTCLASSPATH and PATH above: ":" becomes ", "
						// in reports only.
						value = value.replaceAll(":", ", ");
					}
				}
				
				addStringProperty(tpSystemProperties, key, value);
			}

			tabPropertiesList.add(tpSystemProperties);
		}

		// OS
		AbstractLine.TabProperties tpOS = new AbstractLine.TabProperties(R.string.system_type_os);
		// Kernel
		addProperty(tpOS, R.string.system_kernel, SystemHelper.getKernel(context), R.string.system_kernel_help);
		// App processes support
		addProperty(tpOS, R.string.system_support_processes, getYesNoText(android.os.Process.supportsProcesses()), R.string.system_support_processes_help);
		tabPropertiesList.add(tpOS);

		// Sensors
		AbstractLine.TabProperties tpSensors = new AbstractLine.TabProperties(R.string.system_type_sensors);
		// Each sensor becomes one entry keyed by its name. The value is six "label value" lines in
		// a fixed order: type, vendor, version, resolution, maximum range and power. The lines are
		// joined with "\n", and there is no newline after the power line.
		for (SensorData sensorData : sensorHelper.getSensors()) {
			StringBuilder description = new StringBuilder();
			description.append(getText(R.string.sensor_type)).append(" ").append(sensorData.getTypeString()).append("\n");
			description.append(getText(R.string.sensor_vendor)).append(" ").append(sensorData.getVendor()).append("\n");
			description.append(getText(R.string.sensor_version)).append(" ").append(sensorData.getVersionString()).append("\n");
			// Float.toString formats the numbers, so a resolution of 0.5f is shown as "0.5" and
			// 10f as "10.0".
			description.append(getText(R.string.sensor_resolution)).append(" ").append(Float.toString(sensorData.getResolution())).append("\n");
			description.append(getText(R.string.sensor_maximum_range)).append(" ").append(Float.toString(sensorData.getMaximumRange())).append("\n");
			description.append(getText(R.string.sensor_power)).append(" ").append(sensorData.getPowerString());
			addStringProperty(tpSensors, sensorData.getName(), description.toString());
		}

		// Unlike the environment, features and shared-library sections, the Sensors tab is added
		// even when no sensor was found, and it then has no entries.
		tabPropertiesList.add(tpSensors);

		// Settings
		AbstractLine.TabProperties tpSettings = new AbstractLine.TabProperties(R.string.system_type_settings);
		// Every setting row uses the overload with a help resource. Whatever each SettingsHelper
		// getter returns is stored as the value, with no checks here.
		addProperty(tpSettings, R.string.system_settings_accessibility_enabled, settingsHelper.getAccessibilityEnabled(), R.string.system_settings_accessibility_enabled_help);
		addProperty(tpSettings, R.string.system_settings_enabled_accessibility_services, settingsHelper.getEnabledAccessibilityServices(), R.string.system_settings_enabled_accessibility_services_help);
		addProperty(tpSettings, R.string.system_settings_adb_enabled, settingsHelper.getAdbEnabled(), R.string.system_settings_adb_enabled_help);
		addProperty(tpSettings, R.string.system_settings_always_finish_activities, settingsHelper.getAlwaysFinishActivities(), R.string.system_settings_always_finish_activities_help);
		addProperty(tpSettings, R.string.system_settings_android_id, settingsHelper.getAndroidId(), R.string.system_settings_android_id_help);
		addProperty(tpSettings, R.string.system_settings_auto_time, settingsHelper.getAutoTime(), R.string.system_settings_auto_time_help);
		addProperty(tpSettings, R.string.system_settings_date_format, settingsHelper.getDateFormat(), R.string.system_settings_date_format_help);
		addProperty(tpSettings, R.string.system_settings_haptic_feedback_enabled, settingsHelper.getHapticFeedbackEnabled(), R.string.system_settings_haptic_feedback_enabled_help);
		addProperty(tpSettings, R.string.system_settings_http_proxy, settingsHelper.getHttpProxy(), R.string.system_settings_http_proxy_help);
		addProperty(tpSettings, R.string.system_settings_install_nonmarket_apps, settingsHelper.getInstallNonMarketApps(), R.string.system_settings_install_nonmarket_apps_help);
		addProperty(tpSettings, R.string.system_settings_lockpattern_enabled, settingsHelper.getLockPatternEnabled(), R.string.system_settings_lockpattern_enabled_help);
		addProperty(tpSettings, R.string.system_settings_lockpattern_tactile_feedback_enabled, settingsHelper.getLockPatternTactileFeedbackEnabled(), R.string.system_settings_lockpattern_tactile_feedback_enabled_help);
		addProperty(tpSettings, R.string.system_settings_lockpattern_visible, settingsHelper.getLockPatternVisible(), R.string.system_settings_lockpattern_visible_help);
		addProperty(tpSettings, R.string.system_settings_network_preference, settingsHelper.getNetworkPreference(), R.string.system_settings_network_preference_help);
		addProperty(tpSettings, R.string.system_settings_next_alarm, settingsHelper.getNextAlarmFormatted(), R.string.system_settings_next_alarm_help);
		addProperty(tpSettings, R.string.system_settings_setup_wizard_has_run, settingsHelper.getSetupWizardHasRun(), R.string.system_settings_setup_wizard_has_run_help);
		addProperty(tpSettings, R.string.system_settings_time1224, settingsHelper.getTime1224(), R.string.system_settings_time1224_help);
		addProperty(tpSettings, R.string.system_settings_tts_default_country, settingsHelper.getTTSDefaultCountry(), R.string.system_settings_tts_default_country_help);
		addProperty(tpSettings, R.string.system_settings_tts_default_lang, settingsHelper.getTTSDefaultLang(), R.string.system_settings_tts_default_lang_help);
		addProperty(tpSettings, R.string.system_settings_tts_default_pitch, settingsHelper.getTTSDefaultPitch(), R.string.system_settings_tts_default_pitch_help);
		addProperty(tpSettings, R.string.system_settings_tts_default_rate, settingsHelper.getTTSDefaultRate(), R.string.system_settings_tts_default_rate_help);
		addProperty(tpSettings, R.string.system_settings_tts_default_synth, settingsHelper.getTTSDefaultSynth(), R.string.system_settings_tts_default_synth_help);
		addProperty(tpSettings, R.string.system_settings_tts_default_variant, settingsHelper.getTTSDefaultVariant(), R.string.system_settings_tts_default_variant_help);
		addProperty(tpSettings, R.string.system_settings_tts_enabled_plugins, settingsHelper.getTTSEnabledPlugins(), R.string.system_settings_tts_enabled_plugins_help);
		addProperty(tpSettings, R.string.system_settings_tts_use_defaults, settingsHelper.getTTSUseDefaults(), R.string.system_settings_tts_use_defaults_help);
		addProperty(tpSettings, R.string.system_settings_usb_mass_storage_enabled, settingsHelper.getUSBMassStorageEnabled(), R.string.system_settings_usb_mass_storage_enabled_help);
		tabPropertiesList.add(tpSettings);

		// Shared Libraries
		String[] sharedLibraries = SystemHelper.getSharedLibraryNames(context);
		// The array is used directly with no null check. The tab is added only when at least one
		// library name exists.
		if (sharedLibraries.length > 0) {
			AbstractLine.TabProperties tpSharedLibraries = new AbstractLine.TabProperties(R.string.system_type_shared_libraries);
			for (String name : sharedLibraries) {
				// The single-argument form adds the library name on its own, with no separate
				// value.
				addStringProperty(tpSharedLibraries, name);
			}
			tabPropertiesList.add(tpSharedLibraries);
		}

		// The list is new on each call, so callers can change it without affecting later calls.
		return tabPropertiesList;
	}
}
