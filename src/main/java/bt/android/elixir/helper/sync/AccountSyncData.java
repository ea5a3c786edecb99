/*
 * Sync settings of one account for one sync authority: its syncable state, automatic sync flag and
 * periodic schedule.
 */
package bt.android.elixir.helper.sync;

public interface AccountSyncData {

	String getAccountType();
	
	String getAuthority();
	
	int isSyncable();
	
	CharSequence getSyncableText();
	
	boolean getSyncAutomatically();
	
	CharSequence getPeriod();
	
}
