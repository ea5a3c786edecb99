// Stand-in for the ad library's settings class, not the ad library: ads are not rebuilt.
package com.admob.android.ads;

public class AdManager {

	protected static boolean allowUseOfLocation;
	protected static String[] testDevices;

	public static void setAllowUseOfLocation(boolean allow) {
		allowUseOfLocation = allow;
	}

	public static void setTestDevices(String[] devices) {
		testDevices = devices;
	}
}
