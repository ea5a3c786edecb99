package bt.android.elixir.helper.wifi;

import android.net.DhcpInfo;

import bt.android.elixir.util.StringUtil;

/**
 * The DHCP lease of the Wi-Fi connection, from DhcpInfo.
 */
public class DhcpData {
	protected DhcpInfo info;

	public DhcpData(DhcpInfo info) {
		this.info = info;
	}

	public String getDns1String() {
		return ConnectionData.formatIpAddress(info.dns1);
	}

	public String getDns2String() {
		return ConnectionData.formatIpAddress(info.dns2);
	}

	public String getGatewayString() {
		return ConnectionData.formatIpAddress(info.gateway);
	}

	public String getIpAddressString() {
		return ConnectionData.formatIpAddress(info.ipAddress);
	}

	public String getNetmaskString() {
		return ConnectionData.formatIpAddress(info.netmask);
	}

	public String getServerAddressString() {
		return ConnectionData.formatIpAddress(info.serverAddress);
	}

	/**
	 * The lease is given in seconds.
	 */
	public String getLeaseDurationString() {
		return StringUtil.getTimeString(info.leaseDuration * 1000L, true, false);
	}
}
