/*
 * Widget type for the plain Bluetooth on/off switch. It takes its Switch from the Bluetooth helper
 * and creates a new BluetoothSwitchInstance per widget. It refreshes on state change when
 * ApiUtil.hasApi(5) holds and otherwise every 10 seconds.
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
import bt.android.elixir.widget.instance.BluetoothSwitchInstance;

public class BluetoothSwitchType extends AbstractSwitchType {
  public static BluetoothSwitchType INSTANCE = new BluetoothSwitchType();

  public BluetoothSwitchType() {
    super("BLUETOOTH_SWITCH", R.string.widget_type_bluetooth_switch, new ImageData("bluetooth_on", R.drawable.bluetooth_on),
        ApiUtil.hasApi(5) ? REFRESH_STATE_CHANGED : 10);
  }

  @Override
  public AbstractInstance getInstance(Settings settings) {
    return new BluetoothSwitchInstance();
  }

  @Override
  public Switch getSwitch(Context context) {
    return Helpers.getBluetooth(context).getSwitch();
  }
}
