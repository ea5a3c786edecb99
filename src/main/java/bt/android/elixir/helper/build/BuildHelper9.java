/*
 * Extends BuildHelper8 by reading the device serial number from Build instead of returning null.
 */
package bt.android.elixir.helper.build;

import android.content.Context;
import android.os.Build;

public class BuildHelper9
extends BuildHelper8 {
	public BuildHelper9(final Context context) {
		super(context);
	}
	
	@Override
	public String getSerial() {
		return Build.SERIAL;
	}
}
