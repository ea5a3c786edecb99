/*
 * Implements MemoryHelper on top of the ActivityManager and the Java Runtime, each looked up
 * lazily and kept in a field. Each getMemoryData call takes a fresh MemoryInfo snapshot, and
 * getMemoryLimit returns null.
 */
package bt.android.elixir.helper.memory;

import android.app.ActivityManager;
import android.content.Context;

import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.util.StringUtil;

import java.util.List;

public class MemoryHelper4 implements MemoryHelper {

	protected Context context;
	
	protected ActivityManager activityManager;

	protected Runtime runtime;

	public MemoryHelper4(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * The system service is fetched on first use and reused by getMemoryData and by subclasses.
	 */
	protected ActivityManager getActivityManager() {
		if (activityManager == null) {
			activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		}
		return activityManager;
	}
	
	protected Runtime getRuntime() {
		if (runtime == null) {
			runtime = Runtime.getRuntime();
		}
		return runtime;
	}
	
	@Override
	public MemoryData getMemoryData() {
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		// The platform fills the new MemoryInfo in place, so each returned MemoryData holds its
		// own snapshot.
		getActivityManager().getMemoryInfo(memoryInfo);
		
		return new MemoryData(context, memoryInfo);
	}

	@Override
	public String getMemoryLimit() {
		return null;
	}

	@Override
	public String getMaxMemoryForVM() {
		long value = getRuntime().maxMemory();
		// Runtime.maxMemory returns Long.MAX_VALUE when there is no limit, and that case is shown
		// as "-".
		return (value == Long.MAX_VALUE ? "-" : StringUtil.getShortSpaceString(value));
	}

	@Override
	public List<Action> getActions() {
		return ActionUtil.filterAvailableActions(context, 
		    LaunchActionAction.getManageApplications(context));
	}
}
