/*
 * Reads facts about the device: the kernel version text from /proc/version, the system's shared
 * library names, and the launchable applications as ApplicationData objects sorted by their own
 * ordering.
 */
package bt.android.elixir.util.system;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import bt.android.util.StorageUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SystemHelper {

	/**
	 * Get the version string of the running kernel.
	 * 
	 * @return Version string or null if the version could not read.
	 */
	public static String getKernel(Context context) {
		String version = StorageUtil.readFile(context, "/proc/version");
		if (version != null) {
			int marker;
			// Keeps only the text before the first "(", e.g. "Linux version 3.4.0 (build@host)
			// ..." becomes "Linux version 3.4.0"; without a "(" the whole text is returned.
			marker = version.indexOf("(");
			if (marker != -1) {
				version = version.substring(0, marker).trim();
			}
		}
		return version;
	}

	public static String[] getSharedLibraryNames(Context context) {
		String[] libNames = context.getPackageManager().getSystemSharedLibraryNames();
		// A null result becomes an empty array, so callers can loop without a null check.
		if (libNames == null) {
			libNames = new String[0];
		}
		return libNames;
	}

	public static List<ApplicationData> getInstalledApplications(Context context) {
		Log.i("Elixir", "Get installed applications");

		List<ApplicationData> apps = new LinkedList<ApplicationData>();
		PackageManager pm = context.getPackageManager();
		// ACTION_MAIN with CATEGORY_LAUNCHER matches the activities shown in the launcher; an app
		// with several such activities appears once per activity.
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> result = pm.queryIntentActivities(mainIntent, 0);
		for (ResolveInfo ri : result) {
			apps.add(new ApplicationData(context, ri));
		}

		// Uses ApplicationData.compareTo: own packages first, then by name.
		Collections.sort(apps);
		return apps;
	}
}
