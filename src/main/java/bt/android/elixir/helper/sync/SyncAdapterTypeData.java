/*
 * Describes one sync adapter type. It is comparable so lists of types can be ordered; the
 * implementation shown orders them by account type.
 */
package bt.android.elixir.helper.sync;

public interface SyncAdapterTypeData extends Comparable<SyncAdapterTypeData> {

	String getAccountType();
	
	String getAuthority();
	
	boolean isUserVisible();
	
	boolean supportsUploading();
	
}
