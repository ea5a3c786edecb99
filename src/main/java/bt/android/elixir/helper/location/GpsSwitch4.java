package bt.android.elixir.helper.location;

import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.os.Process;
import android.os.UserHandle;
import android.provider.Settings;

import bt.android.elixir.R;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ApiUtil;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.type.GpsSwitchType;
import bt.android.util.pref.PreferencesUtil;

/**
 * GPS on/off. From API 9 the widget preference (default on) makes the switch open the location
 * settings instead of changing the provider itself.
 */
@SuppressWarnings("deprecation")
public class GpsSwitch4 extends OnOffSwitch {

	protected LocationManager locationManager;

	protected ContentResolver contentResolver;

	protected GpsSwitch4(Context context) {
		super(context);
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		contentResolver = context.getContentResolver();
	}

	/**
	 * The preference defaults to true, so from API 9 direct changes stay off until the user
	 * disables it. Below API 9 the preference is not read.
	 */
	protected boolean isOpenSettingsPreferred() {
		return ApiUtil.hasApi(9) && PreferencesUtil.getBoolean(context, GpsSwitchType.getOpenSettingsPrefKey(), true);
	}

	@Override
	public int getState() {
		// Only the GPS provider counts, not location as a whole.
		return generateStateFromBoolean(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
	}

	@Override
	public StateData getStateData() {
		return generateStateData(getState(),
			new ImageData("gps_on", R.drawable.gps_on),
			new ImageData("gps_off", R.drawable.gps_off));
	}

	@Override
	public boolean canChangeState() {
		return !isOpenSettingsPreferred();
	}

	/**
	 * Needs WRITE_SECURE_SETTINGS; without it this throws and the caller opens the settings. From
	 * API 28 the providers follow the location switch, which the secure setting no longer drives.
	 */
	@Override
	public void setState(boolean on) {
		// Called by reflection. Any failure, such as a missing method or permission, is rethrown
		// as IllegalStateException wrapping the cause.
		if (ApiUtil.hasApi(28)) {
			try {
				LocationManager.class.getMethod("setLocationEnabledForUser", boolean.class, UserHandle.class)
					.invoke(locationManager, on, Process.myUserHandle());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		} else {
			// Before API 28 only the GPS provider itself is switched.
			Settings.Secure.setLocationProviderEnabled(contentResolver, LocationManager.GPS_PROVIDER, on);
		}
	}

	@Override
	public boolean canOpenSettings() {
		return ActionUtil.isAvailable(context, null, LaunchActionAction.getLocationSourceSettings(context));
	}

	@Override
	public void openSettings() {
		context.startActivity(LaunchActionAction.getLocationSourceSettings(context).generateIntent(context, null));
	}
}
