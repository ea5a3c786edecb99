package bt.android.elixir.helper.display;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.SwitchAsyncTask;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity to toggle automatic brightness feature.
 *
 */
public class AutoBrightnessActivity extends Activity {
	
	protected Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayHelper helper = Helpers.getDisplay(this);
		
		// Change switch state
        OnOffSwitch autoBrightnessSwitch = helper.getAutoBrightnessSwitch();
		// The switch is toggled on this thread before the brightness is read, so the read below
		// sees the new mode.
		SwitchAsyncTask.executeNotThread(autoBrightnessSwitch);
		
		// Apply the current brightness to this window
		int percent = helper.getScreenBrightnessPercent();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The window attribute takes a 0.0 to 1.0 fraction, so 60% becomes 0.6; without it the new
		// level would show only once the system applies it to other windows.
		lp.screenBrightness = percent / 100.0f;
		getWindow().setAttributes(lp);
		
		// The activity will finish in 1s
		timer = new Timer();
		// The task runs on the Timer thread, not the UI thread, and finish() is called from there.
		timer.schedule(new FinishTask(), 1000);
	}
	
	class FinishTask extends TimerTask {
		@Override
		public void run() {
			// Cancelling the timer too ends its thread.
			this.cancel();
			timer.cancel();
			AutoBrightnessActivity.this.finish();
		}
	}

}
