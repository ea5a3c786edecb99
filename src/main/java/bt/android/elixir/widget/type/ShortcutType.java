/*
 * Widget type that launches a stored shortcut. getSettings turns the widget's saved string into a
 * Settings holding one ShortcutSetting, and getInstance reads that setting back to build a
 * ShortcutInstance. The type never needs refreshing and has no requirements, global preferences or
 * actions; it shows or hides its label according to the widget settings.
 */
package bt.android.elixir.widget.type;

import android.content.Context;
import android.preference.Preference;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.gui.ActionAdapter;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.settings.ShortcutSetting;
import bt.android.elixir.settings.ShortcutValue;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.Utils;
import bt.android.elixir.widget.WidgetSettings;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.ShortcutInstance;
import bt.android.util.ParcelUtil;

import java.util.LinkedList;
import java.util.List;

public class ShortcutType extends AbstractType {
	public static ShortcutType INSTANCE = new ShortcutType();
	
	public ShortcutType() {
		super(
			"SHORTCUT",
			R.string.widget_type_shortcut,
			new ImageData("shortcut", R.drawable.shortcut),
			REFRESH_NO_NEED
		);
	}
	
	@Override
	public Integer getRequirements(Context context) {
		return null;
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		// The "shortcut" key must match the one used in getSettings, and the cast relies on that
		// setting being a ShortcutSetting; the value is null when no shortcut string was saved.
		ShortcutValue shortcut = ((ShortcutSetting) settings.getSetting("shortcut")).getValue();
		return new ShortcutInstance(shortcut);
	}
	
	@Override
	public Settings getSettings(Context context, String settings) {
		return new Settings(
			new ShortcutSetting("shortcut", R.string.settings_shortcut)
				.setValue(getShortcutValue(settings))
		);
	}
	
	@Override
	public List<Preference> getGlobalPreferences(
		Context context,
		ActionAdapter.ActionImageLoader imageLoder,
		List<Action> appActions
	) {
		return new LinkedList<Preference>();
	}
	
	@Override
	public List<Action> getPossibleActions(Context context) {
		return new LinkedList<Action>();
	}
	
	public static ShortcutValue getShortcutValue(String settings) {
		ShortcutValue shortcut = null;
		// A string that Utils.isEmpty reports as empty yields null without parsing; anything else
		// is read back as a parcel using ShortcutValue's class loader.
		if(!Utils.isEmpty(settings)) {
			shortcut = (ShortcutValue) ParcelUtil.fromString(settings, ShortcutValue.class.getClassLoader());
		}
		return shortcut;
	}
	
	@Override
	public int getLabelType(WidgetSettings settings) {
		return settings.hideShortcutLabels
			? LABEL_HIDDEN
			: LABEL_NEEDED;
	}
}
