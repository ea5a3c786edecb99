/*
 * Switch widget type for the Wi-Fi access point, backed by the Wi-Fi helper's getApSwitch and
 * refreshed on state change; each widget gets a new WifiApSwitchInstance, while all of them share
 * this INSTANCE.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.WifiApSwitchInstance;

public class WifiApSwitchType extends AbstractSwitchType {
	public static WifiApSwitchType INSTANCE = new WifiApSwitchType();
	
	public WifiApSwitchType() {
		super(
			"WIFI_AP_SWITCH",
			R.string.widget_type_wifi_ap_switch,
			new ImageData("wifi_ap_on", R.drawable.wifi_ap_on),
			REFRESH_STATE_CHANGED
		);
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new WifiApSwitchInstance();
	}
	
	@Override
	public Switch getSwitch(Context context) {
		// Uses the same Wi-Fi helper as WifiSwitchType but asks for its AP switch instead of
		// getSwitch.
		return Helpers.getWifi(context).getApSwitch();
	}
}
