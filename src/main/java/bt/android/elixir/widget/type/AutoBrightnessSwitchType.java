/*
 * Widget type for the automatic brightness switch. It refreshes on state change, shows the
 * autobrightness_on icon, and creates a new AutoBrightnessSwitchInstance for each widget. Its
 * Switch, and so its requirements, comes from the display helper's auto-brightness switch.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.AutoBrightnessSwitchInstance;

public class AutoBrightnessSwitchType extends AbstractSwitchType {
  public static AutoBrightnessSwitchType INSTANCE = new AutoBrightnessSwitchType();

  public AutoBrightnessSwitchType() {
    super("AUTO_BRIGHTNESS_SWITCH", R.string.widget_type_autobrightness_switch,
        new ImageData("autobrightness_on", R.drawable.autobrightness_on), REFRESH_STATE_CHANGED);
  }

  @Override
  public AbstractInstance getInstance(Settings settings) {
    return new AutoBrightnessSwitchInstance();
  }

  @Override
  public Switch getSwitch(Context c) {
    return Helpers.getDisplay(c).getAutoBrightnessSwitch();
  }
}
