package bt.android.elixir.helper.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncInfo;

public class SyncHelper8 extends SyncHelper7 {

	public SyncHelper8(Context context) {
		super(context);
	}
	
	@Override
	protected AccountSyncData createAccountSyncData(SyncAdapterTypeData type, Account account) {
		return new AccountSyncData8(context, type, account);
	}
	
	/**
	 * The sync running now, or null when none runs.
	 */
	@SuppressWarnings("deprecation")
	public SyncInfoData getCurrentSync() {
		SyncInfo info = ContentResolver.getCurrentSync();
		return info == null ? null : new SyncInfoData8(context, info);
	}
	
	@Override
	public boolean hasActiveSync() {
		return getCurrentSync() != null;
	}
}
