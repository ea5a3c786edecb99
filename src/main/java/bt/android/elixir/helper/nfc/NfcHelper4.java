package bt.android.elixir.helper.nfc;

import android.content.Context;

/**
 * {@link NfcHelper} implementation fallback without NFC support.
 */
public class NfcHelper4 implements NfcHelper {

	/**
	 * The context is kept for subclasses that need system services.
	 */
	protected Context context;

	/**
	 * Constructor.
	 *
	 * @param context Application context.
	 */	
	public NfcHelper4(Context context) {
		
		this.context = context;
	}

    @Override
    public boolean hasAdapter() {
    
    	// This fallback always reports no NFC, so isEnabled is always false too.
    	return false;
    }

    @Override
    public boolean isEnabled() {
    
    	return false;
    }
}
