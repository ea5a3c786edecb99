/*
 * Row with the gyroscope icon whose readings are shown as a SensorUtil coordinate string with no
 * unit suffix, in one centered text view. refreshData formats values into value, updateUI writes
 * it to sensorView, and generateSensorView creates that view each time the sensor is turned on.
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

public class SensorLine11 extends SensorLine {
	
	protected TextView sensorView;
	
	protected CharSequence value;
	
	public SensorLine11(Context context, SensorHelper helper, Integer sensorType, SensorData sensorData) {
		super(context, helper, sensorType, sensorData);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("sensor_gyroscope", R.drawable.gyroscope);
	}

	@Override
	protected String convertValue(float value) {
		// No unit is appended, so a resolution of 0.01 shows as "0.01".
		return Float.toString(value);
	}

	@Override
	public void refreshData(int i) {
		value = SensorUtil.getCoordsString(values, false, false, "");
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
