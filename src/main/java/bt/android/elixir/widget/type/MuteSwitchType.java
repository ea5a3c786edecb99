/*
 * Switch widget type for mute, backed by the audio helper's mute switch; each widget gets its own
 * MuteSwitchInstance, and the type registers under the MUTE_SWITCH key with the
 * refresh-on-state-change constant.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.MuteSwitchInstance;

public class MuteSwitchType extends AbstractSwitchType {
	/**
	 * INSTANCE is a shared, non-final static created when the class loads; the public constructor
	 * still allows other copies.
	 */
	public static MuteSwitchType INSTANCE = new MuteSwitchType();
	
	public MuteSwitchType() {
		super(
			"MUTE_SWITCH",
			R.string.widget_type_mute_switch,
			new ImageData("mute_on", R.drawable.mute_on),
			REFRESH_STATE_CHANGED
		);
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new MuteSwitchInstance();
	}
	
	@Override
	public Switch getSwitch(Context context) {
		return Helpers.getAudio(context).getMuteSwitch();
	}
}
