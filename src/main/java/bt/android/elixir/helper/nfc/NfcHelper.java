package bt.android.elixir.helper.nfc;

/**
 * Interface for the methods that provide information about the NFC state and are version dependent.
 */
public interface NfcHelper {

	/** Returns true if the device has NFC adapter. */
	public abstract boolean hasAdapter();

	/** Returns true if NFC is enabled and false otherwise. */
	public abstract boolean isEnabled();
}
