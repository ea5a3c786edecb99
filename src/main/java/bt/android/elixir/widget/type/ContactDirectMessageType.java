/*
 * Defines a widget type bound to a single contact number. getSettings wraps the stored string in a
 * setting under the key "contactNumber", and getInstance reads that key back and casts it, so both
 * keys must stay equal. Availability depends on the API level, the personal add-on and a
 * pick-contact activity, checked in that order. It offers no global preferences and no actions,
 * and its label obeys the shared contact-label switch in the widget settings.
 */
package bt.android.elixir.widget.type;

import android.content.Context;
import android.preference.Preference;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.gui.ActionAdapter;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.personal.PersonalHelper;
import bt.android.elixir.settings.ContactNumberSetting;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ApiUtil;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.WidgetSettings;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.ContactDirectMessageInstance;
import bt.android.util.IntentUtil;

import java.util.LinkedList;
import java.util.List;

public class ContactDirectMessageType extends AbstractType {

    /**
     * Public and not final, so ID and INSTANCE can be reassigned by any code that reaches them.
     */
    public static String ID = "CONTACT_DIRECT_MESSAGE";
    public static ContactDirectMessageType INSTANCE = new ContactDirectMessageType();

    public ContactDirectMessageType() {
        super(ID, R.string.widget_type_contact_direct_message, new ImageData("contact_direct_message",
                R.drawable.contact_direct_message), REFRESH_NO_NEED);
    }

    @Override
    public Integer getRequirements(Context context) {
        final PersonalHelper personal = Helpers.getPersonal(context);
        // The first failing check wins: below API 7 the add-on and pick-contact checks are
        // skipped, so the helper's methods are only called once the API check passes.
        if (!ApiUtil.hasApi(7)) {
            return R.string.requirement_2_1_needed;
        } else if (!personal.isAddonExists()) {
            return R.string.requirement_personal_addon_required;
        } else if (!IntentUtil.hasActivity(context, personal.getPickContactIntent())) {
            return R.string.requirement_not_available;
        }
        // null signals that every requirement is met; otherwise the returned value is the string
        // resource explaining why not.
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
        // The key and the cast must match what getSettings builds, or this line fails.
        ContactNumberSetting contactNumber = (ContactNumberSetting) settings.getSetting("contactNumber");
        return new ContactDirectMessageInstance(contactNumber.getValue());
    }

    @Override
    public Settings getSettings(Context context, String value) {
        // The stored string is converted by ContactDirectDialType's helper, so both types read the
        // same stored format.
        return new Settings(
                new ContactNumberSetting("contactNumber", R.string.settings_contact_number)
                        .setValue(ContactDirectDialType.getContactNumber(value))
        );
    }

    @Override
    public int getLabelType(WidgetSettings widgetSettings) {
        // Contact labels are hidden only when the widget-wide flag is set; otherwise a label is
        // required.
        if (widgetSettings.hideContactLabels) {
            return LABEL_HIDDEN;
        }
        return LABEL_NEEDED;
    }

    @Override
    public List<Action> getPossibleActions(Context context) {
        return new LinkedList<>();
    }

}
