package bt.android.elixir.widget.instance;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.MissedCallsType;

public class MissedCallsInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(MissedCallsType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// The count comes from the personal add-on; null means it is unknown. Without unread items
		// the slot shows its name. The click is the missed calls action.
		final Integer count = Helpers.getPersonal(context).getMissedCallsCount();
		
		if (count != null && count > 0)
		{
			return new SlotValue(count.toString(), new ImageData("call_missed", R.drawable.call_missed), generatePendingIntentFromActions(context));
		}
		return new SlotValue(context.getText(R.string.widget_type_missed_calls_label), new ImageData("call", R.drawable.call), generatePendingIntentFromActions(context));
	}
}
