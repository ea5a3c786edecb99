/*
 * Switch widget type for Wi-Fi itself, backed by the Wi-Fi helper's getSwitch and registered under
 * WIFI_SWITCH with the refresh-on-state-change constant; getInstance ignores the settings and
 * returns a new WifiSwitchInstance.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.WifiSwitchInstance;

public class WifiSwitchType extends AbstractSwitchType {
	
	public static WifiSwitchType INSTANCE = new WifiSwitchType();
	
	public WifiSwitchType() {
		super(
			"WIFI_SWITCH",
			R.string.widget_type_wifi_switch,
			new ImageData("wifi_on", R.drawable.wifi_on),
			REFRESH_STATE_CHANGED
		);
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new WifiSwitchInstance();
	}
	
	@Override
	public Switch getSwitch(Context context) {
		return Helpers.getWifi(context).getSwitch();
	}
}
