/*
 * Inflates the sensor row layout into this view and hands its parts to the caller as public
 * fields: the caller fills in the name, image, progress and labels, and may place its own content
 * into bottomLayout. The views are looked up only after inflation, because only then do they exist
 * as children of this row.
 */
package bt.android.elixir.app.components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bt.android.elixir.R;

/**
 * Row of the Sensors tab; the bottom layout takes the live reading view while the sensor is on.
 */
public class SensorsLineComponentTemplate extends RelativeLayout {

	public ImageView imageView;
	public TextView nameTextView;
	public ProgressBar progressBar;
	public TextView topLabelTextView;
	public TextView bottomLabelTextView;
	public View rightLayout;
	public RelativeLayout bottomLayout;
	public View moreView;

	public SensorsLineComponentTemplate(Context context, int i) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.app_sensors_line, this, true);

		// alternate the background of even and odd lines
		setBackgroundColor(i % 2 == 0 ? Color.DKGRAY : 0xff666666);

		imageView = (ImageView) findViewById(R.id.image);
		nameTextView = (TextView) findViewById(R.id.text_name);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		topLabelTextView = (TextView) findViewById(R.id.text_top_label);
		bottomLabelTextView = (TextView) findViewById(R.id.text_bottom_label);
		// rightLayout and moreView are kept as plain View, so any view type under those ids fits;
		// the other lookups are cast and throw ClassCastException if the layout uses a different
		// type.
		rightLayout = findViewById(R.id.right);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
		moreView = findViewById(R.id.more);
	}
}
