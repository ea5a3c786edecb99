/*
 * Formats one Location for display. Each optional value is checked with its has-method and shown
 * as "-" when missing. Latitude and longitude are always shown.
 */
package bt.android.elixir.helper.location;

import android.content.Context;
import android.location.Location;

import bt.android.elixir.util.StringUtil;

import java.util.Calendar;

/**
 * A known location; values the location does not have are shown as "-".
 */
public class LocationData {
	protected Context context;
	protected Location location;

	public LocationData(Context context, Location location) {
		this.context = context;
		this.location = location;
	}

	public String getLatitudeString() {
		// Double.toString gives the full precision, unlike the other values, which go through
		// StringUtil.formatNumber.
		return Double.toString(location.getLatitude());
	}

	public String getLongitudeString() {
		return Double.toString(location.getLongitude());
	}

	/**
	 * The location time is in milliseconds since the epoch. It is shown as the date and the time
	 * in the formats StringUtil takes from the context, joined by one space.
	 */
	public String getTimeString() {
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(location.getTime());
		return StringUtil.getDateString(context, time) + " " + StringUtil.getTimeString(context, time);
	}

	public String getAccuracyString() {
		// getAccuracy is in meters; the same pattern gives meters for altitude and meters per
		// second for speed.
		return location.hasAccuracy() ? StringUtil.formatNumber(location.getAccuracy()) + " m" : "-";
	}

	public String getAltitudeString() {
		return location.hasAltitude() ? StringUtil.formatNumber(location.getAltitude()) + " m" : "-";
	}

	public String getBearingString() {
		return location.hasBearing() ? StringUtil.formatNumber(location.getBearing()) + StringUtil.DEGREE : "-";
	}

	public String getSpeedString() {
		return location.hasSpeed() ? StringUtil.formatNumber(location.getSpeed()) + " m/s" : "-";
	}
}
