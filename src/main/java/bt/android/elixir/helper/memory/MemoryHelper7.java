/*
 * Extends MemoryHelper4 so that getMemoryLimit reports the per-app memory class, for example 64
 * shows as "64 MB".
 */
package bt.android.elixir.helper.memory;

import android.content.Context;

public class MemoryHelper7 extends MemoryHelper4 {

	public MemoryHelper7(Context context) {
		super(context);
	}
	
	@Override
	public String getMemoryLimit() {
		return getActivityManager().getMemoryClass() + " MB";
	}
}
