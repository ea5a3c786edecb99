/*
 * Robolectric tests of the widget rules: the slot grid a cell size gives, the next refresh alarm,
 * the stored click action, and slots drawn from the phone's signal or mobile data setting. Each
 * test adds and configures a widget through helpers imported from WidgetFlowTest and runs the
 * queued services. It then checks the shadow AlarmManager, the cached WidgetData or the drawn
 * views.
 */
package bt.android.elixir.widget;

import static bt.android.elixir.widget.WidgetFlowTest.addWidget;
import static bt.android.elixir.widget.WidgetFlowTest.app;
import static bt.android.elixir.widget.WidgetFlowTest.configure;
import static bt.android.elixir.widget.WidgetFlowTest.label;
import static bt.android.elixir.widget.WidgetFlowTest.runServices;
import static bt.android.elixir.widget.WidgetFlowTest.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceActivity;
import android.provider.Settings;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.Collections;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionMode;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.UpdateWidgetAction;
import bt.android.elixir.app.SettingsWidgetActivity;
import bt.android.elixir.util.widget.WidgetHelper;
import bt.android.elixir.widget.type.MemoryType;
import bt.android.elixir.widget.type.MobileSignalStrengthType;

/**
 * The rules the widget jobs rest on: the grid from the provider's name, the refresh alarm, the
 * stored click action, and the slots whose state comes from the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
	/**
	 * Shadow of the app's AlarmManager, fetched again before each test; the tests read the next
	 * scheduled alarm from it.
	 */
	ShadowAlarmManager alarms;

	@Before
	public void start() {
		// WidgetFlowTest's setup runs on a throwaway instance, so that class's shared state is
		// prepared before the alarm shadow is read from app below.
		new WidgetFlowTest().start();
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void theGridIsParsedFromTheProviderName() throws Exception {
		// Each row holds columns, rows, expected slots across and expected slots down; in these
		// rows each slot count is twice the cell count less one, so 5 by 2 cells expect 9 by 3
		// slots.
		int[][] sizes = { { 5, 2, 9, 3 }, { 1, 5, 1, 9 }, { 4, 4, 7, 7 } };
		for (int[] size : sizes) {
			WidgetData data = WidgetCache.getWidgetData(app, addWidget(size[0], size[1], 10 * size[0] + size[1]), true);
			assertEquals(size[0], data.columns);
			assertEquals(size[1], data.rows);
			assertEquals(size[2], data.slotsx);
			assertEquals(size[3], data.slotsy);
			// The slot array has one entry per grid position, so 9 by 3 slots give 27.
			assertEquals(size[2] * size[3], data.settings.slots.length);
		}
	}

	static long refreshed(int id) {
		return WidgetCache.getWidgetData(app, id, false).getRefreshed(app);
	}

	@Test
	public void theRefreshAlarmIsSetForTheEarliestSlotRateOrSoonAfterAMissedOne() throws Exception {
		int memory = addWidget(1, 1, 1);
		configure(memory, "MEMORY");
		// A lone memory slot is expected to put the alarm one minute after its last refresh.
		assertEquals(refreshed(memory) + 60000, alarms.peekNextScheduledAlarm().triggerAtTime);
		int cpu = addWidget(1, 1, 2);
		configure(cpu, "CPU");
		// Only one alarm is kept, and a widget with a 10 s rate moves it earlier, so the earliest
		// due slot sets it.
		assertEquals(refreshed(cpu) + 10000, alarms.peekNextScheduledAlarm().triggerAtTime);

		// an update of the other widget sets the missed one 10 s from now
		WidgetCache.getWidgetData(app, cpu, false).setRefreshed(app, 0, false);
		// A refresh time of 0 puts the CPU widget's due time far in the past; the alarm is
		// expected 10 s after the update instead, and the window between the two clock reads
		// allows for time passing during the run.
		long before = System.currentTimeMillis();
		WidgetHelper.startWidgetUpdateService(app, new int[] { memory }, true);
		runServices();
		long trigger = alarms.peekNextScheduledAlarm().triggerAtTime;
		assertTrue(trigger >= before + 10000 && trigger <= System.currentTimeMillis() + 10000);
	}

	@Test
	public void aSlotAskingForARetryIsRefreshedAMinuteLaterUnlessAPeriodicSlotIsDueSooner() throws Exception {
		// Two columns by one row give three slots across, matching the three values configured
		// below.
		int id = addWidget(2, 1, 1);
		long before = System.currentTimeMillis();
		// an application not yet installed has no icon to show
		configure(id, "APP_LAUNCHER:com.example|com.example.Main");
		// Nothing periodic is configured yet, so the launcher slot's one-minute retry sets the
		// alarm, counted from the configure call.
		long trigger = alarms.peekNextScheduledAlarm().triggerAtTime;
		assertTrue(trigger >= before + 60000 && trigger <= System.currentTimeMillis() + 60000);

		configure(id, "CPU", "HIDE", "APP_LAUNCHER:com.example|com.example.Main");
		assertEquals(refreshed(id) + 10000, alarms.peekNextScheduledAlarm().triggerAtTime);
	}

	@Test
	public void aSlotLeftNullIsSkippedAndTheRestOfTheWidgetIsDrawn() throws Exception {
		int id = addWidget(2, 1, 1);
		configure(id, "TIME", "HIDE", "MEMORY");
		WidgetData data = WidgetCache.getWidgetData(app, id, false);
		// The test relies on WidgetCache handing back the object the update reads, so nulling the
		// first slot here reaches the drawing step.
		data.settings.slots[0] = null;
		// Resetting the refresh time to 0 lets the final check show that a whole refresh finished
		// despite the null slot.
		data.setRefreshed(app, 0, false);
		WidgetHelper.startWidgetUpdateService(app, new int[] { id }, true);
		runServices();
		assertTrue(refreshed(id) > 0);
	}

	@Test
	public void withoutPeriodicSlotsNoAlarmIsSetAndWithoutWidgetsTheServiceStops() throws Exception {
		WidgetHelper.startWidgetUpdateService(app, null, true);
		runServices();
		assertTrue(shadowOf(WidgetFlowTest.updateService.get()).isStoppedBySelf());

		configure(addWidget(1, 1, 1), "WIFI_SWITCH");
		// A widget whose only slot is a switch has no refresh rate, so no alarm is expected.
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void theClickActionPickedInTheSettingsIsTheOneTheSlotRuns() throws Exception {
		String key = "settings_widget_" + MemoryType.INSTANCE.id + "_onclick_action";
		PreferenceActivity settings = Robolectric.buildActivity(SettingsWidgetActivity.class).setup().get();
		// The preference may not be on screen yet, so the main looper is idled every 50 ms for up
		// to 200 tries, about 10 s, until the key is found.
		for (int i = 0; i < 200 && settings.findPreference(key) == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		ListView list = settings.getListView();
		ListAdapter rows = list.getAdapter();
		// Clicking the row that holds this preference opens its action dialog, which the next line
		// takes as the latest AlertDialog.
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getItem(i) == settings.findPreference(key)) list.performItemClick(null, i, i);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < shadowOf(dialog).getAdapter().getCount(); i++) {
			if (((Action) shadowOf(dialog).getAdapter().getItem(i)) instanceof UpdateWidgetAction) shadowOf(dialog).clickOnItem(i);
		}
		Action stored = ActionUtil.getActionByPref(app, key, MemoryType.INSTANCE.getPossibleActions(app), ActionMode.WIDGET);
		assertEquals(new UpdateWidgetAction().getId(), stored.getId());

		int id = addWidget(1, 1, 1);
		configure(id, "MEMORY");
		// With the update action stored, a click on the slot's large image is expected to start
		// the update service and no activity.
		slot(id, "slot_1_1_image_large").performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(WidgetUpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	static SignalStrength signal(int rssi) {
		CellSignalStrength gsm = CellSignalStrengthGsmBuilder.newBuilder().setRssi(rssi).build();
		return SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Collections.singletonList(gsm)).build();
	}

	/** The phone reports a new signal; the refresh that follows redraws the signal slots. */
	static String report(int id, int rssi) throws Exception {
		// The label is read only after the services run, so it shows the redraw the new signal
		// triggered.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSignalStrength(signal(rssi));
		WidgetBroadcastReceiver.refreshWidgetsForTypes(app, MobileSignalStrengthType.INSTANCE);
		runServices();
		return label(id, 1, 1);
	}

	@Test
	public void aSignalSlotAddedBackFollowsTheSignalAgain() throws Exception {
		int id = addWidget(1, 1, 1);
		configure(id, "MOBILE_SIGNAL_STRENGTH");
		String strong = report(id, -73);
		assertTrue(strong, strong.endsWith("%"));

		configure(id, "TIME");
		// older than the 1 s the values are kept for
		Thread.sleep(1100);
		configure(id, "MOBILE_SIGNAL_STRENGTH");
		String weak = report(id, -101);
		assertTrue(weak, weak.endsWith("%") && !weak.equals(strong));
	}

	@Test
	public void theMobileDataSlotIsOffWithoutTheMobileDataSettingAndOpensItsSettings() throws Exception {
		int id = addWidget(1, 1, 1);
		configure(id, "MOBILE_DATA_SWITCH");
		// A default of -1 coming back shows the mobile_data setting is absent, the case in which
		// the slot should read off.
		assertEquals(-1, Settings.Secure.getInt(app.getContentResolver(), "mobile_data", -1));
		assertEquals(app.getString(R.string.boolean_off), label(id, 1, 1));

		slot(id, "slot_1_1_image_large").performClick();
		runServices();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
	}
}
