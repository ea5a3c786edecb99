/*
 * Converts dip to pixels through the platform's unit conversion and rounds, e.g. 3 dip at density
 * 1.5 is 4.5, giving 5.
 */
package bt.android.elixir.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

public class GUIUtil {
	public static int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

	public static int getPixel(Context context, int dip) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics()));
	}
}
