/*
 * Switch widget type for the speakerphone, backed by the audio helper's speakerphone switch. It
 * hands AbstractType the number 10 rather than the refresh-on-state-change constant used by the
 * mute and ringer switches, and builds a new SpeakerphoneSwitchInstance for each widget.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.SpeakerphoneSwitchInstance;

public class SpeakerphoneSwitchType extends AbstractSwitchType {
	public static SpeakerphoneSwitchType INSTANCE = new SpeakerphoneSwitchType();
	
	public SpeakerphoneSwitchType() {
		super(
			"SPEAKERPHONE_SWITCH",
			R.string.widget_type_speakerphone_switch,
			new ImageData("speakerphone_on", R.drawable.speakerphone_on),
			10
		);
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new SpeakerphoneSwitchInstance();
	}
	
	@Override
	public Switch getSwitch(Context context) {
		return Helpers.getAudio(context).getSpeakerphoneSwitch();
	}
}
