/*
 * Shows the ringer mode and one volume bar per audio stream, and lists audio settings and
 * per-stream volumes in a detail tab. The constructor sizes a percent array to the helper's stream
 * count. refreshData fills that array and the ringer image, and updateUI copies them to the
 * component that addLineComponent created. The left click opens a volume dialog, and the rest of
 * the row opens the properties view.
 */
package bt.android.elixir.app.system;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.AbstractTabActivity;
import bt.android.elixir.app.components.AudioLineComponent;
import bt.android.elixir.gui.VolumeDialog;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.helper.audio.AudioHelper;
import bt.android.elixir.helper.audio.StreamData;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class AudioLine extends AbstractLine {

	protected AudioHelper helper;

	protected ImageData image;
	/**
	 * One slot per stream, sized once when the line is built. Slot i matches the i-th entry of
	 * getStreamData, so the helper must keep its stream order and count fixed.
	 */
	protected int[] percent;

	protected AudioLineComponent component;

	public AudioLine(Activity context) {
		super(context, "audio", false, true);
		helper = Helpers.getAudio(context);
		percent = new int[helper.getStreamCount()];
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("audio_normal", R.drawable.audio_normal);
	}

	@Override
	public CharSequence getName() {
		return context.getText(R.string.audio);
	}

	@Override
	public List<Action> getPossibleActions() {
		return helper.getActions();
	}

	@Override
	public void addLineComponent(LinearLayout view, int index) {
		// Gives the component as many progress bars as the helper reports streams, matching the
		// length of percent.
		component = new AudioLineComponent((Activity)context, index, helper.getStreamCount());
		view.addView(component);
		component.setActions(this, helper.getRingerModeSwitch());
		component.setLeftOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any failure while building or showing the dialog is caught and logged under the
				// "Elixir" tag, so a click never throws out of the listener.
				try {
					VolumeDialog volumeDialog = new VolumeDialog(context);
					AbstractTabActivity.showDialog(volumeDialog);
				} catch(Throwable tr) {
					Log.e("Elixir", tr.getMessage(), tr);
				}
			}
		});
		setShowPropertiesOnClickListener(component, "audio", R.string.audio_more);
	}

	@Override
	public List<TabProperties> getTabProperties(boolean forReport) {
		List<TabProperties> tabs = new LinkedList<TabProperties>();

		TabProperties general = new TabProperties(R.string.information);
		addProperty(general, R.string.audio_mode, helper.getMode(), R.string.audio_mode_help);
		addProperty(general, R.string.audio_ringermode, helper.getRingerModeSwitch().getStateData().label, R.string.audio_ringermode_help);
		addProperty(general, R.string.audio_vibrate_notification, helper.getNotificationVibrateSetting(), R.string.audio_vibrate_notification_help);
		addProperty(general, R.string.audio_vibrate_ringer, helper.getRingerVibrateSetting(), R.string.audio_vibrate_ringer_help);
		addProperty(general, R.string.audio_is_bluetooth_a2dp_on, helper.getBluetoothA2dpOn(), R.string.audio_is_bluetooth_a2dp_on_help);
		addProperty(general, R.string.audio_is_bluetooth_sco_availabe_off_call, helper.isBluetoothScoAvailableOffCall(), R.string.audio_is_bluetooth_sco_availabe_off_call_help);
		addProperty(general, R.string.audio_is_bluetooth_sco_on, helper.isBluetoothScoOn(), R.string.audio_is_bluetooth_sco_on_help);
		addProperty(general, R.string.audio_is_michrophone_mute, helper.getMicrophoneMute(), R.string.audio_is_michrophone_mute_help);
		addProperty(general, R.string.audio_is_music_active, helper.isMusicActive(), R.string.audio_is_music_active_help);
		addProperty(general, R.string.audio_is_speakerphone_on, helper.getSpeakerphoneOn(), R.string.audio_is_speakerphone_on_help);
		addProperty(general, R.string.audio_is_wired_headset_on, StringUtil.getOnOffText(context, helper.getWiredHeadsetOn()), R.string.audio_is_wired_headset_on_help);
		addProperty(general, R.string.audio_dtmf_tone_when_dialing, helper.getDtmfToneWhenDialing(), R.string.audio_dtmf_tone_when_dialing_help);
		addProperty(general, R.string.audio_sound_effects_enabled, helper.getSoundEffectsEnabled(), R.string.audio_sound_effects_enabled_help);
		List<StreamData> streamData = helper.getStreamData();
		// Adds one property per stream, labelled with the stream name and a colon. For example, a
		// stream named Music at 9 of 15 with 60 percent becomes "Music:" with the value "60%
		// (9/15)".
		for (StreamData data : streamData) {
			addProperty(general, data.getName() + ":", data.getVolumePercent() + "% (" + data.getVolume() + "/" + data.getMaxVolume() + ")", R.string.audio_volume_help);
		}
		tabs.add(general);

		return tabs;
	}

	@Override
	public void refreshData(int cycle) {
		StateData data = helper.getRingerModeSwitch().getStateData();
		image = data.image;
		int index = 0;
		// Writes slots in list order starting at 0, so the list must have no more entries than the
		// stream count used to size percent.
		for (StreamData streamData : helper.getStreamData()) {
			percent[index++] = streamData.getVolumePercent();
		}
	}

	@Override
	public void updateUI(int cycle) {
		// Stream names do not change, so they are set only on start cycles. The volume bars are
		// still updated on every cycle.
		if(atStart(cycle)) {
			int index = 0;
			for (StreamData streamData : helper.getStreamData()) {
				component.setName(index++, streamData.getName());
			}
		}
		component.setImage(image);
		for(int i=0; i<percent.length; ++i) {
			component.setProgress(i, percent[i]);
		}
	}
}
