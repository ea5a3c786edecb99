/*
 * Row that uses the accelerometer icon and shows each reading as a SensorUtil coordinate string
 * with an "m/s" plus StringUtil.SUPERSCRIPT_2 unit in a single centered text view. The text is
 * built in refreshData, stored in value and only written to sensorView by updateUI, after
 * generateSensorView has created that view on turn-on.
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
import bt.android.elixir.util.StringUtil;

public class SensorLine10 extends SensorLine {
	
	protected TextView sensorView;
	
	protected CharSequence value;
	
	public SensorLine10(Context context, SensorHelper helper, Integer sensorType, SensorData sensorData) {
		super(context, helper, sensorType, sensorData);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("sensor_accelerometer", R.drawable.accelerometer);
	}

	@Override
	protected String convertValue(float value) {
		// For a resolution of 0.5 this yields "0.5 m/s" followed by StringUtil.SUPERSCRIPT_2.
		return Float.toString(value) + " m/s" + StringUtil.SUPERSCRIPT_2;
	}

	@Override
	public void refreshData(int i) {
		value = SensorUtil.getCoordsString(values, false, true, "m/s" + StringUtil.SUPERSCRIPT_2);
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
