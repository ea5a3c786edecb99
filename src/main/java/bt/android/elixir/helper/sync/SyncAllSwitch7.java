/*
 * Turning the switch on requests a manual sync for every account-authority pair that is syncable
 * and set to sync automatically; turning it off cancels those syncs. It then waits two seconds, so
 * sync state has time to change, before refreshing widgets of this switch type.
 */
package bt.android.elixir.helper.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import bt.android.elixir.helper.Helpers;
import bt.android.elixir.widget.WidgetBroadcastReceiver;
import bt.android.elixir.widget.type.SyncAllSwitchType;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SyncAllSwitch7 extends SyncAllSwitch4 {

	protected SyncAllSwitch7(Context context) {
		super(context);
	}

	@Override
	public boolean canChangeState() {
		return true;
	}

	@Override
	public void setState(boolean state) {
		// A helper is fetched again here instead of using the inherited field.
		SyncHelper helper = Helpers.getSync(context);
		
		Map<String, List<AccountSyncData>> data = helper.getAccountData();

		Set<String> keys = data.keySet();
		for (String key : keys) {
			List<AccountSyncData> accountData = data.get(key);
			
			for (AccountSyncData asd : accountData) {
				// An entry is acted on only if it is syncable (a positive value), has automatic
				// sync on, and is an AccountSyncData7, so its Account can be extracted. All other
				// entries are skipped.
				if ((asd.isSyncable() > 0) && asd.getSyncAutomatically() 
						&& (asd instanceof AccountSyncData7)) {
					Account account = ((AccountSyncData7) asd).getAccount();
					
					if (state) {
						Bundle extras = new Bundle();
						// SYNC_EXTRAS_MANUAL marks the request as user-initiated, so it runs even
						// when automatic sync settings would hold a sync back.
						extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
						ContentResolver.requestSync(account, asd.getAuthority(), extras);
					} else {
						ContentResolver.cancelSync(account, asd.getAuthority());
					}
				}
			}
		}
		
		try {
			// Blocks the calling thread for two seconds before the refresh. An interrupt only ends
			// the wait early.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			// DO NOTHING
		}
		
		WidgetBroadcastReceiver.refreshWidgetsForTypes(context, SyncAllSwitchType.INSTANCE);
	}
	
}
