/*
 * Widget type showing the time, refreshed on state change, with a new TimeInstance for each widget
 * and no getRequirements override here. Its only candidate action is the date settings launcher,
 * passed through ActionUtil.filterAvailableActions.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.TimeInstance;

import java.util.List;

public class TimeType extends AbstractType {
	public static TimeType INSTANCE = new TimeType();
	
	public TimeType() {
		super(
			"TIME",
			R.string.widget_type_time,
			new ImageData("time", R.drawable.time),
			REFRESH_STATE_CHANGED
		);
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new TimeInstance();
	}
	
	@Override
	public List<Action> getPossibleActions(Context context) {
		// LaunchActionAction.getDateSettings builds the candidate from the context on every call.
		return ActionUtil.filterAvailableActions(context,
			LaunchActionAction.getDateSettings(context)
		);
	}
}
