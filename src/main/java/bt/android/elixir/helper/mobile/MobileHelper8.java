/*
 * Adds iDEN network naming and mobile traffic counters to MobileHelper7. It reports received and
 * transmitted bytes and packets, plus their combined total, through TrafficStats. Each counter
 * that returns TrafficStats.UNSUPPORTED becomes the localized "unsupported" text, or null for the
 * total. It also reports whether the system knows about a WiMAX network type. Network type names
 * resolve through a chain of overrides: this class handles iDEN and passes every other type up to
 * MobileHelper7 and then MobileHelper4.
 */
package bt.android.elixir.helper.mobile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.telephony.TelephonyManager;
import android.util.Log;

import bt.android.elixir.R;
import bt.android.elixir.util.StringUtil;

/**
 * {@link MobileHelper} implementation with mobile traffic statistics support.
 */
public class MobileHelper8 extends MobileHelper7 {

    /** Constructor. */
    public MobileHelper8(Context context) {
        super(context);
    }

    @Override
    public CharSequence getNetworkType() {

        final int networkType = telephonyManager.getNetworkType();
        CharSequence networkTypeString;
        switch (networkType) {
			case TelephonyManager.NETWORK_TYPE_IDEN:
				networkTypeString = context.getText(R.string.mobile_network_type_iden);
				break;
			default:
				networkTypeString = super.getNetworkType();
        }

        return networkTypeString;
    }

    @Override
    public boolean isStatAvailable() {

        // The result of the call is thrown away and only its success matters. Catching Throwable
        // rather than Exception means Errors raised by the call also give false instead of
        // crashing the caller.
        try {
            // trying to use stat functionality to detect service availability
            TrafficStats.getMobileRxBytes();
            return true;
        }
        catch (Throwable t) {
            Log.e("Elixir", t.getMessage(), t);
            return false;
        }
    }

	@Override
	public Long getTrafficInBytes() {

		// The total is returned only when both directions are supported. For example, rx 1000 and
		// tx 500 give 1500, but if tx is UNSUPPORTED the result is null, even though rx was
		// already added.
		long traffic = 0;
		boolean rxSupported = false, txSupported = false;

		long rx = TrafficStats.getMobileRxBytes();
		if (rx != TrafficStats.UNSUPPORTED) {
			rxSupported = true;
			traffic += rx;
		}

		long tx = TrafficStats.getMobileTxBytes();
		if (tx != TrafficStats.UNSUPPORTED) {
			txSupported = true;
			traffic += tx;
		}

		return rxSupported && txSupported ? traffic : null;
	}

    @Override
    public CharSequence getReceivedBytes() {

        long bytes = TrafficStats.getMobileRxBytes();
        return bytes == TrafficStats.UNSUPPORTED ? context.getText(R.string.unsupported) : StringUtil.getSpaceString(bytes);
    }

    @Override
	public CharSequence getReceivedPackets() {

    	long packets = TrafficStats.getMobileRxPackets();
        // A supported count goes into the stat_packets format string with the count as its
        // argument.
        return packets == TrafficStats.UNSUPPORTED ? context.getText(R.string.unsupported) : context.getString(R.string.stat_packets, packets);
    }

	@Override
	public CharSequence getTransmittedBytes() {

    	long bytes = TrafficStats.getMobileTxBytes();
        return bytes == TrafficStats.UNSUPPORTED ? context.getText(R.string.unsupported) : StringUtil.getSpaceString(bytes);
	}

	@Override
	public CharSequence getTransmittedPackets() {

    	long packets = TrafficStats.getMobileTxPackets();
        return packets == TrafficStats.UNSUPPORTED ? context.getText(R.string.unsupported) : context.getString(R.string.stat_packets, packets);
	}

    @Override
    public boolean isWiMaxAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A non-null NetworkInfo only shows that the platform knows the WiMAX network type. It
        // says nothing about whether WiMAX is connected or enabled.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
        return networkInfo != null;
    }
}
