/*
 * Tab that lists running tasks: generateLines asks the CPU helper for them and wraps each one in a
 * TaskLine, keeping the order returned. Both AbstractTabActivity hooks return true, and
 * getLayoutId names this tab's layout.
 */
package bt.android.elixir.app;

import bt.android.elixir.R;
import bt.android.elixir.app.running.TaskLine;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.cpu.CPUHelper;
import bt.android.elixir.helper.cpu.TaskData;

import java.util.LinkedList;
import java.util.List;

public class ElixirRunningTasksActivity extends AbstractTabActivity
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
		
		List<TaskData> tasks = cpuH.getRunningTasks();
		for (TaskData task : tasks)
		{
			// getParent() is the activity embedding this tab, and each line receives it as its
			// context.
			lines.add(new TaskLine(getParent(), task));
		}
		
		return lines;
		
	}
	
	protected int getLayoutId()
	{
		return R.layout.app_tab_running_tasks;
	}
	
}
