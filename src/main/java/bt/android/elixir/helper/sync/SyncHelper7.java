package bt.android.elixir.helper.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncAdapterType;

import bt.android.elixir.helper.OnOffSwitch;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads sync adapters and accounts; the account map is keyed by account name, each entry listing
 * the adapters of that account's type.
 */
public class SyncHelper7 extends SyncHelper4 {

	public SyncHelper7(Context context) {
		super(context);
	}
	
	@Override
	public List<SyncAdapterTypeData> getTypeData() {
		List<SyncAdapterTypeData> result = new LinkedList<SyncAdapterTypeData>();
		SyncAdapterType[] types = ContentResolver.getSyncAdapterTypes();
		// Robolectric, this app's host, answers null where a device answers an empty array
		for (int i = 0; types != null && i < types.length; i++) {
			result.add(new SyncAdapterTypeData7(context, types[i]));
		}
		Collections.sort(result);
		return result;
	}

	@Override
	public Map<String, List<AccountSyncData>> getAccountData() {
		Map<String, List<AccountSyncData>> result = new TreeMap<String, List<AccountSyncData>>();
		List<SyncAdapterTypeData> types = getTypeData();
		for (Account account : AccountManager.get(context).getAccounts()) {
			// Accounts of different types may share a name; they share one list.
			List<AccountSyncData> list = result.get(account.name);
			if (list == null) {
				list = new LinkedList<AccountSyncData>();
				result.put(account.name, list);
			}
			for (SyncAdapterTypeData type : types) {
				if (account.type.equals(type.getAccountType())) {
					list.add(createAccountSyncData(type, account));
				}
			}
		}
		return result;
	}
	
	protected AccountSyncData createAccountSyncData(SyncAdapterTypeData type, Account account) {
		return new AccountSyncData7(context, type, account);
	}
	
	@Override
	public boolean hasActiveSync() {
		List<SyncAdapterTypeData> types = getTypeData();
		for (Account account : AccountManager.get(context).getAccounts()) {
			for (SyncAdapterTypeData type : types) {
				if (account.type.equals(type.getAccountType()) 
						&& ContentResolver.isSyncActive(account, type.getAuthority())) {
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public OnOffSwitch getAutoSyncSwitch() {
		return new AutoSyncSwitch7(context);
	}
	
	@Override
	public OnOffSwitch getSyncAllSwitch() {
		return new SyncAllSwitch7(context);
	}
}
