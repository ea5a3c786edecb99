/*
 * Fills the application settings screen with one category for each available system line. It uses
 * the same line list as the system tab, with titles and icons taken from each line. A line whose
 * preferences fail to build is logged and skipped, so the remaining lines still appear.
 */
package bt.android.elixir.app;

import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.util.Log;

import java.util.List;

public class SettingsApplicationActivity extends SettingsAbstractActivity {

    @Override
    protected void createPreferenceHierarchy() {
        PreferenceScreen root = this.getPreferenceScreen();

        List<AbstractLine> lines = ElixirSystemActivity.generateLines(this);
        for (AbstractLine line : lines) {
            try {
                if (line.isAvailable()) {
                    CharSequence title = line.getName();
                    List<Preference> prefs = line.getPreferences(this, imageLoader, appActions);
                    addRow(root, title, line.getIcon(), prefs);
                }
            } catch (Exception e) {
                Log.e("Elixir", e.getMessage(), e);
            }
        }
    }
}
