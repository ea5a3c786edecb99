/*
 * Shows the CPU usage percentage from CpuCache, limited in age by maxTime. It uses a fixed icon
 * and the slot's configured click actions.
 */
package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.cache.CpuCache;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.CpuType;

public class CpuInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		// Has no parameter, so there is one slot id for this type.
		return new SlotId(CpuType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// Null or -1 means the usage is not available.
		final Integer value = CpuCache.percent.getValue(context, maxTime);
		
		final ImageData image = new ImageData("cpu", R.drawable.cpu);
		final PendingIntent intent = generatePendingIntentFromActions(context);
		
		// For example, 42 shows "42%", while -1 or null shows "-".
		return value == null ? new SlotValue("-", image, intent) : new SlotValue(value < 0 ? "-" : value + "%", image, intent);
	}
}
