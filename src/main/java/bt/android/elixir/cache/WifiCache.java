/*
 * Two shared Wi-Fi caches: the signal percent, which WifiLine.refreshData also pushes through
 * setValue, and traffic bytes from the Wi-Fi helper.
 */
package bt.android.elixir.cache;

import android.content.Context;

import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.wifi.ConnectionData;

public class WifiCache {
	public static CacheData<Integer> rssiPercent = new CacheData<Integer>() {
		@Override
		protected Integer readValue(Context context) {
			ConnectionData connectionData = Helpers.getWifi(context).getConnectionData();
			// No connection yields 0, the same default WifiLine uses.
			return connectionData == null ? 0 : connectionData.getRssiPercentValue();
		}
	};
	
	public static CacheData<Long> trafficInBytes = new CacheData<Long>() {
		@Override
		protected Long readValue(Context context) {
			return Helpers.getWifi(context).getTrafficInBytes();
		}
	};
}
