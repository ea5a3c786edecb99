/*
 * Narrows StorageData4's visibility check, so StatFs is only created for a path that
 * File.canExecute accepts.
 */
package bt.android.elixir.helper.storage;

import android.content.Context;

import java.io.File;

public class StorageData9 extends StorageData4 {

	public StorageData9(Context context, String path) {
		super(context, path);
	}
	
	@Override
	protected boolean canVisible(File path) {
		try {
			return path.canExecute();
		} catch (Throwable t) {
			return super.canVisible(path);
		}
	}

}
