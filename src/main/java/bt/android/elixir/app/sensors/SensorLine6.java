/*
 * Row with the pressure icon that shows the first component of each reading as a SensorUtil
 * pressure string in one centered text view. refreshData formats value and updateUI writes it to
 * sensorView, which generateSensorView creates on turn-on.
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

public class SensorLine6 extends SensorLine {
	
	protected TextView sensorView;
	
	protected CharSequence value;
	
	public SensorLine6(Context context, SensorHelper helper, Integer sensorType, SensorData sensorData) {
		super(context, helper, sensorType, sensorData);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("sensor_pressure", R.drawable.pressure);
	}

	@Override
	protected String convertValue(float value) {
		// For a maximum range of 1100.0 this gives "1100.0 N/m" followed by
		// StringUtil.SUPERSCRIPT_2.
		return Float.toString(value) + " N/m" + StringUtil.SUPERSCRIPT_2;
	}
	
	@Override
	public void refreshData(int i) {
		// Passes null instead of indexing when there is no reading yet, as on the refresh
		// turnSensorOn makes before any event arrives.
		value = SensorUtil.getPressureString(values == null ? null : Float.valueOf(values[0]));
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
