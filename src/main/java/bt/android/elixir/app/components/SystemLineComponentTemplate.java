/*
 * Builds one row of the System tab and wraps its views in small setters, so callers rarely touch
 * the inflated views directly. The constructor inflates the layout, shades the row by its index
 * and puts the given progress drawable on the bar. Callers then set the texts, colors and
 * progress, and may hide labels or the more icon. setActions wires the image to either a switch
 * toggle or the line's click action, and the long click to its long-click action. The left and
 * right areas get separate click listeners.
 */
package bt.android.elixir.app.components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.action.ActionMode;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.helper.SwitchAsyncTask;
import bt.android.elixir.util.ImageData;

/**
 * Row of the System tab: image, name and progress bar on the left, a top and a bottom
 * label/value pair on the right.
 */
public class SystemLineComponentTemplate extends RelativeLayout {

	public ImageView imageView;
	public LinearLayout leftLayout;
	public LinearLayout rightLayout;
	public ImageView moreView;
	public ProgressBar progressBar;
	public TextView nameTextView;
	public TextView progressTextView;
	public TextView topLabelTextView;
	public TextView topValueTextView;
	public TextView bottomLabelTextView;
	public TextView bottomValueTextView;

	/**
	 * progressDrawableRes must be a drawable resource id; it gives each row its own bar look.
	 */
	public SystemLineComponentTemplate(Context context, int i, int progressDrawableRes) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.app_system_line, this, true);

		// alternate the background of even and odd lines
		setBackgroundColor(i % 2 == 0 ? Color.DKGRAY : 0xff666666);

		imageView = (ImageView) findViewById(R.id.image);
		leftLayout = (LinearLayout) findViewById(R.id.left);
		rightLayout = (LinearLayout) findViewById(R.id.right);
		moreView = (ImageView) findViewById(R.id.more);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		nameTextView = (TextView) findViewById(R.id.text_name);
		progressTextView = (TextView) findViewById(R.id.text_progress);
		topLabelTextView = (TextView) findViewById(R.id.text_top_label);
		topValueTextView = (TextView) findViewById(R.id.text_top_value);
		bottomLabelTextView = (TextView) findViewById(R.id.text_bottom_label);
		bottomValueTextView = (TextView) findViewById(R.id.text_bottom_value);

		// This runs after the lookups because progressBar is null until then; an id that names no
		// resource makes getDrawable throw Resources.NotFoundException.
		progressBar.setProgressDrawable(context.getResources().getDrawable(progressDrawableRes));
	}

	/**
	 * A null data leaves the current image unchanged instead of clearing it.
	 */
	public void setImage(ImageData data) {
		if (data != null) {
			data.fillImageView(imageView);
		}
	}

	/**
	 * The int overload takes a string resource id, not a number to show.
	 */
	public void setName(int textRes) {
		nameTextView.setText(textRes);
	}

	public void setName(CharSequence text) {
		nameTextView.setText(text);
	}

	/**
	 * ProgressBar clamps the value to the range 0 to its max, so out-of-range input never fails.
	 */
	public void setProgress(int percent) {
		progressBar.setProgress(percent);
	}

	public void setProgressText(CharSequence text) {
		progressTextView.setText(text);
	}

	public void setTopLabelText(int textRes) {
		topLabelTextView.setText(textRes);
	}

	public void setTopLabelText(CharSequence text) {
		topLabelTextView.setText(text);
	}

	public void setTopValueText(CharSequence text) {
		topValueTextView.setText(text);
	}

	public void setBottomLabelText(int textRes) {
		bottomLabelTextView.setText(textRes);
	}

	public void setBottomLabelText(CharSequence text) {
		bottomLabelTextView.setText(text);
	}

	public void setBottomValueText(CharSequence text) {
		bottomValueTextView.setText(text);
	}

	public void setTopLabelColor(int color) {
		topLabelTextView.setTextColor(color);
	}

	public void setBottomLabelColor(int color) {
		bottomLabelTextView.setTextColor(color);
	}

	/**
	 * GONE removes the label and the space it took, leaving only the value; no method here makes
	 * the label visible again.
	 */
	public void setTopValueOnly() {
		topLabelTextView.setVisibility(View.GONE);
	}

	public void setBottomValueOnly() {
		bottomLabelTextView.setVisibility(View.GONE);
	}

	/**
	 * A click on the image toggles the switch, or runs the click action of the line when there is
	 * no switch; a long click runs the long-click action.
	 */
	public void setActions(final AbstractLine line, final Switch sw) {
		setImageActions(imageView, line, sw);
	}

	/**
	 * This is static and package-visible, so any image view in this package can get the same click
	 * behaviour. Both listeners capture line and sw, which must stay valid for as long as the view
	 * lives.
	 */
	static void setImageActions(final ImageView imageView, final AbstractLine line, final Switch sw) {
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sw != null) {
					// A fresh task is made on every click because an AsyncTask can be executed
					// only once.
					new SwitchAsyncTask(v.getContext(), sw).execute();
				} else {
					ActionUtil.executeAction(v.getContext(), null, line.getClickActionKey(), line.getPossibleActions(), ActionMode.APP);
				}
			}
		});
		imageView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				ActionUtil.executeAction(v.getContext(), null, line.getLongClickActionKey(), line.getPossibleActions(), ActionMode.APP_LONG);
				// Returning true consumes the long click, so the plain click listener does not
				// also fire.
				return true;
			}
		});
	}

	public void setLeftOnClickListener(View.OnClickListener listener) {
		leftLayout.setOnClickListener(listener);
	}

	public void setRightOnClickListener(View.OnClickListener listener) {
		rightLayout.setOnClickListener(listener);
	}

	/**
	 * INVISIBLE keeps the icon's space, so the other parts of the row keep their positions.
	 */
	public void hideMore() {
		moreView.setVisibility(View.INVISIBLE);
	}
}
