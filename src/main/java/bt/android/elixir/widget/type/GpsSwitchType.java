/*
 * Defines the GPS switch type, whose Switch comes from the location helper. getGlobalPreferences
 * starts with the parent's list and, on API 9 or higher, adds a checkbox keyed by
 * getOpenSettingsPrefKey, checked by default.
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
import bt.android.elixir.util.ApiUtil;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.GpsSwitchInstance;
import bt.android.util.pref.PreferencesUtil;

import java.util.List;

public class GpsSwitchType extends AbstractSwitchType {

    /**
     * Package-private and not final; getOpenSettingsPrefKey reads it on each call, so changing it
     * changes the key.
     */
    static String ID = "GPS_SWITCH";

    public static GpsSwitchType INSTANCE = new GpsSwitchType();

    public GpsSwitchType() {
        super(ID, R.string.widget_type_gps_switch, new ImageData("gps_on", R.drawable.gps_on),
                REFRESH_STATE_CHANGED);
    }

    @Override
    public AbstractInstance getInstance(Settings settings) {
        return new GpsSwitchInstance();
    }

    @Override
    public Switch getSwitch(Context context) {
        // The switch is taken from the location helper on each call.
        return Helpers.getLocation(context).getGpsSwitch();
    }

    @Override
    public List<Preference> getGlobalPreferences(Context context,
                                                 ActionAdapter.ActionImageLoader imageLoader,
                                                 final List<Action> appActions) {
        // The parent's list is extended, so its preferences come first and the added checkbox
        // comes last.
        List<Preference> result =
                super.getGlobalPreferences(context, imageLoader, appActions);
        // Below API 9 the list is returned exactly as the parent built it.
        if (ApiUtil.hasApi(9)) {
            result.add(PreferencesUtil.createCheckBoxPreference(context, getOpenSettingsPrefKey(),
                    R.string.settings_widget_gps_open_settings,
                    R.string.settings_widget_gps_open_settings_summary, true));
        }

        return result;
    }

    public static String getOpenSettingsPrefKey() {
        // Builds the key "settings_widget_GPS_SWITCH_opensettings".
        return "settings_widget_" + ID + "_opensettings";
    }
}
