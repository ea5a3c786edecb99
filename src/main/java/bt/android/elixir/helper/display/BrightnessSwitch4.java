/*
 * Cycles screen brightness through a list of levels kept in a preference, where each level is a
 * percent from 0 to 100 or the word "auto". State -1 stands for automatic brightness, read and
 * written through the auto brightness switch taken from the display helper; other states are the
 * helper's brightness percent. getNextState finds the level that follows the current one, and
 * setState applies a level, turning automatic mode off before a percent is written.
 */
package bt.android.elixir.helper.display;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.type.BrightnessSwitchType;
import bt.android.util.pref.PreferencesUtil;

import java.util.StringTokenizer;

/**
 * Switches brightness from %.
 *
 */
public class BrightnessSwitch4 extends Switch {
	
	protected DisplayHelper helper;
	protected OnOffSwitch autoBrightnessSwitch;
	
	protected BrightnessSwitch4(Context context) {
		super(context);
		this.helper = Helpers.getDisplay(context);
		this.autoBrightnessSwitch = helper.getAutoBrightnessSwitch();
	}
	
	@Override
	public int getState() {
		// Returns -1 while automatic mode is on, whatever percent is stored.
		return autoBrightnessSwitch.isOn() ? -1 : helper.getScreenBrightnessPercent();
	}
	
	@Override
	public int getNextState() {
        // Current state
        int state = getState();
        int nextState = -1;

        // Read available levels from preference
        String levels = PreferencesUtil.getString(context, BrightnessSwitchType.getLevelsPrefKey(), 
        		BrightnessSwitchType.LEVELS_PREF_DEFAULT);
        // Levels may be split by spaces, commas, semicolons or tabs; empty pieces between
        // separators are not returned as tokens.
        StringTokenizer st = new StringTokenizer(levels, " ,;\t");
        String nextToken = null, firstToken = null;
        // Example: with levels "10, 50, auto" and state 50, "50" matches and the next valid token
        // is "auto" if the auto switch can change, otherwise the search wraps to "10"; with state
        // 30 nothing matches and the fallback below also picks "10".
        while (st.hasMoreTokens()) {
        	String currentToken = st.nextToken();
        	
        	// First check if the token is valid
        	if (firstToken == null) {
        		if (isValidToken(currentToken)) {
            		firstToken = currentToken;
        		}
        	}
        	
        	// Check if its the current state
        	if ((currentToken.equals("auto") && state == -1) || currentToken.equals(Integer.toString(state))) {
        		// Wrap around to the first valid token if no valid token follows
        		nextToken = firstToken;
            	// Check other tokens
        		while (st.hasMoreTokens()) {
        			currentToken = st.nextToken();
        			if (isValidToken(currentToken)) {
                		nextToken = currentToken;
                		break;
        			}
        		}
        		break;
        	}
        }
        
        // Current state isn't concerned or all tokens a invalid
        if (nextToken == null) {
        	// When no token in the list is valid, firstToken is null too, so the equals call below
        	// throws and the catch returns 100.
        	nextToken = firstToken;
        }
        
        // Parse token to percent
        try {
        	if (nextToken.equals("auto")) {
        		nextState = -1;
        	}
        	else {
        		nextState = Math.max(0, Math.min(Integer.parseInt(nextToken), 100));
        	}
        } catch (Exception e) {
        	// Also reached when the token can't be parsed, so the fallback is full brightness.
        	nextState = 100;
        }
        
        return nextState;
	}
	
	protected boolean isValidToken(String token) {
    	boolean validToken = false;
    	// Auto is only valid if auto brightness can be changed
		if (token.equals("auto")) {
			// "auto" is accepted only when the auto switch can change, which AutoBrightnessSwitch4
			// never can, so auto entries are skipped there.
			validToken = autoBrightnessSwitch.canChangeState();
		}
		else {
			// Check if it's a number
			try {
				int level = Integer.parseInt(token);
				if (level >= 0 && level <= 100) {
					validToken = true;
				}
			} catch (NumberFormatException e) {
				// Token isn't a number
		    }
		}
		return validToken;
	}
	
	@Override
	public StateData getStateData() {
		int state = getState();
		return new StateData(state,
				new ImageData("brightness", R.drawable.brightness), 
				state == -1 ? context.getText(R.string.display_brightness_auto)
				: state + "%");
	}
	
	@Override
	public boolean canChangeState() {
		return true;
	}

	@Override
	public void setState(int state) {
		// A request for automatic mode that can't be honoured becomes 100%.
		if (state == -1 && !autoBrightnessSwitch.canChangeState()) 
			state = 100;
		
		// Apply brightness value
		if (state == -1) {
			// Auto brightness
			autoBrightnessSwitch.setState(true);
		}
		else {
			// Automatic mode is turned off first so that getState afterwards reports the new
			// percent instead of -1.
			boolean isAutoBrightness = autoBrightnessSwitch.isOn();
			if (isAutoBrightness) {
				// Disable auto brightness
				autoBrightnessSwitch.setState(false);
			}
			// Change brightness
			state = Math.min(100, Math.max(0, state));
			// The helper converts the clamped percent to the 0-255 setting.
			helper.setScreenBrightnessPercent(state);
		}
	}
	
	@Override
	public CharSequence getStateChangeMessage(int state) {
		CharSequence stateText = state == -1 ? 
				context.getText(R.string.display_brightness_auto)
				: state + "%";
		// The state text follows getStateData: the auto text for -1, otherwise the number with a
		// percent sign.
		return context.getString(R.string.display_brightness_turn, stateText);
	}
	
	@Override
	public boolean canOpenSettings() {
		return false;
	}

	@Override
	public void openSettings() {
	}

}
