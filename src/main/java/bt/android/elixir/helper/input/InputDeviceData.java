package bt.android.elixir.helper.input;

import java.util.List;

/**
 * Display text for one input device; every getter returns a string ready to show.
 */
public interface InputDeviceData {
	String getName();

	CharSequence getKeyboardType();

	/**
	 * Returns a string with comma-separated values including all available
	 * input source types like KEYBOARD, DPAD or TRACKBALL.
	 */
	CharSequence getSources();

	/**
	 * Returns a list with {@link MotionRangeData} holding all available input
	 * ranges.
	 */
	List<MotionRangeData> getMotionRangeData();
}
