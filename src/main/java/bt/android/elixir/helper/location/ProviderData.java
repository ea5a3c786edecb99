/*
 * Describes one location provider by name. The constructor fetches the provider description once
 * and keeps null if that fails. The capability getters then return false and the two text getters
 * return null. The last known location and the enabled flag are read from the LocationManager anew
 * on each call.
 */
package bt.android.elixir.helper.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;

import bt.android.elixir.R;

/**
 * One location provider. Without a provider description the capabilities read as false and the
 * texts as null.
 */
@SuppressWarnings("deprecation")
public class ProviderData {
	protected Context context;
	protected LocationManager locationManager;
	protected String name;
	protected LocationProvider provider;

	public ProviderData(Context context, LocationManager locationManager, String name) {
		this.context = context;
		this.locationManager = locationManager;
		this.name = name;
		// Any exception leaves provider null, for example when no provider has this name or a
		// permission is missing.
		try {
			this.provider = locationManager.getProvider(name);
		} catch (Exception e) {
			// keep it null
		}
	}

	public String getName() {
		return name;
	}

	/**
	 * Null when there is none or the permission is missing.
	 */
	public LocationData getLastKnownLocation() {
		try {
			// The lookup is for this provider's own fix, not the newest one over all providers.
			Location location = locationManager.getLastKnownLocation(name);
			return location == null ? null : new LocationData(context, location);
		} catch (SecurityException e) {
			return null;
		}
	}

	public boolean isEnabled() {
		// This is not cached, so each call reflects the provider's current on/off state.
		return locationManager.isProviderEnabled(name);
	}

	public CharSequence getAccuracyString() {
		if (provider == null) return null;
		int accuracy = provider.getAccuracy();
		switch (accuracy) {
			case Criteria.ACCURACY_FINE: return context.getText(R.string.location_accuracy_fine);
			case Criteria.ACCURACY_COARSE: return context.getText(R.string.location_accuracy_coarse);
			// Values other than the two Criteria constants are shown as their decimal number.
			default: return Integer.toString(accuracy);
		}
	}

	public CharSequence getPowerRequirementString() {
		if (provider == null) return null;
		int power = provider.getPowerRequirement();
		switch (power) {
			case Criteria.POWER_LOW: return context.getText(R.string.location_power_low);
			case Criteria.POWER_MEDIUM: return context.getText(R.string.location_power_medium);
			case Criteria.POWER_HIGH: return context.getText(R.string.location_power_high);
			// The power requirement follows the same pattern: the three Criteria levels get text,
			// and anything else is shown as a number.
			default: return Integer.toString(power);
		}
	}

	public boolean hasMonetaryCost() {
		// The null check comes first and short-circuits, so no call is made on a missing provider;
		// the same holds for each flag below.
		return provider != null && provider.hasMonetaryCost();
	}

	public boolean requiresCell() {
		return provider != null && provider.requiresCell();
	}

	public boolean requiresNetwork() {
		return provider != null && provider.requiresNetwork();
	}

	public boolean requiresSatellite() {
		return provider != null && provider.requiresSatellite();
	}

	public boolean supportsAltitude() {
		return provider != null && provider.supportsAltitude();
	}

	public boolean supportsBearing() {
		return provider != null && provider.supportsBearing();
	}

	public boolean supportsSpeed() {
		return provider != null && provider.supportsSpeed();
	}
}
