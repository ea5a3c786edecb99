/*
 * Finds external storage paths and builds storage data and cleanup actions for them. getPath
 * returns the primary external storage directory, or for an extra card first the "sdPath"
 * preference and then a fixed list of candidate paths, each checked by isValidExtraPath against
 * the primary directory. getStorageData wraps a path in ExternalStorageData4, and getActions
 * offers the filtered launch actions.
 */
package bt.android.elixir.helper.externalstorage;

import android.content.Context;
import android.os.Environment;

import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.util.StringUtil;
import bt.android.util.StorageUtil;
import bt.android.util.pref.PreferencesUtil;

import java.io.File;
import java.util.List;

public class ExternalStorageHelper4 implements ExternalStorageHelper {
	protected Context context;

	public ExternalStorageHelper4(Context context) {
		this.context = context;
	}

	@Override
	public String getPath(boolean extra) {
		// The primary directory is fetched even for extra lookups, because every candidate must
		// differ from it.
		File path = Environment.getExternalStorageDirectory();

		if (extra) {
			// A user-set preference wins over the built-in candidates.
			String sdPath = PreferencesUtil.getString(context, "sdPath");//$NON-NLS-1$

			if (isValidExtraPath(path, sdPath)) {
				return sdPath;
			}

			String[] availableSdPaths = { "/mnt/sdcard/external_sd", //$NON-NLS-1$
					"/sdcard", //$NON-NLS-1$
					"/mnt/sdcard-ext", //$NON-NLS-1$
					"/mnt/external1" }; //$NON-NLS-1$

			// Candidates are tried in array order and the first valid one is returned.
			for (String p : availableSdPaths) {
				if (isValidExtraPath(path, p)) {
					return p;
				}
			}

			// no extra sd card available
			return null;
		}

		return path.getAbsolutePath();
	}

	protected boolean isValidExtraPath(File primaryPath, String extraPath) {
		// An empty or null path is rejected without touching the file system.
		if (!StringUtil.isEmpty(extraPath)) {
			File file = new File(extraPath);
			try {
				// Valid only when StorageUtil.hasDirectory accepts the path and StorageUtil.isSame
				// says it is not the primary directory; any exception from these checks makes the
				// method return false.
				return StorageUtil.hasDirectory(extraPath) && !StorageUtil.isSame(primaryPath, file);
			} catch (Exception e) {
				// check has failed, treat the path as invalid
			}
		}
		return false;
	}

	@Override
	public ExternalStorageData getStorageData(String path) {
		return new ExternalStorageData4(context, path);
	}

	@Override
	public List<Action> getActions() {
		return ActionUtil.filterAvailableActions(context,
				LaunchActionAction.getManageApplications(context),
				LaunchActionAction.getMemoryCardSettings(context));
	}
}
