/*
 * Robolectric tests of the settings screens and their effects. Each tab's preference activity is
 * started from the TabHost's content intent and polled until its last preference exists. The tests
 * then check the preference keys, temperature formatting through StringUtil, starting and stopping
 * ElixirService with its battery notification, and a click action stored for a system line.
 */
package bt.android.elixir.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.widget.LinearLayout;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import bt.android.elixir.R;
import bt.android.elixir.action.LaunchElixirAction;
import bt.android.elixir.app.system.MemoryLine;
import bt.android.elixir.cache.BatteryCache;
import bt.android.elixir.cache.DisplayCache;
import bt.android.elixir.util.StringUtil;
import bt.android.util.pref.PreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void eachTabOpensWithItsPreferences() throws Exception {
		// One row of keys per settings tab, in tab order; the last key of each row is the one open
		// waits for.
		String[][] keys = {
				{ "globalIconPackPref", "globalTemperaturePref", "globalTimeformatPref", "globalSwitchVibrate", "sdPath", "statusbarBatteryPref", "statusbarCpuPref", "statusbarStylePref" },
				{ "settings_app_cpu_onclick_action", "settings_app_wifi_onlongclick_action", "settings_app_cpu_onlongclick_action" },
				{ "widgetEditModePref", "widgetPreconfigurePref", "settings_widget_BATTERY_onclick_action" } };
		TabHost tabHost = (TabHost) Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(android.R.id.tabhost);
		for (int i = 0; i < keys.length; i++) {
			tabHost.setCurrentTab(i);
			// Tab content intents are started by hand, since the host's TabHost does not start
			// them itself.
			PreferenceActivity tab = open(shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent(), keys[i][keys[i].length - 1]);
			for (String key : keys[i]) {
				assertNotNull(key, tab.findPreference(key));
			}
		}
	}

	@Test
	public void temperatureUnitChangeIsSeenInText() throws Exception {
		// 20 °C is 20 * 9 / 5 + 32 = 68 °F after the switch.
		assertEquals("20.0 " + StringUtil.CELSIUS, StringUtil.getTemperatureString(context, 20f));
		PreferenceActivity global = open(new Intent(context, SettingsGlobalActivity.class), "globalTemperaturePref");
		((ListPreference) global.findPreference("globalTemperaturePref")).setValue(SettingsGlobalActivity.TEMPERATURE_FAHRENHEIT);
		assertEquals("68.0 " + StringUtil.DEGREE + "F", StringUtil.getTemperatureString(context, 20f));
	}

	@Test
	public void serviceShowsBatteryLevelIconInChosenStyleAndStopsWhenBothIconsAreOff() throws Exception {
		// Cached battery data and the screen-off flag are reset, so the service reads this test's
		// broadcast level of 47.
		BatteryCache.data.clear();
		DisplayCache.SCREEN_OFF = false;
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 47).putExtra(BatteryManager.EXTRA_SCALE, 100));
		PreferenceActivity global = open(new Intent(context, SettingsGlobalActivity.class), "statusbarStylePref");
		((CheckBoxPreference) global.findPreference("statusbarBatteryPref")).setChecked(true);
		((ListPreference) global.findPreference("statusbarStylePref")).setValue(SettingsGlobalActivity.STATUSBAR_VBAR);
		// Turning the battery icon on is expected to start ElixirService.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(ElixirService.class.getName(), started.getComponent().getClassName());

		ServiceController<ElixirService> service = Robolectric.buildService(ElixirService.class, started).create();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = null;
		// The service fills notification 1 off the test thread, so it is polled for up to 100
		// rounds of 50 ms.
		for (int i = 0; i < 100 && notification == null; i++) {
			Thread.sleep(50);
			notification = shadowOf(manager).getNotification(1);
		}
		// A level of 47 is shown with the v2 style's 50 icon.
		assertEquals(R.drawable.battery_v2_50, notification.getSmallIcon().getResId());

		((CheckBoxPreference) global.findPreference("statusbarBatteryPref")).setChecked(false);
		// Turning the battery icon off is expected to stop the service.
		assertEquals(ElixirService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		// Destroying the service removes notification 1.
		assertNull(shadowOf(manager).getNotification(1));
	}

	@Test
	public void storedClickActionRunsOnImageClick() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MemoryLine line = new MemoryLine(activity);
		// The line's click-action key is given the launch-Elixir action's id before the line is
		// built.
		PreferencesUtil.putString(activity, line.getClickActionKey(), new LaunchElixirAction().getId());
		LinearLayout parent = new LinearLayout(activity);
		line.addLineComponent(parent, 0);
		// Clicking the line's image runs the stored action, which starts ElixirActivity.
		parent.findViewById(R.id.image).performClick();
		assertEquals(ElixirActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** Starts a settings tab and waits until its preferences are built (after the app actions load). */
	private PreferenceActivity open(Intent intent, String lastKey) throws Exception {
		PreferenceActivity activity = (PreferenceActivity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		// Polls up to 200 rounds of 50 ms, idling the main looper so posted preference building
		// can run.
		for (int i = 0; i < 200 && activity.findPreference(lastKey) == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return activity;
	}
}
