/*
 * Converts a Bluetooth class's device category and service bits into display text.
 */
package bt.android.elixir.helper.bluetooth;

/**
 * Helper for obtaining Bluetooth BluetoothClassData.
 */
public interface BluetoothClassData {
    CharSequence getMajorDeviceClass();
    CharSequence getDeviceClass();
    CharSequence getServices();
    CharSequence getServiceString(int service);
}
