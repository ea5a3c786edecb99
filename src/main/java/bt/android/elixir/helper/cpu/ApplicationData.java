package bt.android.elixir.helper.cpu;

import android.content.pm.ApplicationInfo;

/**
 * Read-only view of an ApplicationInfo; implementations return null or false for fields the
 * running platform lacks.
 */
public interface ApplicationData {
	
	/**
	 * Returns name of the backup agent class to be instantiated by the application.
	 * @return Same value as &lt;application&gt;'s backupAgent attribute, or {@code null} if not available
	 */
	public String getBackupAgentName();
	
	/**
	 * Returns full path to the directory where application's data can be placed.
	 * @return Full path to the directory
	 */
	public String getDataDir();
	
	/**
	 * Returns the set flag names joined by ", ", or an empty string when none is set.
	 */
	public CharSequence getFlags();
	
	public ApplicationInfo getInfo();
	
	/**
	 * Returns application label.
	 * @return Application label or {@code null} if not available
	 */
	public CharSequence getLabel();
	
	/**
	 * Returns the application class name.
	 * @return Same value as &lt;application&gt;'s name attribute
	 */
	public String getName();
	
	/**
	 * Returns full path to the directory where native JNI libraries are stored.
	 * @return Full path to the directory
	 */
	public String getNativeLibraryDir();
	
	/**
	 * Returns application package name.
	 * @return Application package name
	 */
	public String getPackage();
	
	/**
	 * Returns the permission required by the application.
	 * @return The permission name
	 */
	public String getPermission();
	
	/**
	 * Returns full path to the publicly available parts of {@link #getSourceDir()} including resources.
	 * @return Full path to the file or {@code null} if there is none
	 */
	public String getPublicSourceDir();
	
	/**
	 * Returns full path to the base APK for this application.
	 * @return Full path to the file
	 */
	public String getSourceDir();
	
	/**
	 * Returns the SDK version the application targets.
	 * @return The target SDK version
	 */
	public int getTargetSdkVersion();
	
	/**
	 * Returns whether this application is enabled or not.
	 * @return Whether the application is enabled or not.
	 */
	public boolean isEnabled();
	
	/**
	 * Returns whether the this application is loaded from external storage.
	 * @return Whether the this application is loaded from external storage
	 */
	public boolean isOnExternalStorage();
	
	/**
	 * Returns whether the this application corresponds to a system applications.
	 * @return Whether the this application corresponds to a system applications
	 */
	public boolean isSystem();
}
