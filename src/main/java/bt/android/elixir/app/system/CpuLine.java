/*
 * Shows CPU load and current clock on a system line and lists processor details on a properties
 * tab. refreshData reads the load percentage and the frequency from CpuCache into fields, and
 * updateUI copies those fields into the component. For fresh values refreshData must run before
 * updateUI, and addLineComponent must already have created the component. getTabProperties
 * combines cpuinfo fields from the helper with the cached frequency and the processor count.
 */
package bt.android.elixir.app.system;

import android.content.Context;
import android.widget.LinearLayout;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.app.AbstractLine;
import bt.android.elixir.app.components.SystemLineComponentTemplate;
import bt.android.elixir.cache.CpuCache;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.cpu.CPUHelper;
import bt.android.elixir.helper.cpu.CPUInfoData;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

public class CpuLine extends AbstractLine {
	
	/**
	 * Set in addLineComponent; updateUI dereferences it without a check.
	 */
	protected SystemLineComponentTemplate component;
	
	protected CPUHelper helper;
	protected String currentFreq;
	
	protected int progress;
	
	protected String progressText;
	public CpuLine(Context context) {
		super(context, "cpu", true, true);
		helper = Helpers.getCPU(context);
	}
	
	@Override
	public void refreshData(int step) {
		// A cached reading up to 1000 ms old is reused, so each 2 s tick takes a new sample. A
		// result of -1 means no percentage is available, and the bar is then shown as 0 with
		// empty text rather than as "-1%".
		int percent = CpuCache.percent.getValue(context, 1000L);
		if(percent != -1) {
			progress = percent;
			progressText = progress+"%";
		} else {
			progress = 0;
			progressText = "";
		}
		// Uses a 2000 ms maximum age, twice that of the percentage. A null frequency leaves the
		// bottom value blank instead of a formatted frequency.
		Long freq = CpuCache.freq.getValue(context, 2000L);
		
		currentFreq = freq == null ? "" : StringUtil.getFreqString(freq);
	}

	@Override
	public void updateUI(int step) {
		component.setProgress(progress);
		component.setProgressText(progressText);
		component.setBottomValueText(currentFreq);
	}

	@Override
	public ImageData getIcon() {
		return new ImageData("cpu", R.drawable.cpu);
	}

	@Override
	public CharSequence getName() {
		return context.getText(R.string.cpu);
	}
	
	@Override
	public List<Action> getPossibleActions() {
		return helper.getActions();
	}
	
	@Override
	public void addLineComponent(LinearLayout linearLayout, int index) {
		component = new SystemLineComponentTemplate(context, index, R.drawable.progress_percent);
		linearLayout.addView(component);

		component.setImage(getIcon());
		component.setName(R.string.cpu);
		// The current-frequency label and the bottom-only layout are set only when the helper
		// reports a current frequency; otherwise the template's default layout stays.
		if (helper.hasCurrentFreq()) {
			component.setTopLabelText(R.string.cpu_cur_freq);
			component.setBottomValueOnly();
		}
		
		component.setActions(this, null);
		
		setShowPropertiesOnClickListener(component, "cpu", R.string.cpu_more);
	}
	
	@Override
	public List<TabProperties> getTabProperties(boolean forReport) {
		List<TabProperties> tabs = new LinkedList<TabProperties>();
		
		// Not null-checked: processor and bogomips are read from it directly.
		CPUInfoData cpuInfoData = helper.getCpuInfoData();
		
		Long freq = CpuCache.freq.getValue(context, 2000L);
		

		TabProperties tab = new TabProperties(R.string.information);
		
		// The processor row is the only one on this tab added without a help string.
		addProperty(tab, R.string.cpu_processor, cpuInfoData.processor);
		addProperty(tab, R.string.cpu_freq_range, helper.getFreqRange(), R.string.cpu_freq_range_help);
		// The current-frequency row is left out when the cache has no value.
		if (freq != null) {
			addProperty(tab, R.string.cpu_cur_freq, StringUtil.getFreqString(freq), R.string.cpu_cur_freq_help);
		}
		addProperty(tab, R.string.cpu_bogomips, cpuInfoData.bogomips, R.string.cpu_bogomips_help);
		addProperty(tab, R.string.cpu_available_processors, helper.getAvailableProcessors(), R.string.cpu_available_processors_help);

		tabs.add(tab);
		
		
		return tabs;
	}

}
