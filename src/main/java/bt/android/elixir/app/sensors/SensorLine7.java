/*
 * Row with the temperature icon that formats the first component of each reading with SensorUtil's
 * temperature formatter, which takes the context, and shows it in one centered text view. The same
 * formatter also serves convertValue, so the information tab uses the same style as the live
 * value.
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

public class SensorLine7 extends SensorLine {
	
	protected TextView sensorView;
	
	protected CharSequence value;
	
	public SensorLine7(Context context, SensorHelper helper, Integer sensorType, SensorData sensorData) {
		super(context, helper, sensorType, sensorData);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("sensor_temperature", R.drawable.temperature);
	}

	@Override
	public void refreshData(int i) {
		// Null is passed while no reading exists, so turning on before the first event does not
		// index a null array.
		value = SensorUtil.getTemperatureString(context, values == null ? null : Float.valueOf(values[0]));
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

	@Override
	protected CharSequence convertValue(float value) {
		// Unlike the other rows, the unit comes from the shared formatter rather than a fixed
		// suffix appended to the number.
		return SensorUtil.getTemperatureString(context, value);
	}

}
