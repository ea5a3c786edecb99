package bt.android.elixir.helper.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.util.Log;

/**
 * {@link NfcHelper} implementation that gets the adapter through {@link NfcManager}.
 */
public class NfcHelper10 extends NfcHelper9 {

	protected NfcManager manager;

	/**
	 * Constructor.
	 *
	 * @param context Application context.
	 */
	public NfcHelper10(Context context) {

		super(context);

		try {
			// This is wrapped in a catch-all, so a missing NFC_SERVICE or NfcManager leaves
			// manager null and the helper reports no adapter.
			manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
		}
		catch (Throwable t) {
			Log.i("Elixir", t.getMessage(), t);
		}
	}

	@Override
	protected NfcAdapter getAdapter() {

		// Overrides the static lookup in NfcHelper9, so hasAdapter and isEnabled use the manager's
		// adapter.
		return manager == null ? null : manager.getDefaultAdapter();
	}
}
