/*
 * Same as DisplayHelper4 except that display data comes from DisplayData7, which names one more
 * pixel format.
 */
package bt.android.elixir.helper.display;

import android.content.Context;

public class DisplayHelper7 extends DisplayHelper4 {
	
	public DisplayHelper7(Context context) {
		super(context);
	}
	
	@Override
	public DisplayData getDisplayData() {
		return new DisplayData7(manager.getDefaultDisplay());
	}

}
