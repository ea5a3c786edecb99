package bt.android.elixir.helper.feature;

import java.util.List;

/**
 * Callers must handle null, returned where the API level cannot list features.
 */
public interface FeatureHelper {
	/**
	 * Returns the list of Android system features and hardware features.
	 */
	List<FeatureData> getSystemFeatures();
}
