package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.cache.CpuCache;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.RunningApplicationsType;

public class RunningApplicationsInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(RunningApplicationsType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// The number of running applications as text. The default click opens WidgetMenu with this slot.
		final CharSequence value = CpuCache.runningAppCount.getValue(context, maxTime);
		
		final ImageData image = new ImageData("running_applications", R.drawable.running_applications);
		final PendingIntent intent = generatePendingIntentFromActions(context);
		
		return value == null ? new SlotValue("-", image, intent) : new SlotValue(value, image, intent);
	}
}
