package bt.android.elixir.helper.display;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.helper.SwitchAsyncTask;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity which changes brightness with a fixed value.
 *
 */
public class BrightnessActivity extends Activity {
	
	protected Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayHelper helper = Helpers.getDisplay(this);
		
		// Change switch state
        Switch brightnessSwitch = helper.getBrightnessSwitch();
		// The switch is changed before reading the percent, so the window shows the new level.
		SwitchAsyncTask.executeNotThread(brightnessSwitch);
		
		// Apply the current brightness to this window
		int percent = helper.getScreenBrightnessPercent();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Converts percent to the 0.0 to 1.0 window fraction, so 40% becomes 0.4, and applies the
		// new level to this window right away.
		lp.screenBrightness = percent / 100.0f;
		getWindow().setAttributes(lp);
		
		// The activity will finish in 1s
		timer = new Timer();
		// finish() runs on the Timer thread after one second.
		timer.schedule(new FinishTask(), 1000);
	}
	
	class FinishTask extends TimerTask {
		@Override
		public void run() {
			this.cancel();
			timer.cancel();
			BrightnessActivity.this.finish();
		}
	}

}
