package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.cache.MobileCache;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.MobileTrafficType;

public class MobileTrafficInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(MobileTrafficType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// Mobile traffic in bytes, null when the counters cannot be read.
		final Long value = MobileCache.trafficInBytes.getValue(context, maxTime);
		
		final ImageData image = new ImageData("mobile", R.drawable.mobile);
		final PendingIntent intent = generatePendingIntentFromActions(context);
		
		return value == null ? new SlotValue("-", image, intent) : new SlotValue(StringUtil.getWidgetSpaceString(value), image, intent);
	}
}
