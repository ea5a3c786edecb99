/*
 * Muting saves the music stream volume into the default SharedPreferences, sets that stream to 0,
 * and puts the ringer into vibrate or silent depending on the muteVibrate preference. The
 * preference key is built from PROP_MUTE_STREAM_VOLUME_PREFIX and the stream number. Unmuting
 * restores the saved volume, or the stream maximum if none was saved, and sets the ringer back to
 * normal. Mute counts as on only when the ringer is not normal and the music volume is 0.
 */
package bt.android.elixir.helper.audio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import bt.android.elixir.R;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.util.ImageData;
import bt.android.util.IntentUtil;

public class MuteSwitch4 extends OnOffSwitch {
	protected static String PROP_MUTE_STREAM_VOLUME_PREFIX = "_mute_stream_volume_";
	
	protected AudioManager manager;
	protected Switch ringerModeSwitch;

	protected MuteSwitch4(Context context, Switch ringerModeSwitch) {
		super(context);
		this.manager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		this.ringerModeSwitch = ringerModeSwitch;
	}

	@Override
	public int getState() {
		// Both conditions are needed: a zero music volume with normal ringing still reports off.
		return generateStateFromBoolean(
				manager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL 
				&& manager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0);
	}

	@Override
	public StateData getStateData() {
		return generateStateData(getState(),
					new ImageData("mute_on", R.drawable.mute_on),
					new ImageData("mute_off", R.drawable.mute_off));
	}

	@Override
	public boolean canChangeState() {
		return true;
	}

	@Override
	public void setState(boolean state) {
		if (state)
			turnMuteOn();
		else
			turnMuteOff();
	}
	
	protected void turnMuteOn(){
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = mPrefs.edit();
		
		for(int stream : new int[] {AudioManager.STREAM_MUSIC}){
			// Saved before zeroing so turnMuteOff can restore it; the key is the prefix followed
			// by the stream constant's value.
			ed.putInt(PROP_MUTE_STREAM_VOLUME_PREFIX + stream, manager.getStreamVolume(stream));
			manager.setStreamVolume(stream, 0, 0);
		}

		// Committed before the ringer change, so the saved volume persists even if that call
		// throws.
		ed.commit();
		
		boolean muteVibrate = mPrefs.getBoolean("muteVibrate", false);
		// The ringer mode constant is passed as the int state, which RingerModeSwitch4 hands
		// straight to AudioManager.
		if(muteVibrate)
			ringerModeSwitch.setState(AudioManager.RINGER_MODE_VIBRATE);
		else
			ringerModeSwitch.setState(AudioManager.RINGER_MODE_SILENT);
	}
	
	protected void turnMuteOff(){
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		for(int stream : new int[] {AudioManager.STREAM_MUSIC}){
			manager.setStreamVolume(stream, 
					mPrefs.getInt(PROP_MUTE_STREAM_VOLUME_PREFIX + stream, manager.getStreamMaxVolume(stream))
					, 0);
		}
		
		ringerModeSwitch.setState(AudioManager.RINGER_MODE_NORMAL);
	}

	@Override
	public boolean canOpenSettings() {
		return true;
	}

	@Override
	public void openSettings() {
		Intent intent = IntentUtil.generateActionIntent(Settings.ACTION_SOUND_SETTINGS);
		context.startActivity(intent);
	}
}
