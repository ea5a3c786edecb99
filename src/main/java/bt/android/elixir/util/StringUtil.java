/*
 * Formats values for display: yes/no style labels, one-decimal numbers, temperatures and times
 * that follow user preferences, and byte sizes, durations and frequencies scaled to the largest
 * unit they reach. Byte units step by 1024, while time and hertz units step by 1000. Several
 * formatters show zero as a dash, and the preference-aware methods pass the preference value to
 * protected overloads that can be called with it directly.
 */
package bt.android.elixir.util;

import android.content.Context;
import android.text.format.DateFormat;

import bt.android.elixir.R;
import bt.android.elixir.app.SettingsGlobalActivity;
import bt.android.util.pref.PreferencesUtil;

import java.text.DecimalFormat;
import java.util.Calendar;

public class StringUtil {
	public static CharSequence DATE = "MM.dd";
	public static CharSequence TIME_24 = "kk:mm";
	public static CharSequence TIME_12 = "h:mm a";
	
	public static char CELSIUS = '\u2103';
	public static char DEGREE = '\u00b0';
	public static char SUPERSCRIPT_2 = '\u00b2';
	public static char MICRO = '\u00b5';
	
	public static int KB = 1024;
	public static int MB = KB * KB;
	/**
	 * 1073741824, which still fits in an int; comparisons below widen it to long.
	 */
	public static int GB = MB * KB;
	
	public static int SEC = 1000;
	public static int MIN = SEC * 60;
	public static int HOUR = MIN * 60;
	/**
	 * 86400000 ms.
	 */
	public static int DAY= HOUR * 24;
	
	public static int KHZ = 1000;
	public static int MHZ = KHZ * KHZ;
	/**
	 * 1000000000, also within int range.
	 */
	public static int GHZ = MHZ * KHZ;
	
	/**
	 * A null value gives null rather than either label.
	 */
	public static CharSequence getYesNoText(Context context, Boolean value) {
		if (value == null) {
			return null;
		}
		
		return context.getText(value ? R.string.boolean_yes : R.string.boolean_no);
	}
	
	public static CharSequence getOnOffText(Context context, Boolean value) {
		if (value == null) {
			return null;
		}
		
		return context.getText(value ? R.string.boolean_on : R.string.boolean_off);
	}
	
	public static CharSequence getEnabledDisabledText(Context context, Boolean value) {
		if (value == null) {
			return null;
		}
		
		return context.getText(value ? R.string.boolean_enabled : R.string.boolean_disabled);
	}
	
	public static String formatNumber(double value) {
		// Always one decimal and at least one integer digit: 3 gives 3.0 and 12.345 gives 12.3.
		DecimalFormat format = new DecimalFormat("#0.0");
		return format.format(value);
	}
	
	public static String formatNumber(double value, int intLengthLimit) {
		// Drops the decimal once the rounded integer part has intLengthLimit or more digits: with
		// limit 2, 1.6 gives 1.6 but 12.4 gives 12.
		String lengthTest = Long.toString(Math.round(value));
		if (lengthTest.length() < intLengthLimit) {
			return formatNumber(value);
		}
		else {
			return lengthTest;
		}
	}
	
	
	public static String getTemperatureString(Context context, Float temp) {
		String tempString = "-";
		
		if (temp != null) {
			final String pref = PreferencesUtil.getString(context, "globalTemperaturePref", SettingsGlobalActivity.TEMPERATURE_CELSIUS);
			tempString = getTemperatureString(pref, temp);
		}
		
		return tempString;
	}
	
	/**
	 * Input is Celsius; either Fahrenheit preference value converts with 1.8x+32, so 20 gives 68.0
	 * with a degree F unit, and any other value stays Celsius.
	 */
	protected static String getTemperatureString(String tempPref, float temp) {
		String unit = Character.toString(CELSIUS);
		
		if (tempPref.equals(SettingsGlobalActivity.TEMPERATURE_FAHRENHEIT) || tempPref.equals(SettingsGlobalActivity.TEMPERATURE_FAHRENHEIT_OLD)) {
			temp = 1.8f * temp + 32;
			
			unit = DEGREE + "F";
		}
		
		return StringUtil.formatNumber(temp) + " " + unit;
	}
	
	public static CharSequence getDateString(Context context, Calendar time) {
		return DateFormat.format(DATE, time);
	}
	
	public static Calendar getNow() {
		final Calendar value = Calendar.getInstance();
		value.setTimeInMillis(System.currentTimeMillis());
		
		return value;
	}
	
	public static CharSequence getTimeString(Context context, Calendar time) {
		CharSequence result;
		
		if (time == null) {
			result = "-";
		}
		else {
			final String pref = PreferencesUtil.getString(context, "globalTimeformatPref", SettingsGlobalActivity.TIMEFORMAT_24H);
			result = getTimeString(pref, time);
		}
		
		return result;
	}
	
	protected static CharSequence getTimeString(String timePref, Calendar time) {
		// Only the two 12-hour preference values switch format; anything else is 24-hour.
		CharSequence format = (timePref.equals(SettingsGlobalActivity.TIMEFORMAT_12H) || timePref.equals(SettingsGlobalActivity.TIMEFORMAT_12H_OLD)) ? TIME_12 : TIME_24;
		
		return DateFormat.format(format, time);
	}
	
