package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.cache.WifiCache;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.WifiTrafficType;

public class WifiTrafficInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(WifiTrafficType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// Wi-Fi traffic in bytes, null when the counters cannot be read.
		final Long value = WifiCache.trafficInBytes.getValue(context, maxTime);
		
		final ImageData image = new ImageData("wifi", R.drawable.wifi);
		final PendingIntent intent = generatePendingIntentFromActions(context);
		
		return value == null ? new SlotValue("-", image, intent) : new SlotValue(StringUtil.getWidgetSpaceString(value), image, intent);
	}
}
