/*
 * Resolves standard directories through Environment and wraps a path in a StorageData4, whose
 * statistics are read once when it is built. getActions offers the manage-applications and
 * internal-storage-settings launch actions, passed through ActionUtil's availability filter.
 */
package bt.android.elixir.helper.storage;

import android.content.Context;
import android.os.Environment;

import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;

import java.util.List;

public class StorageHelper4 implements StorageHelper {

	protected Context context;
	
	public StorageHelper4(Context context) {
		this.context = context;
	}
	
	@Override
	public String getInternalMemoryPath() {
		return Environment.getDataDirectory().getAbsolutePath();
	}
	
	@Override
	public String getCachePath() {
		return Environment.getDownloadCacheDirectory().getAbsolutePath();
	}
	
	@Override
	public String getSystemPath() {
		return Environment.getRootDirectory().getAbsolutePath();
	}
	
	@Override
	public StorageData getStorageData(String path) {
		// A new object is built on every call, so each call takes a fresh StatFs snapshot. A held
		// instance never updates, so callers must call again to get current figures.
		return new StorageData4(context, path);
	}

	@Override
	public List<Action> getActions() {
		return ActionUtil.filterAvailableActions(context,
				LaunchActionAction.getManageApplications(context),
				LaunchActionAction.getInternalStorageSettings(context));
	}

}
