/*
 * Shows the auto-sync state and whether background data is enabled as one line, with actions tied
 * to the helper's auto-sync switch. The line is available only when that switch can change state.
 * refreshData takes the switch's state image and on/off flag and the background-data flag, and
 * updateUI writes them onto the component. getTabProperties builds one tab listing the sync
 * adapter types plus one tab per account listing that account's sync settings.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.helper.sync.AccountSyncData;
import bt.android.elixir.helper.sync.SyncAdapterTypeData;
import bt.android.elixir.helper.sync.SyncHelper;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SyncLine extends AbstractLine {
	protected SyncHelper helper;
	
	/**
	 * 100 when auto-sync is on, 0 when it is off.
	 */
	protected int progress = 0;
	protected boolean isBackgroundDataEnabled;
	protected ImageData image;

	protected SystemLineComponentTemplate component;
	
	public SyncLine(Context context) {
		super(context, "sync", false, true);
		helper = Helpers.getSync(context);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("autosync_on", R.drawable.autosync_on);
	}

	@Override
	public CharSequence getName() {
		return context.getText(R.string.sync_name);
	}
	
	@Override
	public boolean isAvailable() {
		// Availability depends on whether the auto-sync switch can change state, not on whether
		// sync is on.
		return helper.getAutoSyncSwitch().canChangeState();
	}
	
	@Override
	public List<Action> getPossibleActions() {
		return helper.getActions();
	}
	
	@Override
	public void addLineComponent(LinearLayout lineComponentLayout, int lineNr) {
		// no toggle button in linecomponent
		component = new SystemLineComponentTemplate(context, lineNr, R.drawable.progress_state);
		lineComponentLayout.addView(component);
		
		// no value text
		component.setName(R.string.sync_name);
		// The top label names background data; its value is written in updateUI through
		// setBottomValueText.
		component.setTopLabelText(R.string.sync_background_data);
		component.setBottomValueOnly();
		
		// add actions.
		component.setActions(this, helper.getAutoSyncSwitch());
		
		// add More button
		setShowPropertiesOnClickListener(component, "sync", R.string.sync_more);
	}	

	@Override
	public List<TabProperties> getTabProperties(boolean inReport) {
		List<TabProperties> result = new LinkedList<TabProperties>();
		TabProperties props;
		String value;
		
		// Source: type data
		List<SyncAdapterTypeData> typeData = helper.getTypeData();
		// The adapters tab is added only when the helper returns a type list; if that list is
		// empty, the tab is added with no entries.
		if(typeData != null) {
			props = new TabProperties(R.string.sync_adapters);
			for ( SyncAdapterTypeData item : typeData) {				
				// Each adapter's value is a three-line text (authority, user-visible and
				// supports-uploading flags), stored under the adapter's account type.
				value = new StringBuilder()
				.append(getText(R.string.sync_types_authority)).append(" ").append(item.getAuthority()).append("\n")
				.append(getText(R.string.sync_types_isuservisible)).append(" ").append(getYesNoText(item.isUserVisible())).append("\n")
				.append(getText(R.string.sync_types_supportsuploading)).append(" ").append(getYesNoText(item.supportsUploading()))
				.toString();
				addStringProperty(props, item.getAccountType(), value);
			}
			result.add(props);
		}
		
		// Source: account data
		Map<String, List<AccountSyncData>> accountData = helper.getAccountData();
		// Tab order follows the key set order of the map the helper returns.
		if (accountData != null) {
			for (String accountName : accountData.keySet()) {
				// Each account gets its own tab titled with its name in brackets, for example
				// "[work]".
				props = new TabProperties("[" + accountName + "]");
				// Each sync entry of the account is added under its authority, with a four-line
				// value giving account type, syncable text, auto-sync yes/no and period.
				for (AccountSyncData item : accountData.get(accountName)) {
					value = new StringBuilder()
					.append(getText(R.string.sync_account_type)).append(" ").append(item.getAccountType()).append("\n")
					.append(getText(R.string.sync_syncable)).append(" ").append(item.getSyncableText()).append("\n")
					.append(getText(R.string.sync_autosync)).append(" ").append(StringUtil.getYesNoText(context, item.getSyncAutomatically())).append("\n")
					.append(getText(R.string.sync_period)).append(" ").append(item.getPeriod())
					.toString();
					addStringProperty(props, item.getAuthority(), value );
				}
				result.add(props);
			}
		}
		
		return result;
	}

	@Override
	public void refreshData(int iterationNr) {
		// The image and the on/off flag both come from one state snapshot, so the icon and the bar
		// match.
		StateData state = helper.getAutoSyncSwitch().getStateData();
		this.image = state.image;
		progress = (state.isOn()? 100: 0);
		isBackgroundDataEnabled = helper.isBackgroundDataEnabled();
	}

	@Override
	public void updateUI(int iterationNr) {
		// autosync
		component.setImage(image);
		// The image set here is the only image this line shows, because addLineComponent sets
		// none.
		component.setProgress(progress);
		
		// background data
		component.setBottomValueText(getEnabledDisabledText(isBackgroundDataEnabled));
	}

}
