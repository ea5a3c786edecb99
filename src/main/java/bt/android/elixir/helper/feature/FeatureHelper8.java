/*
 * Adds ten more feature names to the text map after the FeatureHelper7 constructor has registered
 * its ten, giving twenty entries for getSystemFeatures to resolve.
 */
package bt.android.elixir.helper.feature;

import android.content.Context;
import android.content.pm.PackageManager;

import bt.android.elixir.R;

public class FeatureHelper8 extends FeatureHelper7 {
	public FeatureHelper8(Context context) {
		// Must run first: it creates the map contents of FeatureHelper7, and the puts below extend
		// them.
		super(context);

		// For FEATURE_BLUETOOTH, a feature reported by PackageManager now gets
		// R.string.feature_bluetooth as its text, where FeatureHelper7 alone would leave its text
		// null.
		featureTexts.put(
				PackageManager.FEATURE_BLUETOOTH,
				R.string.feature_bluetooth);
		featureTexts.put(
				PackageManager.FEATURE_LOCATION,
				R.string.feature_location);
		featureTexts.put(
				PackageManager.FEATURE_LOCATION_GPS,
				R.string.feature_location_gps);
		featureTexts.put(
				PackageManager.FEATURE_LOCATION_NETWORK,
				R.string.feature_location_network);
		featureTexts.put(
				PackageManager.FEATURE_MICROPHONE,
				R.string.feature_microphone);
		featureTexts.put(
				PackageManager.FEATURE_SENSOR_ACCELEROMETER,
				R.string.feature_sensor_accelerometer);
		featureTexts.put(
				PackageManager.FEATURE_SENSOR_COMPASS,
				R.string.feature_sensor_compass);
		featureTexts.put(
				PackageManager.FEATURE_TOUCHSCREEN,
				R.string.feature_touchscreen);
		featureTexts.put(
				PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT,
				R.string.feature_touchscreen_multitouch_distinct);
		featureTexts.put(
				PackageManager.FEATURE_WIFI,
				R.string.feature_wifi);
	}
}
