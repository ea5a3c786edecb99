/*
 * Reports the platform API level, e.g. hasApi(11) holds on level 11 and later.
 */
package bt.android.elixir.util;

import android.os.Build;

public class ApiUtil {
	public static int getApi(){
        return Build.VERSION.SDK_INT;
	}
	
	public static boolean hasApi(int level) {
		return Build.VERSION.SDK_INT >= level;
	}

}