	public static String getWidgetSpaceString(long space) {
		if (space == 0L) {
			return "-";
		}
		
		double value = space;
		String unit = "B";
		
		if (space >= GB) {
			value = (double) space / GB;
			unit = "GB";
		}
		else if (space >= MB) {
			value = (double) space / MB;
			unit = "MB";
		}
		else if (space >= KB) {
			value = (double) space / KB;
			unit = "KB";
		}
		
		// Decimals are shown only when number and unit fit in five characters: 1536 gives 1.5KB,
		// while 123456789 gives 117MB, cut off by the int cast rather than rounded.
		if (value != (int)value) {
			final int length = 5 - unit.length() - Integer.toString((int)value).length() - 1;
			if (length > 0) {
				return StringUtil.formatNumber(value) + unit;
			}
		}
		
		return (int) value + unit;
	}
	
	public static String getShortSpaceString(long space) {
		// One decimal in the largest unit reached, e.g. 1536 gives 1.5 KB; below 1 KB whole bytes
		// are shown, and zero shows as a dash.
		if (space >= GB) {
			return StringUtil.formatNumber((double) space / GB) + " GB";
		}
		
		if (space >= MB) {
			return StringUtil.formatNumber((double) space / MB) + " MB";
		}
		
		if (space >= KB) {
			return StringUtil.formatNumber((double) space / KB) + " KB";
		}
		
		if (space == 0L) {
			return "-";
		}
		
		return space + " B";
	}
	
	/**
	 * Lists every nonzero unit: 1049600 gives 1 MB 1 KB with a trailing space, and 0 gives 0 B.
	 */
	public static String getSpaceString(long space) {
		StringBuilder sb = new StringBuilder();
		
		long tmp = space / GB;
		if (tmp > 0L) {
			sb.append(tmp).append(" GB ");
			
			space = space % GB;
		}
		
		tmp = space / MB;
		if (tmp > 0L) {
			sb.append(tmp).append(" MB ");
			
			space = space % MB;
		}
		
		tmp = space / KB;
		if (tmp > 0L) {
			sb.append(tmp).append(" KB ");
			
			space = space % KB;
		}
		
		if (space > 0L || sb.length() == 0) {
			sb.append(space).append(" B");
		}
		
		return sb.toString();
	}
	
	/**
	 * Splits milliseconds into d, h, m, s and ms parts. The seconds and millis flags turn on the
	 * last two parts, which are also used when nothing larger was written, so the result is never
	 * empty. E.g. 90061500 gives 1d 1h 1m with both flags false, and 1d 1h 1m 1s 500ms with both
	 * true.
	 */
	public static String getTimeString(long time, boolean seconds, boolean millis) {
		if (time == 0L) {
			return "-";
		}
		
		StringBuilder sb = new StringBuilder();
		
		if (time >= DAY) {
			sb.append(time / DAY).append("d");
			
			time = time % DAY;
		}
		
		if (time >= HOUR) {
			if (sb.length() > 0) {
				sb.append(" ");
			}
			
			sb.append(time / HOUR).append("h");
			
			time = time % HOUR;
		}
		
		if (time >= MIN) {
			if (sb.length() > 0) {
				sb.append(" ");
			}
			
			sb.append(time / MIN).append("m");
			
			time = time % MIN;
		}
		
		if ((seconds || sb.length() == 0) && time >= SEC) {
			if (sb.length() > 0) {
				sb.append(" ");
			}
			
			sb.append(time / SEC).append("s");
			
			time = time % SEC;
		}
		
		if (millis || sb.length() == 0) {
			if (sb.length() > 0) {
				sb.append(" ");
			}
			
			sb.append(time).append("ms");
		}
		
		return sb.toString();
	}
	
	/**
	 * Uses the largest unit that divides the value exactly: 7200000 gives 2h, 90000 gives 90s and
	 * 1500 gives 1500ms.
	 */
	public static String getShortTimeString(long time) {
		if (time == 0L) {
			return "-";
		}
		
		if (time % DAY == 0L) {
			return (time / DAY ) + "d";
		}
		
		if (time % HOUR == 0L) {
			return (time / HOUR ) + "h";
		}
		
		if (time % MIN == 0L) {
			return (time / MIN ) + "m";
		}
		
		if (time % SEC == 0L) {
			return (time / SEC ) + "s";
		}
		
		return time + "ms";
	}

	public static String getFreqString(long freq) {
		if (freq >= GHZ) {
			return StringUtil.formatNumber((double) freq / GHZ) + " GHz";
		}
		
		if (freq >= MHZ) {
			return StringUtil.formatNumber((double) freq / MHZ) + " MHz";
		}
		
		if (freq >= KHZ) {
			return StringUtil.formatNumber((double) freq / KHZ) + " KHz";
		}
		
		if (freq == 0L) {
			return "-";
		}
		
		return freq + " Hz";
	}
	
	/**
	 * Like getFreqString but without spaces, and the decimal is dropped from two integer digits
	 * up: 1500000 gives 1.5M and 12000000 gives 12M.
	 */
	public static String getShortFreqString(long freq) {
		if (freq >= GHZ) {
			return StringUtil.formatNumber((double) freq / GHZ, 2) + "G";
		}
		
		if (freq >= MHZ) {
			return StringUtil.formatNumber((double) freq / MHZ, 2) + "M";
		}
		
		if (freq >= KHZ) {
			return StringUtil.formatNumber((double) freq / KHZ, 2) + "K";
		}
		
		if (freq == 0L) {
			return "-";
		}
		
		return freq + "Hz";
	}

	public static String toHtml(String value) {
		if (value == null) {
			return null;
		}
		
		// Only newlines change; other HTML characters are left as they are.
		return value.replaceAll("\n", "<br/>");
	}
	
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
	
	public static boolean notEmpty(String value) {
		return value != null && value.length() > 0;
	}
}
