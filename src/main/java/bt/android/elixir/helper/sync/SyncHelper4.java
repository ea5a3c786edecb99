/*
 * Baseline sync helper. Background data comes from ConnectivityManager, adapter types and account
 * data are null, and no sync is ever reported active. The switches it creates are the read-only
 * level-4 variants. Its one action launches sync settings, kept only if ActionUtil finds it
 * available.
 */
package bt.android.elixir.helper.sync;

import android.content.Context;
import android.net.ConnectivityManager;

import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.helper.OnOffSwitch;

import java.util.List;
import java.util.Map;

public class SyncHelper4 implements SyncHelper {

	protected Context context;
	
	protected ConnectivityManager connManager;
	
	public SyncHelper4(Context context) {
		this.context = context;
		// The connectivity manager is obtained once and reused by isBackgroundDataEnabled.
		this.connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
	@Override
	public boolean isBackgroundDataEnabled() {
		return connManager.getBackgroundDataSetting();
	}
	
	@Override
	public List<SyncAdapterTypeData> getTypeData() {
		// Returns null rather than an empty list, so callers must check for null before iterating.
		return null;
	}

	@Override
	public Map<String, List<AccountSyncData>> getAccountData() {
		return null;
	}
	
	@Override
	public boolean hasActiveSync() {
		return false;
	}
	
	@Override
	public OnOffSwitch getAutoSyncSwitch() {
		// Builds a new switch object on each call, holding only the context.
		return new AutoSyncSwitch4(context);
	}
	
	@Override
	public OnOffSwitch getSyncAllSwitch() {
		return new SyncAllSwitch4(context);
	}
	
	@Override
	public List<Action> getActions() {
		return ActionUtil.filterAvailableActions(context,
				LaunchActionAction.getSyncSettings(context));
	}
	
}
