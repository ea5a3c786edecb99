package bt.android.elixir.helper.battery;

import android.content.Context;

import bt.android.elixir.util.ImageData;

/**
 * Battery state as read from one snapshot. Text getters need a Context to resolve localized
 * strings.
 */
public interface BatteryData {

	CharSequence getHealth(Context context);
	
	CharSequence getPlugged(Context context);
	
	CharSequence getStatus(Context context);
	
	boolean getIsPresent();
	
	String getTechnology();
	
	/**
	 * Gets the battery temperature in degrees Centigrade
	 * @return temperature, or null if it is unknown
	 */
	Float getTemperature();
	
	String getVoltage();
	
	String getShortVoltage();
	
	/**
	 * Level and scale are raw values and may be -1 when unknown.
	 */
	int getLevel();
	
	int getScale();
	
	int getLevelPercent();
	
	String getLevelPercentString();
	
	ImageData getImageData();

}
