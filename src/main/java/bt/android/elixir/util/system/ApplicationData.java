/*
 * Wraps a ResolveInfo for a launchable activity, with its label loaded once in the constructor.
 * Its ordering puts packages starting with "bt.android" before all others and sorts the rest by
 * display name, ignoring case; SystemHelper sorts its lists with it.
 */
package bt.android.elixir.util.system;

import android.content.Context;
import android.content.pm.ResolveInfo;

import bt.android.elixir.util.ImageData;

public class ApplicationData implements Comparable<ApplicationData> {

	protected ResolveInfo info;
	protected CharSequence label;

	public ApplicationData(Context context, ResolveInfo info) {
		this.info = info;
		// The label is loaded eagerly, so getName and compareTo never call the PackageManager
		// again.
		this.label = info.loadLabel(context.getPackageManager());
	}

	public String getPackageName() {
		return info.activityInfo.applicationInfo.packageName;
	}

	public String getActivityName() {
		return info.activityInfo.name;
	}

	public ImageData getIcon(Context context) {
		ImageData iconData;
		try {
			iconData = new ImageData(info.loadIcon(context.getPackageManager()));
		} catch (Throwable e) {
			// If loading the icon throws, the platform's default application icon is used instead.
			iconData = new ImageData(null, android.R.drawable.sym_def_app_icon);
		}
		return iconData;
	}

	public CharSequence getLabel() {
		return label;
	}

	public CharSequence getName() {
		// A null or empty label falls back to the package name.
		return (label != null && label.length() != 0) ? label : getPackageName();
	}

	public boolean isMyApp() {
		return getPackageName().startsWith("bt.android");
	}

	public boolean isElixir() {
		return getPackageName().equals("bt.android.elixir");
	}

	@Override
	public int compareTo(ApplicationData another) {
		// Example: "bt.android.x" against "com.example.a" gives -1; two packages outside that
		// prefix are ordered by name, so "Browser" comes before "camera".
		return (isMyApp() && !another.isMyApp()) ? -1 : (!isMyApp() && another.isMyApp()) ? 1 : getName().toString().compareToIgnoreCase(
				another.getName().toString());
	}
}
