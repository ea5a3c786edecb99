/*
 * Pairs a feature name with an optional string resource id and orders instances by name, so
 * compareTo needs a non-null name.
 */
package bt.android.elixir.helper.feature;

public class FeatureData implements Comparable<FeatureData> {
	public String name;
	/**
	 * Null when no text resource is registered for the name.
	 */
	public Integer descRes;

	public FeatureData(String name, Integer descRes) {
		this.name = name;
		this.descRes = descRes;
	}

	@Override
	public int compareTo(FeatureData another) {
		return this.name.compareTo(another.name);
	}
}
