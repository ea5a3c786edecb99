/*
 * Wraps an ApplicationInfo and exposes its fields through the ApplicationData getters, mostly by
 * returning the field directly. getFlags renders the flag bits as a comma-separated list of names
 * by calling addFlag once per known flag, while isSystem tests a single bit through hasFlag.
 * Getters for values this level does not read return null or false, and ApplicationData8 and
 * ApplicationData9 override them.
 */
package bt.android.elixir.helper.cpu;

import android.content.pm.ApplicationInfo;

import bt.android.elixir.util.Utils;

/**
 * Data class providing detailed information about an application.
 */
public class ApplicationData4 implements ApplicationData {
	/**
	 * Application information returned by {@link #getInfo()}.
	 */
	protected ApplicationInfo info;
	
	public ApplicationData4( final ApplicationInfo info ) {
		this.info = info;
	}
	
	public ApplicationInfo getInfo() {
		return info;
	}
	
	public String getName() {
		return info.name;
	}
	
	public CharSequence getLabel() {
		// Returns only the raw nonLocalizedLabel field; no label is loaded from resources here, so
		// the result can be null.
		return info.nonLocalizedLabel;
	}
	
	public String getPackage() {
		return info.packageName;
	}
	
	/**
	 * Null at this level; ApplicationData8 returns the real name.
	 */
	public String getBackupAgentName() {
		return null;
	}

	public String getDataDir() {
		return info.dataDir;
	}
	
	public boolean isEnabled() {
		return info.enabled;
	}

	public CharSequence getFlags() {
		final StringBuilder flags = new StringBuilder();
		// Names appear in the order of these calls, not bit order. An app with HAS_CODE and SYSTEM
		// set yields "HAS_CODE, SYSTEM", and one with none of these flags yields an empty string.
		addFlag( flags, ApplicationInfo.FLAG_ALLOW_CLEAR_USER_DATA, "ALLOW_CLEAR_USER_DATA" ); 
		addFlag( flags, ApplicationInfo.FLAG_ALLOW_TASK_REPARENTING, "ALLOW_TASK_REPARENTING" ); 
		addFlag( flags, ApplicationInfo.FLAG_DEBUGGABLE, "DEBUGGABLE" ); 
		addFlag( flags, ApplicationInfo.FLAG_FACTORY_TEST, "FACTORY_TEST" ); 
		addFlag( flags, ApplicationInfo.FLAG_HAS_CODE, "HAS_CODE" ); 
		addFlag( flags, ApplicationInfo.FLAG_PERSISTENT, "PERSISTENT" ); 
		addFlag( flags, ApplicationInfo.FLAG_RESIZEABLE_FOR_SCREENS, "RESIZEABLE_FOR_SCREENS" ); 
		addFlag( flags, ApplicationInfo.FLAG_SUPPORTS_LARGE_SCREENS, "SUPPORTS_LARGE_SCREENS" ); 
		addFlag( flags, ApplicationInfo.FLAG_SUPPORTS_NORMAL_SCREENS, "SUPPORTS_NORMAL_SCREENS" ); 
		addFlag( flags, ApplicationInfo.FLAG_SUPPORTS_SMALL_SCREENS, "SUPPORTS_SMALL_SCREENS" ); 
		addFlag( flags, ApplicationInfo.FLAG_SUPPORTS_SCREEN_DENSITIES, "SUPPORTS_SCREEN_DENSITIES" ); 
		addFlag( flags, ApplicationInfo.FLAG_SYSTEM, "SYSTEM" ); 
		addFlag( flags, ApplicationInfo.FLAG_TEST_ONLY, "TEST_ONLY" ); 
		addFlag( flags, ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, "UPDATED_SYSTEM_APP" ); 
		return flags.toString();
	}

	/**
	 * Appends flagName when its bit is set in info.flags, adding the separator only when the
	 * builder already holds text, so the list never starts with a comma.
	 */
	protected void addFlag( final StringBuilder flags, final int flagValue, final String flagName ) {
		if ( (info.flags & flagValue) > 0 ) {
			if ( flags.length() > 0 ) {
				flags.append( ", " );
			}
			flags.append( flagName );
		}
	}
	
	protected boolean hasFlag( final int flag ) {
		return Utils.hasFlag( info.flags, flag );
	}
	
	public boolean isSystem() {
		return hasFlag( ApplicationInfo.FLAG_SYSTEM );
	}

	public boolean isOnExternalStorage() {
		return false;
	}

	public String getNativeLibraryDir() {
		return null;
	}

	public String getPermission() {
		return info.permission;
	}

	public String getPublicSourceDir() {
		return info.publicSourceDir;
	}

	public String getSourceDir() {
		return info.sourceDir;
	}

	public int getTargetSdkVersion() {
		return info.targetSdkVersion;
	}
}
