/*
 * Base for one row of a tab. Subclasses supply the icon, name, row view, property tabs and a
 * step-driven refresh. This class adds the click and long-click action preferences, step tests for
 * the tab timer, and helpers that turn data objects into property rows. A click on a line's view
 * builds a PropertyDialog from getTabProperties(false) and shows it through AbstractTabActivity,
 * which keeps track of the one open dialog. The addProperty helpers drop null values, so data a
 * device does not report adds no empty row.
 */
package bt.android.elixir.app;

import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionListPreference;
import bt.android.elixir.action.ActionMode;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.gui.ActionAdapter;
import bt.android.elixir.gui.PropertyDialog;
import bt.android.elixir.helper.ConnectivityHelper;
import bt.android.elixir.helper.cpu.ApplicationData;
import bt.android.elixir.helper.storage.StorageData;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.util.TextData;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * One row of a tab: its data, its view, its properties dialog and its settings preferences.
 */
public abstract class AbstractLine {

	public static final int CLICK_HERE_COLOR_ON = Color.WHITE;
	public static final int CLICK_HERE_COLOR_OFF = Color.LTGRAY;

	protected Context context;
	/**
	 * The id is part of both action preference keys, so two lines with the same id would share
	 * their stored click actions.
	 */
	protected String id;
	protected boolean hasClickAction;
	protected boolean hasLongClickAction;

	/**
	 * id is the stable key of the line (used in the preference keys); the flags tell whether the
	 * line offers a configurable click and long-click action.
	 */
	public AbstractLine(Context context, String id, boolean hasClickAction, boolean hasLongClickAction) {
		this.context = context;
		this.id = id;
		this.hasClickAction = hasClickAction;
		this.hasLongClickAction = hasLongClickAction;
	}

	public abstract ImageData getIcon();

	public abstract CharSequence getName();

	public abstract void addLineComponent(LinearLayout parent, int index);

	public abstract List<TabProperties> getTabProperties(boolean forReport);

	public abstract void refreshData(int step);

	public abstract void updateUI(int step);

	/**
	 * Lines that return false, or that throw here, are dropped by
	 * AbstractTabActivity.removeUnavailableLines before any component is added.
	 */
	public boolean isAvailable() {
		return true;
	}

	/**
	 * The default offers no line-specific actions. Each call returns a new list, so getPreferences
	 * gets a fresh list every time.
	 */
	public List<Action> getPossibleActions() {
		return new LinkedList<Action>();
	}

	/**
	 * Example: id "cpu" gives settings_app_cpu_onclick_action. Changing this format would leave
	 * values stored under the old key unread.
	 */
	public String getClickActionKey() {
		return "settings_app_" + id + "_onclick_action";
	}

	public String getLongClickActionKey() {
		return "settings_app_" + id + "_onlongclick_action";
	}

	/**
	 * Builds up to two ActionListPreferences, one for each enabled flag. Each gets its own
	 * LineActionItemProvider over possibleActions and appActions. With both flags false the result
	 * is an empty list.
	 */
	public List<Preference> getPreferences(Context context, ActionAdapter.ActionImageLoader imageLoader, List<Action> appActions) {
		List<Preference> result = new LinkedList<Preference>();
		List<Action> possibleActions = getPossibleActions();

		if (hasClickAction) {
			ActionListPreference pref = new ActionListPreference(context, imageLoader, new LineActionItemProvider(possibleActions, appActions));
			// The default is the id of the action that ActionUtil.getDefaultAction picks for
			// ActionMode.APP, so that call must return an action here or getId() fails.
			pref.setDefaultValue(ActionUtil.getDefaultAction(possibleActions, ActionMode.APP).getId());
			pref.setKey(getClickActionKey());
			pref.setTitle(R.string.settings_widget_onclick_title);
			result.add(pref);
		}
		if (hasLongClickAction) {
			ActionListPreference pref = new ActionListPreference(context, imageLoader, new LineActionItemProvider(possibleActions, appActions));
			// Same as above, but the default comes from ActionMode.APP_LONG and the preference is
			// stored under the long-click key.
			pref.setDefaultValue(ActionUtil.getDefaultAction(possibleActions, ActionMode.APP_LONG).getId());
			pref.setKey(getLongClickActionKey());
			pref.setTitle(R.string.settings_widget_onlongclick_title);
			result.add(pref);
		}

		return result;
	}

