/*
 * Widget type showing mobile signal strength, offered only on devices with telephony where the
 * helper can report strength as a percent; it passes the plain number 10 instead of a named
 * constant as its fourth AbstractType argument, and it reuses the mobile helper's action list.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.mobile.MobileHelper;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.MobileSignalStrengthInstance;

import java.util.List;

public class MobileSignalStrengthType extends AbstractType {
	public static MobileSignalStrengthType INSTANCE = new MobileSignalStrengthType();
	
	public MobileSignalStrengthType() {
		super(
			"MOBILE_SIGNAL_STRENGTH",
			R.string.widget_type_mobile_signal_strength,
			new ImageData("mobile", R.drawable.mobile),
			10
		);
	}
	
	@Override
	public Integer getRequirements(Context context) {
		MobileHelper mobile = Helpers.getMobile(context);
		
		// Telephony is tested before percent support, so a device without a phone gets the
		// telephony message; returning null means the type is usable.
		if(!mobile.hasTelephony()) {
			return R.string.requirement_telephony;
		}
		if(!mobile.isSignalStrengthPercentAvailable()) {
			return R.string.requirement_2_1_needed;
		}
		return null;
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new MobileSignalStrengthInstance();
	}
	
	@Override
	public void clearCache() {}
	
	@Override
	public List<Action> getPossibleActions(Context context) {
		return Helpers.getMobile(context).getActions();
	}
}
