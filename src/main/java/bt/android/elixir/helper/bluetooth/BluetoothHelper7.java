/*
 * Helper backed by the default BluetoothAdapter, which is fetched once in the constructor and is
 * null on hardware without Bluetooth. Adapter queries go straight to it, and the switches it
 * returns are the adapter-driven variants. Discoverability settings and actions are inherited from
 * BluetoothHelper4.
 */
package bt.android.elixir.helper.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class BluetoothHelper7 extends BluetoothHelper4 {
    protected BluetoothAdapter adapter;

    public BluetoothHelper7(Context context) {
        super(context);
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean hasAdapter() {
        return adapter != null;
    }

    public CharSequence getName() {
        try {
            // Any exception, including a NullPointerException from a missing adapter, falls back
            // to the generic Bluetooth label.
            return adapter.getName();
        } catch (Exception e) {
            // fall through
        }
        return context.getText(R.string.bluetooth);
    }

    public String getAddress() {
        // Unlike getName, this method and the scan-mode and discovering methods dereference the
        // adapter without a check, so callers should test hasAdapter first.
        return adapter.getAddress();
    }

    public List<BluetoothDeviceData> getBondedDevices() {
        List<BluetoothDeviceData> deviceInfoList = new LinkedList<BluetoothDeviceData>();
        try {
            // A null adapter or a null device set throws inside the try, so the method returns an
            // empty list instead of failing; a failure partway through keeps the devices already
            // added.
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                deviceInfoList.add(new BluetoothDeviceData7(context, device));
            }
        } catch (Exception e) {
            // keep the devices collected so far
        }
        return deviceInfoList;
    }

    public int getScanMode() {
        return adapter.getScanMode();
    }

    public CharSequence getScanModeText() {
        int scanMode = adapter.getScanMode();
        switch (scanMode) {
            case BluetoothAdapter.SCAN_MODE_NONE:
                return context.getText(R.string.bluetooth_scanmode_none);
            case BluetoothAdapter.SCAN_MODE_CONNECTABLE:
                return context.getText(R.string.bluetooth_scanmode_connectable);
            case BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE:
                return context.getText(R.string.bluetooth_scanmode_connectable_discoverable);
        }
        // Unknown scan modes come back as decimal digits.
        return Integer.toString(scanMode);
    }

    public CharSequence getIsDiscovering() {
        return StringUtil.getYesNoText(context, adapter.isDiscovering());
    }

    public OnOffSwitch getSwitch() {
        // A new switch is created on each call, and each switch fetches the adapter itself.
        return new BluetoothSwitch7(context);
    }

    public Switch get3StateSwitch() {
        return new Bluetooth3StateSwitch7(context);
    }
}
