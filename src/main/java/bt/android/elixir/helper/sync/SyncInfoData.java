/*
 * Account type, account name and authority describing one sync.
 */
package bt.android.elixir.helper.sync;

public interface SyncInfoData {

	public String getAccountType();
	
	public String getAccountName();
	
	public String getAuthority();
	
}
