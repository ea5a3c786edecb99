/*
 * Row with the magnetic icon: each reading becomes a SensorUtil coordinate string ending in
 * StringUtil.MICRO plus "T", shown in one centered text view. Unlike the other coordinate rows it
 * passes true as the first flag to getCoordsString. refreshData stores the text, updateUI displays
 * it in the view generateSensorView made on turn-on.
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

public class SensorLine2 extends SensorLine {

	protected TextView sensorView;
	
	protected CharSequence value;
	
	public SensorLine2(Context context, SensorHelper helper, Integer sensorType, SensorData sensorData) {
		super(context, helper, sensorType, sensorData);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("sensor_magnetic", R.drawable.magnetic);
	}

	@Override
	protected String convertValue(float value) {
		// For a maximum range of 2000.0 this gives "2000.0 " followed by StringUtil.MICRO and "T".
		return Float.toString(value) + " " + StringUtil.MICRO + "T";
	}

	@Override
	public void refreshData(int i) {
		value = SensorUtil.getCoordsString(values, true, true, StringUtil.MICRO + "T");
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
