package bt.android.elixir.helper.vibrator;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper4 implements VibratorHelper {

	protected static final long DURATION = 50;

	protected Context context;

	public VibratorHelper4(Context context) {
		this.context = context;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void vibrate() {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(DURATION);
		}
	}
}
