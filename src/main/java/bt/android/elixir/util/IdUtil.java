/*
 * Builds a device id: the mobile device id if present, else the Android id from settings, else an
 * empty string, so it never returns null.
 */
package bt.android.elixir.util;

import android.content.Context;

import bt.android.elixir.helper.Helpers;

public class IdUtil {
	public static CharSequence generateDeviceId(Context context) {
		CharSequence id = Helpers.getMobile(context).getDeviceId();
		
		if (!Utils.notEmpty(id)) {
			id = Helpers.getSettings(context).getAndroidId();
			if (!Utils.notEmpty(id)) {
				id = "";
			}
		}
		
		return id;
	}
}
