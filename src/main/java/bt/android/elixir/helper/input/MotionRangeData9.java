/*
 * Wraps an InputDevice.MotionRange with the axis it was read for, as built by
 * InputDeviceData9.addMotionRange. getType turns the axis constant into a text resource, and the
 * other getters render the range values with Float.toString.
 */
package bt.android.elixir.helper.input;

import android.content.Context;
import android.view.InputDevice;
import android.view.MotionEvent;

import bt.android.elixir.R;

public class MotionRangeData9 implements MotionRangeData {
	protected Context context;
	/**
	 * The MotionEvent axis constant used to look up this range, kept because getType maps it to a
	 * text.
	 */
	protected int rangeType;
	protected InputDevice.MotionRange motionRange;

	public MotionRangeData9(Context context,
			int rangeType, InputDevice.MotionRange motionRange) {
		this.context = context;
		this.rangeType = rangeType;
		this.motionRange = motionRange;
	}

	@Override
	public CharSequence getType() {
		// The nine axes probed by InputDeviceData9 each have a text resource; any other axis value
		// is shown as its decimal number.
		return rangeType == MotionEvent.AXIS_ORIENTATION ? context.getText(R.string.input_motion_range_orientation)
				: rangeType == MotionEvent.AXIS_PRESSURE ? context.getText(R.string.input_motion_range_pressure)
						: rangeType == MotionEvent.AXIS_SIZE ? context.getText(R.string.input_motion_range_size)
								: rangeType == MotionEvent.AXIS_TOOL_MAJOR ? context.getText(R.string.input_motion_range_tool_major)
										: rangeType == MotionEvent.AXIS_TOOL_MINOR ? context.getText(R.string.input_motion_range_tool_minor)
												: rangeType == MotionEvent.AXIS_TOUCH_MAJOR ? context.getText(R.string.input_motion_range_touch_major)
														: rangeType == MotionEvent.AXIS_TOUCH_MINOR ? context.getText(R.string.input_motion_range_touch_minor)
																: rangeType == MotionEvent.AXIS_X ? context.getText(R.string.input_motion_range_x)
																		: rangeType == MotionEvent.AXIS_Y ? context.getText(R.string.input_motion_range_y)
																				: Integer.toString(rangeType);
	}

	@Override
	public CharSequence getRange() {
		// Float.toString gives the plain float text, so a range of 1.0 becomes "1.0" with no
		// localization or rounding.
		return Float.toString(motionRange.getRange());
	}

	@Override
	public CharSequence getMax() {
		return Float.toString(motionRange.getMax());
	}

	@Override
	public CharSequence getMin() {
		return Float.toString(motionRange.getMin());
	}

	@Override
	public CharSequence getFuzz() {
		return Float.toString(motionRange.getFuzz());
	}

	@Override
	public CharSequence getFlat() {
		return Float.toString(motionRange.getFlat());
	}
}
