package bt.android.elixir.helper.wifi;

import android.content.ContentResolver;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.util.StorageUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Base implementation: traffic statistics and the access point switch are reported unavailable.
 */
@SuppressWarnings("deprecation")
public class WifiHelper4 implements WifiHelper {

	protected Context context;

	protected WifiManager wifiManager;

	protected ContentResolver contentResolver;

	public WifiHelper4(Context context) {
		this.context = context;
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		contentResolver = context.getContentResolver();
	}

	@Override
	public List<Action> getActions() {
		return ActionUtil.filterAvailableActions(context,
			LaunchActionAction.getWifiSettings(context),
			LaunchActionAction.getWifiIpSettings(context));
	}

	@Override
	public OnOffSwitch getSwitch() {
		return new WifiSwitch4(context);
	}

	@Override
	public OnOffSwitch getApSwitch() {
		return new WifiApSwitch4(context);
	}

	@Override
	public CharSequence getWifiSleepPolicy() {
		String value = Settings.System.getString(contentResolver, Settings.System.WIFI_SLEEP_POLICY);
		if (value == null) return null;
		if (value.equals("0")) {
			return context.getText(R.string.wifi_sleep_policy_default);
		} else if (value.equals("1")) {
			return context.getText(R.string.wifi_sleep_policy_never_while_plugged);
		} else if (value.equals("2")) {
			return context.getText(R.string.wifi_sleep_policy_never);
		}
		// Unknown values are shown unchanged.
		return value;
	}

	@Override
	public String getHostname() {
		return StorageUtil.readFileFirstLine(context, "/proc/sys/kernel/hostname");
	}

	@Override
	public ConnectionData getConnectionData() {
		WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
		// A network id of -1 means no configured network is associated.
		return info == null || info.getNetworkId() == -1 ? null : new ConnectionData(context, info);
	}

	@Override
	public DhcpData getDhcpData() {
		DhcpInfo info = wifiManager == null ? null : wifiManager.getDhcpInfo();
		// Without a lease every field is zero, so no data is shown.
		return info == null || info.ipAddress == 0 ? null : new DhcpData(info);
	}

	@Override
	public List<ScanResultData> getScanResultData() {
		List<ScanResultData> result = new LinkedList<ScanResultData>();
		try {
			List<ScanResult> scanResults = wifiManager == null ? null : wifiManager.getScanResults();
			if (scanResults != null) {
				for (ScanResult scanResult : scanResults) {
					result.add(new ScanResultData(scanResult));
				}
			}
		} catch (SecurityException e) {
			// the results need location permission on newer platforms
			Log.e("Elixir", e.getMessage(), e);
		}
		return result;
	}

	@Override
	public boolean isStatAvailable() {
		return false;
	}

	@Override
	public Long getTrafficInBytes() {
		return null;
	}

	@Override
	public CharSequence getReceivedBytes() {
		return null;
	}

	@Override
	public CharSequence getReceivedPackets() {
		return null;
	}

	@Override
	public CharSequence getTransmittedBytes() {
		return null;
	}

	@Override
	public CharSequence getTransmittedPackets() {
		return null;
	}
}
