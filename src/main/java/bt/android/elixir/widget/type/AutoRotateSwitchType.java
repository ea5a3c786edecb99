/*
 * Widget type for the auto-rotate switch. It refreshes on state change, shows the autorotate_on
 * icon, and builds a new AutoRotateSwitchInstance per widget. Its Switch, and therefore its
 * requirements, comes from the display helper's auto-rotate switch.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.AutoRotateSwitchInstance;

public class AutoRotateSwitchType extends AbstractSwitchType {
  public static AutoRotateSwitchType INSTANCE = new AutoRotateSwitchType();

  public AutoRotateSwitchType() {
    super("AUTO_ROTATE_SWITCH", R.string.widget_type_autorotate_switch,
        new ImageData("autorotate_on", R.drawable.autorotate_on), REFRESH_STATE_CHANGED);
  }

  @Override
  public AbstractInstance getInstance(Settings settings) {
    return new AutoRotateSwitchInstance();
  }

  @Override
  public Switch getSwitch(Context c) {
    return Helpers.getDisplay(c).getAutoRotateSwitch();
  }
}
