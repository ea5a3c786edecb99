/*
 * Shows screen brightness and resolution on a system line, with an image for the auto-rotate
 * state, and lists display metrics and settings on a properties tab. refreshData computes values
 * into fields, and updateUI pushes them into the component created by addLineComponent. The
 * resolution is computed and pushed only on the start step, while the image and brightness are
 * handled on every step. Tapping the left side of the line opens a brightness dialog, and the
 * action area is tied to the auto-rotate switch.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.AbstractTabActivity;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.gui.BrightnessDialog;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.display.DisplayData;
import bt.android.elixir.helper.display.DisplayHelper;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class DisplayLine extends AbstractLine {
	protected SystemLineComponentTemplate component;

	protected DisplayHelper helper;

	/**
	 * Image for the auto-rotate switch state, replaced on every refresh; it is the only image the
	 * component receives.
	 */
	protected ImageData image;
	protected CharSequence progressText;
	protected String resolution;
	protected int progress;

	public DisplayLine(Context context) {
		super(context, "display", false, true);
		helper = Helpers.getDisplay(context);
	}

	@Override
	public void refreshData(int step) {
		// The resolution is built only at the start step. Example: 1080 by 1920 pixels at 480 DPI
		// gives the text "1080x1920 (480 DPI)".
		if (atStart(step)) {
			DisplayData data = helper.getDisplayData();
			resolution = new StringBuilder()
					.append(data.getWidthPixels()).append("x")
					.append(data.getHeightPixels()).append(" (")
					.append(data.getDensityDpi()).append(" DPI)").toString();
		}

		image = helper.getAutoRotateSwitch().getStateData().image;

		// With automatic brightness there is no manual level to show, so the bar is drawn full
		// with the auto label. Otherwise the helper's percentage is used, so 40 gives a bar at 40
		// with the text "40%".
		boolean autoBrightness = helper.getAutoBrightnessSwitch().isOn();
		if (autoBrightness) {
			progress = 100;
			progressText = getText(R.string.display_brightness_auto);
		} else {
			progress = helper.getScreenBrightnessPercent();
			progressText = new StringBuilder().append(progress).append("%")
					.toString();
		}
	}

	@Override
	public void updateUI(int step) {
		// Uses the same start-step gate as refreshData, so the resolution text is pushed only when
		// it was just computed.
		if (atStart(step)) {
			component.setBottomValueText(resolution);
		}

		component.setImage(image);
		component.setProgress(progress);
		component.setProgressText(progressText);

	}

	@Override
	public ImageData getIcon() {
		// A fixed icon; the line itself shows the changing auto-rotate image set in updateUI.
		return new ImageData("autorotate_on", R.drawable.autorotate_on);
	}

	@Override
	public CharSequence getName() {
		return context.getText(R.string.display);
	}

	@Override
	public List<Action> getPossibleActions() {
		return helper.getActions();
	}

	@Override
	public void addLineComponent(LinearLayout linearLayout, int index) {
		component = new SystemLineComponentTemplate(context, index,
				R.drawable.progress_editable);
		linearLayout.addView(component);

		// No image is set here; the first updateUI supplies it.
		component.setName(R.string.display);
		component.setTopLabelText(R.string.display_resolution);
		component.setBottomValueOnly();

		component.setActions(this, helper.getAutoRotateSwitch());
		component.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any failure while building or showing the dialog is logged instead of being
				// thrown out of the click handler.
				try {
					BrightnessDialog dialog = new BrightnessDialog(context);
					AbstractTabActivity.showDialog(dialog);
				} catch (Throwable t) {
					Log.e("Elixir", t.getMessage(), t);
				}

			}
		});

		setShowPropertiesOnClickListener(component, "display",
				R.string.display_more);
	}

	@Override
	public List<TabProperties> getTabProperties(boolean forReport) {
		List<TabProperties> tabs = new LinkedList<TabProperties>();
		DisplayData data = helper.getDisplayData();

		TabProperties tab = new TabProperties(R.string.information);
		// Pixel counts are turned into strings here, while the other metrics are passed on as
		// returned.
		addProperty(tab, R.string.display_info_widthpixels,
				Integer.toString(data.getWidthPixels()),
				R.string.display_info_widthpixels_help);
		addProperty(tab, R.string.display_info_heightpixels,
				Integer.toString(data.getHeightPixels()),
				R.string.display_info_heightpixels_help);
		addProperty(tab, R.string.display_info_density, data.getDensity(),
				R.string.display_info_density_help);
		addProperty(tab, R.string.display_info_densitydpi,
				data.getDensityDpi(), R.string.display_info_densitydpi_help);
		addProperty(tab, R.string.display_info_scaleddensity,
				data.getScaledDensity(),
				R.string.display_info_scaleddensity_help);
		addProperty(tab, R.string.display_info_xdpi, data.getXDpi(),
				R.string.display_info_xdpi_help);
		addProperty(tab, R.string.display_info_ydpi, data.getYDpi(),
				R.string.display_info_ydpi_help);
		addProperty(tab, R.string.display_info_pixelformat,
				data.getPixelFormat(), R.string.display_info_pixelformat_help);
		addProperty(tab, R.string.display_info_refreshrate,
				data.getRefreshRate(), R.string.display_info_refreshrate_help);
		addProperty(tab, R.string.display_info_accelerometer_rotation,
				StringUtil.getYesNoText(context, helper.getAutoRotateSwitch()
						.isOn()),
				R.string.display_info_accelerometer_rotation_help);
		addProperty(tab, R.string.display_info_rotation, data.getRotation(),
				R.string.display_info_rotation_help);

		addProperty(tab, R.string.display_info_dim_screen,
				helper.getDimScreen(), R.string.display_info_dim_screen_help);
		addProperty(tab, R.string.display_info_screen_brightness_mode,
				helper.getScreenBrightnessMode(),
				R.string.display_info_screen_brightness_mode_help);
		Integer timeout = helper.getScreenOffTimeoutMs();

		// The timeout row is left out when the helper returns null.
		if (timeout != null) {
			addProperty(tab, R.string.display_info_screen_off_timeout,
					StringUtil.getTimeString(timeout, true, false),
					R.string.display_info_screen_off_timeout_help);
		}
		tabs.add(tab);

		return tabs;
	}

}
