/*
 * Extends CPUHelper4 so that it reports background-process killing as supported and performs it
 * through ActivityManager.killBackgroundProcesses. It also overrides the factory methods so
 * running processes and services are wrapped as ProcessData7 and ServiceData7.
 */
package bt.android.elixir.helper.cpu;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;

/**
 * Adds killing of background processes and the uid-aware process and service data.
 */
public class CPUHelper8 extends CPUHelper4 {
	
	public CPUHelper8( final Context context ) {
		super( context );
	}
	
	@Override
	public boolean supportKillBackgroundProcess() {
		return true;
	}
	
	@Override
	public void killBackgroundProcess( final String pkgName ) {
		// Needs the KILL_BACKGROUND_PROCESSES permission.
		getActivityManager().killBackgroundProcesses( pkgName );
	}
	
	@Override
	protected ProcessData generateProcessData( final RunningAppProcessInfo processInfo ) {
		// context is the field inherited from the parent helper.
		return new ProcessData7( context, processInfo );
	}
	
	@Override
	protected ServiceData generateServiceData( final RunningServiceInfo serviceInfo ) {
		return new ServiceData7( context, serviceInfo );
	}
}
