/*
 * Shows camcorder recording settings as a row that never changes, with the video resolution, and
 * lists the full recording profile in a detail tab. All data comes from the helper's camcorder
 * data, and the line counts as available only when that data is not null. The icon, full bar and
 * name are set once in addLineComponent. The resolution is built and shown only on start cycles.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.camcorder.CamcorderData;
import bt.android.elixir.helper.camcorder.CamcorderHelper;
import bt.android.elixir.util.ImageData;

import java.util.LinkedList;
import java.util.List;

public class CamcorderLine extends AbstractLine {

	protected CamcorderHelper helper;

	/**
	 * Stays null when no camcorder data exists, so the row's value is then set to null.
	 */
	protected String resolution;

	protected SystemLineComponentTemplate component;

	public CamcorderLine(Context context) {
		super(context, "camcorder", true, true);
		helper = Helpers.getCamcorder(context);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("camcorder", R.drawable.camcorder);
	}

	@Override
	public CharSequence getName() {
		return context.getText(R.string.camcorder);
	}

	@Override
	public boolean isAvailable() {
		CamcorderData data = helper.getCamcorderData();
		return (data != null);
	}

	@Override
	public List<Action> getPossibleActions() {
		return helper.getActions();
	}

	@Override
	public void addLineComponent(LinearLayout view, int index) {
		component = new SystemLineComponentTemplate(context, index, R.drawable.progress_state);
		view.addView(component);
		component.setImage(getIcon());
		// Always shows a full bar, because this row has no on/off state to track.
		component.setProgress(100);
		component.setName(R.string.camcorder);
		component.setTopLabelText(R.string.camcorder_resolution);
		component.setBottomValueOnly();
		// Passes a null switch, so this row has no toggle.
		component.setActions(this, null);
		setShowPropertiesOnClickListener(component, "camcorder", R.string.camcorder_more);
	}

	@Override
	public List<TabProperties> getTabProperties(boolean forReport) {
		List<TabProperties> tabs = new LinkedList<TabProperties>();

		CamcorderData data = helper.getCamcorderData();
		// With no data the method returns an empty tab list, not a tab of null entries.
		if (data != null) {
			TabProperties general = new TabProperties(R.string.information);
			addProperty(general, R.string.camcorder_fileformat, data.getFileFormat(), R.string.camcorder_fileformat_help);
			addProperty(general, R.string.camcorder_duration, data.getDuration(), R.string.camcorder_duration_help);
			addProperty(general, R.string.camcorder_audio_bitrate, data.getAudioBitRate(), R.string.camcorder_audio_bitrate_help);
			addProperty(general, R.string.camcorder_audio_channels, data.getAudioChannels(), R.string.camcorder_audio_channels_help);
			addProperty(general, R.string.camcorder_audio_codec, data.getAudioCodec(), R.string.camcorder_audio_codec_help);
			addProperty(general, R.string.camcorder_audio_samplerate, data.getAudioSampleRate(), R.string.camcorder_audio_samplerate_help);
			addProperty(general, R.string.camcorder_video_bitrate, data.getVideoBitRate(), R.string.camcorder_video_bitrate_help);
			addProperty(general, R.string.camcorder_video_codec, data.getVideoCodec(), R.string.camcorder_video_codec_help);
			addProperty(general, R.string.camcorder_video_frame_height, data.getVideoFrameHeight(), R.string.camcorder_video_frame_height_help);
			addProperty(general, R.string.camcorder_video_frame_width, data.getVideoFrameWidth(), R.string.camcorder_video_frame_width_help);
			addProperty(general, R.string.camcorder_video_frame_rate, data.getVideoFrameRate(), R.string.camcorder_video_frame_rate_help);
			tabs.add(general);
		}
		return tabs;
	}

	@Override
	public void refreshData(int cycle) {
		if (atStart(cycle)) {
			CamcorderData data = helper.getCamcorderData();
			if (data != null) {
				// Joins the frame width and height with an "x". For example, 1280 and 720 give
				// "1280x720".
				resolution = data.getVideoFrameWidth() + "x" + data.getVideoFrameHeight();
			}
		}
	}

	@Override
	public void updateUI(int cycle) {
		// Only sets the text on start cycles, to match refreshData, which computes the resolution
		// only then. Between those cycles the text is left as it was.
		if(atStart(cycle)) {
			component.setBottomValueText(resolution);
		}
	}
}
