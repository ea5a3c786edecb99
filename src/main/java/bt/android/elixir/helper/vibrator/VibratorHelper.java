package bt.android.elixir.helper.vibrator;

/**
 * Haptic feedback.
 */
public interface VibratorHelper {

	/**
	 * A short vibration; needs the VIBRATE permission.
	 */
	void vibrate();
}
