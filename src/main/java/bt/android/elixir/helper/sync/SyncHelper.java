/*
 * Entry point for sync information: switches for master auto-sync and for syncing all accounts,
 * the background-data setting, sync adapter types, per-account sync data grouped under string
 * keys, and sync-related actions.
 */
package bt.android.elixir.helper.sync;

import bt.android.elixir.action.Action;
import bt.android.elixir.helper.OnOffSwitch;

import java.util.List;
import java.util.Map;

public interface SyncHelper {

	OnOffSwitch getAutoSyncSwitch();
	
	OnOffSwitch getSyncAllSwitch();

	boolean isBackgroundDataEnabled();

	List<SyncAdapterTypeData> getTypeData();

	Map<String, List<AccountSyncData>> getAccountData();
	
	boolean hasActiveSync();
	
	List<Action> getActions();
	
}
