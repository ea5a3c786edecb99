/*
 * Adds eight more feature names to the text map on top of the twenty set by the FeatureHelper8
 * chain, so this helper resolves twenty-eight names.
 */
package bt.android.elixir.helper.feature;

import android.content.Context;
import android.content.pm.PackageManager;

import bt.android.elixir.R;

public class FeatureHelper9 extends FeatureHelper8 {
	public FeatureHelper9(Context context) {
		// The superclass chain fills the map first, so these entries are added last.
		super(context);

		featureTexts.put(
				PackageManager.FEATURE_AUDIO_LOW_LATENCY,
				R.string.feature_audio_low_latency);
		featureTexts.put(
				PackageManager.FEATURE_CAMERA_FRONT,
				R.string.feature_camera_front);
		featureTexts.put(
				PackageManager.FEATURE_NFC,
				R.string.feature_nfc);
		featureTexts.put(
				PackageManager.FEATURE_SENSOR_BAROMETER,
				R.string.feature_sensor_barometer);
		featureTexts.put(
				PackageManager.FEATURE_SENSOR_GYROSCOPE,
				R.string.feature_sensor_gyroscope);
		featureTexts.put(
				PackageManager.FEATURE_SIP,
				R.string.feature_sip);
		featureTexts.put(
				PackageManager.FEATURE_SIP_VOIP,
				R.string.feature_sip_voip);
		featureTexts.put(
				PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_JAZZHAND,
				R.string.feature_touchscreen_multitouch_jazzhand);
	}
}
