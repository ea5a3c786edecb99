package bt.android.elixir.helper.wifi;

import android.net.wifi.ScanResult;

/**
 * One access point found by the last Wi-Fi scan.
 */
public class ScanResultData {
	protected ScanResult result;

	public ScanResultData(ScanResult result) {
		this.result = result;
	}

	public String getSSID() {
		return result.SSID;
	}

	public String getBSSID() {
		return result.BSSID;
	}

	public String getCapabilities() {
		return result.capabilities;
	}

	public String getFrequencyString() {
		return result.frequency + " MHz";
	}

	public String getLevelString() {
		return result.level + " dBm";
	}
}
