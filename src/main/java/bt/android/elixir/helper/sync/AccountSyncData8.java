/*
 * Replaces the placeholder period with the account's periodic syncs for the authority. Each sync
 * is formatted as a time string, and the strings are joined with ", ".
 */
package bt.android.elixir.helper.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.PeriodicSync;
import android.text.format.DateUtils;

import bt.android.elixir.util.StringUtil;

import java.util.List;

public class AccountSyncData8 extends AccountSyncData7 {
	
	public AccountSyncData8(Context context, SyncAdapterTypeData typeData,
			Account account) {
		super(context, typeData, account);
	}
	
	@Override
	public CharSequence getPeriod() {
		List<PeriodicSync> list = ContentResolver
				.getPeriodicSyncs(account, typeData.getAuthority());
		
		StringBuilder sb = new StringBuilder();
		for (PeriodicSync ps : list) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			// PeriodicSync.period is in seconds, so it is converted to milliseconds first: 3600
			// becomes 3,600,000 ms. With no periodic syncs the result is an empty string, not "-".
			sb.append(StringUtil.getTimeString(
					ps.period * DateUtils.SECOND_IN_MILLIS, true,
					false));
		}
		
		return sb.toString();
	}

}
