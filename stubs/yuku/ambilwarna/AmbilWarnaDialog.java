// A small stand-in for the colour-picker library (not that library): red, green and blue sliders with a preview, built in code.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog
{
	public interface OnAmbilWarnaListener
	{
		void onOk(AmbilWarnaDialog dialog, int color);

		void onCancel(AmbilWarnaDialog dialog);
	}

	protected final OnAmbilWarnaListener listener;
	protected final AlertDialog dialog;
	protected final View preview;
	protected final SeekBar[] bars = new SeekBar[3];
	protected final int alpha;

	/**
	 * The library's dialog picks a colour on a hue bar and a saturation-value square loaded from a
	 * layout resource; this stub offers only red, green and blue sliders.
	 */
	public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener)
	{
		this.listener = listener;
		this.alpha = Color.alpha(color);

		final float density = context.getResources().getDisplayMetrics().density;
		final int pad = (int) (16 * density);
		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(pad, pad, pad, pad);

		preview = new View(context);
		layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));

		final int[] start = { Color.red(color), Color.green(color), Color.blue(color) };
		final int[] tints = { Color.RED, Color.GREEN, Color.BLUE };
		final SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener()
		{
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				preview.setBackgroundColor(getColor());
			}

			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			public void onStopTrackingTouch(SeekBar seekBar)
			{
			}
		};
		for (int i = 0; i < 3; i++)
		{
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			bars[i].setProgress(start[i]);
			bars[i].setBackgroundColor(tints[i] & 0x40FFFFFF);
			bars[i].setOnSeekBarChangeListener(change);
			final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = pad;
			layout.addView(bars[i], lp);
		}
		preview.setBackgroundColor(getColor());

		dialog = new AlertDialog.Builder(context)
			.setView(layout)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface d, int which)
				{
					AmbilWarnaDialog.this.listener.onOk(AmbilWarnaDialog.this, getColor());
				}
			})
			.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface d, int which)
				{
					AmbilWarnaDialog.this.listener.onCancel(AmbilWarnaDialog.this);
				}
			})
			.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				public void onCancel(DialogInterface d)
				{
					AmbilWarnaDialog.this.listener.onCancel(AmbilWarnaDialog.this);
				}
			})
			.create();
	}

	/**
	 * The colour the sliders show, with the alpha of the initial colour.
	 */
	protected int getColor()
	{
		return Color.argb(alpha, bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
	}

	public void show()
	{
		dialog.show();
	}
}
