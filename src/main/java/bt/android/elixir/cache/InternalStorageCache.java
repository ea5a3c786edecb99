/*
 * Shared cache of available space on the internal memory path, read through the storage helper
 * whenever getValue finds the stored number stale.
 */
package bt.android.elixir.cache;

import android.content.Context;

import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.storage.StorageHelper;

public class InternalStorageCache {
	public static CacheData<Long> available_space = new CacheData<Long>() {
		@Override
		protected Long readValue(Context context) {
			StorageHelper storageHelper = Helpers.getStorage(context);
			return storageHelper.getStorageData(storageHelper.getInternalMemoryPath()).getAvailableSpace();
		}
	};
}
