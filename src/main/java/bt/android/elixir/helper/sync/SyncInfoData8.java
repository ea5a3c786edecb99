/*
 * Adapts android.content.SyncInfo to SyncInfoData by reading its public account and authority
 * fields. Both account getters return null when the SyncInfo carries no account.
 */
package bt.android.elixir.helper.sync;

import android.content.Context;
import android.content.SyncInfo;

public class SyncInfoData8 implements SyncInfoData {

	protected Context context;
	protected SyncInfo data;

	
	public SyncInfoData8(Context _context, SyncInfo _data) {
		context = _context;
		data = _data;
	}


	@Override
	public String getAccountType() {
		return (data.account != null) ? data.account.type : null;
	}

	@Override
	public String getAccountName() {
		return (data.account != null) ? data.account.name : null;
	}

	@Override
	public String getAuthority() {
		return data.authority;
	}
	
}
