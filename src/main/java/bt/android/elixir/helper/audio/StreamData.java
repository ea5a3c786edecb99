/*
 * Read-only view of one audio stream's type, name and volume levels.
 */
package bt.android.elixir.helper.audio;

public interface StreamData {
	int getType();
	String getName();
	int getVolume();
	int getVolumePercent();
	int getMaxVolume();
}
