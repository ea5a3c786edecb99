package bt.android.elixir.helper.battery;

import bt.android.elixir.action.Action;

import java.util.List;

public interface BatteryHelper {
	
	/**
	 * May be null when no battery data is available.
	 */
	BatteryData getData();
	
	/**
	 * Both methods scan the sysfs files on every call, so hasCurrentData followed by
	 * getCurrentInMA reads them twice.
	 */
	boolean hasCurrentData();
	Integer getCurrentInMA();
	
	/**
	 * The first method counts uptime without deep sleep, the second counts real time including
	 * sleep.
	 */
	String getUptimeStringFromBoot(boolean showSeconds, boolean showMilliSeconds);
	String getRealUptimeStringFromBoot(boolean showSeconds, boolean showMilliSeconds);
	
	/**
	 * @return "Stay on while plugged in" option global setting as a description
	 */
	CharSequence getStayOnWhilePluggedIn();
	
	List<Action> getActions();
	
}
