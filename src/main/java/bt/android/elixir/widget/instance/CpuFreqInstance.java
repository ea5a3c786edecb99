/*
 * Shows the current CPU frequency. It reads the frequency from CpuCache, limited in age by
 * maxTime, and formats it as short text. The icon and configured click actions are the same
 * whatever the reading.
 */
package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.cache.CpuCache;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.CpuFreqType;

public class CpuFreqInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		// Has no parameter, so there is one slot id for this type.
		return new SlotId(CpuFreqType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// The current frequency in Hz, null when it cannot be read.
		final Long value = CpuCache.freq.getValue(context, maxTime);
		
		final ImageData image = new ImageData("cpu", R.drawable.cpu);
		final PendingIntent intent = generatePendingIntentFromActions(context);
		
		// An unreadable frequency shows "-" instead of text.
		return value == null ? new SlotValue("-", image, intent) : new SlotValue(StringUtil.getShortFreqString(value), image, intent);
	}
}
