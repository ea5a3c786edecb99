/*
 * Describes one hardware sensor for display: its type, name, vendor and version, its range and
 * resolution, and its power and minimum delay as ready-to-show text.
 */
package bt.android.elixir.helper.sensor;

public interface SensorData {
	public int getType();
	
	public String getTypeString();
	
	public String getName();
	
	public String getVendor();
	
	public String getVersionString();
	
	public float getResolution();
	
	public float getMaximumRange();
	
	public String getPowerString();
	
	public CharSequence getMinDelay();
}
