/*
 * Wraps one platform Sensor together with a Context and answers each SensorData query by reading
 * that sensor directly. The Context is used only to look up localized type labels. Resolution and
 * range are passed through as numbers, while version and power are turned into text. SensorData9
 * extends this class and falls back to its type table.
 */
package bt.android.elixir.helper.sensor;

import android.content.Context;
import android.hardware.Sensor;

import bt.android.elixir.R;

public class SensorData4 implements SensorData {

	protected Context context;
	protected Sensor sensor;
	
	public SensorData4(Context c, Sensor s) {
		context = c;
		sensor = s;
	}
	
	public int getType() {
		return sensor.getType();
	}
	
	/**
	 * Maps the eight base sensor types to localized labels. Any other type is shown as its raw
	 * number, so a type of 99 yields "99".
	 */
	public String getTypeString() {
		int type = sensor.getType();
		String typeStr;
		
		switch (type) {
		case Sensor.TYPE_ACCELEROMETER:
			typeStr = context.getString(R.string.sensor_type_accelerometer);
			break;
		case Sensor.TYPE_LIGHT:
			typeStr = context.getString(R.string.sensor_type_light);
			break;
		case Sensor.TYPE_GYROSCOPE:
			typeStr = context.getString(R.string.sensor_type_gyroscope);
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			typeStr = context.getString(R.string.sensor_type_magnetic_field);
			break;
		case Sensor.TYPE_ORIENTATION:
			typeStr = context.getString(R.string.sensor_type_orientation);
			break;
		case Sensor.TYPE_PRESSURE:
			typeStr = context.getString(R.string.sensor_type_pressure);
			break;
		case Sensor.TYPE_PROXIMITY:
			typeStr = context.getString(R.string.sensor_type_proximity);
			break;
		case Sensor.TYPE_TEMPERATURE:
			typeStr = context.getString(R.string.sensor_type_temperature);
			break;
		default:
			typeStr = Integer.toString(type);
		}
		return typeStr;
	}
	
	public String getName() {
		return sensor.getName();
	}
	
	public String getVendor() {
		return sensor.getVendor();
	}
	
	public String getVersionString() {
		return Integer.toString(sensor.getVersion());
	}
	
	public float getResolution() {
		return sensor.getResolution();
	}
	
	public float getMaximumRange() {
		return sensor.getMaximumRange();
	}
	
	public String getPowerString() {
		// Appends the unit to the reported current draw, so 0.5 becomes "0.5 mA".
		return sensor.getPower() + " mA";
	}

	public CharSequence getMinDelay() {
		// Callers get null here, so they must handle a missing minimum delay.
		return null;
	}
}
