/*
 * Extends ApplicationData4 with the backup agent name and external storage detection, and appends
 * five more flag names after the base list.
 */
package bt.android.elixir.helper.cpu;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;

public class ApplicationData8 extends ApplicationData4 {
	
	public ApplicationData8( final ApplicationInfo info ) {
		super( info );
	}
	
	public String getBackupAgentName() {
		return info.backupAgentName;
	}
	
	@SuppressLint("InlinedApi")
	public CharSequence getFlags() {
		// Seeding the builder with the base text keeps addFlag's comma rule going, so "HAS_CODE"
		// plus ALLOW_BACKUP becomes "HAS_CODE, ALLOW_BACKUP".
		final StringBuilder flags = new StringBuilder( super.getFlags() );
		addFlag( flags, ApplicationInfo.FLAG_ALLOW_BACKUP, "ALLOW_BACKUP" ); 
		addFlag( flags, ApplicationInfo.FLAG_EXTERNAL_STORAGE, "EXTERNAL_STORAGE" );
		addFlag( flags, ApplicationInfo.FLAG_KILL_AFTER_RESTORE, "KILL_AFTER_RESTORE" ); 
		addFlag( flags, ApplicationInfo.FLAG_RESTORE_ANY_VERSION, "RESTORE_ANY_VERSION" ); 
		addFlag( flags, ApplicationInfo.FLAG_VM_SAFE_MODE, "VM_SAFE_MODE" ); 
		return flags.toString();
	}
	
	@SuppressLint("InlinedApi")
	public boolean isOnExternalStorage() {
		return hasFlag( ApplicationInfo.FLAG_EXTERNAL_STORAGE );
	}
}
