/*
 * Runs the widget the way a launcher and Android would, with only the application's own classes
 * between the fake events. Every test resets the static caches in start and then binds a widget
 * with addWidget, which sends the provider its update broadcast; runServices drains the services
 * that started, keeping one WidgetUpdateService alive across calls. configure stores slot ids
 * directly and redraws, while openConfigure and pickType go through WidgetConfigure and
 * SlotTypeActivity as a user would. Results are read back from the views the shadow
 * AppWidgetManager last applied for the widget id, located by the resource names of the slot
 * views.
 */
package bt.android.elixir.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;

import bt.android.elixir.R;
import bt.android.elixir.TableProvider;
import bt.android.elixir.cache.DisplayCache;
import bt.android.elixir.cache.MobileCache;
import bt.android.elixir.helper.display.AutoBrightnessActivity;
import bt.android.elixir.helper.display.BrightnessActivity;
import bt.android.elixir.helper.personal.PersonalHelper;
import bt.android.elixir.settings.ContactValue;
import bt.android.elixir.settings.SettingsActivity;
import bt.android.elixir.util.ResourceUtil;
import bt.android.elixir.util.widget.WidgetHelper;
import bt.android.elixir.widget.type.AbstractType;
import bt.android.elixir.widget.type.AppLauncherType;
import bt.android.elixir.widget.type.ContactType;
import bt.android.elixir.widget.type.EmptyType;
import bt.android.elixir.widget.type.GmailType;
import bt.android.elixir.widget.type.HideType;
import bt.android.elixir.widget.type.TimeType;
import bt.android.util.ParcelUtil;
import bt.android.util.pref.PreferencesUtil;

