/*
 * Switch widget type for mobile data, whose state comes from the mobile helper's APN switch; each
 * widget gets a new MobileDataSwitchInstance, and getImportantMessage points the user at the APN
 * tip string.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.MobileDataSwitchInstance;

public class MobileDataSwitchType extends AbstractSwitchType {
	public static MobileDataSwitchType INSTANCE = new MobileDataSwitchType();
	
	public MobileDataSwitchType() {
		super(
			"MOBILE_DATA_SWITCH",
			R.string.widget_type_mobile_data_switch,
			new ImageData("mobile_data_on", R.drawable.mobile_data_on),
			REFRESH_STATE_CHANGED
		);
	}
	
	@Override
	public Integer getImportantMessage() {
		return R.string.tips_tricks_apn;
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new MobileDataSwitchInstance();
	}
	
	@Override
	public Switch getSwitch(Context context) {
		// The switch is fetched from the helper on every call rather than held in a field, so it
		// is whatever the helper returns for this context.
		return Helpers.getMobile(context).getApnSwitch();
	}
}
