/*
 * Fills in getData by registering a null receiver for the sticky battery-changed broadcast. That
 * call returns the last such intent without subscribing to later ones. The intent is wrapped in
 * BatteryData7, or null is returned if none has been sent.
 */
package bt.android.elixir.helper.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryHelper7 extends BatteryHelper4 {

	public BatteryHelper7(Context context) {
		super(context);
	}
	
	@Override
	public BatteryData getData() {
		Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
		BatteryData result;
		if(batteryIntent==null) {
			result = null;
		} else {
			result = new BatteryData7(batteryIntent);
		}
		
		return result;
	}
	
}