	/**
	 * Empty hooks that AbstractTabActivity calls on each line when the tab resumes or pauses. A
	 * line can override them to start or stop its own work.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	// The tab timer ticks every 2 seconds

	protected boolean atStart(int step) {
		// True only on the first tick, so one-time work can hang on it.
		return step == 0;
	}

	protected boolean atEveryMinutes(int step) {
		// With 2-second ticks, every 30th step is once a minute: steps 0, 30, 60 and so on all
		// match, so step 0 counts as well.
		return step % 30 == 0;
	}

	protected boolean atEveryTenSeconds(int step) {
		// Every 5th step is every 10 seconds: steps 0, 5, 10 and so on. Step 0 also matches here.
		return step % 5 == 0;
	}

	protected CharSequence getText(int resId) {
		return context.getText(resId);
	}

	protected CharSequence getYesNoText(boolean value) {
		return StringUtil.getYesNoText(context, value);
	}

	protected CharSequence getEnabledDisabledText(boolean value) {
		return StringUtil.getEnabledDisabledText(context, value);
	}

	/**
	 * A click on the view opens the properties dialog; name identifies the dialog kind.
	 */
	protected void setShowPropertiesOnClickListener(View view, final String name, final int moreTextRes) {
		// The dialog is built on each click, so it shows the properties as getTabProperties(false)
		// returns them at that moment. Any failure is logged with name as a prefix, so the click
		// does not crash.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					AbstractTabActivity.showDialog(new PropertyDialog(context, getText(moreTextRes), getTabProperties(false)));
				} catch (Throwable t) {
					Log.e("Elixir", name + ": " + t.getMessage(), t);
				}
			}
		});
	}

	// Properties: a null value adds nothing

	protected void addProperty(TabProperties tab, int nameRes, CharSequence value, int helpRes) {
		// The help resource becomes the row's help text. A null value adds no row.
		if (value != null) {
			tab.properties.add(new PropertyItem(new TextData(nameRes), new TextData(value), new TextData(helpRes)));
		}
	}

	protected void addProperty(TabProperties tab, int nameRes, CharSequence value) {
		if (value != null) {
			// The help is a TextData wrapping a null CharSequence rather than a null reference, so
			// PropertyItem.getHelp and isHelpNull can still be called on it.
			tab.properties.add(new PropertyItem(new TextData(nameRes), new TextData(value), new TextData((CharSequence) null)));
		}
	}

	/**
	 * helpRes is boxed so that callers can pass null for no help, which is what the two-value
	 * overload below does.
	 */
	protected void addProperty(TabProperties tab, CharSequence name, CharSequence value, Integer helpRes) {
		if (value != null) {
			tab.properties.add(new PropertyItem(new TextData(name), new TextData(value), new TextData(helpRes)));
		}
	}

	protected void addProperty(TabProperties tab, CharSequence name, CharSequence value) {
		// The cast picks the Integer overload above, not the int one.
		addProperty(tab, name, value, (Integer) null);
	}

	/**
	 * Unlike addProperty, this always adds the row even when value is null. The one-argument
	 * overload below uses that to add a row with only a name.
	 */
	protected void addStringProperty(TabProperties tab, CharSequence name, CharSequence value) {
		tab.properties.add(new PropertyItem(new TextData(name), new TextData(value), new TextData((CharSequence) null)));
	}

	protected void addStringProperty(TabProperties tab, CharSequence name) {
		addStringProperty(tab, name, (CharSequence) null);
	}

	/**
	 * valueRes is boxed, so a null resource gives a row with no value text.
	 */
	protected void addStringProperty(TabProperties tab, CharSequence name, Integer valueRes) {
		tab.properties.add(new PropertyItem(new TextData(name), new TextData(valueRes), new TextData((CharSequence) null)));
	}

	/**
	 * The path rows appear only when there is a path. A failing getCanonicalPath is only logged,
	 * so the rows after it still appear. The block counts always get a row, because
	 * Integer.toString never returns null.
	 */
	protected void addStorageData(StorageData data, TabProperties tab) {
		if (data.getPath() != null) {
			addProperty(tab, R.string.storage_path, data.getPath().getAbsolutePath());
			try {
				addProperty(tab, R.string.storage_canonical_path, data.getPath().getCanonicalPath());
			} catch (IOException e) {
				Log.w("Elixir", e.getMessage(), e);
			}
		}
		addProperty(tab, R.string.storage_visible, getYesNoText(data.isAvailable()), R.string.storage_visible_help);
		addProperty(tab, R.string.storage_block_size, Integer.toString(data.getBlockSize()), R.string.storage_block_size_help);
		addProperty(tab, R.string.storage_block_count, Integer.toString(data.getBlockCount()), R.string.storage_block_count_help);
		addProperty(tab, R.string.storage_available_blocks, Integer.toString(data.getAvailableBlocks()), R.string.storage_available_blocks_help);
		addProperty(tab, R.string.storage_free_blocks, Integer.toString(data.getFreeBlocks()), R.string.storage_free_blocks_help);
		addProperty(tab, R.string.storage_total_space, StringUtil.getSpaceString(data.getTotalSpace()), R.string.storage_total_space_help);
		addProperty(tab, R.string.storage_available_space, StringUtil.getSpaceString(data.getAvailableSpace()), R.string.storage_available_space_help);
		addProperty(tab, R.string.storage_free_space, StringUtil.getSpaceString(data.getFreeSpace()), R.string.storage_free_space_help);
	}

	/**
	 * Every field goes through the null-skipping addProperty, so any field that ApplicationData
	 * returns as null is left out. The enabled flag and the target SDK version are always turned
	 * into text first.
	 */
	protected void addApplicationData(ApplicationData data, TabProperties tab) {
		addProperty(tab, R.string.running_application_label, data.getLabel(), R.string.running_application_label_help);
		addProperty(tab, R.string.running_application_name, data.getName(), R.string.running_application_name_help);
		addProperty(tab, R.string.running_application_package, data.getPackage(), R.string.running_application_package_help);
		addProperty(tab, R.string.running_application_backupagent, data.getBackupAgentName(), R.string.running_application_backupagent_help);
		addProperty(tab, R.string.running_application_datadir, data.getDataDir(), R.string.running_application_datadir_help);
		addProperty(tab, R.string.running_application_nativelibrarydir, data.getNativeLibraryDir(), R.string.running_application_nativelibrarydir_help);
		addProperty(tab, R.string.running_application_sourcedir, data.getSourceDir(), R.string.running_application_sourcedir_help);
		addProperty(tab, R.string.running_application_publicsourcedir, data.getPublicSourceDir(), R.string.running_application_publicsourcedir_help);
		addProperty(tab, R.string.running_application_permission, data.getPermission(), R.string.running_application_permission_help);
		addProperty(tab, R.string.running_application_flags, data.getFlags(), R.string.running_application_flags_help);
		addProperty(tab, R.string.running_application_enabled, getYesNoText(data.isEnabled()), R.string.running_application_enabled_help);
		addProperty(tab, R.string.running_application_targetsdkversion, Integer.toString(data.getTargetSdkVersion()), R.string.running_application_targetsdkversion_help);
	}

	protected void addNetworkData(ConnectivityHelper.NetworkData data, TabProperties tab) {
		// A null NetworkData adds nothing at all. Otherwise each field goes through the
		// null-skipping addProperty, and the three flags are turned into yes/no text.
		if (data != null) {
			addProperty(tab, R.string.network_state, data.getStateString(), R.string.network_state_help);
			addProperty(tab, R.string.network_detailed_state, data.getDetailedStateString(), R.string.network_detailed_state_help);
			addProperty(tab, R.string.network_available, getYesNoText(data.isAvailable()), R.string.network_available_help);
			addProperty(tab, R.string.network_failover, getYesNoText(data.isFailover()), R.string.network_failover_help);
			addProperty(tab, R.string.network_roaming, getYesNoText(data.isRoaming()), R.string.network_roaming_help);
			addProperty(tab, R.string.network_extra_info, data.getExtraInfo(), R.string.network_extra_info_help);
			addProperty(tab, R.string.network_reason, data.getReason(), R.string.network_reason_help);
			addProperty(tab, R.string.network_subtype_name, data.getSubTypeName(), R.string.network_subtype_name_help);
			addProperty(tab, R.string.network_type_name, data.getTypeName(), R.string.network_type_name_help);
		}
	}

	/**
	 * One tab of the properties dialog (and one section of the report).
	 */
	public static class TabProperties {
		/**
		 * properties keeps the order in which the add helpers were called. isEmpty lets callers
		 * tell when no helper added a row.
		 */
		public TextData tabName;
		public List<PropertyItem> properties = new LinkedList<PropertyItem>();

		public TabProperties(int tabNameRes) {
			tabName = new TextData(tabNameRes);
		}

		public TabProperties(CharSequence tabName) {
			this.tabName = new TextData(tabName);
		}

		public boolean isEmpty() {
			return properties.isEmpty();
		}
	}

	/**
	 * Name, value and help are all TextData and are turned into text through getText(context) only
	 * when read, so a row can hold either a resource id or literal text.
	 */
	public static class PropertyItem {
		protected TextData name;
		protected TextData value;
		protected TextData help;

		public PropertyItem(TextData name, TextData value, TextData help) {
			this.name = name;
			this.value = value;
			this.help = help;
		}

		public CharSequence getName(Context context) {
			return name.getText(context);
		}

		public CharSequence getValue(Context context) {
			return value.getText(context);
		}

		public CharSequence getHelp(Context context) {
			return help.getText(context);
		}

		/**
		 * These checks hand the null test to TextData, so callers can leave out a missing name,
		 * value or help.
		 */
		public boolean isNameNull() {
			return name.isNull();
		}

		public boolean isValueNull() {
			return value.isNull();
		}

		public boolean isHelpNull() {
			return help.isNull();
		}
	}
}
