package bt.android.elixir.helper.bluetooth;

/**
 * Helper for obtaining Bluetooth BluetoothDeviceData.
 */
public interface BluetoothDeviceData {
    String getName();
    String getAddress();
    BluetoothClassData getClassData();
    CharSequence getBondState();
}
