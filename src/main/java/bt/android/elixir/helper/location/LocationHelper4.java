/*
 * Implements LocationHelper on top of LocationManager, the secure settings and Geocoder.
 * getAddress picks the newest last known location over all providers and asks Geocoder for one
 * address. The time to first fix and the satellite list both read GpsStatus through one helper,
 * which turns any failure into null. The first therefore yields null and the second an empty list.
 * getProviderData wraps each provider name in ProviderData.
 */
package bt.android.elixir.helper.location;

import android.content.ContentResolver;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.util.StringUtil;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("deprecation")
public class LocationHelper4 implements LocationHelper {

	protected Context context;

	protected LocationManager locationManager;

	protected ContentResolver contentResolver;

	public LocationHelper4(Context context) {
		this.context = context;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		contentResolver = context.getContentResolver();
	}

	@Override
	public List<Action> getActions() {
		return ActionUtil.filterAvailableActions(context, LaunchActionAction.getLocationSourceSettings(context));
	}

	@Override
	public OnOffSwitch getGpsSwitch() {
		return new GpsSwitch4(context);
	}

	/**
	 * The newest last known location of all providers, or null.
	 */
	protected Location getLastKnownLocation() {
		Location result = null;
		// getAllProviders also lists disabled providers, so an older fix from a provider that is
		// now off can still win.
		for (String provider : locationManager.getAllProviders()) {
			try {
				Location location = locationManager.getLastKnownLocation(provider);
				// Only a strictly newer time replaces the result. With times 1000 and 2000 the
				// 2000 fix wins, and on a tie the provider seen first stays.
				if (location != null && (result == null || location.getTime() > result.getTime())) {
					result = location;
				}
			} catch (SecurityException e) {
				// no permission for this provider
			}
		}
		return result;
	}

	@Override
	public Address getAddress() throws IOException {
		Location location = getLastKnownLocation();
		if (location == null) return null;
		// This asks for at most one result. Geocoder blocks on the network, and its IOException
		// passes on to the caller.
		List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
		// Either a null list or an empty one means no address was found.
		return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
	}

	protected GpsStatus getGpsStatus() {
		try {
			// Passing null lets the manager create a new GpsStatus instead of filling an existing
			// one.
			return locationManager.getGpsStatus(null);
		} catch (Exception e) {
			Log.e("Elixir", e.getMessage(), e);
			return null;
		}
	}

	@Override
	public CharSequence getGpsTimeToFirstFix() {
		GpsStatus status = getGpsStatus();
		// the time is in milliseconds
		return status == null ? null : StringUtil.getTimeString(status.getTimeToFirstFix(), true, true);
	}

	@Override
	public CharSequence getAllowMockLocation() {
		String value = Settings.Secure.getString(contentResolver, Settings.Secure.ALLOW_MOCK_LOCATION);
		// Only the exact value "1" reads as yes; any other non-null value reads as no, and a
		// missing setting gives null.
		return value == null ? null : StringUtil.getYesNoText(context, value.equals("1"));
	}

	@Override
	public List<GpsSatelliteData> getGpsSatelliteData() {
		// The list starts empty and is returned even without a status, so callers never get null.
		List<GpsSatelliteData> result = new LinkedList<GpsSatelliteData>();
		GpsStatus status = getGpsStatus();
		if (status != null) {
			for (GpsSatellite satellite : status.getSatellites()) {
				result.add(new GpsSatelliteData(satellite));
			}
		}
		return result;
	}

	@Override
	public List<ProviderData> getProviderData() {
		List<ProviderData> result = new LinkedList<ProviderData>();
		for (String provider : locationManager.getAllProviders()) {
			result.add(new ProviderData(context, locationManager, provider));
		}
		return result;
	}
}
