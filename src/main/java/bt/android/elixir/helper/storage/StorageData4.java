/*
 * Wraps a StatFs snapshot taken once, in the constructor, for the given path. If the path is null,
 * fails the canVisible check, or makes StatFs throw, statFs stays null. In that case isAvailable
 * is false and every block figure is 0. Byte totals are block counts multiplied by the block size,
 * and the level is available space as a percentage of total space.
 */
package bt.android.elixir.helper.storage;

import android.content.Context;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

public class StorageData4 implements StorageData {

	protected Context context;
	
	protected StatFs statFs;
	
	protected File path;

	public StorageData4(Context context, String path) {
		this.context = context;
		
		if (path != null) {
			try {
				this.path = new File(path);
				// canVisible is a hook that accepts every path here and is narrowed by
				// StorageData9. It is called from the constructor, so an override runs before any
				// subclass fields are initialised.
				if (canVisible(this.path)) {
					this.statFs = new StatFs(path);
				}
			} catch (Exception e) {
				// The exception is logged and swallowed, so construction does not fail. path may
				// already be set even though no statistics are available.
				Log.e("Elixir", "Path: " + path 
						+ ", message: " + e.getMessage(), e);
			}
		}
	}
	
	protected boolean canVisible(File path) {
		return true;
	}
	
	@Override
	public boolean isAvailable() {
		return statFs != null;
	}

	@Override
	public File getPath() {
		return path;
	}

	@Override
	public int getBlockSize() {
		return isAvailable() ? statFs.getBlockSize() : 0;
	}

	@Override
	public int getBlockCount() {
		return isAvailable() ? statFs.getBlockCount() : 0;
	}

	@Override
	public int getAvailableBlocks() {
		return isAvailable() ? statFs.getAvailableBlocks() : 0;
	}

	@Override
	public int getFreeBlocks() {
		return isAvailable() ? statFs.getFreeBlocks() : 0;
	}
	
	@Override
	public long getTotalSpace() {
		// The count is widened to long before multiplying so large volumes do not overflow int.
		// For example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes.
		return ((long) getBlockCount()) * getBlockSize();
	}
	
	@Override
	public long getAvailableSpace() {
		return ((long) getAvailableBlocks()) * getBlockSize();
	}
	
	@Override
	public long getFreeSpace() {
		return ((long) getFreeBlocks()) * getBlockSize();
	}
	
	@Override
	public int getLevelPercent() {
		// With 250 available blocks out of 1000, the level is round(100f * 250 / 1000) = 25. If
		// the total is zero, the float division gives NaN and Math.round returns 0.
		return isAvailable() ? 
				Math.round(100f * getAvailableSpace() / getTotalSpace()) : 0;
	}

}
