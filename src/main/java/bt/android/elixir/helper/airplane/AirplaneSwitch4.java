/*
 * Turns airplane mode on and off by writing the AIRPLANE_MODE_ON system setting, then broadcasting
 * ACTION_AIRPLANE_MODE_CHANGED with a boolean state extra; the state is read back from the same
 * setting. The settings screen can always be opened, even when the setting is missing.
 */
package bt.android.elixir.helper.airplane;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import bt.android.elixir.R;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;
import bt.android.util.IntentUtil;

public class AirplaneSwitch4 extends OnOffSwitch {
	protected ContentResolver cr;
	
	protected AirplaneSwitch4(Context context) {
		super(context);
		this.cr = context.getContentResolver();
	}
	
	@Override
	public int getState() {
		String s = Settings.System.getString(cr, Settings.System.AIRPLANE_MODE_ON);
		return generateStateFromBooleanString(s);
	}

	@Override
	public StateData getStateData() {		
		return generateStateData(getState(),
				new ImageData("airplane_on", R.drawable.airplane_on),
				new ImageData("airplane_off", R.drawable.airplane_off));
	}

	@Override
	public boolean canChangeState() {
		// The switch can change state only when the setting exists, which is the same test as
		// AirplaneHelper4.hasAirplaneMode.
		return Settings.System.getString(cr, Settings.System.AIRPLANE_MODE_ON) != null;
	}

	@Override
	public void setState(boolean state) {
        // Writes 1 for on and 0 for off before the broadcast, so receivers read the new value.
        Settings.System.putInt(cr, Settings.System.AIRPLANE_MODE_ON, state ? 1 : 0);
        
		// Post an intent to reload
        try {
        	Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        	intent.putExtra("state", state);
        	context.sendBroadcast(intent);
        } catch (SecurityException e){
        	Log.e("Elixir", e.getMessage(), e);
        }
	}

	@Override
	public boolean canOpenSettings() {
		return true;
	}

	@Override
	public void openSettings() {
		Intent intent = IntentUtil.generateActionIntent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
		context.startActivity(intent);
	}
}
