/*
 * Builds one row of the process list by inflating app_process_line into itself and shading it by
 * its index. The image, name, pid, other-text and more views it finds become public fields for the
 * caller to fill. Odd negative indexes give a remainder of -1, not 0, so they still get the
 * lighter color.
 */
package bt.android.elixir.app.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bt.android.elixir.R;

public class ProcessLineComponentTemplate extends RelativeLayout {

	public LinearLayout centerLayout;

	public ImageView imageView;
	public TextView nameTextView;
	public TextView pidTextView;
	public TextView otherTextView;
	public ImageView moreView;

	public ProcessLineComponentTemplate(Context context, int i) {
		super(context);

		// The row is the root and the attach flag is true, so the inflated views become its
		// children; this must run before the findViewById calls, which would return null
		// otherwise.
		LayoutInflater.from(context).inflate(R.layout.app_process_line, this, true);

		// alternate the background of even and odd lines
		setBackgroundColor(i % 2 == 0 ? Color.DKGRAY : 0xff666666);

		centerLayout = (LinearLayout) findViewById(R.id.center);

		imageView = (ImageView) findViewById(R.id.image);
		nameTextView = (TextView) findViewById(R.id.process_name);
		pidTextView = (TextView) findViewById(R.id.process_pid);
		otherTextView = (TextView) findViewById(R.id.process_other);

		moreView = (ImageView) findViewById(R.id.more);
	}

	/**
	 * Replaces whatever image the row showed; a null drawable leaves the image view empty.
	 */
	public void setImage(Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}
}
