/*
 * Widget type for Wi-Fi signal strength, refreshed on state change. It creates a
 * WifiSignalStrengthInstance for each widget, offers the Wi-Fi helper's actions, and empties the
 * shared WifiCache.rssiPercent entry in clearCache; it has no getRequirements override here.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.cache.WifiCache;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.WifiSignalStrengthInstance;

import java.util.List;

public class WifiSignalStrengthType extends AbstractType {
	public static WifiSignalStrengthType INSTANCE = new WifiSignalStrengthType();
	
	public WifiSignalStrengthType() {
		super(
			"WIFI_SIGNAL_STRENGTH",
			R.string.widget_type_wifi_signal_strength,
			new ImageData("wifi", R.drawable.wifi),
			REFRESH_STATE_CHANGED
		);
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new WifiSignalStrengthInstance();
	}
	
	@Override
	public void clearCache() {
		// Because rssiPercent is a static field of WifiCache, clearing it here affects every
		// widget that reads it.
		WifiCache.rssiPercent.clear();
	}
	
	@Override
	public List<Action> getPossibleActions(Context context) {
		return Helpers.getWifi(context).getActions();
	}
}
