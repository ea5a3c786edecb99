/*
 * Battery current slot: reads the cached current, allowing up to maxTime, and shows it as "<n>mA"
 * or "-" when no value is available, always with the same icon and an action-configured tap
 * intent.
 */
package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.cache.BatteryCache;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.BatteryCurrentType;

public class BatteryCurrentInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(BatteryCurrentType.INSTANCE);
	}

	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, long maxTime)
	{
		final Integer current = BatteryCache.current.getValue(context, maxTime);
		
		final ImageData image = new ImageData("battery_current", R.drawable.battery_current);
		final PendingIntent intent = generatePendingIntentFromActions(context);
		
		// Example: a current of 350 is shown as "350mA".
		return current == null ? new SlotValue("-", image, intent) : new SlotValue(current + "mA", image, intent);
	}
}
