/*
 * Describes one recording profile as display strings: audio and video codecs, bit rates, frame
 * size and rate, sampling, channels, duration and container format.
 */
package bt.android.elixir.helper.camcorder;

public interface CamcorderData {
	String getAudioBitRate();
	String getAudioChannels();
	String getAudioCodec();
	String getAudioSampleRate();
	String getDuration();
	String getFileFormat();
	String getVideoBitRate();
	String getVideoCodec();
	String getVideoFrameHeight();
	String getVideoFrameRate();
	String getVideoFrameWidth();
}
