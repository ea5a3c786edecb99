/*
 * Widget type counting running applications: it passes the number 10 to AbstractType, creates a
 * RunningApplicationsInstance for each widget, clears the shared static CpuCache.runningAppCount
 * entry in clearCache, and offers the widget menu plus the CPU helper's actions.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.WidgetMenuAction;
import bt.android.elixir.cache.CpuCache;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.RunningApplicationsInstance;

import java.util.LinkedList;
import java.util.List;

public class RunningApplicationsType extends AbstractType {
	public static RunningApplicationsType INSTANCE = new RunningApplicationsType();
	
	public RunningApplicationsType() {
		super(
			"RUNNING_APPLICATIONS",
			R.string.widget_type_running_applications,
			new ImageData("running_applications", R.drawable.running_applications),
			10
		);
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new RunningApplicationsInstance();
	}
	
	@Override
	public void clearCache() {
		CpuCache.runningAppCount.clear();
	}
	
	@Override
	public List<Action> getPossibleActions(Context context) {
		// A fresh LinkedList is built on each call, so the widget menu action always comes first
		// and addAll copies the CPU helper's actions in without changing that helper's own list.
		List<Action> actions = new LinkedList<Action>();
		actions.add(new WidgetMenuAction());
		actions.addAll(Helpers.getCPU(context).getActions());
		return actions;
	}
}
