/*
 * Spinner whose public dismiss runs the protected onDetachedFromWindow, letting PropertyDialog
 * close it.
 */
package bt.android.elixir.gui;

import android.content.Context;
import android.widget.Spinner;

public class SpinnerExt extends Spinner {
	
	public SpinnerExt(Context context) {
		super(context);
	}
	
	public void dismiss() {
		super.onDetachedFromWindow();
	}
}
