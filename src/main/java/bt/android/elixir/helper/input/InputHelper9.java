/*
 * Reads the input devices from InputDevice and reports that data is available, wrapping each
 * device id in an InputDeviceData9 and keeping the actions of InputHelper4.
 */
package bt.android.elixir.helper.input;

import android.content.Context;
import android.view.InputDevice;

import java.util.LinkedList;
import java.util.List;

public class InputHelper9 extends InputHelper4 {
	public InputHelper9(Context context) {
		super(context);
	}

	@Override
	public boolean isDataAvailable() {
		return true;
	}

	@Override
	public int getNumberOfDevices() {
		int devices;
		try {
			// Any Throwable, including an Error, from the id lookup makes the count 0 instead of
			// escaping.
			devices = InputDevice.getDeviceIds().length;
		}
		catch (Throwable t) {
			devices = 0;
		}
		return devices;
	}

	@Override
	public List<InputDeviceData> getInputDevices() {
		List<InputDeviceData> list = new LinkedList<InputDeviceData>();

		int[] deviceIds = InputDevice.getDeviceIds();
		// One entry per id, in the order getDeviceIds returns them.
		for (int deviceId : deviceIds) {
			list.add(new InputDeviceData9(
					context,
					InputDevice.getDevice(deviceId)));
		}

		return list;
	}
}
