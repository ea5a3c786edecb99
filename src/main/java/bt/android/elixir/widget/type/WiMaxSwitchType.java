/*
 * Switch widget type whose switch comes from the mobile helper's getWiMaxSwitch, registered with
 * the number 10 as its fourth AbstractType argument; each widget gets a new WiMaxSwitchInstance.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.WiMaxSwitchInstance;

public class WiMaxSwitchType extends AbstractSwitchType {
	public static WiMaxSwitchType INSTANCE = new WiMaxSwitchType();
	
	public WiMaxSwitchType() {
		super(
			"WIMAX_SWITCH",
			R.string.widget_type_wimax_switch,
			new ImageData("wimax_on", R.drawable.wimax_on),
			10
		);
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new WiMaxSwitchInstance();
	}
	
	@Override
	public Switch getSwitch(Context context) {
		// The switch comes from the mobile helper, not from the Wi-Fi helper used by the other
		// Wi-Fi switch types.
		return Helpers.getMobile(context).getWiMaxSwitch();
	}
}
