/*
 * Shows one camera as a system line: a bar that is always full, the camera's name, and the largest
 * picture size read back from a preference cache keyed by camera index. Nothing changes on the
 * periodic ticks, because refreshData and updateUI are empty; the shown text is set once in
 * addLineComponent. getTabProperties fetches the camera's parameters through the helper, fills the
 * preference cache the first time a largest size is found, and lists every parameter on one
 * information tab. The same helper and camera index supply the name, the actions and the data
 * lookups.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.helper.camera.CameraData;
import bt.android.elixir.helper.camera.CameraHelper;
import bt.android.elixir.util.ImageData;
import bt.android.util.pref.PreferencesUtil;

import java.util.LinkedList;
import java.util.List;

public class CameraLine extends AbstractLine {
	/**
	 * Preference key for the cached largest picture size; the camera index is appended.
	 */
	protected static String PROP_MAX_RESOLUTION = "_cache_camera_max_resolution";
	
	/**
	 * Created and added to the layout in addLineComponent; null until then.
	 */
	protected SystemLineComponentTemplate component;
	
	protected CameraHelper helper;
	
	protected int cameraIndex;
	
	/**
	 * Largest picture size text, or null when neither the preference cache nor the helper has
	 * supplied one yet. It is loaded in addLineComponent and filled in getTabProperties, which
	 * queries the helper only while this is still null.
	 */
	protected String maxResolution;
	
	public CameraLine(Context context, CameraHelper helper, int cameraIndex) {
		// The line id carries the index, so camera 0 and camera 1 get the ids camera_0 and
		// camera_1.
		super(context, "camera_" + cameraIndex, true, true);
		this.helper = helper;
		this.cameraIndex = cameraIndex;
	}
	
	/**
	 * Left empty because the camera values on the line are not updated per tick, so both periodic
	 * hooks do nothing.
	 */
	@Override
	public void refreshData(int step) {
	}

	@Override
	public void updateUI(int step) {
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("camera", R.drawable.camera);
	}

	@Override
	public CharSequence getName() {
		// Asks the helper on each call rather than storing the name, so the result follows
		// whatever the helper reports for this index.
		return helper.getCameraName(cameraIndex);
	}
	
	@Override
	public List<Action> getPossibleActions() {
		return helper.getActions();
	}
	
	@Override
	public void addLineComponent(LinearLayout linearLayout, int index) {
		component = new SystemLineComponentTemplate(context, index, R.drawable.progress_state);
		linearLayout.addView(component);

		component.setImage(getIcon());
		// The state drawable bar is always drawn full; it carries no reading.
		component.setProgress(100);
		component.setName(helper.getCameraName(cameraIndex));
		component.setBottomValueOnly();
		// When this returns null, only the name is shown. The resolution label and value appear
		// only after getTabProperties has cached a size and this method runs again.
		maxResolution = PreferencesUtil.getString(context, PROP_MAX_RESOLUTION + cameraIndex);
		if (maxResolution != null) {
			component.setTopLabelText(R.string.camera_resolution);
			component.setBottomValueText(maxResolution);
		}
		
		component.setActions(this, null);
		
		setShowPropertiesOnClickListener(component, "camera", R.string.camera_more);
	}
	
	@Override
	public List<TabProperties> getTabProperties(boolean forReport) {
		CameraData data = helper.getData(cameraIndex);
		// The helper is queried for the largest size only when nothing was cached. Example: for
		// camera 1 with no cached value, a result is stored under _cache_camera_max_resolution1,
		// and later calls skip this block. A null result is not stored, so the next call tries
		// again. The line component is not updated here.
		if (maxResolution == null && data != null) {
			maxResolution = data.getMaxSupportedPictureSize();
			if (maxResolution != null) {
				PreferencesUtil.putString(context, PROP_MAX_RESOLUTION + cameraIndex, maxResolution);
			}
		}
		List<TabProperties> tabs = new LinkedList<TabProperties>();
		
		// With no camera data, the returned list is empty.
		if (data != null) {
			TabProperties information = new TabProperties(R.string.information);
			addProperty(information, R.string.camera_antibanding, data.getAntibanding(), R.string.camera_antibanding_help);
			// Several rows share the camera_supported_values label. Each one follows the
			// current-value row it belongs to and is told apart only by its help text, so keep
			// each pair adjacent when reordering.
			addProperty(information, R.string.camera_supported_values, data.getSupportedAntibanding(), R.string.camera_supported_antibanding_help);
			addProperty(information, R.string.camera_coloreffect, data.getColorEffect(), R.string.camera_coloreffect_help);
			addProperty(information, R.string.camera_supported_values, data.getSupportedColorEffects(), R.string.camera_supported_coloreffects_help);
			addProperty(information, R.string.camera_exposure_componsation, data.getExposureCompensation(), R.string.camera_exposure_componsation_help);
			addProperty(information, R.string.camera_exposure_componsation_step, data.getExposureCompensationStep(), R.string.camera_exposure_componsation_step_help);
			addProperty(information, R.string.camera_min_exposure_compensation, data.getMinExposureCompensation(), R.string.camera_min_exposure_compensation_help);
			addProperty(information, R.string.camera_max_exposure_compensation, data.getMaxExposureCompensation(), R.string.camera_max_exposure_compensation_help);
			addProperty(information, R.string.camera_flash_mode, data.getFlashMode(), R.string.camera_flash_mode_help);
			addProperty(information, R.string.camera_supported_values, data.getSupportedFlashModes(), R.string.camera_supported_flash_modes_help);
			addProperty(information, R.string.camera_focus_distances, data.getFocusDistances(), R.string.camera_focus_distances_help);
			addProperty(information, R.string.camera_focus_length, data.getFocusLength(), R.string.camera_focus_length_help);
			addProperty(information, R.string.camera_focus_mode, data.getFocusMode(), R.string.camera_focus_mode_help);
			addProperty(information, R.string.camera_supported_values, data.getSupportedFocusModes(), R.string.camera_supported_focus_modes_help);
			addProperty(information, R.string.camera_horizontal_view_angle, data.getHorizontalViewAngle(), R.string.camera_horizontal_view_angle_help);
			addProperty(information, R.string.camera_jpeg_quality, data.getJpegQuality(), R.string.camera_jpeg_quality_help);
			addProperty(information, R.string.camera_jpeg_thumbnail_quality, data.getJpegThumbnailQuality(), R.string.camera_jpeg_thumbnail_quality_help);
			addProperty(information, R.string.camera_jpeg_thumbnail_size, data.getJpegThumbnailSize(), R.string.camera_jpeg_thumbnail_size_help);
			addProperty(information, R.string.camera_supported_values, data.getSupportedJpegThumbnailSizes(), R.string.camera_supported_jpeg_thumbnail_sizes_help);
			addProperty(information, R.string.camera_picture_format, data.getPictureFormat(), R.string.camera_picture_format_help);
			addProperty(information, R.string.camera_supported_values, data.getSupportedPictureFormats(), R.string.camera_supported_picture_formats_help);
			addProperty(information, R.string.camera_picture_size, data.getPictureSize(), R.string.camera_picture_size_help);
			addProperty(information, R.string.camera_supported_values, data.getSupportedPictureSizes(), R.string.camera_supported_picture_sizes_help);
			addProperty(information, R.string.camera_preview_format, data.getPreviewFormat(), R.string.camera_preview_format_help);
			addProperty(information, R.string.camera_supported_values, data.getSupportedPreviewFormats(), R.string.camera_supported_preview_formats_help);
			addProperty(information, R.string.camera_preview_fps_range, data.getPreviewFpsRange(), R.string.camera_preview_fps_range_help);
			addProperty(information, R.string.camera_supported_values, data.getSupportedPreviewFpsRange(), R.string.camera_supported_preview_fps_range_help);
			addProperty(information, R.string.camera_preview_frame_rate, data.getPreviewFrameRate(), R.string.camera_preview_frame_rate_help);
			addProperty(information, R.string.camera_supported_values, data.getSupportedPreviewFrameRates(), R.string.camera_supported_preview_frame_rates_help);
			addProperty(information, R.string.camera_preview_size, data.getPreviewSize(), R.string.camera_preview_size_help);
			addProperty(information, R.string.camera_supported_values, data.getSupportedPreviewSizes(), R.string.camera_supported_preview_sizes_help);
			addProperty(information, R.string.camera_scene_mode, data.getSceneMode(), R.string.camera_scene_mode_help);
			addProperty(information, R.string.camera_supported_values, data.getSupportedSceneModes(), R.string.camera_supported_scene_modes_help);
			addProperty(information, R.string.camera_vertical_view_angle, data.getVerticalViewAngle(), R.string.camera_vertical_view_angle_help);
			addProperty(information, R.string.camera_white_balance, data.getWhiteBalance(), R.string.camera_white_balance_help);
			addProperty(information, R.string.camera_supported_values, data.getSupportedWhiteBalance(), R.string.camera_supported_white_balance_help);
			addProperty(information, R.string.camera_zoom, data.getZoom(), R.string.camera_zoom_help);
			addProperty(information, R.string.camera_max_zoom, data.getMaxZoom(), R.string.camera_max_zoom_help);
			addProperty(information, R.string.camera_zoom_ratios, data.getZoomRatios(), R.string.camera_zoom_ratios_help);
			addProperty(information, R.string.camera_is_zoom_supported, data.getZoomSupported(), R.string.camera_is_zoom_supported_help);
			addProperty(information, R.string.camera_is_smooth_zoom_supported, data.getIsSmoothZoomSupported(), R.string.camera_is_smooth_zoom_supported_help);
			tabs.add(information);
		}
		return tabs;
	}

}
