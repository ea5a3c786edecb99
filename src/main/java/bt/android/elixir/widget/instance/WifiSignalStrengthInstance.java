package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.cache.WifiCache;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.WifiSignalStrengthType;

public class WifiSignalStrengthInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(WifiSignalStrengthType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// Signal strength in percent, 0 when not connected.
		final Integer value = WifiCache.rssiPercent.getValue(context, maxTime);
		
		final ImageData image = new ImageData("wifi", R.drawable.wifi);
		final PendingIntent intent = generatePendingIntentFromActions(context);
		
		return value == null ? new SlotValue("-", image, intent) : new SlotValue(value + "%", image, intent);
	}
}
