/*
 * Defines the mail widget type bound to one account. getSettings stores the raw string as a
 * GoogleAccountSetting under the key "account", and getInstance reads that key back to build a
 * GmailInstance, so the two keys must match. It needs API 7 and the personal add-on, checked in
 * that order. It has no global preferences and no actions.
 */
package bt.android.elixir.widget.type;

import android.content.Context;
import android.preference.Preference;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.gui.ActionAdapter;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.settings.GoogleAccountSetting;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ApiUtil;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.WidgetSettings;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.GmailInstance;

import java.util.LinkedList;
import java.util.List;

public class GmailType extends AbstractType {

    public static GmailType INSTANCE = new GmailType();

    public GmailType() {
        super("GMAIL", R.string.widget_type_gmail, new ImageData("gmail", R.drawable.gmail),
                REFRESH_STATE_CHANGED);
    }

    @Override
    public Integer getRequirements(Context context) {
        // Below API 7 the add-on check is skipped, so the API message takes priority.
        if (!ApiUtil.hasApi(7)) {
            return R.string.requirement_2_1_needed;
        } else if (!Helpers.getPersonal(context).isAddonExists()) {
            return R.string.requirement_personal_addon_required;
        }
        // null means both requirements are met.
        return null;
    }

    @Override
    public List<Preference> getGlobalPreferences(Context context,
                                                 ActionAdapter.ActionImageLoader imageLoader,
                                                 final List<Action> appActions) {
        return new LinkedList<>();
    }

    @Override
    public AbstractInstance getInstance(Settings settings) {
        // The key and the cast depend on getSettings below.
        GoogleAccountSetting account = (GoogleAccountSetting) settings.getSetting("account");
        return new GmailInstance(account.getValue());
    }

    @Override
    public Settings getSettings(Context context, String value) {
        // Unlike the contact types, the string is used as the value without any decoding.
        return new Settings(
                new GoogleAccountSetting("account", R.string.settings_email).setValue(value)
        );
    }

    @Override
    public int getLabelType(WidgetSettings widgetSettings) {
        // Always optional, so hideContactLabels has no effect on this type.
        return LABEL_OPTIONAL;
    }

    @Override
    public List<Action> getPossibleActions(Context context) {
        return new LinkedList<>();
    }
}
