/*
 * Extends ApplicationData8 so that getNativeLibraryDir returns the directory from ApplicationInfo
 * instead of null.
 */
package bt.android.elixir.helper.cpu;

import android.content.pm.ApplicationInfo;

public class ApplicationData9 extends ApplicationData8 {
	
	public ApplicationData9( final ApplicationInfo info ) {
		super( info );
	}
	
	public String getBackupAgentName() {
		return info.backupAgentName;
	}
	
	public String getNativeLibraryDir() {
		return info.nativeLibraryDir;
	}
}
