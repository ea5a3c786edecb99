/*
 * Cycles the AudioManager ringer mode from normal to vibrate to silent and back to normal; the
 * switch's state value is the ringer mode itself. getStateData and getStateChangeMessage map each
 * mode to an icon, a label and a message.
 */
package bt.android.elixir.helper.audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import bt.android.elixir.R;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.util.ImageData;
import bt.android.util.IntentUtil;

public class RingerModeSwitch4 extends Switch {
	protected AudioManager manager;
	
	protected RingerModeSwitch4(Context context) {
		super(context);
		this.manager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	public int getState() {
		return manager.getRingerMode();
	}
	
	@Override
	public int getNextState(){
		int state = getState();
		
		int newState;
		// Any mode other than normal or vibrate, whether silent or an unknown value, leads back to
		// normal.
		if (state == AudioManager.RINGER_MODE_NORMAL)
			newState = AudioManager.RINGER_MODE_VIBRATE;
		else if (state == AudioManager.RINGER_MODE_VIBRATE)
			newState = AudioManager.RINGER_MODE_SILENT;
		else
			newState = AudioManager.RINGER_MODE_NORMAL;
		
		return newState;
	}
	
	@Override
	public StateData getStateData() {
		int state = getState();
		
		// Defaults to the normal icon with the unknown label, so a mode outside the three cases
		// still yields a StateData.
		ImageData image = new ImageData("audio_normal", R.drawable.audio_normal);
		CharSequence label = context.getText(R.string.unknown);
		
		if (state == AudioManager.RINGER_MODE_VIBRATE) {
			image = new ImageData("audio_vibrate", R.drawable.audio_vibrate);
			label = context.getText(R.string.audio_ringermode_state_vibrate);
		} else if (state == AudioManager.RINGER_MODE_SILENT) {
			image = new ImageData("audio_silent", R.drawable.audio_silent);
			label = context.getText(R.string.audio_ringermode_state_silent);
		} else if (state == AudioManager.RINGER_MODE_NORMAL){
			label = context.getText(R.string.audio_ringermode_state_normal);
		}
		
		return new StateData(state, image, label);
	}

	@Override
	public boolean canChangeState() {
		return true;
	}

	@Override
	public void setState(int state) {
		// The int is passed unchanged, so callers such as MuteSwitch4 must pass an AudioManager
		// ringer mode constant.
		manager.setRingerMode(state);
	}
	
	@Override
	public CharSequence getStateChangeMessage(int state){
		// Any state other than normal or vibrate gets the silent message.
		return state == AudioManager.RINGER_MODE_NORMAL 
			? context.getText(R.string.audio_ringermode_turning_normal)
			: state == AudioManager.RINGER_MODE_VIBRATE
				? context.getText(R.string.audio_ringermode_turning_vibrate)
				: context.getText(R.string.audio_ringermode_turning_silent);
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
