/*
 * Builds the widget settings screen. The first row holds the edit-mode and preconfigure
 * checkboxes; after it comes one row per slot type from SlotTypes, titled with the type's name and
 * image and filled with the preferences that type returns from getGlobalPreferences.
 */
package bt.android.elixir.app;

import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.util.Log;

import bt.android.elixir.R;
import bt.android.elixir.widget.SlotTypes;
import bt.android.elixir.widget.type.AbstractType;
import bt.android.util.pref.PreferencesUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Third settings tab: the widget switches, then one category per slot type with its preferences.
 */
public class SettingsWidgetActivity extends SettingsAbstractActivity {

	@Override
	protected void createPreferenceHierarchy() {
		PreferenceScreen root = getPreferenceScreen();

		List<Preference> widget = new LinkedList<Preference>();
		widget.add(PreferencesUtil.createCheckBoxPreference(this, "widgetEditModePref", R.string.settings_widget_editmode, null, false));
		widget.add(PreferencesUtil.createCheckBoxPreference(this, "widgetPreconfigurePref", R.string.settings_widget_preconfigure, null, false));
		addRow(root, getText(R.string.settings_widget_settings), null, widget);

		// A slot type whose name or preferences throw is logged and skipped, so the other types
		// still get their rows.
		for (AbstractType type : SlotTypes.getSlotTypes()) {
			try {
				addRow(root, type.name.getText(this), type.image, type.getGlobalPreferences(this, imageLoader, appActions));
			} catch (Exception e) {
				Log.e("Elixir", e.getMessage(), e);
			}
		}
	}
}
