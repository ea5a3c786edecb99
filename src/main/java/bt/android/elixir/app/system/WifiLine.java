/*
 * Shows Wi-Fi as one line of the system list and builds its detail tabs. addLineComponent creates
 * the on-screen component and wires the Wi-Fi switch to it. refreshData reads connection and
 * switch state from WifiHelper into fields and publishes the signal percent to WifiCache. updateUI
 * copies those fields into the component, so it relies on addLineComponent having run and shows
 * whatever refreshData stored last. getTabProperties builds the detail tabs on demand from
 * WifiHelper and ConnectivityHelper, apart from those fields.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.cache.WifiCache;
import bt.android.elixir.helper.ConnectivityHelper;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.helper.wifi.ConnectionData;
import bt.android.elixir.helper.wifi.DhcpData;
import bt.android.elixir.helper.wifi.ScanResultData;
import bt.android.elixir.helper.wifi.WifiHelper;
import bt.android.elixir.util.ImageData;

import java.util.LinkedList;
import java.util.List;

public class WifiLine extends AbstractLine {
	/**
	 * Null until addLineComponent runs; updateUI dereferences it without a check.
	 */
	protected SystemLineComponentTemplate component;

	/**
	 * Display state written by refreshData and read by updateUI, which keeps reading the helpers
	 * separate from touching the views.
	 */
	protected ImageData image;
	protected int percent;
	protected CharSequence name;
	protected String ipAddress;
	
	/**
	 * Supplied by the caller and used only to fill the Network tab.
	 */
	protected ConnectivityHelper connectivityHelper;
	protected WifiHelper wifiHelper;
	
	public WifiLine(final Context context, ConnectivityHelper connectivityHelper) {
		super(context, "wifi", false, true);
		this.connectivityHelper = connectivityHelper;
		// Source of every Wi-Fi reading in this class except the Network tab.
		this.wifiHelper = Helpers.getWifi(context);
	}
	
	@Override
	public ImageData getIcon() {
		// Fixed icon; the state-dependent image shown in the line comes from the switch state read
		// in refreshData.
		return new ImageData("wifi_on", R.drawable.wifi_on);
	}

	@Override
	public CharSequence getName() {
		return context.getText(R.string.wifi);
	}
	
	@Override
	public List<Action> getPossibleActions() {
		return wifiHelper.getActions();
	}

	@Override
	public void addLineComponent(LinearLayout view, int index) {
		// The progress drawable backs the signal bar that updateUI fills with percent.
		component = new SystemLineComponentTemplate(context, index, R.drawable.progress_percent);
		view.addView(component);
		
		// The top label names the IP address that updateUI writes into the bottom value.
		component.setTopLabelText(R.string.wifi_ipaddress);
		component.setBottomValueOnly();
		
		// The same switch object supplies the state image that refreshData reads.
		component.setActions(this, wifiHelper.getSwitch());
		
		setShowPropertiesOnClickListener(component, "wifi", R.string.wifi_more);
	}

	/**
	 * Builds tabs in a fixed order: Information, Connection, DHCP, Scan results, Network, Stat.
	 * Information and Stat are dropped when nothing was added to them. Connection and DHCP appear
	 * only when the helper returns data, Scan results only for a non-empty list, and Network
	 * always.
	 */
	@Override
	public List<TabProperties> getTabProperties(boolean forReport) {
		List<TabProperties> tabProperties = new LinkedList<TabProperties>();
		TabProperties tabProperty = null;
		
		tabProperty = new TabProperties(R.string.information);
		addProperty(tabProperty, R.string.wifi_sleep_policy, wifiHelper.getWifiSleepPolicy(), R.string.wifi_sleep_policy_help);
		addProperty(tabProperty, R.string.wifi_hostname, wifiHelper.getHostname(), R.string.wifi_hostname_help);			
		if(!tabProperty.isEmpty()) { tabProperties.add(tabProperty); }
		
		ConnectionData connectionData = wifiHelper.getConnectionData();
		if(connectionData != null) {
			tabProperty = new TabProperties(R.string.wifi_type_connection);
			addProperty(tabProperty, R.string.wifi_macaddress, connectionData.getMacAddress(), R.string.wifi_macaddress_help);
			addProperty(tabProperty, R.string.wifi_ipaddress, connectionData.getIpAddressString(), R.string.wifi_ipaddress_help);
			addProperty(tabProperty, R.string.wifi_bssid, connectionData.getBSSID(), R.string.wifi_bssid_help);
			addProperty(tabProperty, R.string.wifi_ssid, connectionData.getSSID(), R.string.wifi_ssid_help);
			addProperty(tabProperty, R.string.wifi_hiddenssid, getYesNoText(connectionData.getHiddenSSID()), R.string.wifi_hiddenssid_help);
			addProperty(tabProperty, R.string.wifi_linkspeed, connectionData.getLinkSpeedString(), R.string.wifi_linkspeed_help);
			// Packs three readings into one value: with getRssi -60, getRssiPercentValue 80 and
			// getRssiString S the text is "-60 (80% - S)".
			addProperty(tabProperty, R.string.wifi_rssi, connectionData.getRssi() + " (" + connectionData.getRssiPercentValue() + "% - " + connectionData.getRssiString() + ")", R.string.wifi_rssi_help);
			addProperty(tabProperty, R.string.wifi_suppliciantstate, connectionData.getSupplicantStateString(), R.string.wifi_suppliciantstate_help);
			// Unlike Information and Stat, this tab is added without an emptiness check.
			tabProperties.add(tabProperty);
		}

		DhcpData dhcpData = wifiHelper.getDhcpData();
		if(dhcpData != null) {
			tabProperty = new TabProperties(R.string.wifi_type_dhcp);
			// DHCP entries use the overload that takes no help string.
			addProperty(tabProperty, R.string.wifi_dns1, dhcpData.getDns1String());
			addProperty(tabProperty, R.string.wifi_dns2, dhcpData.getDns2String());
			addProperty(tabProperty, R.string.wifi_gateway, dhcpData.getGatewayString());
			addProperty(tabProperty, R.string.wifi_ipaddress, dhcpData.getIpAddressString());
			addProperty(tabProperty, R.string.wifi_netmask, dhcpData.getNetmaskString());
			addProperty(tabProperty, R.string.wifi_serveraddress, dhcpData.getServerAddressString());
			addProperty(tabProperty, R.string.wifi_leaseduration, dhcpData.getLeaseDurationString());
			tabProperties.add(tabProperty);
		}
		
		List<ScanResultData> scanResultData = wifiHelper.getScanResultData();
		// The list itself is expected to be non-null; only emptiness is checked.
		if(!scanResultData.isEmpty()) {
			tabProperty = new TabProperties(R.string.wifi_type_scanresults);

			for (ScanResultData item : scanResultData) {
				StringBuilder value = new StringBuilder();
				value.append(getText(R.string.wifi_bssid)).append(" ").append(item.getBSSID()).append("\n");
				value.append(getText(R.string.wifi_capabilities)).append(" ").append(item.getCapabilities()).append("\n");
				value.append(getText(R.string.wifi_frequency)).append(" ").append(item.getFrequencyString()).append("\n");
				value.append(getText(R.string.wifi_level)).append(" ").append(item.getLevelString());

				// One property per scan result, labelled by its SSID, whose value holds four
				// label-value lines (BSSID, capabilities, frequency, level), the last without a
				// trailing newline.
				addStringProperty(tabProperty, item.getSSID(), value.toString());
			}
				
			tabProperties.add(tabProperty);
		}
		
		tabProperty = new TabProperties(R.string.network);
		// Filled by the shared addNetworkData from ConnectivityHelper's Wi-Fi network data.
		addNetworkData(connectivityHelper.getWifiNetworkData(), tabProperty);
		tabProperties.add(tabProperty);
		
		tabProperty = new TabProperties(R.string.stat);
		addProperty(tabProperty, R.string.stat_received_bytes, wifiHelper.getReceivedBytes(), R.string.stat_received_bytes_help);
		addProperty(tabProperty, R.string.stat_received_packets, wifiHelper.getReceivedPackets(), R.string.stat_received_packets_help);
		addProperty(tabProperty, R.string.stat_transmitted_bytes, wifiHelper.getTransmittedBytes(), R.string.stat_transmitted_bytes_help);
		addProperty(tabProperty, R.string.stat_transmitted_packets, wifiHelper.getTransmittedPackets(), R.string.stat_transmitted_packets_help);
		if(!tabProperty.isEmpty()) { tabProperties.add(tabProperty); }
		
		return tabProperties;
	}

	/**
	 * Without connection data, percent is 0 and ipAddress is "-". name is the SSID only when the
	 * switch reports on and connection data exists; otherwise it is the generic Wi-Fi label. For
	 * example, switch on but no connection data gives 0%, "-" and the generic label.
	 */
	@Override
	public void refreshData(int step) {
		ConnectionData connectionData = wifiHelper.getConnectionData();
		
		StateData stateData = wifiHelper.getSwitch().getStateData();
		image = stateData.image;
		percent = connectionData == null ? 0 : connectionData.getRssiPercentValue();
		// setValue also stamps the refresh time, so WifiCache readers within their maxTime get
		// this value instead of querying the helper again.
		WifiCache.rssiPercent.setValue(percent);
		name = stateData.isOn() && connectionData != null ? connectionData.getSSID() : getText(R.string.wifi);
		ipAddress = connectionData == null ? "-" : connectionData.getIpAddressString();
	}
	
	/**
	 * Only pushes the stored fields; with percent 73 the progress text is "73%".
	 */
	@Override
	public void updateUI(int step) {
		component.setImage(image);
		component.setProgress(percent);
		component.setProgressText(percent + "%");
		component.setName(name);
		component.setBottomValueText(ipAddress);
	}
}
