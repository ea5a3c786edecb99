/*
 * Looks up installed packages and activities through the context's PackageManager, returning
 * icons, labels, icon URIs, version codes and ApplicationData wrappers. Lookups by name catch any
 * exception and return a fallback instead: the default activity icon, an empty label, null, or
 * Integer.MAX_VALUE. getApplicationData builds its result through createApplicationData, so
 * overriding that one method changes the wrapper type.
 */
package bt.android.elixir.helper.packages;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import bt.android.elixir.helper.cpu.ApplicationData;
import bt.android.elixir.helper.cpu.ApplicationData4;

public class PackagesHelper4 implements PackagesHelper {

	protected Context context;
	protected PackageManager packageManager;
	
	
	public PackagesHelper4(Context _context) {
		context = _context;
		packageManager = context.getPackageManager();
	}
	
	
	public Drawable getApplicationIcon(String packageName) {
		Drawable d = null;
		try {
			d = packageManager.getApplicationIcon(packageName);
		} catch (Exception e) { }
		// Falls back to the platform's default activity icon, so a missing package still yields an
		// icon.
		return (d != null) ? d : packageManager.getDefaultActivityIcon();
	}
	
	public CharSequence getApplicationName(String packageName) {
		CharSequence s = "";
		try {
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
			s = packageManager.getApplicationLabel(applicationInfo);
		} catch (Exception e) { }
		return s;
	}
	
	/**
	 * Returns null when the package is not installed.
	 */
	public ApplicationInfo getApplicationInfo(String packageName) {
		try {
			return packageManager.getApplicationInfo(packageName, 0);
		} catch (Exception e) { }
		return null;
	}
	
	public ApplicationData getApplicationData(String packageName) {
		ApplicationInfo info = getApplicationInfo(packageName);
		return (info != null) ? createApplicationData(info) : null;
	}
	
	/**
	 * Called only for an installed package, so info is never null here.
	 */
	protected ApplicationData createApplicationData(ApplicationInfo info) {
		return new ApplicationData4(info);
	}
	
	public CharSequence getApplicationName(ApplicationInfo applicationInfo) {
		return packageManager.getApplicationLabel(applicationInfo);
	}
	
	public Drawable getActivityIcon(String packageName, String className) {
		return getActivityIcon(new ComponentName(packageName, className));
	}
	
	/**
	 * Unlike getApplicationIcon there is no default here: a missing activity returns null.
	 */
	public Drawable getActivityIcon(ComponentName componentName) {
		Drawable d = null;
		try {
			d = packageManager.getActivityIcon(componentName);
		} catch (Exception e) { }
		return d;
	}
	
	public Uri getActivityIconUri(String packageName, String className) {
		return getActivityIconUri(new ComponentName(packageName, className));
	}
	
	public Uri getActivityIconUri(ComponentName componentName) {
		try {
			ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, 0);
			int resource = activityInfo.getIconResource();
			if (resource != 0)
				return Uri.parse("android.resource://"+componentName.getPackageName()+"/"+activityInfo.getIconResource());
		} catch (Exception e) { }
		return null;
	}

	public CharSequence getActivityName(String packageName, String className) {
		return getActivityName(new ComponentName(packageName, className));
	}
	
	public CharSequence getActivityName(ComponentName componentName) {
		CharSequence s = "";
		try {
			ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, 0);
			s = activityInfo.loadLabel(packageManager);
		} catch (Exception e) { }
		return s;
	}
	
	public int getVersionCode(String packageName) {
		// A missing package reports Integer.MAX_VALUE, so it reads as newer than any real version
		// code.
		int t = Integer.MAX_VALUE;
		try {
			PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
			t = pi.versionCode;
		} catch (Exception e) { }
		return t;
	}
	
}
