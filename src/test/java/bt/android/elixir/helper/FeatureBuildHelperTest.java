/*
 * Registers fake system features on the shadow package manager and checks that FeatureHelper9
 * lists them sorted by name, with a description resource only for features it knows, while
 * FeatureHelper4 gives no list at all. A second case changes the shadowed build model and checks
 * what BuildHelper9 reports for the model and for emulator detection.
 */
package bt.android.elixir.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

import bt.android.elixir.R;
import bt.android.elixir.helper.build.BuildHelper9;
import bt.android.elixir.helper.feature.FeatureData;
import bt.android.elixir.helper.feature.FeatureHelper4;
import bt.android.elixir.helper.feature.FeatureHelper9;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeatureBuildHelperTest {
	/**
	 * Robolectric's application for the current test; its package manager is the shadow that
	 * addFeature writes to.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void systemFeaturesAreListedSortedWithTheirDescriptions() {
		// Added out of order on purpose: the custom name is added first but sorts after the camera
		// feature's "android.hardware.camera", so the list only passes the sort check if the
		// helper reorders it.
		addFeature("com.example.custom");
		addFeature(PackageManager.FEATURE_CAMERA);

		List<FeatureData> features = new FeatureHelper9(context).getSystemFeatures();
		List<String> names = new ArrayList<String>();
		FeatureData camera = null;
		FeatureData custom = null;
		for (FeatureData feature : features) {
			names.add(feature.name);
			if (PackageManager.FEATURE_CAMERA.equals(feature.name)) camera = feature;
			if ("com.example.custom".equals(feature.name)) custom = feature;
		}
		assertNotNull(camera);
		assertEquals(Integer.valueOf(R.string.feature_camera), camera.descRes);
		assertNotNull(custom);
		// A feature name the helper has no description for keeps a null descRes rather than some
		// default resource.
		assertNull(custom.descRes);
		// Sorting a copy and comparing it with the original proves the helper already returned the
		// names in ascending order.
		List<String> sorted = new ArrayList<String>(names);
		java.util.Collections.sort(sorted);
		assertEquals(sorted, names);
		// The older helper answers null, not an empty list, so callers must check for null.
		assertNull(new FeatureHelper4(context).getSystemFeatures());
	}

	private void addFeature(String name) {
		FeatureInfo feature = new FeatureInfo();
		feature.name = name;
		shadowOf(context.getPackageManager()).addSystemAvailableFeature(feature);
	}

	@Test
	public void buildValuesComeFromTheDevice() {
		ShadowBuild.setModel("Model X");
		BuildHelper9 helper = new BuildHelper9(context);
		assertEquals("Model X", helper.getModel());
		assertTrue(!helper.isEmulator());
		// The same helper instance is asked again after the model changes, so isEmulator reads the
		// build values at call time, not at construction.
		ShadowBuild.setModel("sdk");
		assertTrue(helper.isEmulator());
	}
}
