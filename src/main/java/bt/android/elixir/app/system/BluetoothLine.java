/*
 * Shows the Bluetooth on/off state and adapter address in a row, and lists adapter details and
 * bonded devices in detail tabs. refreshData reads the switch state every cycle and the adapter
 * name only on start cycles. updateUI writes those values onto the component that addLineComponent
 * created. A second tab is added only when the adapter reports bonded devices.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.helper.bluetooth.BluetoothClassData;
import bt.android.elixir.helper.bluetooth.BluetoothDeviceData;
import bt.android.elixir.helper.bluetooth.BluetoothHelper;
import bt.android.elixir.util.ImageData;

import java.util.LinkedList;
import java.util.List;

public class BluetoothLine extends AbstractLine {

	protected BluetoothHelper helper;

	/**
	 * Adapter name, fetched once on the start cycle and shown as the row title.
	 */
	protected CharSequence name;

	protected ImageData image;
	protected int progress;
	/**
	 * Holds the adapter address while Bluetooth is on, and "-" while it is off.
	 */
	protected CharSequence address;

	protected SystemLineComponentTemplate component;

	public BluetoothLine(Context context) {
		super(context, "bluetooth", false, true);
		helper = Helpers.getBluetooth(context);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("bluetooth_on", R.drawable.bluetooth_on);
	}

	@Override
	public CharSequence getName() {
		return context.getText(R.string.bluetooth);
	}

	@Override
	public boolean isAvailable() {
		return helper.hasAdapter();
	}

	@Override
	public List<Action> getPossibleActions() {
		return helper.getActions();
	}

	@Override
	public void addLineComponent(LinearLayout view, int index) {
		component = new SystemLineComponentTemplate(context, index, R.drawable.progress_state);
		view.addView(component);
		component.setTopLabelText(R.string.bluetooth_address);
		component.setBottomValueOnly();
		component.setActions(this, helper.getSwitch());
		setShowPropertiesOnClickListener(component, "bluetooth", R.string.bluetooth_more);
	}

	@Override
	public List<TabProperties> getTabProperties(boolean forReport) {
		List<TabProperties> tabs = new LinkedList<TabProperties>();

		TabProperties general = new TabProperties(R.string.information);
		addProperty(general, R.string.bluetooth_info_name, helper.getName(), R.string.bluetooth_info_name_help);
		addProperty(general, R.string.bluetooth_info_address, helper.getAddress(), R.string.bluetooth_info_address_help);
		addProperty(general, R.string.bluetooth_info_scanmode, helper.getScanModeText(), R.string.bluetooth_info_scanmode_help);
		addProperty(general, R.string.bluetooth_info_discovering, helper.getIsDiscovering(), R.string.bluetooth_info_discovering_help);
		addProperty(general, R.string.bluetooth_info_discoverability, helper.getDiscoverability(), R.string.bluetooth_info_discoverability_help);
		addProperty(general, R.string.bluetooth_info_discoverability_timeout, helper.getDiscoverabilityTimeout(), R.string.bluetooth_info_discoverability_timeout_help);
		tabs.add(general);

		List<BluetoothDeviceData> list = helper.getBondedDevices();
		// A null list and an empty list are handled alike: the result then holds only the
		// information tab.
		if(list == null || list.isEmpty()) {
			return tabs;
		}
		general = new TabProperties(R.string.bluetooth_type_bonded_devices);
		// Each bonded device becomes one property, keyed by the device name. Its value is made of
		// lines for address and bond state, plus major class, class and services when class data
		// exists. The services line has no trailing newline.
		for(BluetoothDeviceData device : list) {
			BluetoothClassData classData = device.getClassData();
			StringBuilder buf = new StringBuilder();
			buf.append(getText(R.string.bluetooth_info_address)).append(" ").append(device.getAddress()).append("\n");
			buf.append(getText(R.string.bluetooth_bondstate)).append(" ").append(device.getBondState()).append("\n");
			if(classData != null) {
				buf.append(getText(R.string.bluetooth_majordeviceclass)).append(" ").append(classData.getMajorDeviceClass()).append("\n");
				buf.append(getText(R.string.bluetooth_deviceclass)).append(" ").append(classData.getDeviceClass()).append("\n");
				buf.append(getText(R.string.bluetooth_services)).append(" ").append(classData.getServices());
			}
			addStringProperty(general, device.getName(), buf.toString());
		}
		tabs.add(general);
		return tabs;
	}

	@Override
	public void refreshData(int cycle) {
		if (atStart(cycle)) {
			name = helper.getName();
		}
		StateData data = helper.getSwitch().getStateData();
		image = data.image;
		// When on, the bar is full at 100 and the address is fetched again. When off, the bar
		// reads 0 and the address is "-", so no address is asked for while the adapter is off.
		if(data.isOn()) {
			progress = 100;
			address = helper.getAddress();
		} else {
			progress = 0;
			address = "-";
		}
	}

	@Override
	public void updateUI(int cycle) {
		if(atStart(cycle)) {
			component.setName(name);
		}
		component.setImage(image);
		component.setProgress(progress);
		component.setBottomValueText(address);
	}
}
