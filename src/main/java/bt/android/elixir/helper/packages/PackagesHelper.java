/*
 * Declares lookups of installed applications by package name and of activities by component name,
 * each giving a name, an icon or an icon URI. getApplicationName takes the ApplicationInfo that
 * getApplicationInfo returns, rather than a package name.
 */
package bt.android.elixir.helper.packages;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import bt.android.elixir.helper.cpu.ApplicationData;

/**
 * Looks up installed packages and activities; failed lookups give null (or a default icon).
 */
public interface PackagesHelper {
	ApplicationInfo getApplicationInfo(String packageName);
	
	ApplicationData getApplicationData(String packageName);
	
	CharSequence getApplicationName(ApplicationInfo applicationInfo);
	
	Drawable getApplicationIcon(String packageName);
	
	CharSequence getActivityName(ComponentName componentName);
	
	Drawable getActivityIcon(ComponentName componentName);
	
	Uri getActivityIconUri(ComponentName componentName);
}
