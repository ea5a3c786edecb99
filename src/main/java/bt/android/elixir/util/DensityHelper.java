/*
 * Converts dip to pixels with the display density read once at construction; at density 1.5, 10
 * dip gives 15.
 */
package bt.android.elixir.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityHelper {
	private float scale;
	
	public DensityHelper(Context context) {
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		scale = metrics.density;
	}
	
	public int getPixels(int dip) {
		return Math.round(dip * scale);
	}
}
