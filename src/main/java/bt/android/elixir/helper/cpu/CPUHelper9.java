/*
 * Extends CPUHelper8 so the inherited process list holds ProcessData9 entries and the details
 * intent is built from the public Settings action.
 */
package bt.android.elixir.helper.cpu;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class CPUHelper9 extends CPUHelper8 {
	
	public CPUHelper9( final Context context ) {
		super( context );
	}
	
	protected ProcessData generateProcessData( final RunningAppProcessInfo processInfo ) {
		return new ProcessData9( context, processInfo );
	}
	
	public Intent getApplicationDetailsIntent( final String packageName ) {
		final Intent result = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
		result.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        // The package is passed as a package: URI, so "com.example.app" becomes
        // "package:com.example.app".
        final Uri uri = Uri.fromParts( "package", packageName, null );  
        result.setData( uri );
		return result;
	}
}
