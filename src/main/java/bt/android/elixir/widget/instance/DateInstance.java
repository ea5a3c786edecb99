/*
 * Shows today's date. The weekday of the same moment picks one of seven calendar icons, and the
 * click comes from the slot's configured actions. getImageData is public and static so the icon
 * can be chosen without an instance.
 */
package bt.android.elixir.widget.instance;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.DateType;

import java.util.Calendar;

public class DateInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(DateType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// Read once, so the text and the icon describe the same instant even at midnight.
		final Calendar now = StringUtil.getNow();
		// DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), which are the seven cases below.
		return new SlotValue(StringUtil.getDateString(context, now), getImageData(now.get(Calendar.DAY_OF_WEEK)), generatePendingIntentFromActions(context));
	}
	
	/**
	 * The calendar icon of a Calendar.DAY_OF_WEEK value; any other value gives the plain calendar.
	 */
	public static ImageData getImageData(final int calendarDayOfWeek)
	{
		switch (calendarDayOfWeek)
		{
			case Calendar.MONDAY:
				return new ImageData("date_mon", R.drawable.calendar_mon);
			case Calendar.TUESDAY:
				return new ImageData("date_tue", R.drawable.calendar_tue);
			case Calendar.WEDNESDAY:
				return new ImageData("date_wed", R.drawable.calendar_wed);
			case Calendar.THURSDAY:
				return new ImageData("date_thu", R.drawable.calendar_thu);
			case Calendar.FRIDAY:
				return new ImageData("date_fri", R.drawable.calendar_fri);
			case Calendar.SATURDAY:
				return new ImageData("date_sat", R.drawable.calendar_sat);
			case Calendar.SUNDAY:
				return new ImageData("date_sun", R.drawable.calendar_sun);
			default:
				// Reached only for values outside 1 to 7, for example 0.
				return new ImageData("date", R.drawable.calendar);
		}
	}
}
