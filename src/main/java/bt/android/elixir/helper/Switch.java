package bt.android.elixir.helper;

import android.content.Context;
import android.util.Log;

import bt.android.elixir.R;

/**
 * Base for toggles: subclasses report a state, choose the next one and apply it, or fall back to
 * opening a settings screen.
 */
public abstract class Switch {
	public static final int STATE_UNKNOWN = -1;
	
	protected Context context;
	
	protected Switch(Context context){
		this.context = context;
	}
	
	/**
	 * @return the current state  
	 */
	public abstract int getState();
	
	/**
	 * @return the next state 
	 */
	public abstract int getNextState();
	
	/**
	 * @return a {@link StateData} object containing the state and associated data, 
	 * like icon and label
	 */
	public abstract StateData getStateData();
	
	/**
	 * @return true if the switch is available and ready to change states
	 */
	public abstract boolean canChangeState();
	
	/**
	 * @return true if the switch is available and settings can be opened
	 */
	public abstract boolean canOpenSettings();
	
	/**
	 * Switches the state to the given state.
	 * 
	 * @param state the new state
	 */
	public abstract void setState(int state);
	
	/**
	 * Shows the settings for the Switch
	 */
	public abstract void openSettings();
	
	/**
	 * A switch with neither action is hidden from use; getRequirements then reports it as not
	 * available.
	 */
	protected boolean isAvailable(){
		return canChangeState() || canOpenSettings();
	}
	
	/**
	 * Returns null when usable, otherwise a string resource id that explains what is missing.
	 */
	public Integer getRequirements(){
		return isAvailable() ? null : Integer.valueOf(R.string.requirement_not_available);
	}
	
	public abstract CharSequence getStateChangeMessage(int state);
	
	protected void logStateChange(int state){
		Log.i("Elixir", this.getClass().getSimpleName() + ": set state " + state);
	}
	
	protected void logOpenSettings(){
		Log.i("Elixir", this.getClass().getSimpleName() + ": open settings");
	}
}
