/*
 * Robolectric tests that build ElixirActivity, start its tab activities by hand as children of the
 * host, and feed the device state through shadows: battery broadcasts, settings, cameras, sensors
 * and running processes. Assertions read the rows of each tab's R.id.linear list through row and
 * shows. Work done by timers, background threads or posts is awaited with waitFor, which polls
 * while idling the main looper. startTab records every system tab it starts, so stopRefreshTimers
 * can pause them after each test.
 */
package bt.android.elixir.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.cache.BatteryCache;
import bt.android.elixir.gui.BrightnessDialog;
import bt.android.elixir.gui.PropertyDialog;
import bt.android.elixir.gui.VolumeDialog;
import bt.android.util.pref.PreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen and its System, Sensors and Running tabs, started as the launcher and the tab
 * hosts start them, with the values the test gives the host.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = app.getContentResolver();
	/**
	 * Filled only by startTab and only with ElixirSystemActivity controllers; read by
	 * stopRefreshTimers.
	 */
	private final List<ActivityController<?>> systemTabs = new LinkedList<ActivityController<?>>();

	@After
	public void stopRefreshTimers() {
		// Runs after every test, pass or fail, pausing each recorded system tab.
		for (ActivityController<?> controller : systemTabs) controller.pause();
	}

	@Test
	public void mainScreenShowsThreeTabsAndTheBroadcastBatteryLevel() throws Exception {
		// Sent before the activity is built; the broadcast is sticky, so the tab still reads level
		// 42 of scale 100 when it registers later.
		sendBattery();
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		// Camera 0 keeps the default CameraInfo and camera 1 faces front, which should give one
		// camera line and one front camera line.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ShadowCamera.addCameraInfo(1, front);

		Activity main = Robolectric.buildActivity(ElixirActivity.class).setup().get();
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		List<String> names = new LinkedList<String>();
		// Tabs are visited in order 0, 1, 2, so names must match the three titles in that order.
		for (int i = 0; i < 3; i++) {
			tabs.setCurrentTab(i);
			names.add(((TextView) shadowOf(shadowOf(tabs).getCurrentTabSpec()).getIndicatorAsView()).getText().toString());
		}
		assertEquals(Arrays.asList(app.getString(R.string.system_tab), app.getString(R.string.sensor_tab), app.getString(R.string.running_tab)), names);

		Activity system = startTab(main, 0).get();
		assertTrue(system instanceof ElixirSystemActivity);
		// The battery row appears only after the tab has read the broadcast, so it is polled for
		// rather than asserted at once.
		waitFor(() -> row(system, "Li-ion") != null);
		assertEquals("42%", text(row(system, "Li-ion"), R.id.text_progress));
		// one line per camera
		assertNotNull(row(system, app.getString(R.string.camera)));
		assertNotNull(row(system, app.getString(R.string.camera_front)));
	}

	@Test
	public void aCameraLineShowsItsOwnLargestPictureSizeOnceItsPropertiesWereOpened() throws Exception {
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ShadowCamera.addCameraInfo(1, front);
		Camera camera = Camera.open(1);
		// The front camera's parameters get a single picture size before the screen is built.
		camera.getParameters().set("picture-size-values", "1600x1200");
		camera.release();

		// The click goes to a first system tab, which opens the front camera's properties. A
		// second, fresh tab is then started to see what each line shows afterwards.
		row(startSystemTab(), app.getString(R.string.camera_front)).performClick();
		Activity system = startSystemTab();
		assertEquals("1600x1200", text(row(system, app.getString(R.string.camera_front)), R.id.text_bottom_value));
		// The back camera was never opened, so its bottom value stays empty.
		assertEquals("", text(row(system, app.getString(R.string.camera)), R.id.text_bottom_value));
	}

	@Test
	public void refreshTimerKeepsTheValuesCurrent() throws Exception {
		// 128 of 255 is about 50.2 percent, shown as 50%.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128);
		Activity system = startSystemTab();
		View display = row(system, app.getString(R.string.display));
		waitFor(() -> "50%".equals(text(display, R.id.text_progress)));

		// Nothing on the tab is touched after this write, so reaching 100% (255 of 255) shows that
		// a periodic refresh reread the setting.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
		waitFor(() -> "100%".equals(text(display, R.id.text_progress)));
	}

	@Test
	public void tappingALineOpensItsPropertyDialog() throws Exception {
		sendBattery();
		Activity system = startSystemTab();
		waitFor(() -> row(system, "Li-ion") != null);

		// The dialog's first item shows the raw level extra 42, without the percent sign the row
		// uses.
		row(system, "Li-ion").performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PropertyDialog && dialog.isShowing());
		assertEquals(app.getText(R.string.battery_more), shadowOf(dialog).getTitle());
		ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
		// The item view is built straight from the adapter for position 0, not taken from the
		// laid-out list.
		View level = list.getAdapter().getView(0, null, list);
		assertEquals(app.getString(R.string.battery_level), text(level, R.id.property_name));
		assertEquals("42", text(level, R.id.property_value));
	}

	@Test
	public void propertyDialogShowsTheChosenTab() throws Exception {
		Activity system = startSystemTab();
		// info_system opens a dialog whose Spinner switches between property groups; entry 1 is
		// the configuration group.
		system.findViewById(R.id.info_system).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		Spinner tabs = find(dialog.getWindow().getDecorView(), Spinner.class);
		assertEquals(app.getString(R.string.system_type_configuration), tabs.getAdapter().getItem(1).toString());

		tabs.setSelection(1);
		// The selection is delivered through the main looper, so it is idled before the list is
		// read.
		ShadowLooper.idleMainLooper();
		ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
		assertEquals(app.getString(R.string.system_configuration_locale), text(list.getAdapter().getView(0, null, list), R.id.property_name));
	}

	@Test
	public void imageTapRunsTheSwitchAndLongTapTheLinesAction() throws Exception {
		// Airplane mode starts as "0". A resolver entry for the airplane settings intent gives the
		// long tap an activity to start.
		Settings.System.putString(resolver, Settings.System.AIRPLANE_MODE_ON, "0");
		ResolveInfo settings = new ResolveInfo();
		settings.activityInfo = new ActivityInfo();
		settings.activityInfo.packageName = "com.android.settings";
		settings.activityInfo.name = "AirplaneModeSettings";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS), settings);
		Activity system = startSystemTab();
		View image = row(system, app.getString(R.string.airplane_name)).findViewById(R.id.image);

		image.performClick();
		// The switch's write is awaited rather than asserted at once.
		waitFor(() -> "1".equals(Settings.System.getString(resolver, Settings.System.AIRPLANE_MODE_ON)));

		image.performLongClick();
		// The long tap starts the line's action, seen as the next started activity.
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void displayOpensTheBrightnessDialogWhichWritesOnOk() throws Exception {
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128);
		Activity system = startSystemTab();
		// The left part of the display line opens the brightness dialog, whose slider shows 128 as
		// 50.
		row(system, app.getString(R.string.display)).findViewById(R.id.left).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof BrightnessDialog);
		SeekBar slider = (SeekBar) dialog.findViewById(R.id.brightness_progress);
		assertEquals(50, slider.getProgress());

		slider.setProgress(60);
		dialog.findViewById(R.id.brightness_button_ok).performClick();
		// Progress 60 is written on OK as 60 * 255 / 100 = 153.
		assertEquals(153, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void audioOpensTheVolumeDialogWhoseCloseRestoresTheVolume() throws Exception {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		Activity system = startSystemTab();
		// the stream names come with the first refresh
		waitFor(() -> row(system, app.getString(R.string.audio_stream_name_music)) != null);
		((ViewGroup) row(system, app.getString(R.string.audio_stream_name_music))).getChildAt(1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof VolumeDialog);

		// Each stream's slider uses the stream constant as its view id.
		SeekBar music = (SeekBar) dialog.findViewById(AudioManager.STREAM_MUSIC);
		music.setProgress(5);
		// The new volume applies while the dialog is open, before any button is pressed. Close
		// then brings back the 3 that was set when the dialog opened.
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		dialog.findViewById(R.id.button_close).performClick();
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void locationLooksUpTheAddressOffTheUiThread() throws Exception {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setTime(System.currentTimeMillis());
		// A GPS fix with the current time becomes the last known location that the GPS line reads.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		Activity system = startSystemTab();
		View line = row(system, app.getString(R.string.location_gps));

		// The right part of the line starts the address lookup. The label changes only after the
		// result reaches the UI, hence the wait.
		line.findViewById(R.id.right).performClick();
		// the host's geocoder knows no address
		waitFor(() -> app.getString(R.string.location_no_address).equals(text(line, R.id.text_top_label)));
	}

	@Test
	public void sensorShowsLiveReadingsUntilTheTabIsLeft() throws Exception {
		SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(manager).addSensor(sensor);
		Activity main = Robolectric.buildActivity(ElixirActivity.class).setup().get();
		ActivityController<? extends Activity> tab = startTab(main, 1);
		Activity sensors = tab.get();
		View line = row(sensors, app.getString(R.string.sensor_name_1));

		// The right part starts listening. The reading 1, 2, 9.81 is shown with one decimal each,
		// as 1.0, 2.0, 9.8, followed by the unit.
		line.findViewById(R.id.right).performClick();
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { 1f, 2f, 9.81f }).build());
		assertNotNull(row(sensors, "1.0, 2.0, 9.8 [m/s²]"));

		// leaving the tab pauses it
		tab.pause();
		// After pause, no listener remains registered and the line's bottom part is hidden.
		assertTrue(shadowOf(manager).getListeners().isEmpty());
		assertEquals(View.GONE, line.findViewById(R.id.bottom).getVisibility());
	}

	@Test
	public void runningProcessesAreListedAndABackgroundOneIsKilled() throws Exception {
		// Two processes of one package: the foreground main process (pid 10) and a background
		// :remote process (pid 11).
		ActivityManager.RunningAppProcessInfo elixir = new ActivityManager.RunningAppProcessInfo("bt.android.elixir", 10, new String[] { "bt.android.elixir" });
		elixir.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		ActivityManager.RunningAppProcessInfo remote = new ActivityManager.RunningAppProcessInfo("bt.android.elixir:remote", 11, new String[] { "bt.android.elixir" });
		remote.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(Arrays.asList(elixir, remote));
		// Tab 2 of the main screen is itself a tab host; its inner tab 0 lists processes.
		Activity processes = startRunningTab(0);
		waitFor(() -> row(processes, "bt.android.elixir:remote") != null);

		// The foreground process's row is found by the application label, while the :remote row is
		// found by its process name.
		row(processes, label()).findViewById(R.id.image).performClick();
		Intent details = shadowOf(app).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals(Uri.parse("package:bt.android.elixir"), details.getData());

		View line = row(processes, "bt.android.elixir:remote");
		// The long tap kills the process through its package list. The row is then hidden, and a
		// hidden row is no longer matched by row.
		line.findViewById(R.id.image).performLongClick();
		// the package of the process, not the process name
		assertEquals("bt.android.elixir", shadowOf(manager).getBackgroundPackage());
		assertEquals(View.GONE, line.getVisibility());
	}

	@Test
	public void runningServiceIsNamedByTheAppOfItsPackage() throws Exception {
		ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
		service.service = new ComponentName(app, ElixirService.class);
		service.process = "bt.android.elixir:service";
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(service));
		Activity services = startRunningTab(1);
		// Only the row's presence is checked: a row showing this app's label, found from the
		// service component's package.
		waitFor(() -> row(services, label()) != null);
	}

	@Test
	public void runningTaskOpensTheDetailsOfItsTopPackage() throws Exception {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(app, ElixirActivity.class);
		// The base activity belongs to this app and the top activity to another package.
		task.topActivity = new ComponentName("com.example.other", "com.example.other.Top");
		task.numRunning = 1;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
		Activity tasks = startRunningTab(2);
		waitFor(() -> row(tasks, label()) != null);

		// The row carries this app's label, but the image opens the details of the top activity's
		// package.
		row(tasks, label()).findViewById(R.id.image).performClick();
		assertEquals(Uri.parse("package:com.example.other"), shadowOf(app).getNextStartedActivity().getData());
	}

	@Test
	public void adViewIsShownUnlessTheHideAdsPreferenceIsSet() throws Exception {
		Activity main = Robolectric.buildActivity(ElixirActivity.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.ad).getVisibility());

		// The preference is set before a second activity is built. Only that new activity is
		// expected to hide the ad.
		PreferencesUtil.putBoolean(app, EnterCodeActivity.PROP_HIDE_ADS, true);
		main = Robolectric.buildActivity(ElixirActivity.class).setup().get();
		assertEquals(View.GONE, main.findViewById(R.id.ad).getVisibility());
	}

	// -----------------------------------------------------------

	private void sendBattery() {
		// as in a new process: no reading cached by an earlier test
		BatteryCache.data.clear();
		// Level 42 of scale 100 and technology Li-ion are the values the battery tests look for:
		// the row label Li-ion, 42% and the raw 42.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
	}

	/**
	 * The application label from the package manager, which rows for this package are matched
	 * against.
	 */
	private String label() {
		return app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
	}

	/**
	 * A fresh main activity is built on each call, so two calls give two independent system tabs,
	 * as the camera test needs.
	 */
	private Activity startSystemTab() throws Exception {
		return startTab(Robolectric.buildActivity(ElixirActivity.class).setup().get(), 0).get();
	}

	/**
	 * Starts the running tab (2) of a fresh main screen, then the inner tab at index. The tests
	 * use 0 for processes, 1 for services and 2 for tasks.
	 */
	private Activity startRunningTab(int index) throws Exception {
		Activity main = Robolectric.buildActivity(ElixirActivity.class).setup().get();
		return startTab(startTab(main, 2).get(), index).get();
	}

	/**
	 * Robolectric's TabHost keeps a tab's intent without starting it: starts the tab's activity
	 * as a child of the host, as the TabHost would.
	 */
	private ActivityController<? extends Activity> startTab(Activity host, int index) throws Exception {
		TabHost tabHost = (TabHost) host.findViewById(android.R.id.tabhost);
		tabHost.setCurrentTab(index);
		// The tab's content intent names the class to build; asSubclass fails if that class is not
		// an Activity.
		Intent intent = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		// The parent is set before setup, so the child's create and resume already see the host as
		// parent.
		shadowOf(controller.get()).setParent(host);
		controller.setup();
		// Only system tabs are recorded for the pause in stopRefreshTimers.
		if (controller.get() instanceof ElixirSystemActivity) systemTabs.add(controller);
		return controller;
	}

	/** The row of a tab's line list showing the text. */
	private static View row(Activity tab, String text) {
		// Only direct children of R.id.linear count as rows. The first one showing the text
		// anywhere inside it is returned, or null if none does.
		LinearLayout lines = (LinearLayout) tab.findViewById(R.id.linear);
		for (int i = 0; i < lines.getChildCount(); i++) {
			if (shows(lines.getChildAt(i), text)) return lines.getChildAt(i);
		}
		return null;
	}

	private static boolean shows(View view, String text) {
		// A view that is not VISIBLE is skipped with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) return false;
		// The text must match the whole TextView text exactly, not a part of it.
		if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
			}
		}
		return false;
	}

	private static String text(View parent, int id) {
		// A missing id gives a NullPointerException, and a view that is not a TextView gives a
		// ClassCastException.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static <T extends View> T find(View view, Class<T> type) {
		// Depth first: the view itself is tested before its children, which are searched in child
		// order, and the first match is returned.
		if (type.isInstance(view)) return type.cast(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Lets the timer and background threads run and their posts reach the UI. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 50 ms, about 10 seconds. The last check is asserted, so a timeout
		// fails the test rather than hanging it.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			// The sleep lets timer and background threads run, and idling then runs what they
			// posted to the main looper.
			ShadowLooper.idleMainLooper();
		}
		assertTrue(condition.getAsBoolean());
	}
}
