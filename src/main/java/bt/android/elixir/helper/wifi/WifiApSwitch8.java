package bt.android.elixir.helper.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import bt.android.elixir.R;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;

import java.lang.reflect.Method;

/**
 * The access point calls were never public, so they are reached by reflection. Where the setter
 * is gone (newer platforms) the switch only opens the wireless settings.
 */
public class WifiApSwitch8 extends WifiApSwitch4 {

	protected WifiManager wifiManager;

	protected WifiApSwitch8(Context context) {
		super(context);
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	@Override
	public Integer getRequirements() {
		return isAvailable() ? null : Integer.valueOf(R.string.requirement_not_available);
	}

	protected Method getSetter() {
		try {
			return wifiManager == null ? null
				: WifiManager.class.getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int getState() {
		try {
			int apState = (Integer) WifiManager.class.getMethod("getWifiApState").invoke(wifiManager);
			// The constants were 0..4 up to Android 3.2 and 10..14 later, in the same order:
			// disabling, disabled, enabling, enabled, failed.
			switch (apState % 10) {
				case 0: return STATE_TURNING_OFF;
				case 1: return STATE_OFF;
				case 2: return STATE_TURNING_ON;
				case 3: return STATE_ON;
				default: return STATE_UNKNOWN;
			}
		} catch (Exception e) {
			return STATE_UNKNOWN;
		}
	}

	@Override
	public boolean canChangeState() {
		return getSetter() != null;
	}

	@Override
	public void setState(boolean on) {
		Method setter = getSetter();
		if (setter != null) {
			try {
				// A null configuration keeps the saved access point settings.
				setter.invoke(wifiManager, null, on);
			} catch (Exception e) {
				// the caller then opens the settings
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public boolean canOpenSettings() {
		return ActionUtil.isAvailable(context, null, LaunchActionAction.getWirelessSettings(context));
	}

	@Override
	public void openSettings() {
		context.startActivity(LaunchActionAction.getWirelessSettings(context).generateIntent(context, null));
	}
}
