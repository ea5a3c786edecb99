/*
 * Contract for reading local Bluetooth adapter details and bonded devices, and for obtaining
 * on/off and three-state switches plus related actions. BluetoothHelper4 supplies adapter-less
 * fallbacks and BluetoothHelper7 reads BluetoothAdapter.
 */
package bt.android.elixir.helper.bluetooth;

import bt.android.elixir.action.Action;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.Switch;

import java.util.List;

/**
 * Helper for obtaining Bluetooth info.
 */
public interface BluetoothHelper {
    boolean hasAdapter();
    CharSequence getName();
    String getAddress();
    List<BluetoothDeviceData> getBondedDevices();

    int getScanMode();
    CharSequence getScanModeText();
    CharSequence getIsDiscovering();
    CharSequence getDiscoverability();
    CharSequence getDiscoverabilityTimeout();

    OnOffSwitch getSwitch();
    Switch get3StateSwitch();

    List<Action> getActions();
}
