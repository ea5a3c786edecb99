/*
 * Widget type that dials a chosen contact number directly. Saved parameters are a parcel string
 * turned into a ContactNumber and wrapped in a ContactNumberSetting keyed contactNumber, and
 * getInstance reads that setting back to build the dial instance. It never needs refreshing,
 * offers no on-click actions or global preferences, and its labels follow hideContactLabels.
 */
package bt.android.elixir.widget.type;

import android.content.Context;
import android.preference.Preference;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.gui.ActionAdapter;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.personal.ContactNumber;
import bt.android.elixir.helper.personal.PersonalHelper;
import bt.android.elixir.settings.ContactNumberSetting;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ApiUtil;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.Utils;
import bt.android.elixir.widget.WidgetSettings;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.ContactDirectDialInstance;
import bt.android.util.IntentUtil;
import bt.android.util.ParcelUtil;

import java.util.LinkedList;
import java.util.List;

public class ContactDirectDialType extends AbstractType {
  public static String ID = "CONTACT_DIRECT_DIAL";
  public static ContactDirectDialType INSTANCE = new ContactDirectDialType();

  public ContactDirectDialType() {
    super(ID, R.string.widget_type_contact_direct_dial, new ImageData("contact_direct_dial", R.drawable.contact_direct_dial),
        REFRESH_NO_NEED);
  }

  @Override
  public Integer getRequirements(Context context) {
    PersonalHelper helper = Helpers.getPersonal(context);
    // The checks run in order and the first failure wins: without API 7 the result is
    // requirement_2_1_needed, then a missing personal addon, then no activity for the pick-contact
    // intent. Null means every check passed.
    return !ApiUtil.hasApi(7) ? Integer.valueOf(R.string.requirement_2_1_needed)
        : !helper.isAddonExists() ? Integer.valueOf(R.string.requirement_personal_addon_required)
            : !IntentUtil.hasActivity(context, helper.getPickContactIntent()) ? Integer.valueOf(R.string.requirement_not_available)
                : null;
  }

  @Override
  public AbstractInstance getInstance(Settings settings) {
    // The cast and the key contactNumber must match the Settings built by getSettings below.
    ContactNumberSetting setting = (ContactNumberSetting) settings.getSetting("contactNumber");
    return new ContactDirectDialInstance(setting.getValue());
  }

  @Override
  public List<Preference> getGlobalPreferences(
      Context context, ActionAdapter.ActionImageLoader imageLoader, List<Action> appActions) {
    return new LinkedList<>();
  }

  public static ContactNumber getContactNumber(String savedParameters) {
    ContactNumber value = null;
    // Null or empty input returns null without calling ParcelUtil; otherwise ContactNumber's own
    // class loader is passed so the parcelled object can be rebuilt as that class.
    if (!Utils.isEmpty(savedParameters)) {
      value = (ContactNumber) ParcelUtil.fromString(savedParameters, ContactNumber.class.getClassLoader());
    }
    return value;
  }

  @Override
  public Settings getSettings(Context context, String savedParameters) {
    // A null or empty savedParameters still yields one setting, holding a null value.
    return new Settings(new ContactNumberSetting("contactNumber", R.string.settings_contact_number)
        .setValue(getContactNumber(savedParameters)));
  }

  @Override
  public int getLabelType(WidgetSettings widgetSettings) {
    return widgetSettings.hideContactLabels ? LABEL_HIDDEN : LABEL_NEEDED;
  }

  @Override
  public List<Action> getPossibleActions(Context context) {
    return new LinkedList<>();
  }
}
