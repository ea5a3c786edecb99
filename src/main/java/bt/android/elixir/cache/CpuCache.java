/*
 * Three shared caches of CPU helper readings: usage percent, current frequency and running app
 * count as text. Each is re-read only when stale.
 */
package bt.android.elixir.cache;

import android.content.Context;

import bt.android.elixir.helper.Helpers;

public class CpuCache {
	public static CacheData<Integer> percent = new CacheData<Integer>() {
		@Override
		protected Integer readValue(Context context) {
			return Helpers.getCPU(context).getPercentOfUsage();
		}
	};

	public static CacheData<Long> freq = new CacheData<Long>() {
		@Override
		protected Long readValue(Context context) {
			return Helpers.getCPU(context).getCurrentFreq();
		}
	};
	
	public static CacheData<CharSequence> runningAppCount = new CacheData<CharSequence>() {
		@Override
		protected CharSequence readValue(Context context) {
			return Helpers.getCPU(context).getRunningAppCount();
		}
	};
}
