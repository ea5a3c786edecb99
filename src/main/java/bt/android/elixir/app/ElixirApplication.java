/*
 * Application subclass whose only added startup work is one info log entry.
 */
package bt.android.elixir.app;

import android.app.Application;
import android.util.Log;

public class ElixirApplication extends Application
{
	
	@Override
	public void onCreate()
	{
		super.onCreate();

		Log.i("Elixir", "Application created");
		
	}
	
}
