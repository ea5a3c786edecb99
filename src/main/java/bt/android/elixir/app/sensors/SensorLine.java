/*
 * Base for one row in a sensor list: it builds the row's widgets, lets the user tap the right-hand
 * area to register or unregister a listener for one sensor type, and fills an information tab with
 * that sensor's static properties. addLineComponent must run first, because it creates the shared
 * component that turnSensorOn, turnSensorOff, onPause and the subclasses' updateUI all write to. A
 * reading goes from onSensorChanged into values, then through the subclass's refreshData, which
 * formats it, and updateUI, which shows it. Subclasses supply the icon, the live view from
 * generateSensorView and the unit formatting in convertValue.
 */
package bt.android.elixir.app.sensors;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SensorsLineComponentTemplate;
import bt.android.elixir.helper.sensor.SensorData;
import bt.android.elixir.helper.sensor.SensorHelper;
import bt.android.elixir.util.ResourceUtil;

import java.util.LinkedList;
import java.util.List;

public abstract class SensorLine extends AbstractLine implements SensorEventListener {
	
	protected SensorHelper helper;
	protected int sensorType;
	protected SensorData sensorData;
	/**
	 * Copy of the latest reading for sensorType; it is null before the first event and again after
	 * turnSensorOff, so refreshData in subclasses can see null.
	 */
	protected float[] values;
	/**
	 * True between turnSensorOn and turnSensorOff; the click listener reads it to choose which of
	 * the two to call.
	 */
	protected boolean isOn;
	/**
	 * Created in addLineComponent; every method that changes the row's widgets reads it, so that
	 * method must have run before the sensor is toggled or the line is paused.
	 */
	protected SensorsLineComponentTemplate component;
	
	public SensorLine(Context context, SensorHelper helper, Integer sensorType, SensorData sensorData) {
		// The line id is built from the type, e.g. type 5 gives "sensor_5".
		super(context, "sensor_" + sensorType, false, false);
		this.helper = helper;
		this.sensorType = sensorType;
		this.sensorData = sensorData;
	}

	@Override
	public CharSequence getName() {
		// Looks the label up by resource name, so type 5 resolves the string named sensor_name_5.
		return context.getText(ResourceUtil.getStringByName("sensor_name_" + sensorType));
	}
	
