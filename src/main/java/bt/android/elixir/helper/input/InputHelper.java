package bt.android.elixir.helper.input;

import bt.android.elixir.action.Action;

import java.util.List;

public interface InputHelper {
	/**
	 * False when the API level gives no input device information; the other getters then return
	 * empty results.
	 */
	boolean isDataAvailable();

	int getNumberOfDevices();

	List<InputDeviceData> getInputDevices();

	/**
	 * Returns a list of actions to manage input devices and methods.
	 */
	List<Action> getActions();
}
