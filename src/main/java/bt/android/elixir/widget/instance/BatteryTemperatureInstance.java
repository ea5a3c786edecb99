/*
 * Shows the battery temperature in a slot that has a fixed icon. It reads the battery snapshot,
 * limited in age by maxTime, and formats the temperature with StringUtil. The click comes from the
 * slot's configured actions.
 */
package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.cache.BatteryCache;
import bt.android.elixir.helper.battery.BatteryData;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.BatteryTemperatureType;

public class BatteryTemperatureInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		// Has no parameter, so there is one slot id for this type.
		return new SlotId(BatteryTemperatureType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// Shares the battery snapshot cache with the battery slot; an unknown temperature shows "-".
		final BatteryData batteryData = BatteryCache.data.getValue(context, maxTime);
		// A missing snapshot and a missing reading both give null.
		final Float temperature = batteryData == null ? null : batteryData.getTemperature();
		
		final ImageData image = new ImageData("battery_temperature", R.drawable.battery_temperature);
		final PendingIntent intent = generatePendingIntentFromActions(context);
		
		// The icon and click intent are the same in both cases; only the text differs.
		return temperature == null ? new SlotValue("-", image, intent) : new SlotValue(StringUtil.getTemperatureString(context, temperature), image, intent);
	}
}
