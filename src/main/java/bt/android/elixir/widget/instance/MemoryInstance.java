package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.cache.MemoryCache;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.MemoryType;

public class MemoryInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(MemoryType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// Free memory in bytes.
		final Long value = MemoryCache.free.getValue(context, maxTime);
		
		final ImageData image = new ImageData("memory", R.drawable.memory);
		final PendingIntent intent = generatePendingIntentFromActions(context);
		
		return value == null ? new SlotValue("-", image, intent) : new SlotValue(StringUtil.getWidgetSpaceString(value), image, intent);
	}
}
