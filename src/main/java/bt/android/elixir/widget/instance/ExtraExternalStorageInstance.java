package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.cache.ExternalStorageCache;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.ExtraExternalStorageType;

public class ExtraExternalStorageInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(ExtraExternalStorageType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// Free space in bytes on the extra external storage.
		final Long value = ExternalStorageCache.available_space(true).getValue(context, maxTime);
		
		final ImageData image = new ImageData("external_extra", R.drawable.sd);
		final PendingIntent intent = generatePendingIntentFromActions(context);
		
		return value == null ? new SlotValue("-", image, intent) : new SlotValue(StringUtil.getWidgetSpaceString(value), image, intent);
	}
}
