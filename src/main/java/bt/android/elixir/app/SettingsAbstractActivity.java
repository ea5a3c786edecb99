/*
 * Base for settings screens built in code. onCreate installs an empty preference screen and an
 * image loader. It then calls createPreferenceHierarchy from the callback passed to
 * ActionUtil.loadAppActions, so subclasses fill the screen from there. addRow puts a group of
 * preferences under an icon category. setSummary shows each preference's current value, and the
 * change listener, registered only between onResume and onPause, keeps summaries current after
 * edits.
 */
package bt.android.elixir.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionListPreference;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.gui.ActionAdapter;
import bt.android.elixir.util.ImageData;
import bt.android.util.pref.IconPreferenceCategory;

import java.util.LinkedList;
import java.util.List;

public abstract class SettingsAbstractActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    protected ActionAdapter.ActionImageLoader imageLoader;
    /**
     * Filled by ActionUtil.loadAppActions and handed to subclasses as the app actions each
     * preference can offer.
     */
    protected List<Action> appActions = new LinkedList<Action>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PreferenceScreen root = this.getPreferenceManager().createPreferenceScreen(this);
        setPreferenceScreen(root);
        imageLoader = new ActionAdapter.ActionImageLoader(this);
        ActionUtil.loadAppActions(this, appActions, new Runnable() {
            @Override
            public void run() {
                createPreferenceHierarchy();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (imageLoader != null) {
            // onCreate always sets imageLoader, so this check only guards against a failure before
            // that point.
            imageLoader.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // findPreference returns null for a key not on this screen. setSummary then does nothing,
        // since null fails both instanceof checks.
        Preference p = findPreference(key);
        setSummary(p);
    }

    protected abstract void createPreferenceHierarchy();

    protected void addRow(PreferenceScreen root, CharSequence title, ImageData imageData, List<Preference> prefs) {
        // An empty list adds no category, so a line with no settings leaves no empty heading.
        if (!prefs.isEmpty()) {
            IconPreferenceCategory category = new IconPreferenceCategory(this);
            category.setTitle(title);
            if (imageData != null) {
                category.setIcon(imageData.getDrawable(this));
            }
            root.addPreference(category);
            for (Preference p : prefs) {
                category.addPreference(p);
                // Set on creation because the change listener only fires on later edits.
                setSummary(p);
            }
        }
    }

    protected void setSummary(Preference p) {
        if (p instanceof ActionListPreference) {
            ActionListPreference pref = (ActionListPreference) p;
            CharSequence summary = pref.getSelectedLabel();
            // A null label or text keeps any existing summary instead of clearing it.
            if (summary != null) {
                p.setSummary(summary);
            }
        } else if (p instanceof EditTextPreference) {
            EditTextPreference pref = (EditTextPreference) p;
            String value = pref.getText();
            if (value != null) {
                p.setSummary(value);
            }
        }
    }
}
