package bt.android.elixir.helper.externalstorage;

import bt.android.elixir.helper.storage.StorageData;

/**
 * Data holder for a path on an external storage device (e.g /mnt/sdcard).
 */
public interface ExternalStorageData extends StorageData {
	/**
	 * Returns a human readable representation of the mounted state (mounted,
	 * removed, ...).
	 */
	String getStateString();

	/**
	 * Returns a human readable representation indicating whether the stated
	 * volume is removable.
	 */
	CharSequence getRemovableString();

	/**
	 * Returns the mounted state of this volume as returned by
	 * {@link android.os.Environment#getExternalStorageState()}.
	 */
	String getState();
}
