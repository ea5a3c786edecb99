/*
 * Shared cache of the installed application list from SystemHelper. The whole list is rebuilt on a
 * stale read; otherwise the stored list is returned.
 */
package bt.android.elixir.cache;

import android.content.Context;

import bt.android.elixir.util.system.ApplicationData;
import bt.android.elixir.util.system.SystemHelper;

import java.util.List;

public class SystemCache {
	public static CacheData<List<ApplicationData>> installedApplications = new CacheData<List<ApplicationData>>() {
		@Override
		protected List<ApplicationData> readValue(Context context) {
			return SystemHelper.getInstalledApplications(context);
		}
	};
}
