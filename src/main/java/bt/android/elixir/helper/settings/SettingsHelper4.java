/*
 * Reads device settings through the context's ContentResolver and turns them into display text.
 * Flag settings go through getYesNo, which maps the stored string "1" to yes and any other
 * non-null string to no. Free-text settings are returned as stored. Network preference and TTS
 * pitch and rate are decoded from numbers. The lock-pattern flags and enabled TTS plugins return
 * null at this level, and SettingsHelper8 overrides them to read the real values.
 */
package bt.android.elixir.helper.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import bt.android.elixir.util.StringUtil;

public class SettingsHelper4 implements SettingsHelper {

	protected Context context;
	
	protected ContentResolver cr;
	
	public SettingsHelper4(Context context) {
		this.context = context;
		// The resolver is fetched once here and shared by every getter. The context is kept so
		// getYesNo can produce localised yes/no text.
		this.cr = context.getContentResolver();
	}
	
	/**
	 * Null stays null, so an unset setting can be told apart from "no". Only the exact string "1"
	 * counts as true, so "true" or "01" both read as no.
	 */
	protected CharSequence getYesNo(String value) {
		return (value == null ? null : 
				StringUtil.getYesNoText(context, value.equals("1")));
	}
	
	/**
	 * Same mapping as getYesNo, using on/off wording instead of yes/no.
	 */
	protected CharSequence getOnOff(String value) {
		return (value == null ? null : 
				StringUtil.getOnOffText(context, value.equals("1")));
	}
	
	@Override
	public CharSequence getAlwaysFinishActivities() {
		return getYesNo(Settings.System.getString(cr,
				Settings.System.ALWAYS_FINISH_ACTIVITIES));
	}
	
	@Override
	public CharSequence getAutoTime() {
		return getYesNo(Settings.System.getString(cr, 
				Settings.System.AUTO_TIME));
	}
	
	@Override
	public CharSequence getDateFormat() {
		// Returned exactly as stored, with no formatting applied; null when the setting is unset.
		return Settings.System.getString(cr, 
				Settings.System.DATE_FORMAT);
	}
	
	@Override
	public CharSequence getHapticFeedbackEnabled() {
		return getYesNo(Settings.System.getString(cr,
				Settings.System.HAPTIC_FEEDBACK_ENABLED));
	}
	
	@Override
	public CharSequence getNextAlarmFormatted() {
		return Settings.System.getString(cr, 
				Settings.System.NEXT_ALARM_FORMATTED);
	}
	
	@Override
	public CharSequence getSetupWizardHasRun() {
		return getYesNo(Settings.System.getString(cr,
				Settings.System.SETUP_WIZARD_HAS_RUN));
	}
	
	@Override
	public CharSequence getTime1224() {
		return Settings.System.getString(cr, 
				Settings.System.TIME_12_24);
	}
	
	@Override
	public CharSequence getAccessibilityEnabled() {
		// Secure settings are read with the same resolver through Settings.Secure, while the
		// getters above use Settings.System.
		return getYesNo(Settings.Secure.getString(cr, 
				Settings.Secure.ACCESSIBILITY_ENABLED));
	}
	
	@Override
	public CharSequence getAdbEnabled() {
		return getYesNo(Settings.Secure.getString(cr, 
				Settings.Secure.ADB_ENABLED));
	}
	
	@Override
	public CharSequence getAndroidId() {
		return Settings.Secure.getString(cr, 
				Settings.Secure.ANDROID_ID);
	}
	
