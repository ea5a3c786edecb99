/*
 * Switch widget type for the ringer mode, backed by the audio helper's ringer-mode switch;
 * getInstance ignores the passed settings and returns a new RingerModeSwitchInstance for each
 * widget.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.RingerModeSwitchInstance;

public class RingerModeSwitchType extends AbstractSwitchType {
	public static RingerModeSwitchType INSTANCE = new RingerModeSwitchType();
	
	public RingerModeSwitchType() {
		super(
			"RINGER_MODE_SWITCH",
			R.string.widget_type_ringermode_switch,
			new ImageData("audio_normal", R.drawable.audio_normal),
			REFRESH_STATE_CHANGED
		);
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new RingerModeSwitchInstance();
	}
	
	@Override
	public Switch getSwitch(Context context) {
		// Looks up the audio helper from the given context on each call, then returns its
		// ringer-mode switch.
		return Helpers.getAudio(context).getRingerModeSwitch();
	}
}
