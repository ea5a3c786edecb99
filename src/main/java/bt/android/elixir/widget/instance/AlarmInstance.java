/*
 * Shows the next alarm in a slot. The formatted alarm string from the settings is parsed back with
 * a weekday-and-time pattern chosen by the device's 12/24-hour setting, and its weekday picks the
 * date icon. An empty or unparseable string shows "-" with the calendar icon.
 */
package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;
import android.text.format.DateFormat;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.util.Utils;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.AlarmType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlarmInstance extends AbstractInstance
{
	/**
	 * "E" is the weekday, "h" the 1–12 hour with the "aa" am/pm marker, and "k" the 1–24 hour.
	 */
	private static final String DM12 = "E h:mm aa";
	private static final String DM24 = "E k:mm";
	
	@Override
	public SlotId getId()
	{
		return new SlotId(AlarmType.INSTANCE);
	}

	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		final CharSequence nextAlarm = Helpers.getSettings(context).getNextAlarmFormatted();
		
		Date _time = null;
		
		if (Utils.notEmpty(nextAlarm))
		{
			try
			{
				SimpleDateFormat sdf = new SimpleDateFormat(DateFormat.is24HourFormat(context) ? DM24 : DM12);
				// Any parse failure is swallowed and leaves _time null, which selects the "-"
				// fallback.
				_time = sdf.parse(nextAlarm.toString());
			}
			catch (final Exception iae)
			{
			}
		}
		
		final PendingIntent intent = generatePendingIntentFromActions(context);

		if (_time == null)
		{
			return new SlotValue("-", new ImageData("date", R.drawable.calendar), intent);
		}
		
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(_time);
		// Only the weekday of the parsed time chooses the icon; the label is formatted from the
		// whole calendar.
		final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		final ImageData dateImage = DateInstance.getImageData(dayOfWeek);

		return new SlotValue(StringUtil.getTimeString(context, calendar), dateImage, intent);
	}
}
