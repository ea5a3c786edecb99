/*
 * Widget type for stepping screen brightness through configured levels. Its Switch comes from the
 * display helper, and it adds one editable text preference holding the level list, whose key
 * getLevelsPrefKey builds from the type id.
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
import bt.android.elixir.widget.instance.BrightnessSwitchInstance;
import bt.android.util.pref.PreferencesUtil;

import java.util.List;

public class BrightnessSwitchType extends AbstractSwitchType {
  static String ID = "BRIGHTNESS";

  public static BrightnessSwitchType INSTANCE = new BrightnessSwitchType();

  /**
   * This is the space-separated token list used as the levels preference default; it holds five
   * tokens: auto, 25, 50, 75 and 100.
   */
  public static String LEVELS_PREF_DEFAULT = "auto 25 50 75 100";

  public BrightnessSwitchType() {
    super(ID, R.string.widget_type_brightness_switch, new ImageData("brightness", R.drawable.brightness), REFRESH_STATE_CHANGED);
  }

  @Override
  public AbstractInstance getInstance(Settings settings) {
    return new BrightnessSwitchInstance();
  }

  @Override
  public Switch getSwitch(Context context) {
    return Helpers.getDisplay(context).getBrightnessSwitch();
  }

  @Override
  public List<Preference> getGlobalPreferences(Context context, final ActionAdapter.ActionImageLoader imageLoader, List<Action> appActions) {
    // super resolves to AbstractSwitchType, which returns a new empty list, so the result holds
    // only the levels preference added below.
    List<Preference> result = super.getGlobalPreferences(context, imageLoader, appActions);

    result.add(PreferencesUtil.createEditTextPreference(context, getLevelsPrefKey(),
        R.string.settings_widget_brightness_levels, LEVELS_PREF_DEFAULT));

    return result;
  }

  /**
   * This yields settings_widget_BRIGHTNESS_levels; it is static so the key can be built without an
   * instance.
   */
  public static String getLevelsPrefKey() {
    return "settings_widget_" + ID + "_levels";
  }
}
