/*
 * Names the DTMF tone stream with its own localized string. Every other type is handed to the
 * parent's lookup, including that lookup's fallback to the number.
 */
package bt.android.elixir.helper.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;

import bt.android.elixir.R;

@SuppressLint("NewApi")
public class StreamData7 extends StreamData4 {

	public StreamData7(Context context, AudioManager manager, int type) {
		super(context, manager, type);
	}
	
	@Override
	public String getName() {
		String name;
		switch(type) {
		    // DTMF is checked first, so this type never reaches the parent's numeric default.
		    case AudioManager.STREAM_DTMF:
		    	name = context.getString(R.string.audio_stream_name_dtmf);
		    	break;
		    	
			default:
				name = super.getName();
				break;
		}
		
		return name;
	}
}