	@Override
	public void addLineComponent(LinearLayout linearLayout, int i) {
		component = new SensorsLineComponentTemplate(context, i);
		
		getIcon().fillImageView(component.imageView);
		
		component.nameTextView.setText(ResourceUtil.getStringByName("sensor_name_" + sensorType));
		
		component.progressBar.setProgress(0);
		
		// Only rows with sensor data get the on/off toggle; without it the row shows a
		// not-available message and hides the more view, so turnSensorOn is never reached.
		if (sensorData != null) {
			setShowPropertiesOnClickListener(component, "sensor" + sensorType, R.string.sensor_more);
			component.topLabelTextView.setTextColor(CLICK_HERE_COLOR_OFF);
			component.bottomLabelTextView.setTextColor(CLICK_HERE_COLOR_OFF);
			component.topLabelTextView.setText(R.string.click_here);
			component.bottomLabelTextView.setText(R.string.sensor_to_turn_on_off);
			component.rightLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isOn) {
						turnSensorOff();
					} else {
						turnSensorOn();
					}
				}
			});
		} else {
			component.topLabelTextView.setText(R.string.sensor_not_available);
			component.moreView.setVisibility(View.INVISIBLE);
		}
		
		linearLayout.addView(component);
	}
	
	protected void turnSensorOn() {
		helper.registerEventListenerToDefaultSensor(sensorType, this, SensorManager.SENSOR_DELAY_UI);
		component.progressBar.setProgress(100);
		// A fresh live view is added on each turn-on, so the subclass's text view exists before
		// updateUI below writes to it; turnSensorOff removes it again.
		component.bottomLayout.addView(generateSensorView());
		component.bottomLayout.setVisibility(LinearLayout.VISIBLE);
		isOn = true;
		component.topLabelTextView.setTextColor(CLICK_HERE_COLOR_ON);
		component.bottomLabelTextView.setTextColor(CLICK_HERE_COLOR_ON);
		// Shows a value at once instead of a blank area; values was cleared by turnSensorOff or
		// never set, so this first refreshData can receive null.
		refreshData(0);
		updateUI(0);
	}
	
	protected void turnSensorOff() {
		helper.unregisterEventListener(this);
		component.progressBar.setProgress(0);
		component.bottomLayout.removeAllViews();
		component.bottomLayout.setVisibility(LinearLayout.GONE);
		// Dropping the reading makes the next turnSensorOn start from no data rather than the last
		// value seen.
		values = null;
		isOn = false;
		component.topLabelTextView.setTextColor(CLICK_HERE_COLOR_OFF);
		component.bottomLabelTextView.setTextColor(CLICK_HERE_COLOR_OFF);
	}

	@Override
	public List<TabProperties> getTabProperties(boolean forReport) {
		List<TabProperties> result = new LinkedList<TabProperties>();
		
		TabProperties tabProperties = new TabProperties(R.string.information);
		addSensorProperties(tabProperties);
		result.add(tabProperties);
		
		return result;
	}
	
	@Override
	public void onResume() {
		// nothing to do
	}

	@Override
	public void onPause() {
		// Rows without sensor data never had a listener or a toggle, so only rows with data are
		// reset; this runs whether or not the sensor is currently on.
		if (sensorData != null) {
			turnSensorOff();
		}
	}
	
	// From SensorEventListener
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Each line listens for its own type only; events from any other sensor are logged and
		// dropped.
		if (event.sensor.getType() == sensorType) {
			// The copy keeps the stored reading stable, because the framework may reuse the event
			// and its values array for later events.
			values = event.values.clone();
			refreshData(0);
			updateUI(0);
		} else {
			Log.i("Elixir", "unprocessed onSensorChanged(" + event.sensor.getName() + ")");
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// nothing to do
	}
	
	// -----------------------------------------------------------

	protected void addSensorProperties(TabProperties tabProperties) {
		// Without sensor data the information tab stays empty.
		if (sensorData != null) {
			addProperty(tabProperties, R.string.sensor_name, sensorData.getName(), R.string.sensor_name_help);
			addProperty(tabProperties, R.string.sensor_vendor, sensorData.getVendor(), R.string.sensor_vendor_help);
			addProperty(tabProperties, R.string.sensor_version, sensorData.getVersionString(), R.string.sensor_version_help);
			// Resolution and maximum range go through the subclass's convertValue so they carry
			// that sensor's unit; the other properties are shown as returned.
			addProperty(tabProperties, R.string.sensor_resolution, convertValue(sensorData.getResolution()), R.string.sensor_resolution_help);
			addProperty(tabProperties, R.string.sensor_maximum_range, convertValue(sensorData.getMaximumRange()), R.string.sensor_maximum_range_help);
			addProperty(tabProperties, R.string.sensor_mindelay, sensorData.getMinDelay(), R.string.sensor_mindelay_help);
			addProperty(tabProperties, R.string.sensor_power, sensorData.getPowerString(), R.string.sensor_power_help);
		}
	}
	
	protected TextView generateSensorTextView() {
		TextView sensorTextView = new TextView(context);
		// Wrap-content size centered both ways, so a short reading sits in the middle of the
		// bottom area.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		sensorTextView.setLayoutParams(params);
		sensorTextView.setTextColor(Color.WHITE);
		return sensorTextView;
	}
	
	/**
	 * Called by turnSensorOn on every turn-on; implementations create the view, keep it in a field
	 * for updateUI and return it for adding.
	 */
	protected abstract View generateSensorView();

	/**
	 * Used only for the resolution and maximum range entries of the information tab.
	 */
	protected abstract  CharSequence convertValue(float value);

}
