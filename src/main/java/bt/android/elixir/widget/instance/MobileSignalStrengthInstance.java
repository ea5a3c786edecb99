package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.cache.MobileCache;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.MobileSignalStrengthType;

public class MobileSignalStrengthInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(MobileSignalStrengthType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// Signal strength in percent, null until the phone listener has reported one.
		final Integer value = MobileCache.signalStrengthPercent.getValue(context, maxTime);
		
		final ImageData image = new ImageData("mobile", R.drawable.mobile);
		final PendingIntent intent = generatePendingIntentFromActions(context);
		
		return value == null ? new SlotValue("-", image, intent) : new SlotValue(value + "%", image, intent);
	}
}
