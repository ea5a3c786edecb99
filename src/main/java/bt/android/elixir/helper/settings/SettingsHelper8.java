/*
 * Fills in the three lock-pattern flags and the enabled TTS plugins, which SettingsHelper4 leaves
 * null, by reading them from Settings.Secure. The lock-pattern flags get yes/no text. Network
 * preference also recognises the wimax type before falling back to the parent's decoding.
 */
package bt.android.elixir.helper.settings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

public class SettingsHelper8 extends SettingsHelper4 {

	public SettingsHelper8(Context context) {
		super(context);
	}

	@Override
	public CharSequence getLockPatternEnabled() {
		return getYesNo(Settings.Secure.getString(cr, 
				Settings.Secure.LOCK_PATTERN_ENABLED));
	}
	
	@Override
	public CharSequence getLockPatternTactileFeedbackEnabled() {
		return getYesNo(Settings.Secure.getString(cr, 
				Settings.Secure.LOCK_PATTERN_TACTILE_FEEDBACK_ENABLED));
	}
	
	@Override
	public CharSequence getLockPatternVisible() {
		return getYesNo(Settings.Secure.getString(cr, 
				Settings.Secure.LOCK_PATTERN_VISIBLE));
	}
	
	@Override
	public CharSequence getNetworkPreference() {
		CharSequence networkPreference = Settings.Secure.getString(cr, 
				Settings.Secure.NETWORK_PREFERENCE);
		
		if (networkPreference != null) {
			try {
				// The cast holds because the value came from Settings.Secure.getString. A wimax
				// value returns at once. Any other number, or a non-numeric string, falls through
				// to the parent.
				switch (Integer.parseInt((String) networkPreference)) {
				case ConnectivityManager.TYPE_WIMAX:
					return "wimax";
				}
			} catch (NumberFormatException nfe) {
				// DO NOTHING
			}
		
			// Reached for every non-null value except wimax. The parent queries the resolver again
			// rather than reusing the value read here, then maps mobile and wifi.
			networkPreference = super.getNetworkPreference();
		}
		
		return networkPreference;
	}
	
	@Override
	public CharSequence getTTSEnabledPlugins() {
		return Settings.Secure.getString(cr, 
				Settings.Secure.TTS_ENABLED_PLUGINS);
	}

}
