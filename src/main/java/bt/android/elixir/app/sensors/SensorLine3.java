/*
 * Row with the orientation icon that turns each reading into four SensorUtil texts, a direction,
 * an azimuth value, pitch and roll, and joins them into one line in a centered text view.
 * refreshData computes the four parts into fields and updateUI assembles and sets them, so
 * updateUI depends on refreshData having run first, which turnSensorOn and onSensorChanged both
 * ensure.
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

public class SensorLine3 extends SensorLine {
	
	protected TextView sensorView;
	
	protected CharSequence direction;
	
	protected CharSequence degree;
	
	protected CharSequence pitch;
	
	protected CharSequence roll;
	
	public SensorLine3(Context context, SensorHelper helper, Integer sensorType, SensorData sensorData) {
		super(context, helper, sensorType, sensorData);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("sensor_orientation", R.drawable.orientation);
	}

	@Override
	protected String convertValue(float value) {
		// Appends a space and StringUtil.DEGREE, e.g. 360.0 becomes "360.0 " followed by that
		// sign.
		return Float.toString(value) + " " + StringUtil.DEGREE;
	}

	@Override
	public void refreshData(int i) {
		direction = SensorUtil.getAzimuthText(context, values);
		degree = SensorUtil.getAzimuthString(values);
		pitch = SensorUtil.getPitchString(values);
		roll = SensorUtil.getRollString(values);
	}

	@Override
	public void updateUI(int i) {
		StringBuilder sb = new StringBuilder();
		// The result reads direction, the azimuth in parentheses, then the pitch label with its
		// value and the roll label with its value, separated by commas.
		sb.append(direction).append(" (").append(degree).append("), ");
		sb.append(getText(R.string.sensor_orientation_pitch)).append(pitch).append(", ");
		sb.append(getText(R.string.sensor_orientation_roll)).append(roll);
		sensorView.setText(sb.toString());
	}

	@Override
	protected View generateSensorView() {
		sensorView = generateSensorTextView();
		return sensorView;
	}

}
