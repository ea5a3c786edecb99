/*
 * Defines the contact widget type, which stores one contact as a string and rebuilds it as a
 * ContactValue. getContactValue decodes the string, getSettings wraps the result under the key
 * "contact", and getInstance reads that key back. It needs the personal add-on and an activity
 * that can pick a contact. Its only global preference is a checkbox keyed by getMenuPrefKey, and
 * its label obeys the shared contact-label switch.
 */
package bt.android.elixir.widget.type;

import android.content.Context;
import android.preference.Preference;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.gui.ActionAdapter;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.personal.PersonalHelper;
import bt.android.elixir.settings.ContactSetting;
import bt.android.elixir.settings.ContactValue;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.Utils;
import bt.android.elixir.widget.WidgetSettings;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.ContactInstance;
import bt.android.util.IntentUtil;
import bt.android.util.ParcelUtil;
import bt.android.util.pref.PreferencesUtil;

import java.util.LinkedList;
import java.util.List;

public class ContactType extends AbstractType {

    public static String ID = "CONTACT";
    public static ContactType INSTANCE = new ContactType();

    public ContactType() {
        super(ID, R.string.widget_type_contact, new ImageData("contact", R.drawable.contact),
                REFRESH_NO_NEED);
    }

    @Override
    public Integer getRequirements(Context context) {
        final PersonalHelper personal = Helpers.getPersonal(context);
        // Without the add-on the pick-contact intent is never checked, so the add-on message takes
        // priority.
        if (!personal.isAddonExists()) {
            return R.string.requirement_personal_addon_required;
        } else if (!IntentUtil.hasActivity(context, personal.getPickContactIntent())){
            return R.string.requirement_not_available;
        }
        return null;
    }

    @Override
    public List<Preference> getGlobalPreferences(final Context context,
                                                 ActionAdapter.ActionImageLoader imageLoader,
                                                 List<Action> appActions) {
        final List<Preference> result = new LinkedList<>();
        // One checkbox, checked by default, stored under the key from getMenuPrefKey with no
        // summary text.
        result.add(PreferencesUtil.createCheckBoxPreference(context, getMenuPrefKey(),
                R.string.settings_widget_contact_system_menu, null, true));
        return result;
    }

    @Override
    public AbstractInstance getInstance(Settings settings) {
        ContactSetting contact = (ContactSetting) settings.getSetting("contact");
        // Must use the same key as getSettings; a different setting class under "contact" would
        // break the cast.
        return new ContactInstance(contact.getValue());
    }

    /**
     * Decoding rules: an empty string (per Utils.isEmpty) gives null, a string that ParcelUtil
     * turns back into a ContactValue gives that object, and any other text is kept.
     */
    public static ContactValue getContactValue(String value) {
        ContactValue result = null;
        if (!Utils.isEmpty(value)) {
            // The ContactValue class loader is passed so the parcel can rebuild that class.
            result = (ContactValue) ParcelUtil.fromString(value, ContactValue.class.getClassLoader());

            if (result == null) {
                // not a parcelled value: keep the raw text as an unknown contact
                result = new ContactValue(ContactValue.TYPE_UNKNOWN, value);
            }
        }

        return result;
    }

    @Override
    public Settings getSettings(Context context, String value) {
        // A null from getContactValue reaches the setting as its value, so an empty stored string
        // means no contact.
        return new Settings(
                new ContactSetting("contact", R.string.settings_contact).setValue(getContactValue(value))
        );
    }

    public static String getMenuPrefKey() {
        // With ID unchanged this yields "settings_widget_CONTACT_system_menu"; because ID is read
        // on each call, reassigning it changes the key.
        return "settings_widget_" + ID + "_system_menu";
    }

    @Override
    public int getLabelType(WidgetSettings widgetSettings) {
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
