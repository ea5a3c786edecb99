package bt.android.elixir.helper.wifi;

import android.content.Context;
import android.net.TrafficStats;
import android.util.Log;

import bt.android.elixir.R;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.util.StringUtil;

/**
 * Adds Wi-Fi traffic statistics (all traffic minus mobile traffic) and the access point switch.
 */
public class WifiHelper8 extends WifiHelper4 {

	public WifiHelper8(Context context) {
		super(context);
	}

	@Override
	public OnOffSwitch getApSwitch() {
		return new WifiApSwitch8(context);
	}

	/**
	 * UNSUPPORTED when the total is not counted; a mobile counter that is not supported counts as
	 * no mobile traffic.
	 */
	protected long getWifiValue(long total, long mobile) {
		if (total == TrafficStats.UNSUPPORTED) return TrafficStats.UNSUPPORTED;
		return mobile == TrafficStats.UNSUPPORTED ? total : total - mobile;
	}

	@Override
	public boolean isStatAvailable() {
		try {
			return TrafficStats.getTotalRxBytes() != TrafficStats.UNSUPPORTED;
		} catch (Throwable t) {
			Log.e("Elixir", t.getMessage(), t);
			return false;
		}
	}

	@Override
	public Long getTrafficInBytes() {
		long rx = getWifiValue(TrafficStats.getTotalRxBytes(), TrafficStats.getMobileRxBytes());
		long tx = getWifiValue(TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes());
		return rx != TrafficStats.UNSUPPORTED && tx != TrafficStats.UNSUPPORTED ? Long.valueOf(rx + tx) : null;
	}

	protected CharSequence getBytesText(long bytes) {
		return bytes == TrafficStats.UNSUPPORTED ? context.getText(R.string.unsupported) : StringUtil.getSpaceString(bytes);
	}

	protected CharSequence getPacketsText(long packets) {
		return packets == TrafficStats.UNSUPPORTED ? context.getText(R.string.unsupported) : context.getString(R.string.stat_packets, packets);
	}

	@Override
	public CharSequence getReceivedBytes() {
		return getBytesText(getWifiValue(TrafficStats.getTotalRxBytes(), TrafficStats.getMobileRxBytes()));
	}

	@Override
	public CharSequence getReceivedPackets() {
		return getPacketsText(getWifiValue(TrafficStats.getTotalRxPackets(), TrafficStats.getMobileRxPackets()));
	}

	@Override
	public CharSequence getTransmittedBytes() {
		return getBytesText(getWifiValue(TrafficStats.getTotalTxBytes(), TrafficStats.getMobileTxBytes()));
	}

	@Override
	public CharSequence getTransmittedPackets() {
		return getPacketsText(getWifiValue(TrafficStats.getTotalTxPackets(), TrafficStats.getMobileTxPackets()));
	}
}
