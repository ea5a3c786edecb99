/*
 * Supplies absolute paths for the data, download-cache and root system directories, builds
 * StorageData for any path, and lists storage-related actions.
 */
package bt.android.elixir.helper.storage;

import bt.android.elixir.action.Action;

import java.util.List;

public interface StorageHelper {
	
	String getInternalMemoryPath();
	
	String getCachePath();
	
	String getSystemPath();
	
	StorageData getStorageData(String path);
	
	List<Action> getActions();
	
}
