package bt.android.elixir.helper.sensor;

import android.hardware.SensorEventListener;

import java.util.List;

/**
 * Hides which API level's sensor calls are used; SensorHelper4 and SensorHelper9 supply the two
 * variants.
 */
public interface SensorHelper {
	/**
	 * Gets the sensor types known to this helper, in display order.
	 * @return sensor types
	 */
	public List<Integer> getSensorTypes();
	
	public List<SensorData> getSensors();
	
	public List<SensorData> getSensors(int type);
	
	public SensorData getDefaultSensor(int type);
	
	public boolean hasSensor(int type);
	
	public void registerEventListenerToDefaultSensor(int type, 
			SensorEventListener listener, int flags);
	
	public void unregisterEventListener(SensorEventListener listener);
}
