/*
 * Holds the context and the feature-name-to-text-resource map that the FeatureHelper7,
 * FeatureHelper8 and FeatureHelper9 constructors fill in turn. At this level the map stays empty
 * and no feature list is offered.
 */
package bt.android.elixir.helper.feature;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeatureHelper4 implements FeatureHelper {
	protected Context context;
	/**
	 * Keys are PackageManager feature names and values are string resource ids, and a later put
	 * for the same key replaces the earlier id.
	 */
	protected Map<String, Integer> featureTexts = new HashMap<String, Integer>();

	public FeatureHelper4(Context context) {
		this.context = context;
	}

	@Override
	public List<FeatureData> getSystemFeatures() {
		// not available at this API level
		return null;
	}
}
