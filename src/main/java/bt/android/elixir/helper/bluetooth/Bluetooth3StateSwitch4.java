/*
 * Fallback three-state Bluetooth switch for platforms without the Bluetooth adapter API. It
 * reports an unknown state with the off image, refuses state changes and can only send the user to
 * the Bluetooth settings screen. Bluetooth3StateSwitch7 extends it, replaces the state methods
 * with adapter calls and inherits the settings methods.
 */
package bt.android.elixir.helper.bluetooth;

import android.content.Context;
import android.content.Intent;

import bt.android.elixir.R;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.util.ImageData;

/**
 * Bluetooth 3-state switch without Bluetooth API support.
 * This simply tells that it cannot be toggled and has unknown state.
 */
public class Bluetooth3StateSwitch4 extends Switch {
	protected Bluetooth3StateSwitch4(Context context) {
		super(context);
	}

	public Integer getRequirements() {
		// Null means nothing is missing; otherwise the resource id of the requirement text is
		// returned.
		return isAvailable() ? null : R.string.requirement_2_1_needed;
	}

	public int getState() {
		return STATE_UNKNOWN;
	}

	public StateData getStateData() {
		return new StateData(
				getState(),
				new ImageData("bluetooth_off", R.drawable.bluetooth_off),
				context.getText(R.string.unknown));
	}

	public boolean canChangeState() {
		return false;
	}

	public int getNextState() {
		return 0;
	}

	/**
	 * Does nothing; canChangeState returns false, so callers can tell that a toggle has no effect.
	 */
	public void setState(int state) {
	}

	public CharSequence getStateChangeMessage(int state) {
		return null;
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
