/*
 * Three-state Bluetooth switch backed by the default BluetoothAdapter. getState folds the
 * adapter's power state and scan mode into the five local constants, and getStateData turns that
 * state into an image and a label. getNextState and setState drive the cycle off, on,
 * discoverable, off. A null adapter yields STATE_UNKNOWN and makes setState a no-op.
 */
package bt.android.elixir.helper.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import bt.android.elixir.R;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;

/**
 * Bluetooth 3-state switch.
 * Toggles through off, on and on (discoverable).
 */
public class Bluetooth3StateSwitch7 extends Bluetooth3StateSwitch4 {
	public static final int STATE_OFF = 0;
	public static final int STATE_ON = 1;
	public static final int STATE_TURNING_ON = 2;
	public static final int STATE_TURNING_OFF = 3;
	public static final int STATE_ON_DISCOVERABLE = 4;

	/**
	 * Null when the device has no Bluetooth hardware; each method that calls into it checks for
	 * null first, directly or through getState.
	 */
	protected BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	protected Bluetooth3StateSwitch7(Context context) {
		super(context);
	}

	@Override
	public int getState() {
		if (adapter == null) {
			return STATE_UNKNOWN;
		} else {
			int state = adapter.getState();
			switch (state) {
				case BluetoothAdapter.STATE_ON:
					// Scan mode is read only once the adapter reports on; any mode other than
					// connectable-discoverable counts as plain on.
					return adapter.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE ? STATE_ON_DISCOVERABLE : STATE_ON;
				case BluetoothAdapter.STATE_OFF:
					return STATE_OFF;
				case BluetoothAdapter.STATE_TURNING_ON:
					return STATE_TURNING_ON;
				case BluetoothAdapter.STATE_TURNING_OFF:
					return STATE_TURNING_OFF;
			}
			// Adapter states outside the four handled ones map to unknown.
			return STATE_UNKNOWN;
		}
	}

	@Override
	public StateData getStateData() {
		int state = getState();
		ImageData image = new ImageData("bluetooth_off", R.drawable.bluetooth_off);
		// These defaults remain for STATE_UNKNOWN or any unmatched value: off image, unknown
		// label.
		CharSequence name = context.getText(R.string.unknown);
		switch (state) {
			case STATE_OFF:
				image = new ImageData("bluetooth_off", R.drawable.bluetooth_off);
				name = context.getText(R.string.boolean_off);
				break;
			case STATE_ON:
				image = new ImageData("bluetooth_on", R.drawable.bluetooth_on);
				name = context.getText(R.string.boolean_on);
				break;
			case STATE_ON_DISCOVERABLE:
				image = new ImageData("bluetooth_discoverable", R.drawable.bluetooth_discoverable);
				name = context.getText(R.string.boolean_on);
				break;
			// Transitional states show a transition image but keep the label of the state being
			// left, so turning on reads off and turning off reads on.
			case STATE_TURNING_ON:
				image = new ImageData("bluetooth_go_on", R.drawable.bluetooth_go_on);
				name = context.getText(R.string.boolean_off);
				break;
			case STATE_TURNING_OFF:
				image = new ImageData("bluetooth_go_off", R.drawable.bluetooth_go_off);
				name = context.getText(R.string.boolean_on);
				break;
		}
		return new StateData(state, image, name);
	}

	@Override
	public boolean canChangeState() {
		return adapter != null;
	}

	@Override
	public int getNextState() {
		// Example: from on the next state is discoverable, from discoverable or turning off it is
		// off, and off, turning on or unknown all lead to on.
		int state = getState();
		switch (state) {
			case STATE_OFF:
			case STATE_TURNING_ON:
			case STATE_UNKNOWN:
				return STATE_ON;
			case STATE_ON:
				return STATE_ON_DISCOVERABLE;
			default:
				return STATE_OFF;
		}
	}

	@Override
	public void setState(int state) {
		if (adapter != null) {
			if (state == STATE_ON) {
				adapter.enable();
			} else if (state == STATE_ON_DISCOVERABLE) {
				Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
				// Starting an activity from a non-Activity context requires
				// FLAG_ACTIVITY_NEW_TASK; discoverability is requested through the system dialog
				// rather than set directly.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else {
				// Any other requested value, including the transitional ones, turns the adapter
				// off.
				adapter.disable();
			}
		}
	}

	@Override
	public CharSequence getStateChangeMessage(int state) {
		// Only plain on and off produce a message; discoverable and every other value give null.
		return state == STATE_ON
				? context.getText(R.string.switch_turning_on)
				: state == STATE_OFF
				? context.getText(R.string.switch_turning_off)
				: null;
	}
}
