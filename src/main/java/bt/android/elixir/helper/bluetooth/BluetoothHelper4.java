/*
 * Base helper for platforms without the Bluetooth adapter API. Its adapter queries return false,
 * null or SCAN_MODE_NONE, and the switches it hands out cannot toggle anything. Discoverability
 * values come from system settings through the content resolver, and the action list holds only
 * the Bluetooth settings launcher, if it can run. BluetoothHelper7 overrides the adapter methods
 * but inherits the settings-based ones.
 */
package bt.android.elixir.helper.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.Switch;

import java.util.List;

/**
 * Base BluetoothHelper
 * This simply serves as base class that does not have Bluetooth capabilities
 */
public class BluetoothHelper4 implements BluetoothHelper {
    protected Context context;
    /**
     * Taken from the context once; only the discoverability settings reads use it.
     */
    protected ContentResolver contentResolver;

    public BluetoothHelper4(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
    }

    public boolean hasAdapter() {
        return false;
    }

    public CharSequence getName() {
        return context.getText(R.string.bluetooth);
    }

    public String getAddress() {
        return null;
    }

    public List<BluetoothDeviceData> getBondedDevices() {
        // Returns null rather than an empty list, unlike BluetoothHelper7, so callers must handle
        // both results.
        return null;
    }

    public int getScanMode() {
        return BluetoothAdapter.SCAN_MODE_NONE;
    }

    public CharSequence getScanModeText() {
        return null;
    }

    public CharSequence getIsDiscovering() {
        return null;
    }

    public CharSequence getDiscoverability() {
        String discoverability = Settings.System.getString(contentResolver, "bluetooth_discoverability");
        // A missing setting yields null; the known values 0, 1 and 2 map to labels, and anything
        // else is returned exactly as stored.
        if (discoverability == null) return null;
        if (discoverability.equals("0")) {
            return context.getText(R.string.bluetooth_discoverability_0);
        } else if (discoverability.equals("1")) {
            return context.getText(R.string.bluetooth_discoverability_1);
        } else if (discoverability.equals("2")) {
            return context.getText(R.string.bluetooth_discoverability_2);
        }
        return discoverability;
    }

    public CharSequence getDiscoverabilityTimeout() {
        String discoverabilityTimeout = Settings.System.getString(contentResolver, "bluetooth_discoverability_timeout");
        // Appends an untranslated unit, so a stored value of 120 becomes 120 sec.
        return discoverabilityTimeout == null ? null : discoverabilityTimeout + " sec";
    }

    public OnOffSwitch getSwitch() {
        return new BluetoothSwitch4(context);
    }

    public Switch get3StateSwitch() {
        return new Bluetooth3StateSwitch4(context);
    }

    public List<Action> getActions() {
        // Offers only the Bluetooth settings launcher, filtered by ActionUtil against what the
        // device can run.
        return ActionUtil.filterAvailableActions(context, LaunchActionAction.getBluetoothSettings(context));
    }
}
