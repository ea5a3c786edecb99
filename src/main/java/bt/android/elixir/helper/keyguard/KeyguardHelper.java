package bt.android.elixir.helper.keyguard;

import bt.android.elixir.helper.OnOffSwitch;

/**
 * Access to the key guard (lock screen).
 */
public interface KeyguardHelper {

	/**
	 * Switch that reads and changes whether the lock screen is enabled.
	 */
	OnOffSwitch getLockSwitch();
}
