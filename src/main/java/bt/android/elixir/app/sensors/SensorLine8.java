/*
 * Row with the proximity icon that shows each reading through SensorUtil's proximity formatter,
 * which also receives the context and the sensor's maximum range, in one centered text view.
 * refreshData stores the text, updateUI sets it on sensorView, created by generateSensorView on
 * turn-on.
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

public class SensorLine8 extends SensorLine {
	
	protected TextView sensorView;
	
	protected CharSequence value;
	
	public SensorLine8(Context context, SensorHelper helper, Integer sensorType, SensorData sensorData) {
		super(context, helper, sensorType, sensorData);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("sensor_proximity", R.drawable.proximity);
	}

	@Override
	protected String convertValue(float value) {
		// For a maximum range of 5.0 this gives "5.0 cm".
		return Float.toString(value) + " cm";
	}

	@Override
	public void refreshData(int i) {
		// sensorData is non-null here because only rows with sensor data get the on/off toggle.
		value = SensorUtil.getProximityString(context, values, sensorData.getMaximumRange());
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
