/*
 * Shows space on an external storage volume on a system line and lists the volume's properties on
 * a tab. The extra flag picks which storage path the helper reads, and it also sets the line id
 * and icon key, so two instances can exist side by side. refreshData and updateUI act only on
 * steps that pass atEveryMinutes. refreshData fills text fields from the helper and the
 * available-space cache, and updateUI copies them into the component built by addLineComponent.
 * isAvailable ties the line to the existence of the chosen directory.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.cache.ExternalStorageCache;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.externalstorage.ExternalStorageData;
import bt.android.elixir.helper.externalstorage.ExternalStorageHelper;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;
import bt.android.util.StorageUtil;

import java.util.LinkedList;
import java.util.List;

public class ExternalMemoryLine extends AbstractLine {

	protected SystemLineComponentTemplate component;

	protected ExternalStorageHelper helper;
	/**
	 * The icon key and the line id depend on extra.
	 */
	protected boolean extra;

	/**
	 * Fill level for the bar, taken from the storage data, or 0 when the volume cannot be
	 * measured.
	 */
	protected int levelPercent;
	protected String progressText;
	/**
	 * String resource id for the top label, which switches between total space and storage state.
	 */
	protected int topLabelTextRes;
	protected String topValueText;
	protected CharSequence bottomLabelText;
	protected String bottomValueText;

	public ExternalMemoryLine(Context context, boolean extra) {
		super(context, extra ? "external_storage_extra" : "external_storage", true, true);
		helper = Helpers.getExternalStorage(context);
		this.extra = extra;
	}

	@Override
	public void refreshData(int step) {
		if (atEveryMinutes(step)) {
			ExternalStorageData data = helper
					.getStorageData(helper.getPath(extra));
			// Space figures are shown only when the volume is available and has a nonzero block
			// count. Otherwise the volume's state string becomes the top value, the bottom and
			// progress texts are emptied, and the bar drops to 0.
			if (data.isAvailable() && data.getBlockCount() != 0) {

				topLabelTextRes = R.string.storage_total_space;
				topValueText = StringUtil.getShortSpaceString(data
						.getTotalSpace());
				bottomLabelText = getText(R.string.storage_available_space);
				// Available space comes from a cache with a 60000 ms maximum age, selected by the
				// extra flag.
				bottomValueText = StringUtil
						.getShortSpaceString(ExternalStorageCache
								.available_space(extra).getValue(context,
										60000L));
				levelPercent = data.getLevelPercent();
				progressText = new StringBuilder().append(levelPercent)
						.append("%").toString();
			} else {
				topLabelTextRes = R.string.external_state;
				topValueText = data.getStateString();
				bottomLabelText = "";
				bottomValueText = "";
				progressText = "";
				levelPercent = 0;
			}
		}
	}

	@Override
	public void updateUI(int step) {
		// Uses the same gate as refreshData, so the component only receives values computed in the
		// same step.
		if (atEveryMinutes(step)) {
			component.setProgress(levelPercent);
			component.setTopLabelText(topLabelTextRes);
			component.setTopValueText(topValueText);
			component.setBottomLabelText(bottomLabelText);
			component.setBottomValueText(bottomValueText);
			component.setProgressText(progressText);
		}
	}

	@Override
	public ImageData getIcon() {
		return new ImageData(extra ? "external_extra" : "external",
				R.drawable.sd);
	}

	@Override
	public boolean isAvailable() {
		// Whether this line is offered depends on the selected path being an existing directory.
		return StorageUtil.hasDirectory(helper.getPath(extra));
	}

	@Override
	public CharSequence getName() {
		return context.getText(R.string.external);
	}

	@Override
	public List<Action> getPossibleActions() {
		return helper.getActions();
	}

	@Override
	public void addLineComponent(LinearLayout linearLayout, int index) {
		component = new SystemLineComponentTemplate(context, index,
				R.drawable.progress_percent);
		linearLayout.addView(component);

		component.setImage(getIcon());
		component.setName(R.string.external);

		component.setActions(this, null);

		setShowPropertiesOnClickListener(component, "external-memory",
				R.string.external_more);
	}

	@Override
	public List<TabProperties> getTabProperties(boolean forReport) {
		List<TabProperties> tabs = new LinkedList<TabProperties>();

		// Unlike refreshData, the tab reads the storage data directly each time, with no
		// availability check before the rows are added.
		ExternalStorageData data = helper.getStorageData(helper.getPath(extra));

		TabProperties tab = new TabProperties(R.string.information);
		addProperty(tab, R.string.external_removable,
				data.getRemovableString(), R.string.external_removable_help);
		addProperty(tab, R.string.external_state, data.getStateString(),
				R.string.external_state_help);
		// The remaining rows come from the inherited addStorageData helper.
		addStorageData(data, tab);
		tabs.add(tab);

		return tabs;
	}

}
