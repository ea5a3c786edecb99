package bt.android.elixir.helper.display;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.widget.type.ScreenTimeoutSwitchType;
import bt.android.util.pref.PreferencesUtil;

import java.util.StringTokenizer;

/**
 * Switches screen timeout from seconds.
 *
 */
public class ScreenTimeoutSwitch4 extends Switch {
	
	protected DisplayHelper helper;
	
	protected ScreenTimeoutSwitch4(Context context) {
		super(context);
		this.helper = Helpers.getDisplay(context);
	}

	@Override
	public int getState() {
		Integer state = helper.getScreenOffTimeoutMs();
		// Milliseconds are cut to whole seconds, so 15500 becomes 15. A missing setting gives
		// STATE_UNKNOWN.
		return state == null ? STATE_UNKNOWN : state / 1000;
	}
	
	@Override
	public int getNextState() {
        // Current state
        int state = getState();
        // Default to 100 seconds on error
        int nextState = 100;

        // Read available levels from preference
        String levels = PreferencesUtil.getString(context, ScreenTimeoutSwitchType.getLevelsPrefKey(), 
        		ScreenTimeoutSwitchType.LEVELS_PREF_DEFAULT);
        StringTokenizer st = new StringTokenizer(levels, " ,;\t");
        String nextToken = null, firstToken = null;
        while (st.hasMoreTokens()) {
        	String currentToken = st.nextToken();
        	
        	// First check if the token is valid
        	if (firstToken == null) {
        		if (isValidToken(currentToken)) {
            		firstToken = currentToken;
        		}
        	}
        	
        	// Check if its the current state
        	if (currentToken.equals(Integer.toString(state))) {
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
        	nextToken = firstToken;
        }
        
        // Parse token to seconds
        try {
			nextState = Math.max(0, Integer.parseInt(nextToken));
        } catch (Exception e) {
        	// Keep the default value
        }
        
        return nextState;
	}
	
	protected boolean isValidToken(String token) {
    	boolean validToken = false;
		// Check if it's a number
		try {
			int level = Integer.parseInt(token);
			// Any non-negative number is valid; there is no upper limit.
			if (level >= 0) {
				validToken = true;
			}
		} catch (NumberFormatException e) {
			// Token isn't a number
	    }
		return validToken;
	}
	
	@Override
	public StateData getStateData() {
		int state = getState();
		return new StateData(state,
				new ImageData("screentimeout", R.drawable.screentimeout), 
				state == STATE_UNKNOWN ? context.getText(R.string.unknown)
				: StringUtil.getShortTimeString(state * 1000));
	}
	
	@Override
	public boolean canChangeState() {
		return true;
	}

	@Override
	public void setState(int state) {
		// Seconds times 1000 overflows int above about 2147483 seconds.
		helper.setScreenOffTimeout(state * 1000);
	}
	
	@Override
	public CharSequence getStateChangeMessage(int state) {
		CharSequence stateText = StringUtil.getShortTimeString(state * 1000);
		return context.getString(R.string.display_screentimeout_turn, stateText);
	}
	
	@Override
	public boolean canOpenSettings() {
		return false;
	}

	@Override
	public void openSettings() {
	}

}
