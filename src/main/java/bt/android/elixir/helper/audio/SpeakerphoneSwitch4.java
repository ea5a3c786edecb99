/*
 * Toggles the audioSpeakerphonePref preference that AudioHelper4.turnSpeakerphoneOnIfNeeded reads,
 * and refreshes widgets of SpeakerphoneSwitchType after each change. It has no settings screen.
 */
package bt.android.elixir.helper.audio;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.WidgetBroadcastReceiver;
import bt.android.elixir.widget.type.SpeakerphoneSwitchType;
import bt.android.util.pref.PreferencesUtil;

public class SpeakerphoneSwitch4 extends OnOffSwitch {

	protected SpeakerphoneSwitch4(Context context) {
		super(context);
	}

	@Override
	public Integer getRequirements() {
		// Without telephony, the telephony requirement is reported. Otherwise the base check
		// applies, and because canChangeState returns true that check yields null.
		return !Helpers.getMobile(context).hasTelephony()
			? Integer.valueOf(R.string.requirement_telephony)
			: super.getRequirements();
	}
	
	@Override
	public int getState() {
		boolean speakerOn = PreferencesUtil.getBoolean(context, "audioSpeakerphonePref", false);
		
		return generateStateFromBoolean(speakerOn);
	}

	@Override
	public StateData getStateData() {		
		return generateStateData(getState(),
				new ImageData("speakerphone_on", R.drawable.speakerphone_on),
				new ImageData("speakerphone_off", R.drawable.speakerphone_off));
	}

	@Override
	public boolean canChangeState() {
		return true;
	}

	@Override
	public void setState(boolean state) {
		// Only the preference is stored here; AudioManager.setSpeakerphoneOn is
		// called later when needed. The preference defaults to off.
		PreferencesUtil.putBoolean(context, "audioSpeakerphonePref", state);
		// Refreshed here so widgets showing this switch redraw from the new preference value.
		WidgetBroadcastReceiver.refreshWidgetsForTypes(context, SpeakerphoneSwitchType.INSTANCE);
	}

	@Override
	public boolean canOpenSettings() {
		return false;
	}

	@Override
	public void openSettings() {}
}
