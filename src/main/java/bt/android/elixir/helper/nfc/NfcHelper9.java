package bt.android.elixir.helper.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;

/**
 * {@link NfcHelper} implementation using the default {@link NfcAdapter}.
 */
public class NfcHelper9 extends NfcHelper4 {

	/**
	 * Constructor.
	 *
	 * @param context Application context.
	 */
	public NfcHelper9(Context context) {
		
		super(context);
	}

	/** Returns the default {@link NfcAdapter}. */
	protected NfcAdapter getAdapter() {
		
		NfcAdapter adapter = null;
		try {
			// If the call throws, for example on a device without NFC classes, the result is null
			// instead of a crash.
			adapter = NfcAdapter.getDefaultAdapter();
		}
		catch (Throwable t) {
			// Any exception here: the device doesn't support NFC
		}
		return adapter;
	}	
	
    @Override
	public boolean hasAdapter() {
    	
    	// Every call performs a fresh adapter lookup. Nothing is cached.
    	return getAdapter() != null;
    }
    
	@Override
    public boolean isEnabled() {
		
		NfcAdapter adapter = getAdapter();
    	// A missing adapter counts as disabled.
    	return adapter == null ? false : adapter.isEnabled();
    }
}
