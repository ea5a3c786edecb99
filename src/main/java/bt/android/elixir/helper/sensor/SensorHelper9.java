/*
 * Extends SensorHelper4 to list eleven types, placing linear acceleration, gravity and rotation
 * vector among the base eight in display order. It wraps sensors in SensorData9, so they gain the
 * extra type labels and the minimum delay text.
 */
package bt.android.elixir.helper.sensor;

import android.content.Context;
import android.hardware.Sensor;

import java.util.LinkedList;
import java.util.List;

public class SensorHelper9 extends SensorHelper4 {
	
	public SensorHelper9(Context c) {
		super(c);
	}
	
	@Override
	public List<Integer> getSensorTypes() {
		List<Integer> sensorTypes = new LinkedList<Integer>();
		sensorTypes.add(Sensor.TYPE_ACCELEROMETER);
		sensorTypes.add(Sensor.TYPE_LINEAR_ACCELERATION);
		sensorTypes.add(Sensor.TYPE_GRAVITY);
		sensorTypes.add(Sensor.TYPE_MAGNETIC_FIELD);
		sensorTypes.add(Sensor.TYPE_GYROSCOPE);
		sensorTypes.add(Sensor.TYPE_ROTATION_VECTOR);
		sensorTypes.add(Sensor.TYPE_ORIENTATION);
		sensorTypes.add(Sensor.TYPE_LIGHT);
		sensorTypes.add(Sensor.TYPE_PRESSURE);
		sensorTypes.add(Sensor.TYPE_PROXIMITY);
		sensorTypes.add(Sensor.TYPE_TEMPERATURE);
		return sensorTypes;
	}
	
	@Override
	public List<SensorData> getSensors(int type) {
		List<SensorData> sensorList = new LinkedList<SensorData>();
		// The parent's getSensors() delegates here with TYPE_ALL, so the full list also gets
		// SensorData9 wrappers.
		for (Sensor sensor : sensorManager.getSensorList(type)) {
			sensorList.add(new SensorData9(context, sensor));
		}
		return sensorList;
	}
	@Override
	public SensorData getDefaultSensor(int type) {
		return new SensorData9(context, sensorManager.getDefaultSensor(type));
	}
}
