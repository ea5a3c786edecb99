package bt.android.elixir.cache;

import android.content.Context;

import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.mobile.MobileHelper;

public class MobileCache {
	public static CacheData<Integer> signalStrengthPercent = new CacheData<Integer>() {
		@Override
		protected Integer readValue(Context context) {
			MobileHelper mobileHelper = Helpers.getMobile(context);
			
			// Registers the listener once; after that the current value is returned, which is
			// set through setValue by the registered phone state listener.
			if(listener == null) {
				listener = mobileHelper.registerListener();
			}
			
			return value;
		}
	};
	
	public static CacheData<Long> trafficInBytes = new CacheData<Long>() {
		@Override
		protected Long readValue(Context context) {
			return Helpers.getMobile(context).getTrafficInBytes();
		}
	};
	
	protected static Object listener;
	
	/**
	 * listener is cleared afterwards, so a later read registers again.
	 */
	public static void unregisterListener(Context context) {
		if(listener != null) {
			Helpers.getMobile(context).unregisterListener(listener);
			listener = null;
		}
	}
}
