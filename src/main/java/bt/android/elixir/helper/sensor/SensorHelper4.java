/*
 * Lists and looks up device sensors through the system SensorManager, which is fetched once in the
 * constructor, and wraps each platform Sensor in SensorData4. getSensorTypes gives a fixed display
 * order of eight types. getSensors and getDefaultSensor return wrappers, while hasSensor and the
 * listener methods work on the default sensor of a type. SensorHelper9 reuses the context and
 * manager fields and overrides only the type list and the wrapping.
 */
package bt.android.elixir.helper.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.LinkedList;
import java.util.List;

public class SensorHelper4 implements SensorHelper {
	
	protected Context context;
	protected SensorManager sensorManager;
	
	public SensorHelper4(Context c) {
		context = c;
		sensorManager = (SensorManager)context.
				getSystemService(Context.SENSOR_SERVICE);
	}
	
	public List<Integer> getSensorTypes() {
		List<Integer> sensorTypes = new LinkedList<Integer>();
		sensorTypes.add(Sensor.TYPE_ACCELEROMETER);
		sensorTypes.add(Sensor.TYPE_MAGNETIC_FIELD);
		sensorTypes.add(Sensor.TYPE_GYROSCOPE);
		sensorTypes.add(Sensor.TYPE_ORIENTATION);
		sensorTypes.add(Sensor.TYPE_LIGHT);
		sensorTypes.add(Sensor.TYPE_PRESSURE);
		sensorTypes.add(Sensor.TYPE_PROXIMITY);
		sensorTypes.add(Sensor.TYPE_TEMPERATURE);
		return sensorTypes;
	}
	
	public List<SensorData> getSensors() {
		// TYPE_ALL asks the manager for every sensor, and routing through the single-type method
		// lets subclasses change the wrapper in one place.
		return getSensors(Sensor.TYPE_ALL);
	}
	
	public List<SensorData> getSensors(int type) {
		List<SensorData> sensorList = new LinkedList<SensorData>();
		for (Sensor sensor : sensorManager.getSensorList(type)) {
			sensorList.add(new SensorData4(context, sensor));
		}
		return sensorList;
	}
	
	public SensorData getDefaultSensor(int type) {
		// The wrapper is created from whatever the manager returns; hasSensor is the way to learn
		// whether a default sensor exists.
		return new SensorData4(context, sensorManager.getDefaultSensor(type));
	}
	
	public boolean hasSensor(int type) {
		Sensor sensor = sensorManager.getDefaultSensor(type);
		return (sensor != null); 
	}
	
	public void registerEventListenerToDefaultSensor(
			int type, SensorEventListener listener, int flags) {
		Sensor sensor = sensorManager.getDefaultSensor(type);
		// When the type has no default sensor, nothing is registered and no error is raised.
		if (sensor != null) {
			sensorManager.registerListener(listener, sensor, flags);
		}
	}
	
	public void unregisterEventListener(SensorEventListener listener) {
		// Removes the listener from every sensor it was registered with.
		sensorManager.unregisterListener(listener);
	}
}
