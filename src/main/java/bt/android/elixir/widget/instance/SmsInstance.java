package bt.android.elixir.widget.instance;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.SmsType;

public class SmsInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(SmsType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// The count comes from the personal add-on; null means it is unknown. Without unread items
		// the slot shows its name. The click opens the messages app.
		final Integer count = Helpers.getPersonal(context).getUnreadSmsCount();
		
		if (count != null && count > 0)
		{
			return new SlotValue(count.toString(), new ImageData("sms_unread", R.drawable.sms_unread), generatePendingIntentFromActions(context));
		}
		return new SlotValue(context.getText(R.string.widget_type_sms_label), new ImageData("sms", R.drawable.sms), generatePendingIntentFromActions(context));
	}
}
