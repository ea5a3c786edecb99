/*
 * Wraps a GpsSatellite and formats its readings for display. Azimuth and elevation get a degree
 * sign, the signal-to-noise ratio is a plain formatted number, and the PRN is a decimal integer.
 * The almanac, ephemeris and used-in-fix flags pass through unchanged.
 */
package bt.android.elixir.helper.location;

import android.location.GpsSatellite;

import bt.android.elixir.util.StringUtil;

/**
 * One satellite of the last GPS status.
 */
@SuppressWarnings("deprecation")
public class GpsSatelliteData {
	protected GpsSatellite satellite;

	public GpsSatelliteData(GpsSatellite satellite) {
		this.satellite = satellite;
	}

	public String getAzimuthString() {
		return StringUtil.formatNumber(satellite.getAzimuth()) + StringUtil.DEGREE;
	}

	public String getElevationString() {
		return StringUtil.formatNumber(satellite.getElevation()) + StringUtil.DEGREE;
	}

	/**
	 * Integer.toString keeps the PRN unformatted, so no grouping or decimals are ever added.
	 */
	public String getPrnString() {
		return Integer.toString(satellite.getPrn());
	}

	public String getSnrString() {
		return StringUtil.formatNumber(satellite.getSnr());
	}

	public boolean hasAlmanac() {
		return satellite.hasAlmanac();
	}

	public boolean hasEphemeris() {
		return satellite.hasEphemeris();
	}

	public boolean usedInFix() {
		return satellite.usedInFix();
	}
}
