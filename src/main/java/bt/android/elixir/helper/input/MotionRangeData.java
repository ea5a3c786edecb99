/*
 * Describes one motion axis range as display texts.
 */
package bt.android.elixir.helper.input;

public interface MotionRangeData {
	CharSequence getType();

	CharSequence getRange();

	CharSequence getMax();

	CharSequence getMin();

	CharSequence getFuzz();

	CharSequence getFlat();
}
