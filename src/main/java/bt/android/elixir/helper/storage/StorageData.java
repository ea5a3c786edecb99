/*
 * Reports block statistics for one filesystem location and the byte totals derived from them. In
 * the implementation shown, every count is zero when isAvailable is false.
 */
package bt.android.elixir.helper.storage;

import java.io.File;

public interface StorageData {

	boolean isAvailable();
	
	File getPath();
	
	int getBlockSize();
	
	int getBlockCount();
	
	int getAvailableBlocks();
	
	int getFreeBlocks();

	long getTotalSpace();
	
	long getAvailableSpace();
	
	long getFreeSpace();
	
	int getLevelPercent();
	
}
