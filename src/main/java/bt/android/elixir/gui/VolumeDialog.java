/*
 * Shows one labelled slider for each audio stream the AudioHelper reports, and applies every
 * slider move to that stream's volume at once. The starting volumes are saved per stream type in
 * oldValues. OK keeps the live changes, while Close writes the saved volumes back before
 * dismissing.
 */
package bt.android.elixir.gui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.audio.AudioHelper;
import bt.android.elixir.helper.audio.StreamData;
import bt.android.elixir.util.GUIUtil;

import java.util.HashMap;
import java.util.Map;

public class VolumeDialog extends Dialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	
	protected AudioHelper helper;
	protected Map<Integer, Integer> oldValues;
	
	protected SeekBar valueSlider;
	protected Button okButton;
	protected Button closeButton;
	
	public VolumeDialog(Context context) {
		super(context);
		
		oldValues = new HashMap<Integer, Integer>();
		
		helper = Helpers.getAudio(context);
		
		setTitle(R.string.audio_volume_dialog_title);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		
		setContentView(R.layout.volume);
		
		LinearLayout content = (LinearLayout)findViewById(R.id.content);
		for(StreamData stream : helper.getStreamData()) {
			TextView tv = new TextView(context);
			tv.setText(stream.getName());
			tv.setTextColor(Color.WHITE);
			
			content.addView(tv);
			
			int volume = stream.getVolume();
			oldValues.put(stream.getType(), volume);
			
			SeekBar sb = new SeekBar(context);
			// The stream type doubles as the slider's view id, which is how onProgressChanged
			// knows which stream to change.
			sb.setId(stream.getType());
			// Max is set before progress so the starting volume is measured against the stream's
			// own range, and the listener comes last so building the sliders changes no volume.
			sb.setMax(stream.getMaxVolume());
			sb.setProgress(volume);
			sb.setOnSeekBarChangeListener(this);
			
			content.addView(sb);
		}
		
		okButton = (Button)findViewById(R.id.button_ok);
		okButton.setOnClickListener(this);
		
		closeButton = (Button)findViewById(R.id.button_close);
		closeButton.setOnClickListener(this);
		
		getWindow().setLayout(GUIUtil.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		if(v == okButton) {
			// nothing to do...
			dismiss();
		} else if(v == closeButton) {
			// restore old values
			for(StreamData stream : helper.getStreamData()) {
				// Each stream's saved volume is looked up by the type key recorded in the
				// constructor.
				helper.setStreamVolume(stream.getType(), oldValues.get(stream.getType()), false);
			}
			
			dismiss();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Fires for user drags and changes made in code alike, writing the slider's value straight
		// to the stream named by its id.
		helper.setStreamVolume(seekBar.getId(), progress, true);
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
