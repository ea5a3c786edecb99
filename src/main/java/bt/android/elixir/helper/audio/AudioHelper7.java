/*
 * Extends AudioHelper4 with the DTMF stream, giving seven streams wrapped as StreamData7. It
 * reports the wired headset state from AudioManager instead of null.
 */
package bt.android.elixir.helper.audio;

import android.content.Context;
import android.media.AudioManager;

import java.util.LinkedList;
import java.util.List;

public class AudioHelper7 extends AudioHelper4 {

	public AudioHelper7(Context context) {
		super(context);
	}
	
	@Override
	public int getStreamCount() {
		// Must equal the seven streams added in getStreamData below.
		return 7;
	}
	
	@Override
	public List<StreamData> getStreamData(){
		List<StreamData> list = new LinkedList<StreamData>();
		
		list.add(getStreamData(AudioManager.STREAM_ALARM));
		list.add(getStreamData(AudioManager.STREAM_DTMF));
		list.add(getStreamData(AudioManager.STREAM_MUSIC));
		list.add(getStreamData(AudioManager.STREAM_NOTIFICATION));
		list.add(getStreamData(AudioManager.STREAM_RING));
		list.add(getStreamData(AudioManager.STREAM_SYSTEM));
		list.add(getStreamData(AudioManager.STREAM_VOICE_CALL));
		
		return list;
	}
	
	@Override
	protected StreamData getStreamData(int type){
		return new StreamData7(context, manager, type);
	}
	
	@Override
	public Boolean getWiredHeadsetOn() {
		// Autoboxed, so this never returns null, and turnSpeakerphoneOnIfNeeded leaves the
		// speakerphone off while a headset is plugged in.
		return manager.isWiredHeadsetOn();
	}
}
