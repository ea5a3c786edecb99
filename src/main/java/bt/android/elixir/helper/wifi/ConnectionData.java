package bt.android.elixir.helper.wifi;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;

import bt.android.elixir.R;

/**
 * The current Wi-Fi connection, from WifiInfo.
 */
public class ConnectionData {
	/**
	 * RSSI mapped to 0% and 100%; values outside are clamped.
	 */
	protected static final int MIN_RSSI = -100;
	protected static final int MAX_RSSI = -55;

	protected Context context;
	protected WifiInfo info;

	public ConnectionData(Context context, WifiInfo info) {
		this.context = context;
		this.info = info;
	}

	/**
	 * The platform stores IPv4 addresses as an int in network (little-endian) order.
	 */
	static String formatIpAddress(int ip) {
		return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
	}

	public String getMacAddress() {
		return info.getMacAddress();
	}

	public String getIpAddressString() {
		return formatIpAddress(info.getIpAddress());
	}

	public String getBSSID() {
		return info.getBSSID();
	}

	/**
	 * Newer platforms quote the name; the quotes are removed.
	 */
	public String getSSID() {
		String ssid = info.getSSID();
		if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			ssid = ssid.substring(1, ssid.length() - 1);
		}
		return ssid;
	}

	public boolean getHiddenSSID() {
		return info.getHiddenSSID();
	}

	public String getLinkSpeedString() {
		return info.getLinkSpeed() + " " + WifiInfo.LINK_SPEED_UNITS;
	}

	public int getRssi() {
		return info.getRssi();
	}

	public int getRssiPercentValue() {
		int rssi = info.getRssi();
		if (rssi <= MIN_RSSI) return 0;
		if (rssi >= MAX_RSSI) return 100;
		return (rssi - MIN_RSSI) * 100 / (MAX_RSSI - MIN_RSSI);
	}

	public CharSequence getRssiString() {
		int percent = getRssiPercentValue();
		int res = percent >= 75 ? R.string.wifi_rssi_strong
			: percent >= 50 ? R.string.wifi_rssi_good
			: percent >= 25 ? R.string.wifi_rssi_medium
			: R.string.wifi_rssi_weak;
		return context.getText(res);
	}

	public CharSequence getSupplicantStateString() {
		SupplicantState state = info.getSupplicantState();
		if (state == null) return context.getText(R.string.unknown);
		switch (state) {
			case ASSOCIATED: return context.getText(R.string.wifi_suppliciantstate_associated);
			case ASSOCIATING: return context.getText(R.string.wifi_suppliciantstate_associating);
			case COMPLETED: return context.getText(R.string.wifi_suppliciantstate_completed);
			case DISCONNECTED: return context.getText(R.string.wifi_suppliciantstate_disconnected);
			case DORMANT: return context.getText(R.string.wifi_suppliciantstate_dormant);
			case FOUR_WAY_HANDSHAKE: return context.getText(R.string.wifi_suppliciantstate_four_way_handshake);
			case GROUP_HANDSHAKE: return context.getText(R.string.wifi_suppliciantstate_group_handshake);
			case INACTIVE: return context.getText(R.string.wifi_suppliciantstate_inactive);
			case INVALID: return context.getText(R.string.wifi_suppliciantstate_invalid);
			case SCANNING: return context.getText(R.string.wifi_suppliciantstate_scanning);
			case UNINITIALIZED: return context.getText(R.string.wifi_suppliciantstate_uninitalized);
			// states added by later platforms are shown by name
			default: return state.name();
		}
	}
}
