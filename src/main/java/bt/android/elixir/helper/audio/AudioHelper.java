/*
 * Interface for audio queries and audio switches: most getters return display text rather than raw
 * values, and the switch getters supply ringer mode, mute and speakerphone switches.
 */
package bt.android.elixir.helper.audio;

import bt.android.elixir.action.Action;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.Switch;

import java.util.List;

public interface AudioHelper {
	public CharSequence getMode();
	
	public int getStreamCount();
	
	public List<StreamData> getStreamData();
	
	public void setStreamVolume(int type, int volume, boolean playSound);
	
	public CharSequence getNotificationVibrateSetting();
	
	public CharSequence getRingerVibrateSetting();
	
	public CharSequence getBluetoothA2dpOn();
	
	/**
	 * May return null; AudioHelper4 does so, while AudioHelper8 returns yes/no text.
	 */
	public CharSequence isBluetoothScoAvailableOffCall();
	
	public CharSequence isBluetoothScoOn();
	
	public CharSequence getMicrophoneMute();
	
	public CharSequence isMusicActive();
	
	public CharSequence getSpeakerphoneOn();
	
	/**
	 * Boxed so an implementation can return null, which turnSpeakerphoneOnIfNeeded treats the same
	 * as no headset.
	 */
	public Boolean getWiredHeadsetOn();
	
	public CharSequence getDtmfToneWhenDialing();
	
	public CharSequence getSoundEffectsEnabled();
	
	public void turnSpeakerphoneOnIfNeeded();
	
	public Switch getRingerModeSwitch();
	
	public OnOffSwitch getMuteSwitch();
	
	public OnOffSwitch getSpeakerphoneSwitch();
	
	public List<Action> getActions();
}
