/*
 * Shows a dialog for screen brightness: a percent slider previews a level on this dialog's own
 * window, a checkbox toggles automatic brightness where the device supports it, and buttons apply
 * the choice, revert it, or try a near-zero level. The values read at construction are kept in
 * oldBrightness and oldAutomatic so that Close can restore them. Slider and checkbox changes only
 * alter the window attributes; the system settings are written through the DisplayHelper only when
 * OK or Close is pressed.
 */
package bt.android.elixir.gui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.display.DisplayHelper;
import bt.android.elixir.util.GUIUtil;
import bt.android.elixir.util.notification.NotificationHelper;

import java.util.Timer;
import java.util.TimerTask;

public class BrightnessDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
	
	protected DisplayHelper helper;
	
	protected int oldBrightness;
	protected boolean oldAutomatic;
	
	protected CheckBox automaticCB;
	protected SeekBar valueSlider;
	protected Button zeroButton;
	protected Button okButton;
	protected Button closeButton;
	
	public BrightnessDialog(Context context) {
		super(context);
		
		helper = Helpers.getDisplay(context);
		
		setTitle(R.string.display_brightness_dialog_title);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		
		setContentView(R.layout.brightness);
		
		oldBrightness = helper.getScreenBrightnessPercent();
		
		valueSlider = (SeekBar)findViewById(R.id.brightness_progress);
		valueSlider.setProgress(oldBrightness);
		// The listener is attached only after setProgress, so setting the starting level applies
		// no preview.
		valueSlider.setOnSeekBarChangeListener(this);
		
		automaticCB = (CheckBox)findViewById(R.id.brightness_automatic);
		if(helper.getHasScreenBrightnessMode()) {
			oldAutomatic = helper.getAutoBrightnessSwitch().isOn();
			// The listener is registered before setChecked, so a saved automatic mode fires
			// onCheckedChanged at once, hiding the slider and applying the preview; a saved manual
			// mode leaves the box unchanged and fires nothing.
			automaticCB.setOnCheckedChangeListener(this);
			automaticCB.setChecked(oldAutomatic);
		} else {
			// Without a brightness mode, oldAutomatic keeps its default of false.
			automaticCB.setVisibility(View.GONE);
		}
		
		zeroButton = (Button)findViewById(R.id.brightness_button_zero);
		zeroButton.setOnClickListener(this);
		
		okButton = (Button)findViewById(R.id.brightness_button_ok);
		okButton.setOnClickListener(this);
		
		closeButton = (Button)findViewById(R.id.brightness_button_close);
		closeButton.setOnClickListener(this);
		
		getWindow().setLayout(GUIUtil.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		if(v == zeroButton) {
			NotificationHelper.confirmDialog(getContext(), null, getContext().getText(R.string.display_brightness_zero_message), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The level before the zero trial is captured so that either rollback path can
					// return the slider to it.
					final int currentProgress = valueSlider.getProgress();
					
					automaticCB.setChecked(false);
					// Set in code, so onProgressChanged sees fromUser false and skips the jump to
					// 10, previewing 1 / 100f = 0.01 on the window.
					valueSlider.setProgress(1);
					
					// The first listener does nothing and keeps the 1% preview until OK or Close;
					// the second restores the captured level and closes the whole brightness
					// dialog.
					final AlertDialog confirmDialog = NotificationHelper.confirmDialog(getContext(), null, getContext().getText(R.string.display_brightness_zero_ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// do nothing;
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							valueSlider.setProgress(currentProgress);
							dismiss();
						}
					});
					
					// Rollback when no button was pressed for 5000 milliseconds
					new Timer().schedule(new TimerTask() {
						@Override
						public void run() {
							// Runs on the Timer's own thread, not the UI thread, and any exception
							// thrown here is discarded.
							try {
								if(confirmDialog.isShowing()) {
									valueSlider.setProgress(currentProgress);
									confirmDialog.dismiss();
								}
							} catch(Exception e) {
								/* don't care */
							}
						}
					}, 5000);
				}
			});
		} else if(v == okButton) {
			boolean autoBrightness = automaticCB.isChecked();
			helper.getAutoBrightnessSwitch().setState(autoBrightness);
			
			if(autoBrightness == false) {
				// The saved level is at least 1, so a slider at 0 writes 1%.
				int progress = Math.max(1, valueSlider.getProgress());
				helper.setScreenBrightnessPercent(progress);
			}
			
			dismiss();
		} else if(v == closeButton) {
			// Restores both values captured in the constructor, whatever was previewed since.
			helper.getAutoBrightnessSwitch().setState(oldAutomatic);
			helper.setScreenBrightnessPercent(oldBrightness);
			
			dismiss();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView == automaticCB) {
			valueSlider.setVisibility(automaticCB.isChecked() ? View.GONE : View.VISIBLE);
			// Re-applies the current level to the window after the mode changes, passing fromUser
			// false so that no jump occurs.
			onProgressChanged(valueSlider, valueSlider.getProgress(), false);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// A user drag below 10 is pushed to 10; that setProgress call re-enters this method with
		// fromUser false, which then applies 10 / 100f = 0.10 to the window.
		if(fromUser && progress < 10) {
			// jump over 1 to 10
			valueSlider.setProgress(10);
		} else {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// screenBrightness is a 0-to-1 fraction for this window only, so progress 45 previews
			// 0.45 while the system setting stays untouched.
			lp.screenBrightness = progress / 100f;
			getWindow().setAttributes(lp);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// not needed
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// not needed
	}
}
