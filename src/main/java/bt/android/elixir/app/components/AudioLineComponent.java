/*
 * Builds an audio row in code. A 48dp image sits on the left, a weighted vertical column in the
 * middle holds one inflated name-and-progress row per stream, and a more marker sits on the right.
 * The public arrays are indexed by stream from 0 to streamCount - 1, and setName and setProgress
 * write into them. Image clicks are set up through SystemLineComponentTemplate.setImageActions,
 * and the given listener handles clicks on the stream column.
 */
package bt.android.elixir.app.components;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.util.ImageData;

/**
 * Row of the audio line: the ringer mode image, one name and volume bar per stream, and the more
 * marker.
 */
public class AudioLineComponent extends LinearLayout {

	public ImageView imageView;
	public LinearLayout streamsLayout;
	public ImageView moreView;
	public TextView[] nameTextViews;
	public ProgressBar[] progressBars;

	public AudioLineComponent(Activity activity, int i, int streamCount) {
		super(activity);

		// fill the width of the tab, so the weighted streams column gets the room
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// alternate the background of even and odd lines
		setBackgroundColor(i % 2 == 0 ? Color.DKGRAY : 0xff666666);

		// Sizes are given in dp and scaled by density: at density 2.0, pad is 8 px and the image
		// is 96 px square.
		float density = getResources().getDisplayMetrics().density;
		int pad = (int) (4 * density);
		setPadding(pad, pad, pad, pad);

		int size = (int) (48 * density);
		imageView = new ImageView(activity);
		addView(imageView, new LayoutParams(size, size));

		streamsLayout = new LinearLayout(activity);
		streamsLayout.setOrientation(VERTICAL);
		// Width 0 with weight 1 makes the column take all the width left after the image and the
		// more marker.
		addView(streamsLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		LayoutInflater inflater = activity.getLayoutInflater();
		nameTextViews = new TextView[streamCount];
		progressBars = new ProgressBar[streamCount];
		for (int s = 0; s < streamCount; s++) {
			// Inflating with the parent and attachToRoot false gives the row LinearLayout params
			// from its XML, and the row is then added here by hand.
			View row = inflater.inflate(R.layout.audio_line_stream, streamsLayout, false);
			nameTextViews[s] = (TextView) row.findViewById(R.id.text_name);
			progressBars[s] = (ProgressBar) row.findViewById(R.id.progress);
			streamsLayout.addView(row);
		}

		moreView = new ImageView(activity);
		moreView.setImageResource(R.drawable.more);
		LayoutParams moreParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		moreParams.gravity = Gravity.CENTER_VERTICAL;
		addView(moreView, moreParams);
	}

	public void setActions(AbstractLine line, Switch sw) {
		SystemLineComponentTemplate.setImageActions(imageView, line, sw);
	}

	public void setLeftOnClickListener(View.OnClickListener listener) {
		streamsLayout.setOnClickListener(listener);
	}

	/**
	 * A null image leaves the current image in place.
	 */
	public void setImage(ImageData data) {
		if (data != null) {
			data.fillImageView(imageView);
		}
	}

	/**
	 * There is no bounds check: streamIdx must be below the streamCount passed to the constructor,
	 * and the same holds for setProgress.
	 */
	public void setName(int streamIdx, CharSequence name) {
		nameTextViews[streamIdx].setText(name);
	}

	public void setProgress(int streamIdx, int percent) {
		progressBars[streamIdx].setProgress(percent);
	}
}
