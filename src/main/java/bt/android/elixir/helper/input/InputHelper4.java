/*
 * Supplies the input helper values for devices where no input device data is read: no data, zero
 * devices and an empty list. Its only real content is the filtered input method settings action,
 * which InputHelper9 inherits.
 */
package bt.android.elixir.helper.input;

import android.content.Context;

import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;

import java.util.LinkedList;
import java.util.List;

public class InputHelper4 implements InputHelper {
	protected Context context;

	public InputHelper4(Context context) {
		this.context = context;
	}

	@Override
	public boolean isDataAvailable() {
		return false;
	}

	@Override
	public int getNumberOfDevices() {
		return 0;
	}

	@Override
	public List<InputDeviceData> getInputDevices() {
		// A new empty list on each call, so callers get an empty list rather than null.
		return new LinkedList<InputDeviceData>();
	}

	@Override
	public List<Action> getActions() {
		// filterAvailableActions receives the single input method settings action together with
		// the context.
		return ActionUtil.filterAvailableActions(context,
				LaunchActionAction.getInputMethodSettings(context));
	}
}
