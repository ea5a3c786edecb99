package bt.android.elixir.helper.display;

import bt.android.elixir.action.Action;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.Switch;

import java.util.List;

/**
 * Allows access to display data (resolution, brightness...) 
 * and returns the available switches to access it.
 *
 */
public interface DisplayHelper {
	
	/**
	 * Each call builds a new snapshot of the default display.
	 */
	public DisplayData getDisplayData();
	
	/**
	 * @return Localized yes/no value to string if the system will dim the 
	 * screen when the user activity timeout has expired. If the display 
	 * can't dim, returns null
	 */
	public CharSequence getDimScreen();
	
	/**
	 * Fetch the screen brightness as percent
	 */
	public int getScreenBrightnessPercent();
	
	/**
	 * Check if device has a screen brightness mode
	 */
	public boolean getHasScreenBrightnessMode();
	
	/**
	 * @return the display manual/automatic brightness
	 */
	public CharSequence getScreenBrightnessMode();
	
	/**
	 * Set the screen brightness as percent
	 * @param percent The brightness as percent
	 */
	public void setScreenBrightnessPercent(int percent);	
	
	/**
	 * @return Returns the amount of time in milliseconds that the screen 
	 * is in use before it turns off. May be null if the value is not set.
	 */
	public Integer getScreenOffTimeoutMs();
	
	/**
	 * Sets the amount of time in milliseconds that the screen is in use before 
	 * it turns off. 
	 */
	public void setScreenOffTimeout(int timeoutMs);
	
	/**
	 * Returns only the actions that are available on this device.
	 */
	public List<Action> getActions();
	
	/**
	 * Each call creates a new switch instance.
	 */
	public OnOffSwitch getAutoBrightnessSwitch();
	public OnOffSwitch getAutoRotateSwitch();
	public Switch getBrightnessSwitch();
	public Switch getScreenTimeoutSwitch();
	
}
