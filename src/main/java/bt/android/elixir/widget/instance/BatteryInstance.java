/*
 * Battery level slot: reads cached battery data, allowing up to maxTime, and shows its percent
 * string and image; without data it shows "-" with the full-battery icon.
 */
package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.cache.BatteryCache;
import bt.android.elixir.helper.battery.BatteryData;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.BatteryType;

public class BatteryInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(BatteryType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		final BatteryData batteryData = BatteryCache.data.getValue(context, maxTime);
		
		final PendingIntent intent = generatePendingIntentFromActions(context);
		
		// The fallback keeps the same tap intent, so the slot still responds to taps while no data
		// is available.
		return batteryData != null ? new SlotValue(batteryData.getLevelPercentString(), batteryData.getImageData(), intent) : new SlotValue("-", new ImageData("battery_full", R.drawable.battery_full), intent);
	}
}
