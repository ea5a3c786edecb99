/*
 * Behaves like StorageHelper4, except that storage data is built as StorageData9, which reports no
 * statistics for paths that fail File.canExecute.
 */
package bt.android.elixir.helper.storage;

import android.content.Context;

public class StorageHelper9 extends StorageHelper4 {

	public StorageHelper9(Context context) {
		super(context);
	}

	@Override
	public StorageData getStorageData(String path) {
		return new StorageData9(context, path);
	}

}
