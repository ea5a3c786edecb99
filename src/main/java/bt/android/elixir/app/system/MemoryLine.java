/*
 * Shows device memory as a percent bar of free memory with total and free amounts, and lists
 * memory facts in the properties view. refreshData fills the display fields on the iterations
 * atEveryTenSeconds selects, reading the total only at start. updateUI copies them into the
 * component on the same selectors, so refreshData must have run first in that iteration.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.cache.MemoryCache;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.memory.MemoryData;
import bt.android.elixir.helper.memory.MemoryHelper;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class MemoryLine extends AbstractLine
{
	protected SystemLineComponentTemplate component;
	protected MemoryHelper helper;
	/**
	 * Display strings and percent carried from refreshData to updateUI; they stay null or zero
	 * until the first qualifying refresh.
	 */
	protected String totalMemory;
	protected String freeMemory;
	protected int percent;
	protected String percentString;
	
	public MemoryLine(Context context)
	{
		super(context, "memory", true, true);
		this.helper = Helpers.getMemory(context);
	}
	
	@Override
	public ImageData getIcon()
	{
		return new ImageData("memory", R.drawable.memory);
	}
	
	@Override
	public CharSequence getName()
	{
		return context.getText(R.string.memory);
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
		component.setName(R.string.memory);
		component.setTopLabelText(R.string.memory_total);
		component.setBottomLabelText(R.string.memory_free);
		component.setActions(this, null);
		setShowPropertiesOnClickListener(component, "memory", R.string.memory_more);
	}

	@Override
	public void refreshData(int iteration)
	{
		if (atEveryTenSeconds(iteration))
		{
			MemoryData memoryData = helper.getMemoryData();
			if (atStart(iteration))
			{
				totalMemory = StringUtil.getShortSpaceString(memoryData.getTotalMemory());
			}
			// The free amount comes from MemoryCache while the percent comes from memoryData, so
			// the two figures are separate reads.
			freeMemory = StringUtil.getShortSpaceString(MemoryCache.free.getValue(context, 10000L));
			// The bar shows the free share, not the used share: 25 percent free gives the label
			// 25%.
			percent = memoryData.getFreePercent();
			percentString = new StringBuilder(String.valueOf(percent)).append("%").toString();
		}
	}
	
	@Override
	public void updateUI(int iteration)
	{
		if (atStart(iteration))
		{
			// Total memory reaches the view only at start.
			component.setTopValueText(totalMemory);
		}
		if (atEveryTenSeconds(iteration))
		{
			component.setProgress(percent);
			component.setProgressText(percentString);
			component.setBottomValueText(freeMemory);
		}
	}
	
	@Override
	public List<TabProperties> getTabProperties(boolean inReport)
	{
		List<TabProperties> tabs = new LinkedList<TabProperties>();
		
		// The properties tab reads fresh memory data each time it is built rather than the fields
		// filled by refreshData, and it formats with getSpaceString instead of
		// getShortSpaceString.
		MemoryData memoryData = helper.getMemoryData();
		TabProperties tab = new TabProperties(R.string.information);
		addProperty(tab, R.string.memory_total,
			StringUtil.getSpaceString(memoryData.getTotalMemory()), R.string.memory_total_help);
		addProperty(tab, R.string.memory_free,
			StringUtil.getSpaceString(memoryData.getFreeMemory()), R.string.memory_free_help);
		// Limit and max-for-VM come straight from the helper, not from memoryData.
		addProperty(tab, R.string.memory_limit,
			helper.getMemoryLimit(), R.string.memory_limit_help);
		addProperty(tab, R.string.memory_threshold,
			memoryData.getLowThresholdMemoryString(false), R.string.memory_threshold_help);
		addProperty(tab, R.string.memory_max_for_vm,
			helper.getMaxMemoryForVM(), R.string.memory_max_for_vm_help);
		tabs.add(tab);
		
		return tabs;
	}
}
