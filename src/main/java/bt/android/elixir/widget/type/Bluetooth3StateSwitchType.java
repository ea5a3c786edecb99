/*
 * Widget type for the three-state Bluetooth switch, whose icon is bluetooth_discoverable. Its
 * Switch comes from the Bluetooth helper's 3-state switch, and the refresh mode depends on the
 * platform API level.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ApiUtil;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.Bluetooth3StateSwitchInstance;

public class Bluetooth3StateSwitchType extends AbstractSwitchType {
  public static Bluetooth3StateSwitchType INSTANCE = new Bluetooth3StateSwitchType();

  public Bluetooth3StateSwitchType() {
    // With ApiUtil.hasApi(5) true the type waits for state changes; otherwise it falls back to
    // polling every 10 seconds.
    super("BLUETOOTH_3STATE_SWITCH", R.string.widget_type_bluetooth_3state_switch,
        new ImageData("bluetooth_discoverable", R.drawable.bluetooth_discoverable), ApiUtil.hasApi(5) ? REFRESH_STATE_CHANGED
            : 10);
  }

  @Override
  public AbstractInstance getInstance(Settings settings) {
    return new Bluetooth3StateSwitchInstance();
  }

  @Override
  public Switch getSwitch(Context context) {
    return Helpers.getBluetooth(context).get3StateSwitch();
  }
}
