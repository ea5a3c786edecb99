/*
 * Reports audio state from AudioManager and Settings.System as localized text and creates the
 * ringer mode, mute and speakerphone switches. Enumerated values such as the audio mode and the
 * vibrate settings map to string resources; any unmatched value falls back to its number as text.
 * On/off and yes/no booleans go through StringUtil. getStreamData builds its list through the
 * protected getStreamData(int) factory, so a subclass that overrides the factory gets its own
 * StreamData type, and getStreamCount has to match the size of that list.
 */
package bt.android.elixir.helper.audio;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.util.notification.NotificationHelper;
import bt.android.util.pref.PreferencesUtil;

import java.util.LinkedList;
import java.util.List;

public class AudioHelper4 implements AudioHelper {

	protected Context context;
	protected AudioManager manager;
	protected ContentResolver contentResolver;

	public AudioHelper4(Context context) {
		this.context = context;
		manager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		contentResolver = context.getContentResolver();
	}

	@Override
	public CharSequence getMode() {
		int mode = manager.getMode();
		switch(mode) {
		case AudioManager.MODE_IN_CALL: return context.getText(R.string.audio_mode_in_call);
		case AudioManager.MODE_NORMAL: return context.getText(R.string.audio_mode_normal);
		case AudioManager.MODE_RINGTONE: return context.getText(R.string.audio_mode_ringtone);
		case AudioManager.MODE_INVALID: return context.getText(R.string.invalid);
		}
		// Any mode outside the four cases is shown as its number; for example, a mode of 7 becomes
		// the text "7".
		return Integer.toString(mode);
	}

	@Override
	public int getStreamCount() {
		// Must equal the six streams added in getStreamData.
		return 6;
	}
	
	@Override
	public List<StreamData> getStreamData(){
		List<StreamData> list = new LinkedList<StreamData>();
		
		list.add(getStreamData(AudioManager.STREAM_ALARM));
		list.add(getStreamData(AudioManager.STREAM_MUSIC));
		list.add(getStreamData(AudioManager.STREAM_NOTIFICATION));
		list.add(getStreamData(AudioManager.STREAM_RING));
		list.add(getStreamData(AudioManager.STREAM_SYSTEM));
		list.add(getStreamData(AudioManager.STREAM_VOICE_CALL));
		
		return list;
	}

	/**
	 * AudioHelper7 overrides this factory to return StreamData7, so the shared list-building code
	 * yields the subclass type.
	 */
	protected StreamData getStreamData(int type){
		return new StreamData4(context, manager, type);
	}
	
	@Override
	public void setStreamVolume(int type, int volume, boolean playSound) {
		// playSound maps to FLAG_PLAY_SOUND and otherwise to no flags, so the volume changes
		// silently without showing volume UI.
		manager.setStreamVolume(type, volume, 
				playSound 
					? AudioManager.FLAG_PLAY_SOUND 
					: 0);
	}

	@Override
	public CharSequence getNotificationVibrateSetting() {
		int setting = manager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION);
		switch(setting) {
		case AudioManager.VIBRATE_SETTING_OFF: return context.getText(R.string.audio_vibratesetting_off);
		case AudioManager.VIBRATE_SETTING_ON: return context.getText(R.string.audio_vibratesetting_on);
		case AudioManager.VIBRATE_SETTING_ONLY_SILENT: return context.getText(R.string.audio_vibratesetting_only_silent);
		}
		// Unmatched vibrate settings are shown as their number.
		return Integer.toString(setting);
	}

	@Override
	public CharSequence getRingerVibrateSetting() {
		int setting = manager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
		switch(setting) {
		case AudioManager.VIBRATE_SETTING_OFF: return context.getText(R.string.audio_vibratesetting_off);
		case AudioManager.VIBRATE_SETTING_ON: return context.getText(R.string.audio_vibratesetting_on);
		case AudioManager.VIBRATE_SETTING_ONLY_SILENT: return context.getText(R.string.audio_vibratesetting_only_silent);
		}
		return Integer.toString(setting);
	}

	@Override
	public CharSequence getBluetoothA2dpOn() {
		return StringUtil.getOnOffText(context, manager.isBluetoothA2dpOn());
	}

	@Override
	public CharSequence isBluetoothScoAvailableOffCall() {
		// AudioHelper8 overrides this with a real yes/no value.
		return null;
	}

	@Override
	public CharSequence isBluetoothScoOn() {
		return StringUtil.getOnOffText(context, manager.isBluetoothScoOn());
	}

	@Override
	public CharSequence getMicrophoneMute() {
		return StringUtil.getOnOffText(context, manager.isMicrophoneMute());
	}

	@Override
	public CharSequence isMusicActive() {
		return StringUtil.getYesNoText(context, manager.isMusicActive());
	}

	@Override
	public CharSequence getSpeakerphoneOn() {
		return StringUtil.getOnOffText(context, manager.isSpeakerphoneOn());
	}

	@Override
	public Boolean getWiredHeadsetOn() {
		// Null makes turnSpeakerphoneOnIfNeeded treat the headset as absent; AudioHelper7 returns
		// the real value.
		return null;
	}

	@Override
	public CharSequence getDtmfToneWhenDialing() {
		String value = Settings.System.getString(contentResolver, Settings.System.DTMF_TONE_WHEN_DIALING);
		
		// A missing setting gives null instead of "no". Only the string "1" counts as yes, so "0"
		// or any other value shows as no.
		return value == null
			? null
			: StringUtil.getYesNoText(context, value.equals("1"));
	}

	@Override
	public CharSequence getSoundEffectsEnabled() {
		String value = Settings.System.getString(contentResolver, Settings.System.SOUND_EFFECTS_ENABLED);
		
		return value == null
			? null
			: StringUtil.getYesNoText(context, value.equals("1"));
	}
	
	@Override
	public void turnSpeakerphoneOnIfNeeded(){
		// Reads the preference that SpeakerphoneSwitch4 stores; it defaults to false.
		boolean speakerphoneOn = PreferencesUtil.getBoolean(context, "audioSpeakerphonePref", false);
		
		if(speakerphoneOn){
			Boolean wiredHeadsetOn = getWiredHeadsetOn();
			// The speakerphone is forced on unless a wired headset is known to be plugged in: null
			// and false both turn it on, and only true leaves it alone.
			if (wiredHeadsetOn == null || !wiredHeadsetOn){
				NotificationHelper.notifyToast(context, R.string.audio_speakerphone_on, false);
				manager.setSpeakerphoneOn(true);
			}
		}
	}

	@Override
	public Switch getRingerModeSwitch() {
		return new RingerModeSwitch4(context);
	}
	
	@Override
	public OnOffSwitch getMuteSwitch() {
		// Mute is built on a fresh ringer mode switch so it can set vibrate, silent or normal
		// ringing.
		return new MuteSwitch4(context, getRingerModeSwitch());
	}

	@Override
	public OnOffSwitch getSpeakerphoneSwitch() {
		return new SpeakerphoneSwitch4(context);
	}

	@Override
	public List<Action> getActions() {
		// Only the sound settings action is returned, and only if it is available.
		return ActionUtil.filterAvailableActions(context, LaunchActionAction.getSoundSettings(context));
	}
}
