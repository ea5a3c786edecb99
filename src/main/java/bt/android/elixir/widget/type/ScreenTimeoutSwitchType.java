/*
 * Switch widget type for the screen timeout, backed by the display helper's switch. It also adds
 * one global text preference for its levels, stored under a key built from ID and defaulting to
 * LEVELS_PREF_DEFAULT.
 */
package bt.android.elixir.widget.type;

import android.content.Context;
import android.preference.Preference;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.gui.ActionAdapter;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.ScreenTimeoutSwitchInstance;
import bt.android.util.pref.PreferencesUtil;

import java.util.List;

public class ScreenTimeoutSwitchType extends AbstractSwitchType {
	/**
	 * ID and LEVELS_PREF_DEFAULT are plain statics, not compile-time constants, so they must stay
	 * declared above INSTANCE: static fields initialize in order, and the constructor would see a
	 * null ID if INSTANCE came first.
	 */
	static String ID = "SCREEN_TIMEOUT";
	
	public static String LEVELS_PREF_DEFAULT = "15 60";
	
	public static ScreenTimeoutSwitchType INSTANCE = new ScreenTimeoutSwitchType();
	
	public ScreenTimeoutSwitchType() {
		super(
			ID,
			R.string.widget_type_screentimeout_switch,
			new ImageData("screentimeout", R.drawable.screentimeout),
			REFRESH_STATE_CHANGED
		);
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new ScreenTimeoutSwitchInstance();
	}
	
	@Override
	public Switch getSwitch(Context context) {
		return Helpers.getDisplay(context).getScreenTimeoutSwitch();
	}
	
	@Override
	public List<Preference> getGlobalPreferences(
		Context context,
		ActionAdapter.ActionImageLoader imageLoder,
		List<Action> appActions
	) {
		// The levels preference is appended to the list the superclass builds, so that list must
		// accept add.
		List<Preference> prefs = super.getGlobalPreferences(context, imageLoder, appActions);
		prefs.add(PreferencesUtil.createEditTextPreference(
			context,
			getLevelsPrefKey(),
			R.string.settings_widget_screentimeout_levels,
			LEVELS_PREF_DEFAULT
		));
		return prefs;
	}
	
	public static String getLevelsPrefKey() {
		// With ID "SCREEN_TIMEOUT" this yields "settings_widget_SCREEN_TIMEOUT_levels".
		return "settings_widget_" + ID + "_levels";
	}
	
}
