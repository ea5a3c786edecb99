/*
 * Row with the gyroscope icon that shows each reading as a SensorUtil coordinate string with the
 * "rad/sec" unit in one centered text view. refreshData builds the text into value, updateUI
 * writes it to sensorView, and generateSensorView creates that view when the sensor is turned on.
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

public class SensorLine4 extends SensorLine {
	
	protected TextView sensorView;
	
	protected CharSequence value;
	
	public SensorLine4(Context context, SensorHelper helper, Integer sensorType, SensorData sensorData) {
		super(context, helper, sensorType, sensorData);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("sensor_gyroscope", R.drawable.gyroscope);
	}

	@Override
	protected String convertValue(float value) {
		// For a resolution of 0.001 this gives "0.001 rad/sec".
		return Float.toString(value) + " rad/sec";
	}

	@Override
	public void refreshData(int i) {
		value = SensorUtil.getCoordsString(values, false, true, "rad/sec");
	}

	@Override
	public void updateUI(int i) {
		sensorView.setText(value);
	}

	@Override
	protected View generateSensorView() {
		sensorView = generateSensorTextView();
		return sensorView;
	}

}
