/*
 * Declares read-only accessors for system and secure device settings, each returning display text
 * as a CharSequence. In the implementations shown, a setting that is unset, or is not read at the
 * running platform level, comes back as null.
 */
package bt.android.elixir.helper.settings;

public interface SettingsHelper {
	
	CharSequence getAlwaysFinishActivities();

	CharSequence getAutoTime();

	CharSequence getDateFormat();
	
	CharSequence getHapticFeedbackEnabled();
	
	CharSequence getNextAlarmFormatted();
	
	CharSequence getSetupWizardHasRun();
	
	CharSequence getTime1224();
	
	CharSequence getAccessibilityEnabled();

	CharSequence getAdbEnabled();

	CharSequence getAndroidId();
	
	CharSequence getEnabledAccessibilityServices();

	CharSequence getHttpProxy();
	
	CharSequence getInstallNonMarketApps();

	CharSequence getLockPatternEnabled();
	
	CharSequence getLockPatternTactileFeedbackEnabled();
	
	CharSequence getLockPatternVisible();
	
	/**
	 * Implementations turn known numeric connection types into names such as "wifi". Any other
	 * value is passed through as stored.
	 */
	CharSequence getNetworkPreference();
	
	CharSequence getTTSDefaultCountry();
	
	CharSequence getTTSDefaultLang();
	
	CharSequence getTTSDefaultPitch();
	
	CharSequence getTTSDefaultRate();
	
	CharSequence getTTSDefaultSynth();
	
	CharSequence getTTSDefaultVariant();
	
	CharSequence getTTSEnabledPlugins();
	
	CharSequence getTTSUseDefaults();
	
	CharSequence getUSBMassStorageEnabled();
	
}
