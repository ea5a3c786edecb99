/*
 * Wraps a storage path (via StorageData4) and adds the mounted state of the external storage, read
 * once from Environment and cached in the state field. getStateString turns that cached state into
 * a localized text, and getRemovableString gives null here. Because the state is cached per
 * instance, a later change of the mount state is only seen through a new instance.
 */
package bt.android.elixir.helper.externalstorage;

import android.content.Context;
import android.os.Environment;

import bt.android.elixir.R;
import bt.android.elixir.helper.storage.StorageData4;

public class ExternalStorageData4 extends StorageData4 implements ExternalStorageData {
	/**
	 * The state of the external storage device, read on first access.
	 */
	protected String state;

	public ExternalStorageData4(Context context, String path) {
		super(context, path);
	}

	@Override
	public CharSequence getRemovableString() {
		// not available at this API level
		return null;
	}

	@Override
	public String getState() {
		// Lazy read: the first call queries Environment, and every later call returns the same
		// cached string.
		if (this.state == null) {
			this.state = Environment.getExternalStorageState();
		}
		return this.state;
	}

	@Override
	public String getStateString() {
		// Goes through getState so the cached value is used and filled on first use.
		String state = getState();

		// Each known Environment.MEDIA_* constant maps to one string resource, checked in order,
		// and any other state text falls through to "-"; for example MEDIA_MOUNTED yields the text
		// of external_state_mounted.
		return state.equals(Environment.MEDIA_BAD_REMOVAL)//
		? context.getString(R.string.external_state_bad_removal)//
				: state.equals(Environment.MEDIA_CHECKING)//
				? context.getString(R.string.external_state_checking)//
						: state.equals(Environment.MEDIA_MOUNTED)//
						? context.getString(R.string.external_state_mounted)//
								: state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)//
								? context.getString(R.string.external_state_mounted_read_only)//
										: state.equals(Environment.MEDIA_NOFS)//
										? context.getString(R.string.external_state_nofs)//
												: state.equals(Environment.MEDIA_REMOVED)//
												? context.getString(R.string.external_state_removed)//
														: state.equals(Environment.MEDIA_SHARED)//
														? context.getString(R.string.external_state_shared)//
																: state.equals(Environment.MEDIA_UNMOUNTABLE)//
																? context.getString(R.string.external_state_unmountable)//
																		: state.equals(Environment.MEDIA_UNMOUNTED)//
																		? context.getString(R.string.external_state_unmounted)//
																				: "-";
	}
}
