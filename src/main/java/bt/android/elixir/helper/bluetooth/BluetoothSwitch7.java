/*
 * Reports and controls the device's Bluetooth radio through the platform's default adapter, on top
 * of BluetoothSwitch4. getState translates the adapter's state into the switch's own constants,
 * getStateData turns that state into an icon set, and setState asks the adapter to switch on or
 * off. When the device has no adapter, the state is unknown, no change is possible, and setState
 * does nothing.
 */
package bt.android.elixir.helper.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;

public class BluetoothSwitch7
extends BluetoothSwitch4 {
	
	/**
	 * Null when the device has no Bluetooth adapter, so every method that uses it checks for null
	 * first.
	 */
	protected BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	
	protected BluetoothSwitch7(final Context context) {
		super(context);
	}
	
	@Override
	public Integer getRequirements() {
		return this.isAvailable() ? null : R.string.requirement_no_bluetooth_adapter;
	}
	
	@Override
	public int getState() {
		final int state;
		if(this.adapter == null) {
			state = STATE_UNKNOWN;
		}
		else {
			// maps the adapter state to the switch state (0 off, 1 on, 2 turning on, 3 turning off)
			switch(this.adapter.getState()) {
				case BluetoothAdapter.STATE_OFF:
					state = STATE_OFF;
					break;
					
				case BluetoothAdapter.STATE_ON:
					state = STATE_ON;
					break;
					
				case BluetoothAdapter.STATE_TURNING_OFF:
					state = STATE_TURNING_OFF;
					break;
					
				case BluetoothAdapter.STATE_TURNING_ON:
					state = STATE_TURNING_ON;
					break;
					
				// Any adapter value outside the four known states is reported as unknown, the same
				// as a missing adapter.
				default:
					state = STATE_UNKNOWN;
					break;
			}
		}
		
		return state;
	}
	
	@Override
	public StateData getStateData() {
		// Five images are passed in the order on, turning off, off, turning on, and a final image
		// that reuses the off icon; generateStateData picks among them using the current state.
		return this.generateStateData(
			this.getState(),
			new ImageData("bluetooth_on", R.drawable.bluetooth_on),
			new ImageData("bluetooth_go_off", R.drawable.bluetooth_go_off),
			new ImageData("bluetooth_off", R.drawable.bluetooth_off),
			new ImageData("bluetooth_go_on", R.drawable.bluetooth_go_on),
			new ImageData("bluetooth_off", R.drawable.bluetooth_off)
		);
	}
	
	@Override
	public boolean canChangeState() {
		return(this.adapter != null);
	}
	
	@Override
	public void setState(final boolean on) {
		if(this.adapter != null) {
			if(on) {
				// enable and disable only start the change, so getState reports a turning-on or
				// turning-off state until the adapter finishes.
				this.adapter.enable();
			}
			else {
				this.adapter.disable();
			}
		}
	}

}
