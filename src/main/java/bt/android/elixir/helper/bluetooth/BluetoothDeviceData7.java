/*
 * Wraps one BluetoothDevice and exposes its name, address, class data and bond state, turning
 * codes into display text through the context.
 */
package bt.android.elixir.helper.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import bt.android.elixir.R;

public class BluetoothDeviceData7 implements BluetoothDeviceData {
    protected Context context;
    protected BluetoothDevice device;

    public BluetoothDeviceData7(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    @Override
    public String getName() {
        // Passed straight through from the device with no localization or fallback.
        return device.getName();
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public BluetoothClassData getClassData() {
        BluetoothClass cls = device.getBluetoothClass();
        // Null when the device reports no class, so callers must check before using the class
        // data; a new wrapper is built on every call.
        return cls == null ? null : new BluetoothClassData7(context, cls);
    }

    @Override
    public CharSequence getBondState() {
        int bondState = device.getBondState();
        switch (bondState) {
            case BluetoothDevice.BOND_NONE:
                return context.getText(R.string.bluetooth_bondstate_none);
            case BluetoothDevice.BOND_BONDING:
                return context.getText(R.string.bluetooth_bondstate_bonding);
            case BluetoothDevice.BOND_BONDED:
                return context.getText(R.string.bluetooth_bondstate_bonded);
        }
        // Bond states outside the three known ones come back as decimal digits.
        return Integer.toString(bondState);
    }
}
