package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.cache.InternalStorageCache;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.InternalStorageType;

public class InternalStorageInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(InternalStorageType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// Free space in bytes on the internal memory.
		final Long value = InternalStorageCache.available_space.getValue(context, maxTime);
		
		final ImageData image = new ImageData("internal", R.drawable.internal_memory);
		final PendingIntent intent = generatePendingIntentFromActions(context);
		
		return value == null ? new SlotValue("-", image, intent) : new SlotValue(StringUtil.getWidgetSpaceString(value), image, intent);
	}
}
