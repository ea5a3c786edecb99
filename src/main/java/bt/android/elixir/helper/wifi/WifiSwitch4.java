/*
 * Turns Wi-Fi on and off through WifiManager and maps the manager's five states to the switch's
 * states, including the two transitional ones. A null manager gives the unknown state and disables
 * state changes. Opening the settings goes through a launch action whose availability is checked
 * first.
 */
package bt.android.elixir.helper.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import bt.android.elixir.R;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;

/**
 * Wi-Fi on/off through WifiManager, with the transitional states; needs CHANGE_WIFI_STATE.
 */
@SuppressWarnings("deprecation")
public class WifiSwitch4 extends OnOffSwitch {

	protected WifiManager wifiManager;

	protected WifiSwitch4(Context context) {
		super(context);
		// The manager is taken from the application context, not from the caller's context.
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	@Override
	public int getState() {
		// Without a manager the state is unknown.
		if (wifiManager == null) return STATE_UNKNOWN;
		switch (wifiManager.getWifiState()) {
			case WifiManager.WIFI_STATE_DISABLED:
				return STATE_OFF;
			case WifiManager.WIFI_STATE_ENABLED:
				return STATE_ON;
			case WifiManager.WIFI_STATE_ENABLING:
				return STATE_TURNING_ON;
			case WifiManager.WIFI_STATE_DISABLING:
				return STATE_TURNING_OFF;
			// Any value besides the four listed states, including the manager's unknown state,
			// maps to unknown.
			default:
				return STATE_UNKNOWN;
		}
	}

	@Override
	public StateData getStateData() {
		return generateStateData(getState(),
			new ImageData("wifi_on", R.drawable.wifi_on),
			new ImageData("wifi_go_off", R.drawable.wifi_go_off),
			new ImageData("wifi_off", R.drawable.wifi_off),
			new ImageData("wifi_go_on", R.drawable.wifi_go_on),
			new ImageData("wifi_off", R.drawable.wifi_off));
	}

	@Override
	public boolean canChangeState() {
		return wifiManager != null;
	}

	@Override
	public void setState(boolean on) {
		// With a null manager the call does nothing; canChangeState already reports false in that
		// case.
		if (wifiManager != null) {
			wifiManager.setWifiEnabled(on);
		}
	}

	@Override
	public boolean canOpenSettings() {
		return ActionUtil.isAvailable(context, null, LaunchActionAction.getWifiSettings(context));
	}

	@Override
	public void openSettings() {
		context.startActivity(LaunchActionAction.getWifiSettings(context).generateIntent(context, null));
	}
}
