/*
 * Presents one InputDevice as display text: its name, keyboard type, input sources and the motion
 * ranges of a fixed set of axes. Keyboard type and axis types map to string resources, falling
 * back to the number itself. getSources builds a comma-separated text with the helper append, and
 * getMotionRangeData wraps each axis range the device reports in a MotionRangeData9.
 */
package bt.android.elixir.helper.input;

import android.content.Context;
import android.view.InputDevice;
import android.view.MotionEvent;

import bt.android.elixir.R;

import java.util.LinkedList;
import java.util.List;

public class InputDeviceData9 implements InputDeviceData {
	protected Context context;
	protected InputDevice device;

	public InputDeviceData9(Context context, InputDevice device) {
		this.context = context;
		this.device = device;
	}

	@Override
	public String getName() {
		return device.getName();
	}

	@Override
	public CharSequence getKeyboardType() {
		// Each known keyboard type constant maps to its text resource, and any other value is
		// shown as its decimal number.
		int kbdType = device.getKeyboardType();

		return kbdType == InputDevice.KEYBOARD_TYPE_ALPHABETIC ? context.getText(R.string.input_keyboard_type_alphabetic)
				: kbdType == InputDevice.KEYBOARD_TYPE_NON_ALPHABETIC ? context.getText(R.string.input_keyboard_type_non_alphabetic)
						: kbdType == InputDevice.KEYBOARD_TYPE_NONE ? context.getText(R.string.input_keyboard_type_none)
								: Integer.toString(kbdType);
	}

	@Override
	public CharSequence getSources() {
		// The source value is a bit mask, so several entries can apply to one device.
		int sources = device.getSources();

		StringBuilder sb = new StringBuilder();

		// Class bits are single bits, so any overlap is enough; these four checks run before the
		// full-source checks below, which fixes the order of the text.
		if ((sources & InputDevice.SOURCE_CLASS_BUTTON) > 0) {
			append(sb, R.string.input_source_class_button);
		}
		if ((sources & InputDevice.SOURCE_CLASS_POINTER) > 0) {
			append(sb, R.string.input_source_class_pointer);
		}
		if ((sources & InputDevice.SOURCE_CLASS_POSITION) > 0) {
			append(sb, R.string.input_source_class_position);
		}
		if ((sources & InputDevice.SOURCE_CLASS_TRACKBALL) > 0) {
			append(sb, R.string.input_source_class_trackball);
		}
		// the following sources share their class bit, so all of their bits must match
		if ((sources & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD) {
			append(sb, R.string.input_source_dpad);
		}
		// For example a device reporting SOURCE_KEYBOARD together with SOURCE_DPAD lists the
		// button class text first, then the dpad text, then the keyboard text, because both
		// sources contain the button class bit.
		if ((sources & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD) {
			append(sb, R.string.input_source_keyboard);
		}
		if ((sources & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
			append(sb, R.string.input_source_mouse);
		}
		if ((sources & InputDevice.SOURCE_TOUCHPAD) == InputDevice.SOURCE_TOUCHPAD) {
			append(sb, R.string.input_source_touchpad);
		}
		if ((sources & InputDevice.SOURCE_TOUCHSCREEN) == InputDevice.SOURCE_TOUCHSCREEN) {
			append(sb, R.string.input_source_touchscreen);
		}
		if ((sources & InputDevice.SOURCE_TRACKBALL) == InputDevice.SOURCE_TRACKBALL) {
			append(sb, R.string.input_source_trackball);
		}

		// A device matching none of the checks yields an empty string.
		return sb.toString();
	}

	/**
	 * Adds the separator only when something is already written, so the text never starts with ",
	 * ".
	 */
	protected void append(StringBuilder sb, int resourceSourceId) {
		if (sb.length() > 0) {
			sb.append(", ");
		}
		sb.append(context.getText(resourceSourceId));
	}

	@Override
	public List<MotionRangeData> getMotionRangeData() {
		List<MotionRangeData> list = new LinkedList<MotionRangeData>();

		// Axes are probed in this fixed order, which becomes the order of the returned list.
		addMotionRange(list, MotionEvent.AXIS_ORIENTATION);
		addMotionRange(list, MotionEvent.AXIS_PRESSURE);
		addMotionRange(list, MotionEvent.AXIS_SIZE);
		addMotionRange(list, MotionEvent.AXIS_TOOL_MAJOR);
		addMotionRange(list, MotionEvent.AXIS_TOOL_MINOR);
		addMotionRange(list, MotionEvent.AXIS_TOUCH_MAJOR);
		addMotionRange(list, MotionEvent.AXIS_TOUCH_MINOR);
		addMotionRange(list, MotionEvent.AXIS_X);
		addMotionRange(list, MotionEvent.AXIS_Y);

		return list;
	}

	protected void addMotionRange(List<MotionRangeData> list, int rangeType) {
		InputDevice.MotionRange range = device.getMotionRange(rangeType);

		// Axes the device does not report give a null range and are left out, so the list can be
		// empty.
		if (range != null) {
			list.add(new MotionRangeData9(
					context,
					rangeType,
					range));
		}
	}
}