/**
 * The widget jobs as a launcher and Android run them: the provider gets its update broadcast, the
 * update service runs the intents started, slot clicks go through the drawn PendingIntents.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetFlowTest {
	/**
	 * Static so the static helper methods can reach them; start gives each a fresh value per test.
	 */
	static Application app;
	static AppWidgetManager manager;
	/**
	 * Created on first use in runServices and then reused, so later intents reach the same running
	 * service instead of a new one.
	 */
	static ServiceController<WidgetUpdateService> updateService;

	/** A fresh process: WidgetCache and the caches it reads are static. */
	@Before
	public void start() {
		app = RuntimeEnvironment.getApplication();
		manager = AppWidgetManager.getInstance(app);
		// Drops the service kept by an earlier test so the first intent here creates a new one.
		updateService = null;
		WidgetCache.appWidgetManager = null;
		WidgetCache.widgetsForProvider.clear();
		WidgetCache.widgetData.clear();
		WidgetCache.phantomWidgets.clear();
		WidgetCache.clearSlotInstances();
		WidgetCache.clearSlotValues();
		// Removes a listener an earlier test may have left registered before clearing the values
		// it filled.
		MobileCache.unregisterListener(app);
		MobileCache.signalStrengthPercent.clear();
		// Reset so no earlier test's screen state carries over into this one.
		DisplayCache.SCREEN_OFF = false;
		// Export, import and backup files are written under external storage, which must report
		// mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** The launcher binds a new widget and sends its provider the first update. */
	static int addWidget(int columns, int rows, int id) throws Exception {
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		// WidgetSize maps columns and rows to the name of the provider class for that size, so
		// each size reaches its own provider.
		info.provider = new ComponentName(app, new WidgetSize(columns, rows).getProviderClassName());
		shadowOf(manager).addBoundWidget(id, info);
		// The explicit component sends the update only to this size's provider, with just the new
		// id.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
		runServices();
		return id;
	}

	/** Runs the services started so far, as Android would: the update service stays up. */
	static void runServices() throws Exception {
		// Lets pending broadcasts run first, since receivers are what start the services.
		ShadowLooper.idleMainLooper();
		Intent intent;
		// The queue is read again after each service and an idle, so services started while
		// handling earlier ones are run too.
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Class<?> service = Class.forName(intent.getComponent().getClassName());
			if (service == WidgetUpdateService.class) {
				if (updateService == null) updateService = Robolectric.buildService(WidgetUpdateService.class).create();
				// Each intent becomes a separate start command on the same service instance.
				updateService.withIntent(intent).startCommand(0, 1);
			} else {
				// Any other service is expected to be an IntentService; asSubclass throws
				// ClassCastException if it is not.
				Robolectric.buildIntentService(service.asSubclass(IntentService.class), intent).create().handleIntent();
			}
			ShadowLooper.idleMainLooper();
		}
	}

	/** Stores a slot set, as WidgetConfigure's Save does, and redraws the widget. */
	static void configure(int id, String... slots) throws Exception {
		WidgetData data = WidgetCache.getWidgetData(app, id, true);
		WidgetSettings settings = new WidgetSettings(app, data);
		// Slots are filled in order from index 0; slots past the given ids keep whatever
		// WidgetSettings already held.
		for (int i = 0; i < slots.length; i++) settings.slots[i] = new SlotId(slots[i]);
		settings.save(app, data);
		// The cached WidgetData is dropped so the update reads the settings just saved.
		WidgetCache.clearWidgetData(id);
		WidgetHelper.startWidgetUpdateService(app, new int[] { id }, true);
		runServices();
	}

	static View slot(int id, String name) {
		// ResourceUtil.getIdByName turns a name such as "slot_1_1_text_bottom" into its view id,
		// found in the views the manager last applied for this widget.
		return shadowOf(manager).getViewFor(id).findViewById(ResourceUtil.getIdByName(name));
	}

	static String label(int id, int x, int y) {
		// The first number is the slot's column and the second its row, as in the view names.
		return ((TextView) slot(id, "slot_" + x + "_" + y + "_text_bottom")).getText().toString();
	}

	static WidgetConfigure openConfigure(Intent intent) {
		// setClass makes any launcher-style intent, with or without a component, open
		// WidgetConfigure.
		return Robolectric.buildActivity(WidgetConfigure.class, intent.setClass(app, WidgetConfigure.class)).setup().get();
	}

	/**
	 * A tap on a preview slot opens SlotTypeActivity; the type picked there, after the steps of its
	 * setting (a picker's result, or null for the settings screen confirmed as shown), comes back.
	 */
	static void pickType(WidgetConfigure configure, int slotViewId, AbstractType type, Intent... steps) {
		configure.findViewById(slotViewId).performClick();
		ShadowActivity.IntentForResult request = shadowOf(configure).getNextStartedActivityForResult();
		SlotTypeActivity picker = Robolectric.buildActivity(SlotTypeActivity.class, request.intent).setup().get();
		// The list position is the type's index in SlotTypes.getSlotTypes(), so the picker's list
		// must keep that order.
		int position = SlotTypes.getSlotTypes().indexOf(type);
		((ListView) picker.findViewById(R.id.content)).performItemClick(null, position, position);
		// Each step answers the next activity the picker started for a result, in the order the
		// picker starts them.
		for (Intent result : steps) {
			ShadowActivity.IntentForResult step = shadowOf(picker).getNextStartedActivityForResult();
			if (result == null) {
				SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, step.intent).setup().get();
				settings.findViewById(R.id.ok_button).performClick();
				// A null step means the settings screen is built, confirmed with OK, and its
				// result used as the answer.
				result = shadowOf(settings).getResultIntent();
			}
			shadowOf(picker).receiveResult(step.intent, Activity.RESULT_OK, result);
		}
		// The picker's final result code and intent go back to configure as the answer to its
		// original request.
		shadowOf(configure).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	static void installAddon() {
		PackageInfo addon = new PackageInfo();
		// With this package installed the personal add-on counts as present, which the Gmail and
		// contact cases need.
		addon.packageName = PersonalHelper.ADDON_PACKAGE;
		shadowOf(app.getPackageManager()).installPackage(addon);
	}

	/** The first view showing this text. */
	static View find(View view, CharSequence text) {
		// Compares plain strings, so spans are ignored; the search is depth-first and returns the
		// first match in child order.
		if (view instanceof TextView && text.toString().equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void aNewWidgetOfEverySizeShowsTheZombieWhoseClickOpensItsConfiguration() throws Exception {
		int id = 100;
		// Ids start at 101 and grow by one, so each size gets its own widget.
		for (WidgetSize size : WidgetCache.getWidgetSizes()) {
			addWidget(size.columns, size.rows, ++id);
			View widget = shadowOf(manager).getViewFor(id);
			// The provider class name is the failure message, showing which size drew no zombie
			// text.
			assertTrue(size.getProviderClassName(), find(widget, app.getText(R.string.widget_zombie)) != null);
			// The click lands on the root of the drawn views, the zombie's whole area.
			widget.performClick();
			Intent configure = shadowOf(app).getNextStartedActivity();
			assertEquals(WidgetConfigure.class.getName(), configure.getComponent().getClassName());
			assertEquals(id, configure.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		}
	}

	@Test
	public void slotsPickedInTheConfigurationAreSavedAndDrawn() throws Exception {
		// A one-column, two-row widget with id 7, configured through the real configuration
		// screen.
		int id = addWidget(1, 2, 7);
		WidgetConfigure configure = openConfigure(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		pickType(configure, R.id.slot_1_1, TimeType.INSTANCE);
		pickType(configure, R.id.slot_1_2, HideType.INSTANCE);
		// the preview's edit icon for empty slots stays out of the value the home-screen updates share
		assertTrue(WidgetCache.getSlotValue(app, new SlotId(EmptyType.INSTANCE), Long.MAX_VALUE).image.hasImageRes(R.drawable.empty));
		// Save is pressed only after both picks have come back from the picker.
		configure.findViewById(R.id.save_button).performClick();

		// Save answers the launcher with RESULT_OK and the widget id, as a configuration activity
		// must, and finishes.
		assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
		assertEquals(id, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		assertTrue(configure.isFinishing());
		runServices();
		// Matches a time such as "9:05" or "12:30" followed by anything; the label itself is the
		// failure message.
		assertTrue(label(id, 1, 1), label(id, 1, 1).matches("\\d?\\d:\\d\\d.*"));
		// The hidden slot at column 1, row 2 leaves row_2 gone while row_3 stays visible.
		assertEquals(View.GONE, slot(id, "row_2").getVisibility());
		assertEquals(View.VISIBLE, slot(id, "row_3").getVisibility());
	}

	@Test
	public void thePreviewTakesSettingsFromPickersAndTheSettingsScreenAndMovesSlots() throws Exception {
		installAddon();
		shadowOf(AccountManager.get(app)).addAccount(new Account("ann@example.com", "com.google"));
		int id = addWidget(2, 2, 7);
		WidgetConfigure configure = openConfigure(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		// The cast makes the varargs array hold one null element, the signal to confirm the
		// settings screen, instead of passing a null array.
		pickType(configure, R.id.slot_1_1, GmailType.INSTANCE, (Intent) null);
		// The picker's answer names the activity, which becomes the launcher parameter
		// "com.example|com.example.Main".
		pickType(configure, R.id.slot_3_1, AppLauncherType.INSTANCE, new Intent(Intent.ACTION_MAIN).setClassName("com.example", "com.example.Main"));
		String gmail = "GMAIL:ann@example.com", launcher = "APP_LAUNCHER:com.example|com.example.Main", e = "EMPTY";
		// Slot 3_1 is index 2, so the first three entries are the top row of three slots.
		assertEquals(Arrays.asList(gmail, e, launcher).toString(), Arrays.toString(Arrays.copyOf(configure.widgetSettings.slots, 3)));

		// a slot selected by a long click swaps with the one clicked next
		configure.findViewById(R.id.slot_1_1).performLongClick();
		configure.findViewById(R.id.slot_3_3).performClick();
		// a second long click in the selected slot's column selects the column, then in its row the row
		configure.findViewById(R.id.slot_3_1).performLongClick();
		configure.findViewById(R.id.slot_3_2).performLongClick();
		configure.findViewById(R.id.slot_1_2).performClick();
		configure.findViewById(R.id.slot_1_3).performLongClick();
		configure.findViewById(R.id.slot_3_3).performLongClick();
		configure.findViewById(R.id.slot_2_1).performClick();
		// Traced row by row: the swap puts gmail at index 8; swapping column 3 with column 1 gives
		// launcher at 0 and gmail at 6; swapping row 3 with row 1 gives gmail at 0 and launcher at
		// 6.
		assertEquals(Arrays.asList(gmail, e, e, e, e, e, launcher, e, e).toString(), Arrays.toString(configure.widgetSettings.slots));
	}

	@Test
	public void theLookChosenInTheConfigurationIsSavedAndDrawn() throws Exception {
		int id = addWidget(2, 1, 7);
		configure(id, "TIME", "HIDE", "WIFI_SWITCH");
		WidgetConfigure configure = openConfigure(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		((Spinner) configure.findViewById(R.id.style)).setSelection(1);
		// The idle lets the style change take effect before the other spinners are set.
		ShadowLooper.idleMainLooper();
		((Spinner) configure.findViewById(R.id.labelpos)).setSelection(0);
		((Spinner) configure.findViewById(R.id.iconsize)).setSelection(1);
		((Spinner) configure.findViewById(R.id.refresh_rate)).setSelection(2);
		// These selections show up below: label position 0 puts text in the top view, icon size 1
		// the small image, refresh rate 2 a 20000 ms alarm.
		ShadowLooper.idleMainLooper();
		((CheckBox) configure.findViewById(R.id.hideswitchlabels)).setChecked(true);
		// The label colour dialog's view holds a SeekBar as its third child; progress 0 there
		// gives the magenta checked below.
		configure.findViewById(R.id.labelcolor).performClick();
		AlertDialog colour = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) ((ViewGroup) shadowOf(colour).getView()).getChildAt(2)).setProgress(0);
		colour.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		configure.findViewById(R.id.save_button).performClick();
		runServices();

		WidgetData data = WidgetCache.getWidgetData(app, id, false);
		// Style 1 gives the transparent layout for this 2x1 size.
		assertEquals(R.layout.appwidget_layout_2x1_transparent, data.getLayoutRes(app));
		TextView time = (TextView) slot(id, "slot_1_1_text_top");
		assertEquals(View.GONE, slot(id, "slot_1_1_text_bottom").getVisibility());
		assertEquals(Color.MAGENTA, ((Spanned) time.getText()).getSpans(0, time.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		assertEquals(View.VISIBLE, slot(id, "slot_1_1_image_small").getVisibility());
		assertEquals(View.GONE, slot(id, "slot_1_1_image_large").getVisibility());
		// The switch slot at 3_1 loses its label because of the hide-switch-labels box.
		assertEquals("", ((TextView) slot(id, "slot_3_1_text_top")).getText().toString());
		// slots that change only on a state change are refreshed at the rate chosen
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// The next alarm is set 20000 ms after the widget's last refresh time.
		assertEquals(data.getRefreshed(app) + 20000, alarms.peekNextScheduledAlarm().triggerAtTime);
	}

	@Test
	public void aToggleSlotRunsItsServiceAndTheSwitchChanges() throws Exception {
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		// Wifi starts on so the first drawing shows the "on" label.
		wifi.setWifiEnabled(true);
		int id = addWidget(1, 1, 7);
		configure(id, "WIFI_SWITCH");
		assertEquals(app.getString(R.string.boolean_on), label(id, 1, 1));

		slot(id, "slot_1_1_image_large").performClick();
		// peek leaves the intent queued, so runServices below still runs the toggle service.
		assertEquals(AbstractWidgetProvider.WifiToogleService.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());
		runServices();
		assertFalse(wifi.isWifiEnabled());
		// the system's broadcast reaches the manifest receiver, which redraws the slot
		app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
		runServices();
		assertEquals(app.getString(R.string.boolean_off), label(id, 1, 1));
	}

	@Test
	public void brightnessSlotsStepTheLevelThroughTheirActivities() throws Exception {
		int id = addWidget(2, 1, 7);
		configure(id, "BRIGHTNESS", "HIDE", "AUTO_BRIGHTNESS_SWITCH");
		String mode = Settings.System.SCREEN_BRIGHTNESS_MODE;

		slot(id, "slot_1_1_image_large").performClick();
		runServices();
		// The brightness activity is only found after the started services have run.
		Intent brightness = shadowOf(app).getNextStartedActivity();
		assertEquals(BrightnessActivity.class.getName(), brightness.getComponent().getClassName());
		Robolectric.buildActivity(BrightnessActivity.class, brightness).setup();
		// the first level of "auto 25 50 75 100"
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(app.getContentResolver(), mode, -1));

		slot(id, "slot_3_1_image_large").performClick();
		runServices();
		Intent auto = shadowOf(app).getNextStartedActivity();
		assertEquals(AutoBrightnessActivity.class.getName(), auto.getComponent().getClassName());
		Robolectric.buildActivity(AutoBrightnessActivity.class, auto).setup();
		// The auto-brightness switch turns the automatic mode set above back to manual.
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(app.getContentResolver(), mode, -1));
	}

	@Test
	public void aContactSlotOpensWidgetMenuForItsContact() throws Exception {
		installAddon();
		TableProvider contacts = Robolectric.setupContentProvider(TableProvider.class, ContactsContract.AUTHORITY);
		contacts.db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, lookup TEXT, display_name TEXT)");
		contacts.db.execSQL("CREATE TABLE data_phones (_id INTEGER PRIMARY KEY, contact_id TEXT, data1 TEXT)");
		contacts.db.execSQL("CREATE TABLE data_emails (_id INTEGER PRIMARY KEY, contact_id TEXT, data1 TEXT)");
		// Ann is contact 1 with lookup "a", Bob contact 2 with lookup "b"; each has one phone
		// number.
		contacts.db.execSQL("INSERT INTO contacts VALUES (1, 'a', 'Ann'), (2, 'b', 'Bob')");
		contacts.db.execSQL("INSERT INTO data_phones VALUES (1, '1', '555-0101'), (2, '2', '555-0202')");
		int id = addWidget(2, 1, 7);
		String[] people = new String[3];
		// i takes 0 and 2, so slots 1 and 3 get contacts 1 and 2 (i / 2 + 1), and the middle slot
		// is set to hidden below.
		for (int i = 0; i < 3; i += 2) {
			people[i] = ContactType.ID + ":" + ParcelUtil.toString(new ContactValue(ContactValue.TYPE_URI, "content://com.android.contacts/contacts/" + (i / 2 + 1)));
		}
		people[1] = "HIDE";
		configure(id, people);
		// Bob's slot is drawn last, so a click on Ann's slot must still carry Ann's own contact.
		assertEquals("Bob", label(id, 3, 1));

		// each slot opens the menu of its own contact, not of the slot drawn last
		slot(id, "slot_1_1_image_large").performClick();
		Intent menu = shadowOf(app).getNextStartedActivity();
		assertEquals(WidgetMenu.class.getName(), menu.getComponent().getClassName());
		// the add-on's own menu by default
		WidgetMenu widgetMenu = Robolectric.buildActivity(WidgetMenu.class, menu).setup().get();
		// The add-on's menu is opened with a URI ending in Ann's lookup "a" and id 1.
		assertTrue(shadowOf(widgetMenu).getNextStartedActivity().getData().toString().endsWith("/a/1"));
		// else buttons of its own
		PreferencesUtil.putBoolean(app, "settings_widget_CONTACT_system_menu", false);
		// The menu is built again from the same intent after the preference change, so only the
		// preference differs.
		widgetMenu = Robolectric.buildActivity(WidgetMenu.class, menu).setup().get();
		View buttons = widgetMenu.findViewById(R.id.widget_menu_view);
		assertTrue(find(buttons, "Ann") != null && find(buttons, "Bob") == null);
		find(buttons, app.getText(R.string.addon_personal_call)).performClick();
		// The last broadcast is the call request, with Ann's number as its extra.
		Intent call = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("bt.android.elixir.addon.personal.provider.CALL", call.getAction());
		assertEquals("555-0101", call.getStringExtra("NUMBER"));
	}

	@Test
	public void theRunningApplicationsSlotOpensWidgetMenuListingThem() throws Exception {
		PackageInfo notes = new PackageInfo();
		notes.packageName = "com.example.notes";
		notes.applicationInfo = new ApplicationInfo();
		notes.applicationInfo.packageName = notes.packageName;
		notes.applicationInfo.nonLocalizedLabel = "Notes";
		shadowOf(app.getPackageManager()).installPackage(notes);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = task.topActivity = new ComponentName(notes.packageName, "com.example.notes.Main");
		task.numRunning = 1;
		// One running task for the installed notes package, so the slot counts one application.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
		int id = addWidget(1, 1, 7);
		configure(id, "RUNNING_APPLICATIONS");
		assertEquals("1", label(id, 1, 1));

		slot(id, "slot_1_1_image_large").performClick();
		WidgetMenu menu = Robolectric.buildActivity(WidgetMenu.class, shadowOf(app).getNextStartedActivity()).setup().get();
		View list = menu.findViewById(R.id.widget_menu_view);
		assertTrue(find(list, "Notes") != null);
		find(list, app.getText(R.string.button_view)).performClick();
		// The view button starts an intent whose data carries the package name as its
		// scheme-specific part.
		assertEquals(notes.packageName, shadowOf(menu).getNextStartedActivity().getData().getSchemeSpecificPart());
	}

	@Test
	public void editModeMakesSlotsOpenTheConfigurationUntilItsSlotTurnsItOff() throws Exception {
		int id = addWidget(2, 1, 7);
		configure(id, "EDITWIDGET_MODE_SWITCH", "HIDE", "EMPTY");
		// The first click on the mode slot turns edit mode on; the empty slot's label then reads
		// the edit text.
		slot(id, "slot_1_1_image_large").performClick();
		runServices();
		assertEquals(app.getString(R.string.widget_edit), label(id, 3, 1));
		slot(id, "slot_3_1_image_large").performClick();
		// In edit mode a click on any slot opens the configuration.
		assertEquals(WidgetConfigure.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// A second click turns edit mode off, after which the empty slot starts nothing.
		slot(id, "slot_1_1_image_large").performClick();
		runServices();
		slot(id, "slot_3_1_image_large").performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void broadcastsSettingChangesAndTheAlarmRefreshTheWidgets() throws Exception {
		int id = addWidget(2, 1, 7);
		configure(id, "TIME", "MEMORY", "BRIGHTNESS");
		int[] ids = { id };

		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		ShadowLooper.idleMainLooper();
		// The started update service carries the widget ids as an int array under
		// EXTRA_APPWIDGET_ID.
		assertTrue(Arrays.equals(ids, shadowOf(app).getNextStartedService().getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)));
		// A brightness setting change also starts an update for the same ids.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 30);
		ShadowLooper.idleMainLooper();
		assertTrue(Arrays.equals(ids, shadowOf(app).getNextStartedService().getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)));
		// Drains the queued updates so the alarm is scheduled and the next started service is the
		// alarm's own.
		runServices();

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		Intent refresh = shadowOf(app).getNextStartedService();
		assertEquals(WidgetUpdateService.class.getName(), refresh.getComponent().getClassName());
		// The default true means the test only passes if the extra is present and false.
		assertFalse(refresh.getBooleanExtra("FORCE_UPDATE", true));
	}

	@Test
	public void exportThenImportRestoresTheSettingsAndDeleteRemovesTheExport() throws Exception {
		int id = addWidget(2, 1, 7);
		configure(id, "TIME");
		WidgetConfigure configure = openConfigure(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		// A click on the name field opens a dialog for the widget's name.
		configure.findViewById(R.id.name).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("My clock");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		shadowOf(configure).clickMenuItem(R.id.menu_export);
		// The export file name is the size and the name, with its space turned into an underscore.
		File export = new File(Environment.getExternalStorageDirectory(), "elixir/widgets/2x1_My_clock");
		assertTrue(export.exists());

		// Settings are changed after the export so the import has something visible to undo.
		pickType(configure, R.id.slot_1_1, EmptyType.INSTANCE);
		((CheckBox) configure.findViewById(R.id.hideswitchlabels)).setChecked(true);
		shadowOf(configure).clickMenuItem(R.id.menu_import);
		// The first entry of the import list is the export just made.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(new SlotId(TimeType.INSTANCE), configure.widgetSettings.slots[0]);
		assertFalse(((CheckBox) configure.findViewById(R.id.hideswitchlabels)).isChecked());
		assertEquals("My clock", ((EditText) configure.findViewById(R.id.name)).getText().toString());

		shadowOf(configure).clickMenuItem(R.id.menu_delete);
		// Choosing the first entry in the delete list removes the export file.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertFalse(export.exists());
	}

	@Test
	public void aDestroyedWidgetIsRestoredFromTheBackupOfItsLastSave() throws Exception {
		int id = addWidget(2, 1, 7);
		WidgetConfigure configure = openConfigure(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		pickType(configure, R.id.slot_1_1, TimeType.INSTANCE);
		configure.findViewById(R.id.save_button).performClick();
		runServices();

		// Opened with EXTRA_EDIT_ALL and no widget id, the screen offers actions for all widgets,
		// destroy among them.
		configure = openConfigure(new Intent().putExtra(WidgetConfigure.EXTRA_EDIT_ALL, true));
		shadowOf(configure).clickMenuItem(R.id.menu_destroy);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// After destroy there are no configured widgets left to edit.
		assertEquals(app.getString(R.string.widget_configure_nowidgets), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A null id array updates every bound widget; id 7 is still bound, so it is drawn as a
		// zombie.
		WidgetHelper.startWidgetUpdateService(app, null, true);
		runServices();
		View zombie = shadowOf(manager).getViewFor(id);
		assertTrue(find(zombie, app.getText(R.string.widget_zombie)) != null);

		zombie.performClick();
		configure = openConfigure(shadowOf(app).getNextStartedActivity());
		// Opening the zombie's configuration reports that settings were restored from the backup
		// of the last save.
		assertEquals(app.getString(R.string.widget_configure_restored), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(new SlotId(TimeType.INSTANCE), configure.widgetSettings.slots[0]);
	}
}
