/*
 * Hands out a new LockSwitch4 on each call; all of them share their lock state through its static
 * fields.
 */
package bt.android.elixir.helper.keyguard;

import android.content.Context;

import bt.android.elixir.helper.OnOffSwitch;

public class KeyguardHelper4 implements KeyguardHelper {

	protected Context context;

	public KeyguardHelper4(Context context) {
		this.context = context;
	}

	@Override
	public OnOffSwitch getLockSwitch() {
		return new LockSwitch4(context);
	}
}
