/*
 * Builds one row of the service list from app_service_line, shaded by its index. It exposes the
 * image, name, other-text and more views as public fields.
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

public class ServiceLineComponentTemplate extends RelativeLayout {

	public LinearLayout centerLayout;

	public ImageView imageView;
	public TextView nameTextView;
	public TextView otherTextView;
	public ImageView moreView;

	public ServiceLineComponentTemplate(Context context, int i) {
		super(context);

		// Attaching the inflated layout to this row must come first; each lookup below searches
		// only the row's own children.
		LayoutInflater.from(context).inflate(R.layout.app_service_line, this, true);

		// alternate the background of even and odd lines
		setBackgroundColor(i % 2 == 0 ? Color.DKGRAY : 0xff666666);

		centerLayout = (LinearLayout) findViewById(R.id.center);

		imageView = (ImageView) findViewById(R.id.image);
		nameTextView = (TextView) findViewById(R.id.service_name);
		otherTextView = (TextView) findViewById(R.id.service_other);

		moreView = (ImageView) findViewById(R.id.more);
	}

	/**
	 * Sets the row's icon; passing null clears the image view.
	 */
	public void setImage(Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}
}
