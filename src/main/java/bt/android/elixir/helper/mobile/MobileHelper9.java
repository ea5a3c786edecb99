/*
 * Extends MobileHelper8 by naming the EVDO revision B network type and passing every other type up
 * the chain. It also adds the primary scrambling code to the GSM cell location text built by the
 * parent, but only when the location reports one.
 */
package bt.android.elixir.helper.mobile;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import bt.android.elixir.R;

/**
 * {@link MobileHelper} implementation with primary scrambling code support.
 */
public class MobileHelper9 extends MobileHelper8 {

    /** Constructor. */
    public MobileHelper9(Context context) {
        super(context);
    }

    @Override
    public CharSequence getNetworkType() {

        final int networkType = telephonyManager.getNetworkType();
        CharSequence networkTypeString;
        switch (networkType) {
        	case TelephonyManager.NETWORK_TYPE_EVDO_B:
				networkTypeString = context.getText(R.string.mobile_network_type_evdo_b);
				break;
			default:
				networkTypeString = super.getNetworkType();
        }

        return networkTypeString;
    }

	@Override
	protected StringBuilder generateCellLocationString(GsmCellLocation gsmCellLocation) {

		StringBuilder sb = super.generateCellLocationString(gsmCellLocation);
	    int psc = gsmCellLocation.getPsc();
	    // A psc of -1 means no code is available, so nothing is appended and the parent's text is
	    // returned unchanged.
	    if (psc != -1) {
	    	sb.append(", psc: ").append(gsmCellLocation.getPsc());
	    }
		return sb;
	}
}
