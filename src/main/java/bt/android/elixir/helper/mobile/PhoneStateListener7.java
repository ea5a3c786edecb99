/*
 * Converts each signal strength callback into a 0 to 100 percentage. It stores the value for
 * getSignalStrengthPercent and also publishes it to MobileCache.signalStrengthPercent, so the
 * latest reading is shared outside this listener.
 */
package bt.android.elixir.helper.mobile;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.util.Log;

import bt.android.elixir.cache.MobileCache;

/**
 * {@link PhoneStateListener} extended with signal strength percent support.
 */
public class PhoneStateListener7 extends PhoneStateListener {

	/** Signal strength (in percent). */
    protected Integer signalStrengthPercent;

	/** Returns signal strength (in percent). */
    public Integer getSignalStrengthPercent() {
		// Null until the first onSignalStrengthsChanged callback arrives.
		return signalStrengthPercent;
	}

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {

        super.onSignalStrengthsChanged(signalStrength);
        int asu = 0;
        if (signalStrength.isGsm()) {
	        int gsmSignalStrength = signalStrength.getGsmSignalStrength();
	        // A GSM value of 99 is treated as no signal (ASU 0); any other value is used directly
	        // as the ASU.
	        asu = gsmSignalStrength == 99 ? 0 : gsmSignalStrength;
        }
        else {
			int cdmaDbm = signalStrength.getCdmaDbm();
			int evdoDbm = signalStrength.getEvdoDbm();
			// Readings outside -113 to -51 dBm count as the floor of -113. The stronger of the
			// CDMA and EVDO readings is then used, and each 2 dBm step is one ASU. For example,
			// -83 dBm gives (−83 + 113) / 2 = 15 with integer division.
			cdmaDbm = cdmaDbm < -113 || cdmaDbm > -51 ? -113 : cdmaDbm;
			evdoDbm = evdoDbm < -113 || evdoDbm > -51 ? -113 : evdoDbm;
			int dbm = Math.max(cdmaDbm, evdoDbm);
			asu = (dbm + 113) / 2;
		}

        // The ASU is scaled against 31 and rounded: 15 gives 1500 / 31 = 48.39, which becomes 48,
        // and 31 gives 100.
        float percent = (asu * 100) / 31f;
        signalStrengthPercent = Math.round(percent);

        Log.i("Elixir", "onSignalStrengthsChanged: " + signalStrength.isGsm() + ", " +
        		signalStrength.getGsmSignalStrength() + ", " +
        		signalStrength.getCdmaDbm() + ", " +
        		signalStrength.getEvdoDbm() + " -> " +
        		signalStrengthPercent);

        MobileCache.signalStrengthPercent.setValue(signalStrengthPercent);
    }
}
