/*
 * Describes one Android audio stream, picked by its stream type constant. It asks the AudioManager
 * for the stream's current and maximum volume and maps known types to localized names. The
 * percentage is derived from those two readings.
 */
package bt.android.elixir.helper.audio;

import android.content.Context;
import android.media.AudioManager;

import bt.android.elixir.R;

public class StreamData4 implements StreamData {
	protected Context context;
	protected AudioManager manager;
	
	protected int type;
	
	public StreamData4(Context context, AudioManager manager, int type) {
		this.context = context;
		this.manager = manager;
		this.type = type;
	}
	
	@Override
	public int getType() {
		return type;
	}

	@Override
	public String getName() {
		String name;
		switch(type) {
			case AudioManager.STREAM_VOICE_CALL:
				name = context.getString(R.string.audio_stream_name_voice_call);
				break;
				
			case AudioManager.STREAM_SYSTEM:
				name = context.getString(R.string.audio_stream_name_system);
				break;
				
			case AudioManager.STREAM_RING:
				name = context.getString(R.string.audio_stream_name_ring);
				break;
				
			case AudioManager.STREAM_MUSIC:
				name = context.getString(R.string.audio_stream_name_music);
				break;
				
			case AudioManager.STREAM_ALARM:
				name = context.getString(R.string.audio_stream_name_alarm);
				break;
				
			case AudioManager.STREAM_NOTIFICATION:
				name = context.getString(R.string.audio_stream_name_notification);
				break;

			default:
				// A type with no case above is named by its digits, so type 99 becomes "99".
				name = Integer.toString(type);
				break;
		}
		
		return name;
	}

	@Override
	public int getMaxVolume() {
		return manager.getStreamMaxVolume(type);
	}
	
	@Override
	public int getVolume() {
		return manager.getStreamVolume(type);
	}
	
	@Override
	public int getVolumePercent() {
		// Float math rounded to the nearest whole percent: volume 7 of maximum 15 gives 100*7/15 =
		// 46.67, returned as 47.
		return Math.round( 100f * getVolume() / getMaxVolume() );
	}
}
