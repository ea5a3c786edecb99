/*
 * Extends SensorData4 with labels for the gravity, linear acceleration and rotation vector types.
 * It also reports the sensor's minimum delay as readable text instead of null.
 */
package bt.android.elixir.helper.sensor;

import android.content.Context;
import android.hardware.Sensor;

import bt.android.elixir.R;
import bt.android.elixir.util.StringUtil;

public class SensorData9 extends SensorData4 {

	public SensorData9(Context context, Sensor sensor) {
		super(context, sensor);
	}
	
	@Override
	public String getTypeString() {
		int type = sensor.getType();
		String typeStr;
		
		switch (type) {
		case Sensor.TYPE_GRAVITY:
			typeStr = context.getString(R.string.sensor_type_gravity);
			break;
		case Sensor.TYPE_LINEAR_ACCELERATION:
			typeStr = context.getString(R.string.sensor_type_linear_acceleration);
			break;
		case Sensor.TYPE_ROTATION_VECTOR:
			typeStr = context.getString(R.string.sensor_type_rotation_vector);
			break;
		default:
			// Types not handled here go to the parent's table and its numeric fallback.
			typeStr = super.getTypeString();
		}
		return typeStr;
	}
	
	@Override
	public CharSequence getMinDelay() {
		CharSequence minDelay;
		int delay = sensor.getMinDelay();
		// A minimum delay of zero is shown as a localized event label. Otherwise the value is
		// shown in microseconds, so 10000 becomes "10000", a space, StringUtil.MICRO and "s".
		if (delay == 0) {
			minDelay = context.getText(R.string.sensor_mindelay_event);
		} else {
			minDelay = delay + " " + StringUtil.MICRO + "s";
		}
		return minDelay;
	}
}
