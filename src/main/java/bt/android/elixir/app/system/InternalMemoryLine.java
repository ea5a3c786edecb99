/*
 * Shows internal storage as a percent bar with total and free space, and lists data, cache and
 * system storage in the properties view. refreshData fills the display fields on the iterations
 * atEveryMinutes selects. updateUI copies them into the component built by addLineComponent on the
 * same selectors. refreshData must therefore run before updateUI in an iteration, or the view gets
 * stale or null values.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.cache.InternalStorageCache;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.storage.StorageData;
import bt.android.elixir.helper.storage.StorageHelper;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class InternalMemoryLine extends AbstractLine
{
	/**
	 * Total, free and percent are kept as display strings so that updateUI can apply what
	 * refreshData read.
	 */
	protected String totalSpace;
	protected String availableSpace;
	protected int levelPercent;
	protected String levelPercentString;
	protected SystemLineComponentTemplate component;
	protected StorageHelper helper;
	
	public InternalMemoryLine(Context context)
	{
		super(context, "internal_storage", true, true);
		this.helper = Helpers.getStorage(context);
	}
	
	@Override
	public ImageData getIcon()
	{
		return new ImageData("internal", R.drawable.internal_memory);
	}
	
	@Override
	public CharSequence getName()
	{
		return context.getText(R.string.internal_memory);
	}

	@Override
	public List<Action> getPossibleActions()
	{
		return helper.getActions();
	}

	@Override
	public void addLineComponent(LinearLayout linearLayout, int index)
	{
		component = new SystemLineComponentTemplate(context, index, R.drawable.progress_percent);
		linearLayout.addView(component);
		component.setImage(getIcon());
		component.setName(R.string.internal_memory);
		component.setTopLabelText(R.string.storage_total_space);
		component.setBottomLabelText(R.string.storage_free_space);
		component.setActions(this, null);
		setShowPropertiesOnClickListener(component, "internal-memory", R.string.internal_memory_more);
	}

	@Override
	public List<TabProperties> getTabProperties(boolean inReport)
	{
		List<TabProperties> tabs = new LinkedList<TabProperties>();
		
		// Three fixed tabs, each built from the storage data of one helper path: data, then cache,
		// then system.
		TabProperties tab = new TabProperties(R.string.storage_type_data);
		StorageData storageData = helper.getStorageData(helper.getInternalMemoryPath());
		addStorageData(storageData, tab);
		tabs.add(tab);
		
		tab = new TabProperties(R.string.storage_type_cache);
		storageData = helper.getStorageData(helper.getCachePath());
		addStorageData(storageData, tab);
		tabs.add(tab);
		
		tab = new TabProperties(R.string.storage_type_system);
		storageData = helper.getStorageData(helper.getSystemPath());
		addStorageData(storageData, tab);
		tabs.add(tab);
		
		return tabs;
	}
	
	@Override
	public void refreshData(int iteration)
	{
		if (atEveryMinutes(iteration))
		{
			StorageData dataStorageData = helper.getStorageData(helper.getInternalMemoryPath());
			// When the data path is unavailable, all four display fields fall back to
			// placeholders, so the view shows dashes and an empty percent label.
			if (dataStorageData.isAvailable())
			{
				if (atStart(iteration))
				{
					// Total space is read only at start, because updateUI shows it only at start.
					totalSpace = StringUtil.getShortSpaceString(dataStorageData.getTotalSpace());
				}
				// Free space comes from InternalStorageCache rather than from dataStorageData,
				// while the percent comes from dataStorageData, so the two figures come from
				// separate reads.
				availableSpace = StringUtil.getShortSpaceString(InternalStorageCache.available_space.getValue(context, 60000L));
				levelPercent = dataStorageData.getLevelPercent();
				// For a level of 37 this gives the label 37%.
				levelPercentString = new StringBuilder(String.valueOf(levelPercent)).append("%").toString();
			}
			else
			{
				totalSpace = "-";
				levelPercent = 0;
				levelPercentString = "";
				availableSpace = "-";
			}
		}
	}
	
	@Override
	public void updateUI(int iteration)
	{
		if (atStart(iteration))
		{
			// The top value is written only at start, so later changes to totalSpace stay off
			// screen until the next start iteration.
			component.setTopValueText(totalSpace);
		}
		if (atEveryMinutes(iteration))
		{
			component.setProgress(levelPercent);
			component.setProgressText(levelPercentString);
			component.setBottomValueText(availableSpace);
		}
	}
}
