/*
 * Registers text resources for ten PackageManager feature names and lists the features the system
 * reports as FeatureData sorted by name. Subclass constructors call this constructor first and
 * then add more names to the same map, so the lookup in getSystemFeatures sees every registration
 * made along the chain.
 */
package bt.android.elixir.helper.feature;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

import bt.android.elixir.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Features whose names are not in featureTexts still appear in the list, just with a null text
 * resource.
 */
public class FeatureHelper7 extends FeatureHelper4 {
	public FeatureHelper7(Context context) {
		super(context);

		featureTexts.put(
				PackageManager.FEATURE_CAMERA,
				R.string.feature_camera);
		featureTexts.put(
				PackageManager.FEATURE_CAMERA_AUTOFOCUS,
				R.string.feature_camera_autofocus);
		featureTexts.put(
				PackageManager.FEATURE_CAMERA_FLASH,
				R.string.feature_camera_flash);
		featureTexts.put(
				PackageManager.FEATURE_LIVE_WALLPAPER,
				R.string.feature_live_wallpaper);
		featureTexts.put(
				PackageManager.FEATURE_SENSOR_LIGHT,
				R.string.feature_sensor_light);
		featureTexts.put(
				PackageManager.FEATURE_SENSOR_PROXIMITY,
				R.string.feature_sensor_proximity);
		featureTexts.put(
				PackageManager.FEATURE_TELEPHONY,
				R.string.feature_telephony);
		featureTexts.put(
				PackageManager.FEATURE_TELEPHONY_CDMA,
				R.string.feature_telephony_cdma);
		featureTexts.put(
				PackageManager.FEATURE_TELEPHONY_GSM,
				R.string.feature_telephony_gsm);
		featureTexts.put(
				PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH,
				R.string.feature_touchscreen_multitouch);
	}

	@Override
	public List<FeatureData> getSystemFeatures() {
		// The list is built fresh on each call, so an empty list, not null, comes back when the
		// system reports nothing.
		List<FeatureData> list = new LinkedList<FeatureData>();

		PackageManager packageManager = context.getPackageManager();
		FeatureInfo[] systemFeatures = packageManager
				.getSystemAvailableFeatures();

		if (systemFeatures != null) {
			for (FeatureInfo feature : systemFeatures) {
				// A FeatureInfo without a name describes the OpenGL ES version instead of a named
				// feature; it is skipped, which also keeps every name non-null for the sort below.
				if (feature.name != null) {
					FeatureData data = new FeatureData(
							feature.name,
							featureTexts.get(feature.name));
					list.add(data);
				}
			}
		}

		// FeatureData.compareTo sorts by name, so the result is in alphabetical name order
		// regardless of the order PackageManager returns.
		Collections.sort(list);
		return list;
	}
}
