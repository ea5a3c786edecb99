/*
 * Creates helper objects chosen to match the device's API level. Each public getter passes a
 * helper type to getHelper. getHelper looks for an implementation class named after that type plus
 * an API number, searching from the running level down to MIN_API, and calls its Context
 * constructor. The constructor found for each type is cached for the process, so the search runs
 * once per type, but every call still returns a new helper instance. A missing implementation
 * surfaces as IllegalStateException, and a failing constructor as RuntimeException.
 */
package bt.android.elixir.helper;

import android.content.Context;
import android.util.Log;

import bt.android.elixir.helper.airplane.AirplaneHelper;
import bt.android.elixir.helper.audio.AudioHelper;
import bt.android.elixir.helper.battery.BatteryHelper;
import bt.android.elixir.helper.bluetooth.BluetoothHelper;
import bt.android.elixir.helper.build.BuildHelper;
import bt.android.elixir.helper.camcorder.CamcorderHelper;
import bt.android.elixir.helper.camera.CameraHelper;
import bt.android.elixir.helper.configuration.ConfigurationHelper;
import bt.android.elixir.helper.cpu.CPUHelper;
import bt.android.elixir.helper.display.DisplayHelper;
import bt.android.elixir.helper.externalstorage.ExternalStorageHelper;
import bt.android.elixir.helper.feature.FeatureHelper;
import bt.android.elixir.helper.input.InputHelper;
import bt.android.elixir.helper.keyguard.KeyguardHelper;
import bt.android.elixir.helper.location.LocationHelper;
import bt.android.elixir.helper.memory.MemoryHelper;
import bt.android.elixir.helper.mobile.MobileHelper;
import bt.android.elixir.helper.nfc.NfcHelper;
import bt.android.elixir.helper.packages.PackagesHelper;
import bt.android.elixir.helper.personal.PersonalHelper;
import bt.android.elixir.helper.sensor.SensorHelper;
import bt.android.elixir.helper.settings.SettingsHelper;
import bt.android.elixir.helper.storage.StorageHelper;
import bt.android.elixir.helper.sync.SyncHelper;
import bt.android.elixir.helper.vibrator.VibratorHelper;
import bt.android.elixir.helper.wallpaper.WallpaperHelper;
import bt.android.elixir.helper.wifi.WifiHelper;
import bt.android.elixir.util.ApiUtil;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class Helpers {
	/**
	 * Lowest API suffix tried; the search stops below it.
	 */
	public static int MIN_API = 4;
	/**
	 * Shared by all threads. A concurrent miss only repeats the lookup, because the stored
	 * constructor is the same.
	 */
	protected static Map<Class<?>, Constructor<?>> constructorCache = new ConcurrentHashMap<Class<?>, Constructor<?>>();

	@SuppressWarnings("unchecked")
	protected static <T> T getHelper(Class<T> interfaceClass, Context context) {
		Constructor<T> c = (Constructor<T>) constructorCache.get(interfaceClass);
		if (c == null) {
			int api = ApiUtil.getApi();
			while (api >= MIN_API) {
				try {
					// getName() is fully qualified, so the implementation must sit in the same
					// package as the helper type.
					Class<T> helperClass = (Class<T>) Class.forName(interfaceClass.getName() + api);
					// The implementation needs a public constructor taking exactly a Context,
					// because getConstructor finds only public ones.
					c = helperClass.getConstructor(Context.class);
					constructorCache.put(interfaceClass, c);
					break;
				} catch (ClassNotFoundException e) {
					// no implementation for this API level, try a lower one
				} catch (NoSuchMethodException e) {
					// A class without that constructor is logged and skipped, and the loop moves
					// on to the next lower API.
					Log.e("Elixir", e.getMessage(), e);
				}
				api--;
			}
		}
		
		// Reached when no level from the current API down to MIN_API had a usable class. Failures
		// aren't cached, so each later call repeats the search.
		if (c == null) {
			throw new IllegalStateException("Missing class for " + interfaceClass.getName() + ", version: " + ApiUtil.getApi());
		}

		try {
			// Each call builds a new helper; only the constructor is shared.
			return c.newInstance(context);
		} catch (Exception e) {
			Log.e("Elixir", e.getMessage(), e);
			// Reflection and constructor exceptions are logged and rethrown unchecked, so callers
			// handle no checked exceptions.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each getter only fixes the type for getHelper. A new helper needs its type, at least one
	 * numbered implementation and a getter here.
	 */
	public static AirplaneHelper getAirplane(Context context) { return getHelper(AirplaneHelper.class, context); }
	public static AudioHelper getAudio(Context context) { return getHelper(AudioHelper.class, context); }
	public static BatteryHelper getBattery(Context context) { return getHelper(BatteryHelper.class, context); }
	public static BluetoothHelper getBluetooth(Context context) { return getHelper(BluetoothHelper.class, context); }
	public static BuildHelper getBuild(Context context) { return getHelper(BuildHelper.class, context); }
	public static CamcorderHelper getCamcorder(Context context) { return getHelper(CamcorderHelper.class, context); }
	public static CameraHelper getCamera(Context context) { return getHelper(CameraHelper.class, context); }
	public static ConfigurationHelper getConfiguration(Context context) { return getHelper(ConfigurationHelper.class, context); }
	public static CPUHelper getCPU(Context context) { return getHelper(CPUHelper.class, context); }
	public static DisplayHelper getDisplay(Context context) { return getHelper(DisplayHelper.class, context); }
	public static ExternalStorageHelper getExternalStorage(Context context) { return getHelper(ExternalStorageHelper.class, context); }
	public static FeatureHelper getFeature(Context context) { return getHelper(FeatureHelper.class, context); }
	public static InputHelper getInput(Context context) { return getHelper(InputHelper.class, context); }
	public static KeyguardHelper getKeyguard(Context context) { return getHelper(KeyguardHelper.class, context); }
	public static LocationHelper getLocation(Context context) { return getHelper(LocationHelper.class, context); }
	public static MemoryHelper getMemory(Context context) { return getHelper(MemoryHelper.class, context); }
	public static MobileHelper getMobile(Context context) { return getHelper(MobileHelper.class, context); }
	public static NfcHelper getNfc(Context context) { return getHelper(NfcHelper.class, context); }
	public static PackagesHelper getPackages(Context context) { return getHelper(PackagesHelper.class, context); }
	public static PersonalHelper getPersonal(Context context) { return getHelper(PersonalHelper.class, context); }
	public static SensorHelper getSensor(Context context) { return getHelper(SensorHelper.class, context); }
	public static SettingsHelper getSettings(Context context) { return getHelper(SettingsHelper.class, context); }
	public static StorageHelper getStorage(Context context) { return getHelper(StorageHelper.class, context); }
	public static SyncHelper getSync(Context context) { return getHelper(SyncHelper.class, context); }
	public static VibratorHelper getVibrator(Context context) { return getHelper(VibratorHelper.class, context); }
	public static WallpaperHelper getWallpaper(Context context) { return getHelper(WallpaperHelper.class, context); }
	public static WifiHelper getWifi(Context context) { return getHelper(WifiHelper.class, context); }
}
