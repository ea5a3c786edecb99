package bt.android.elixir.helper.wifi;

import bt.android.elixir.action.Action;
import bt.android.elixir.helper.OnOffSwitch;

import java.util.List;

/**
 * Wi-Fi state, connection, DHCP, scan results and traffic. Traffic getters return null where the
 * platform cannot count it.
 */
public interface WifiHelper {

	List<Action> getActions();

	OnOffSwitch getSwitch();

	OnOffSwitch getApSwitch();

	/**
	 * Null when the setting is absent.
	 */
	CharSequence getWifiSleepPolicy();

	String getHostname();

	/**
	 * Null when not connected.
	 */
	ConnectionData getConnectionData();

	/**
	 * Null when there is no DHCP lease.
	 */
	DhcpData getDhcpData();

	/**
	 * Never null.
	 */
	List<ScanResultData> getScanResultData();

	boolean isStatAvailable();

	Long getTrafficInBytes();

	CharSequence getReceivedBytes();

	CharSequence getReceivedPackets();

	CharSequence getTransmittedBytes();

	CharSequence getTransmittedPackets();
}
