package bt.android.elixir.widget.instance;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.TimeType;

public class TimeInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(TimeType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// The current time in the user's 12/24 hour preference; TIME_TICK refreshes it each minute.
		return new SlotValue(StringUtil.getTimeString(context, StringUtil.getNow()), new ImageData("time", R.drawable.time), generatePendingIntentFromActions(context));
	}
}
