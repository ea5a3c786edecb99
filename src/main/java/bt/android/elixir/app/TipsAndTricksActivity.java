/*
 * Shows one tip at a time from the TIPS table: its text, an optional image and a page counter. The
 * spinner, the prev and next buttons and the first call in onCreate all go through showTip.
 * showTip also keeps the spinner selection and the enabled state of the buttons in step with the
 * shown page. The close button finishes the activity.
 */
package bt.android.elixir.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import bt.android.elixir.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Pages through the tips: the spinner picks a topic, prev/next step through them.
 */
public class TipsAndTricksActivity extends Activity implements View.OnClickListener {

	// short title, text, image (0: none)
	protected static final int[][] TIPS = {
			{ R.string.tips_tricks_app_icons_short, R.string.tips_tricks_app_icons, R.drawable.tip_app_icons },
			{ R.string.tips_tricks_app_progressbars_short, R.string.tips_tricks_app_progressbars, R.drawable.tip_app_progressbars },
			{ R.string.tips_tricks_taskmanager_short, R.string.tips_tricks_taskmanager, R.drawable.tip_taskmanager },
			{ R.string.tips_tricks_statusbar_icons_short, R.string.tips_tricks_statusbar_icons, R.drawable.tip_statusbar_icons },
			{ R.string.tips_tricks_less_icons_short, R.string.tips_tricks_less_icons, R.drawable.tip_less_icons },
			{ R.string.tips_tricks_customize_icons_short, R.string.tips_tricks_customize_icons, 0 },
			{ R.string.tips_tricks_widget_editmode_short, R.string.tips_tricks_widget_editmode, R.drawable.tip_editmode },
			{ R.string.tips_tricks_widget_modification_short, R.string.tips_tricks_widget_modification, 0 },
			{ R.string.tips_tricks_widget_performance_short, R.string.tips_tricks_widget_performance, 0 },
			{ R.string.tips_tricks_apn_short, R.string.tips_tricks_apn, 0 },
			{ R.string.tips_tricks_localization_short, R.string.tips_tricks_localization, 0 } };

	protected Spinner spinner;
	protected ImageView imageView;
	protected TextView textView;
	protected TextView pageView;
	protected Button prevButton;
	protected Button nextButton;
	protected Button closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.tips_tricks_title);
		setContentView(R.layout.tips_tricks);

		spinner = (Spinner) findViewById(R.id.tips_tricks_spinner);
		imageView = (ImageView) findViewById(R.id.tips_tricks_image);
		textView = (TextView) findViewById(R.id.tips_tricks_text);
		pageView = (TextView) findViewById(R.id.tips_tricks_page);
		prevButton = (Button) findViewById(R.id.tips_tricks_button_prev);
		nextButton = (Button) findViewById(R.id.tips_tricks_button_next);
		closeButton = (Button) findViewById(R.id.tips_tricks_button_close);

		// The spinner titles are the first column of TIPS, in the same order, so a spinner
		// position is the same number as the TIPS index.
		List<CharSequence> titles = new LinkedList<CharSequence>();
		for (int[] tip : TIPS) {
			titles.add(getText(tip[0]));
		}
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, titles);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// When showTip moves the spinner, this listener fires again with the same position and
		// shows the same tip once more. The check in showTip then finds the spinner already there,
		// which ends the cycle.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				showTip(pos);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				// NOP
			}
		});

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// The adapter starts at position 0 as well, so this first call needs no setSelection.
		showTip(0);
	}

	protected void showTip(int pos) {
		int[] tip = TIPS[pos];
		textView.setText(tip[1]);
		// A 0 in the image column means the tip has no image. GONE hides the view so that it takes
		// no space.
		if (tip[2] != 0) {
			imageView.setImageResource(tip[2]);
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
		// Example: with 11 tips, pos 0 shows "1/11", turns prev off and next on, and pos 10 shows
		// "11/11" and turns next off.
		pageView.setText((pos + 1) + "/" + TIPS.length);
		prevButton.setEnabled(pos > 0);
		nextButton.setEnabled(pos < TIPS.length - 1);
		// The spinner is only moved when it differs from pos, which keeps the selection listener
		// from looping.
		if (spinner.getSelectedItemPosition() != pos) {
			spinner.setSelection(pos);
		}
	}

	@Override
	public void onClick(View v) {
		// The current page is read from the spinner, so the spinner is the only record of which
		// tip is shown. The bounds checks match the button states set in showTip.
		int pos = spinner.getSelectedItemPosition();
		if (v == prevButton && pos > 0) {
			showTip(pos - 1);
		} else if (v == nextButton && pos < TIPS.length - 1) {
			showTip(pos + 1);
		} else if (v == closeButton) {
			finish();
		}
	}
}
