/*
 * Gives one available-space cache per external storage choice, keyed by the boolean extra and
 * reused on later calls.
 */
package bt.android.elixir.cache;

import android.content.Context;

import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.externalstorage.ExternalStorageHelper;

import java.util.HashMap;
import java.util.Map;

public class ExternalStorageCache {
	protected static Map<Boolean, CacheData<Long>> available_space_map = new HashMap<Boolean, CacheData<Long>>();
	
	public static CacheData<Long> available_space(final boolean extra) {
		CacheData<Long> data = available_space_map.get(extra);
		
		// Created lazily, so at most two caches exist. Each reads free space on the path the
		// helper returns for its flag.
		if(data == null) {
			data = new CacheData<Long>() {
				@Override
				protected Long readValue(Context context) {
					ExternalStorageHelper externalStorageHelper = Helpers.getExternalStorage(context);
					return externalStorageHelper.getStorageData(externalStorageHelper.getPath(extra)).getAvailableSpace();
				}
			};
			
			available_space_map.put(extra, data);
		}
		
		return data;
	}
}
