/*
 * Builds on MobileHelper4 for newer telephony features: it names the HSDPA, HSUPA and HSPA network
 * types, formats neighboring cell data with "-" for unknown fields, and reports whether a SIM card
 * is present. It also reads signal strength as a percentage. registerListener subscribes a
 * PhoneStateListener7 to signal strength changes and returns it as an opaque handle. The caller
 * passes that same handle to getSignalStrengthPercent and later to unregisterListener, which stops
 * the updates.
 */
package bt.android.elixir.helper.mobile;

import android.content.Context;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import bt.android.elixir.R;
import bt.android.elixir.util.StringUtil;

/**
 * {@link MobileHelper} implementation with signal strength support.
 */
public class MobileHelper7 extends MobileHelper4 {

    /** Constructor. */
    public MobileHelper7(Context context) {
        super(context);
    }

    @Override
    protected StringBuilder generateNeighboringCellInfo(NeighboringCellInfo cellInfo) {
    	StringBuilder sb = new StringBuilder();
        // Each field that equals its unknown marker prints as "-". The cid, lac and psc values are
        // checked against UNKNOWN_CID and rssi against UNKNOWN_RSSI, so a known cell prints like
        // "cid: 1234, lac: 56, psc: -, rssi: 12".
        sb.append("cid: ").append(cellInfo.getCid() == NeighboringCellInfo.UNKNOWN_CID ? "-" : cellInfo.getCid());
        sb.append(", lac: ").append(cellInfo.getLac() == NeighboringCellInfo.UNKNOWN_CID ? "-" : cellInfo.getLac());
        sb.append(", psc: ").append(cellInfo.getPsc() == NeighboringCellInfo.UNKNOWN_CID ? "-" : cellInfo.getPsc());
        sb.append(", rssi: ").append(cellInfo.getRssi() == NeighboringCellInfo.UNKNOWN_RSSI ? "-" : cellInfo.getRssi());
        return sb;
    }

    @Override
    public CharSequence getNetworkType() {

        final int networkType = telephonyManager.getNetworkType();
        CharSequence networkTypeString;
        // Only the three types added at this level are resolved here; every other value falls
        // through to the MobileHelper4 mapping.
        switch (networkType) {
        	case TelephonyManager.NETWORK_TYPE_HSDPA:
        		networkTypeString = context.getText(R.string.mobile_network_type_hsdpa);
        		break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				networkTypeString = context.getText(R.string.mobile_network_type_hsupa);
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
			    networkTypeString = context.getText(R.string.mobile_network_type_hspa);
				break;
			default:
				networkTypeString = super.getNetworkType();
        }

        return networkTypeString;
    }

    @Override
    public CharSequence getHasIccCard() {
        return StringUtil.getYesNoText(context, telephonyManager.hasIccCard());
    }

    @Override
    public boolean isSignalStrengthPercentAvailable() {

        // Always true here, because signal strength comes from the listener created in
        // registerListener.
        return true;
    }

    @Override
    public Integer getSignalStrengthPercent(Object listener) {

        // The handle must be the object returned by registerListener, since any other type fails
        // the cast. A null handle gives null, and so does a live listener that has not yet had a
        // callback.
        return listener == null ? null : ((PhoneStateListener7) listener).getSignalStrengthPercent();
    }

    @Override
    public Object registerListener() {

    	PhoneStateListener7 listener = new PhoneStateListener7();
        // Only signal strength events are requested, so the listener's other callbacks are not
        // delivered.
        telephonyManager.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        Log.i("Elixir", "Listener registered: " + listener);

        return listener;
    }

    @Override
    public void unregisterListener(Object listener) {

    	// A null handle is ignored, so it is harmless to unregister when registration never
    	// happened.
    	if (listener != null) {
	        telephonyManager.listen((PhoneStateListener7) listener, PhoneStateListener.LISTEN_NONE);
	        Log.i("Elixir", "Listener unregistered: " + listener);
    	}
    }
}
