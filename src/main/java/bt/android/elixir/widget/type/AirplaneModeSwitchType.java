/*
 * Widget type for the airplane mode switch. It registers under AIRPLANE_MODE_SWITCH with the
 * airplane_on icon, refreshes on state change rather than on a timer, and creates a fresh
 * AirplaneModeSwitchInstance per widget. Its Switch, and through it its requirements, comes from
 * the airplane helper.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.AirplaneModeSwitchInstance;

public class AirplaneModeSwitchType extends AbstractSwitchType {
  public static AirplaneModeSwitchType INSTANCE = new AirplaneModeSwitchType();

  public AirplaneModeSwitchType() {
    super("AIRPLANE_MODE_SWITCH", R.string.widget_type_airplane_mode_switch, new ImageData("airplane_on", R.drawable.airplane_on),
        REFRESH_STATE_CHANGED);
  }

  @Override
  public AbstractInstance getInstance(Settings settings) {
    return new AirplaneModeSwitchInstance();
  }

  @Override
  public Switch getSwitch(Context context) {
    return Helpers.getAirplane(context).getSwitch();
  }
}
