/*
 * Two shared caches of battery readings, the full BatteryData and the current in milliamps, each
 * re-read from the battery helper when getValue finds it stale.
 */
package bt.android.elixir.cache;

import android.content.Context;

import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.battery.BatteryData;

public class BatteryCache {
	public static CacheData<BatteryData> data = new CacheData<BatteryData>() {
		@Override
		protected BatteryData readValue(Context context) {
			return Helpers.getBattery(context).getData();
		}
	};

	public static CacheData<Integer> current = new CacheData<Integer>() {
		@Override
		protected Integer readValue(Context context) {
			return Helpers.getBattery(context).getCurrentInMA();
		}
	};
}
