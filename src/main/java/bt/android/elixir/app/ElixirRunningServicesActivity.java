/*
 * Tab that lists running services: generateLines asks the CPU helper for them and wraps each one
 * in a ServiceLine, keeping the order returned. Both AbstractTabActivity hooks return true, and
 * getLayoutId names this tab's layout.
 */
package bt.android.elixir.app;

import bt.android.elixir.R;
import bt.android.elixir.app.running.ServiceLine;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.cpu.CPUHelper;
import bt.android.elixir.helper.cpu.ServiceData;

import java.util.LinkedList;
import java.util.List;

public class ElixirRunningServicesActivity extends AbstractTabActivity
{
	
	@Override
	protected boolean generateLinesOnResume()
	{
		return true;
	}
	
	@Override
	protected boolean generateLinesIsSlow()
	{
		return true;
	}

	@Override
	protected List<AbstractLine> generateLines()
	{
		
		List<AbstractLine> lines = new LinkedList<AbstractLine>();
		
		CPUHelper cpuH = Helpers.getCPU(this);
		
		List<ServiceData> services = cpuH.getRunningServices();
		for (ServiceData service : services)
		{
			// getParent() is the activity embedding this tab, and each line receives it as its
			// context.
			lines.add(new ServiceLine(getParent(), service));
		}
		
		return lines;
		
	}
	
	protected int getLayoutId()
	{
		return R.layout.app_tab_running_services;
	}
	
}
