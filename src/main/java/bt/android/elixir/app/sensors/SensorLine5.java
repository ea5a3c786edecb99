/*
 * Row with the light icon that shows each reading as a SensorUtil light string and also drives the
 * row's progress bar with a percentage of the sensor's maximum range. refreshData computes both
 * into value and progress, and updateUI applies them, replacing the full bar that turnSensorOn
 * sets just before calling it.
 */
package bt.android.elixir.app.sensors;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.helper.sensor.SensorData;
import bt.android.elixir.helper.sensor.SensorHelper;
import bt.android.elixir.helper.sensor.SensorUtil;
import bt.android.elixir.util.ImageData;

public class SensorLine5 extends SensorLine {
	
	protected TextView sensorView;
	
	protected CharSequence value;
	
	protected int progress;
	
	public SensorLine5(Context context, SensorHelper helper, Integer sensorType, SensorData sensorData) {
		super(context, helper, sensorType, sensorData);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("sensor_light", R.drawable.light);
	}

	@Override
	protected String convertValue(float value) {
		return Float.toString(value) + " lux";
	}

	@Override
	public void refreshData(int i) {
		value = SensorUtil.getLightString(values);
		// Reads maximumRange from sensorData, which is non-null here because only rows with sensor
		// data can be turned on.
		progress = SensorUtil.getLightPercent(values, sensorData.getMaximumRange());
	}

	@Override
	public void updateUI(int i) {
		sensorView.setText(value);
		// Overrides the 100 set by turnSensorOn, so the bar tracks the light level instead of only
		// marking the sensor as on.
		component.progressBar.setProgress(progress);
	}

	@Override
	protected View generateSensorView() {
		sensorView = generateSensorTextView();
		return sensorView;
	}

}
