/*
 * Binds one Account to one sync adapter type and reads its sync state from ContentResolver on
 * every call, caching nothing. The authority comes from the adapter type. The period here is a "-"
 * placeholder, which AccountSyncData8 replaces with the real periods.
 */
package bt.android.elixir.helper.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.util.StringUtil;

public class AccountSyncData7 implements AccountSyncData {

	protected Context context;
	
	protected SyncAdapterTypeData typeData;
	
	protected Account account;
	
	public AccountSyncData7(Context context, SyncAdapterTypeData typeData, 
			Account account) {
		this.context = context;
		this.typeData = typeData;
		this.account = account;
	}
	
	/**
	 * Not part of the interface. SyncAllSwitch7 casts to this class to get the Account it needs
	 * for requesting or cancelling syncs.
	 */
	public Account getAccount() {
		return account;
	}

	@Override
	public String getAccountType() {
		return account.type;
	}
	
	@Override
	public String getAuthority() {
		return typeData.getAuthority();
	}

	@Override
	public int isSyncable() {
		return ContentResolver.getIsSyncable(account, typeData.getAuthority());
	}
	
	@Override
	public CharSequence getSyncableText() {
		CharSequence syncable;
		
		int isSyncable = isSyncable();
		// getIsSyncable returns a negative value for unknown, 0 for not syncable and a positive
		// value for syncable. So -1 shows the unknown text, 0 shows no and 1 shows yes.
		if (isSyncable < 0) {
			syncable = context.getText(R.string.unknown);
		} else {
			syncable = StringUtil.getYesNoText(context, isSyncable > 0);
		}
			
		return syncable;
	}
	
	@Override
	public boolean getSyncAutomatically() {
		return ContentResolver.getSyncAutomatically(account, 
				typeData.getAuthority());
	}

	@Override
	public CharSequence getPeriod() {
		return "-";
	}

}
