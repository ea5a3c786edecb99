package bt.android.elixir.helper.airplane;

import bt.android.elixir.action.Action;
import bt.android.elixir.helper.OnOffSwitch;

import java.util.List;

/**
 * Reads airplane mode details and gives the switch and actions used to control it.
 */
public interface AirplaneHelper {
	/**
	 * @return true is airplane mode is available on this device. 
	 */
	public boolean hasAirplaneMode();
	
	/**
	 * @return the radios that are affected by airplane mode. null if none.
	 */
	public CharSequence getRadios();
	
	/**
	 * @return the {@link OnOffSwitch} associated with this helper.
	 */
	public OnOffSwitch getSwitch();
	
	/**
	 * @return the list of associated Actions.
	 */
	public List<Action> getActions();
}
