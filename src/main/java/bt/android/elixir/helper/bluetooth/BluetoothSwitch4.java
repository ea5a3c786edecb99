/*
 * On/off Bluetooth switch for platforms without the adapter API. It reports an unknown state with
 * the off image, ignores setState and offers only the Bluetooth settings screen; BluetoothHelper4
 * returns it from getSwitch.
 */
package bt.android.elixir.helper.bluetooth;

import android.content.Context;
import android.content.Intent;

import bt.android.elixir.R;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;

/**
 * Bluetooth switch without Bluetooth API support.
 * This simply tells that Bluetooth cannot be toggled and has unknown state.
 */
public class BluetoothSwitch4 extends OnOffSwitch {
	protected BluetoothSwitch4(Context context) {
		super(context);
	}

	public Integer getRequirements() {
		// Null signals that nothing is missing; otherwise the resource id of the requirement text
		// is returned.
		return isAvailable() ? null : R.string.requirement_2_1_needed;
	}

	public int getState() {
		return STATE_UNKNOWN;
	}

	public StateData getStateData() {
		return new StateData(
				STATE_UNKNOWN,
				new ImageData("bluetooth_off", R.drawable.bluetooth_off),
				context.getText(R.string.unknown));
	}

	public boolean canChangeState() {
		return false;
	}

	/**
	 * Does nothing; canChangeState returns false, so callers know no toggle will happen.
	 */
	public void setState(boolean on) {
	}

	@Override
	public boolean canOpenSettings() {
		return ActionUtil.isAvailable(context, null, LaunchActionAction.getBluetoothSettings(context));
	}

	@Override
	public void openSettings() {
		Intent intent = LaunchActionAction.getBluetoothSettings(context).generateIntent(context, null);
		// Starts the settings activity without checking availability; canOpenSettings performs
		// that check against the same launch action.
		context.startActivity(intent);
	}
}