	@Override
	public CharSequence getEnabledAccessibilityServices() {
		return Settings.Secure.getString(cr, 
				Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
	}
	
	@Override
	public CharSequence getHttpProxy() {
		return Settings.Secure.getString(cr, 
				Settings.Secure.HTTP_PROXY);
	}
	
	@Override
	public CharSequence getInstallNonMarketApps() {
		return getYesNo(Settings.Secure.getString(cr, 
				Settings.Secure.INSTALL_NON_MARKET_APPS));
	}
	
	@Override
	public CharSequence getLockPatternEnabled() {
		// Null at this level; SettingsHelper8 reads this flag from Settings.Secure.
		return null;
	}
	
	@Override
	public CharSequence getLockPatternTactileFeedbackEnabled() {
		return null;
	}
	@Override
	public CharSequence getLockPatternVisible() {
		return null;
	}
	
	@Override
	public CharSequence getNetworkPreference() {
		String networkPreference =  Settings.Secure.getString(cr, 
				Settings.Secure.NETWORK_PREFERENCE);
		
		// An unset preference skips decoding and is returned as null.
		if (networkPreference != null) {
			try {
				// Only the mobile and wifi type constants are renamed. Any other number is
				// returned as its original digits. A non-numeric value throws
				// NumberFormatException, which is swallowed, so the raw string is returned
				// unchanged.
				switch (Integer.parseInt(networkPreference)) {
				case ConnectivityManager.TYPE_MOBILE:
					networkPreference = "mobile";
					break;
					
				case ConnectivityManager.TYPE_WIFI:
					networkPreference = "wifi";
					break;
				}
			} catch (NumberFormatException nfe) {
				// DO NOTHING
			}
		}
		
		return networkPreference;
	}
	
	@Override
	public CharSequence getTTSDefaultCountry() {
		return Settings.Secure.getString(cr, 
				Settings.Secure.TTS_DEFAULT_COUNTRY);
	}
	
	@Override
	public CharSequence getTTSDefaultLang() {
		return Settings.Secure.getString(cr, 
				Settings.Secure.TTS_DEFAULT_LANG);
	}
	
	@Override
	public CharSequence getTTSDefaultPitch() {
		String	defaultPitch = Settings.Secure.getString(cr, 
				Settings.Secure.TTS_DEFAULT_PITCH);
		
		if (defaultPitch != null) {
			try {
				// The stored integer is divided by 100 in float arithmetic, so "100" becomes "1.0"
				// and "150" becomes "1.5". A value that is not an integer, such as "1.5", fails
				// parsing and is returned unchanged.
				defaultPitch = Float.toString(Integer.parseInt(defaultPitch)
						/ (float) 100);
			} catch (NumberFormatException nfe) {
				// DO NOTHING
			}
		}
		
		return defaultPitch;
	}
	
	@Override
	public CharSequence getTTSDefaultRate() {
		String	defaultRate = Settings.Secure.getString(cr, 
				Settings.Secure.TTS_DEFAULT_RATE);
		
		if (defaultRate != null) {
			try {
				// Same scaling as the pitch, so "80" becomes "0.8".
				defaultRate = Float.toString(Integer.parseInt(defaultRate)
						/ (float) 100);
			} catch (NumberFormatException nfe) {
				// DO NOTHING
			}
		}
		
		return defaultRate;
	}
	
	@Override
	public CharSequence getTTSDefaultSynth() {
		return Settings.Secure.getString(cr,
				Settings.Secure.TTS_DEFAULT_SYNTH);
	}
	
	@Override
	public CharSequence getTTSDefaultVariant() {
		return Settings.Secure.getString(cr, 
				Settings.Secure.TTS_DEFAULT_VARIANT);
	}
	
	@Override
	public CharSequence getTTSEnabledPlugins() {
		// Null at this level; SettingsHelper8 reads the enabled plugins from Settings.Secure.
		return null;
	}
	
	@Override
	public CharSequence getTTSUseDefaults() {
		return getYesNo(Settings.Secure.getString(cr, 
				Settings.Secure.TTS_USE_DEFAULTS));
	}
	
	@Override
	public CharSequence getUSBMassStorageEnabled() {
		return getYesNo(Settings.Secure.getString(cr, 
				Settings.Secure.USB_MASS_STORAGE_ENABLED));
	}

}
