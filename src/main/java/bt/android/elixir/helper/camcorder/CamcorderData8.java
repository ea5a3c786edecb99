/*
 * Turns a CamcorderProfile's numeric fields into readable strings. Bit rates, frame rate and
 * duration get unit suffixes, and sizes and counts are plain numbers. Codec and format constants
 * are matched against MediaRecorder values, falling back to the raw integer for anything not
 * recognised. The profile is read on every call, so subclasses override single getters to
 * recognise further constants.
 */
package bt.android.elixir.helper.camcorder;

import android.content.Context;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

public class CamcorderData8
implements CamcorderData {
	
	protected Context context;
	/**
	 * Never null when built by the camcorder helpers, which construct this object only after a
	 * profile was found.
	 */
	protected CamcorderProfile profile;
	
	public CamcorderData8(final Context context, final CamcorderProfile profile) {
		this.context = context;
		this.profile = profile;
	}
	
	public String getAudioBitRate() {
		// The raw value is shown without scaling, so 96000 gives "96000 bits/sec".
		return new StringBuilder()
			.append(this.profile.audioBitRate)
			.append(" bits/sec")
			.toString();
	}
	
	public String getAudioChannels() {
		return Integer.toString(this.profile.audioChannels);
	}
	
	public String getAudioCodec() {
		final String sValue;
		
		switch(this.profile.audioCodec) {
			case MediaRecorder.AudioEncoder.AMR_NB:
				sValue = "AMR (Narrowband)";
				break;
				
			default:
				// An encoder not matched above is shown as its bare integer value.
				sValue = Integer.toString(this.profile.audioCodec);
				break;
		}
		
		return sValue;
	}
	
	public String getAudioSampleRate() {
		return Integer.toString(this.profile.audioSampleRate);
	}
	
	public String getDuration() {
		// The duration is shown as stored, in seconds, so 30 gives "30 sec".
		return new StringBuilder()
			.append(this.profile.duration)
			.append(" sec")
			.toString();
	}
	
	public String getFileFormat() {
		final String sValue;
		
		switch(this.profile.fileFormat) {
			case MediaRecorder.OutputFormat.THREE_GPP:
				sValue = "3GPP";
				break;
				
			case MediaRecorder.OutputFormat.MPEG_4:
				sValue = "MPEG4";
				break;
			
			case MediaRecorder.OutputFormat.RAW_AMR:
				sValue = "RAW AMR";
				break;
				
			default:
				// A format not matched above is shown as its bare integer value.
				sValue = Integer.toString(this.profile.fileFormat);
				break;
		}
		
		return sValue;
	}
	
	public String getVideoBitRate() {
		return new StringBuilder()
			.append(this.profile.videoBitRate)
			.append(" bits/sec")
			.toString();
	}
	
	public String getVideoCodec() {
		final String sValue;
		
		switch(this.profile.videoCodec) {
			case MediaRecorder.VideoEncoder.H263:
				sValue = "H263";
				break;
				
			case MediaRecorder.VideoEncoder.H264:
				sValue = "H264";
				break;
				
			case MediaRecorder.VideoEncoder.MPEG_4_SP:
				sValue = "MPEG4 SP";
				break;
				
			default:
				// A video encoder not matched above is shown as its bare integer value.
				sValue = Integer.toString(this.profile.videoCodec);
				break;
		}
		
		return sValue;
	}
	
	public String getVideoFrameHeight() {
		return Integer.toString(this.profile.videoFrameHeight);
	}
	
	public String getVideoFrameRate() {
		return new StringBuilder()
			.append(this.profile.videoFrameRate)
			.append(" frame/sec")
			.toString();
	}
	
	public String getVideoFrameWidth() {
		return Integer.toString(this.profile.videoFrameWidth);
	}
	
}
