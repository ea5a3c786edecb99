/*
 * Shared cache of free memory from the memory helper, re-read when getValue finds it stale.
 */
package bt.android.elixir.cache;

import android.content.Context;

import bt.android.elixir.helper.Helpers;

public class MemoryCache {
	public static CacheData<Long> free = new CacheData<Long>() {
		@Override
		protected Long readValue(Context context) {
			return Helpers.getMemory(context).getMemoryData().getFreeMemory();
		}
	};
}
