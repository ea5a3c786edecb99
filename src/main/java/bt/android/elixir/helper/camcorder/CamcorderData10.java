/*
 * Adds names for more audio codecs and output formats to CamcorderData8. Each switch handles only
 * its extra constants and passes every other value to the superclass, which names its own cases or
 * falls back to the raw number.
 */
package bt.android.elixir.helper.camcorder;

import android.content.Context;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

public class CamcorderData10
extends CamcorderData8 {
	
	public CamcorderData10(final Context context, final CamcorderProfile profile) {
		super(context, profile);
	}
	
	@Override
	public String getAudioCodec() {
		final String sValue;
		
		switch(this.profile.audioCodec) {
			case MediaRecorder.AudioEncoder.AAC:
				sValue = "AAC";
				break;
				
			case MediaRecorder.AudioEncoder.AMR_WB:
				sValue = "AMR (Wideband)";
				break;
			
			default:
				// AMR narrowband and unknown encoders are handled here by CamcorderData8.
				sValue = super.getAudioCodec();
				break;
		}
		
		return sValue;
	}
	
	@Override
	public String getFileFormat() {
		final String sValue;
		
		switch(this.profile.fileFormat) {
			case MediaRecorder.OutputFormat.AMR_NB:
				sValue = "AMR NB";
				break;
				
			case MediaRecorder.OutputFormat.AMR_WB:
				sValue = "AMR WB";
				break;
				
			default:
				sValue = super.getFileFormat();
				break;
		}
		
		return sValue;
	}
	
}
