/*
 * Covers the Helpers factory and several helpers it returns, all against Robolectric shadows. The
 * factory is checked to pick the version-suffixed helper classes, the wifi helper to build
 * connection data only for a connected network, and the GPS switch to either open the location
 * settings or change state depending on a stored preference. PersonalHelper reads contacts and
 * missed calls from TableProvider instances registered under the contacts and call log
 * authorities, whose tables are created and filled by hand before the helper is called.
 */
package bt.android.elixir.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.Arrays;

import bt.android.util.pref.PreferencesUtil;
import bt.android.elixir.TableProvider;
import bt.android.elixir.helper.cpu.CPUHelper9;
import bt.android.elixir.helper.packages.PackagesHelper9;
import bt.android.elixir.helper.personal.ContactData;
import bt.android.elixir.helper.personal.PersonalHelper;
import bt.android.elixir.helper.sync.SyncHelper8;
import bt.android.elixir.helper.wifi.ConnectionData;
import bt.android.elixir.helper.wifi.WifiHelper8;
import bt.android.elixir.settings.ContactValue;
import bt.android.elixir.widget.type.GpsSwitchType;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	private final Application context = RuntimeEnvironment.getApplication();

	@Test
	public void helpersTakeTheHighestSuffixUpToTheRunningApi() {
		// Each getter is expected to return the exact class named here, so adding a newer helper
		// class for the running API level changes these expectations.
		assertEquals(PackagesHelper9.class, Helpers.getPackages(context).getClass());
		assertEquals(CPUHelper9.class, Helpers.getCPU(context).getClass());
		assertEquals(SyncHelper8.class, Helpers.getSync(context).getClass());
		assertEquals(WifiHelper8.class, Helpers.getWifi(context).getClass());
	}

	@Test
	public void wifiConnectionDataComesFromTheConnectedNetworkOnly() throws Exception {
		WifiManager wifiManager = (WifiManager) context.getSystemService(WifiManager.class);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("home");
		shadowOf(info).setRssi(-60);
		shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"));
		shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
		// A network id of -1 is how WifiInfo marks no configured network, so the helper returns
		// null even though SSID, signal and address are all set.
		shadowOf(info).setNetworkId(-1);
		shadowOf(wifiManager).setConnectionInfo(info);
		assertNull(Helpers.getWifi(context).getConnectionData());

		// The same WifiInfo object is changed in place and the helper is fetched again, so only
		// the network id differs from the null case above.
		shadowOf(info).setNetworkId(3);
		ConnectionData data = Helpers.getWifi(context).getConnectionData();
		assertEquals("home", data.getSSID());
		assertEquals("192.168.1.20", data.getIpAddressString());
		// The helper's percentage mapping turns the -60 dBm set above into 88.
		assertEquals(88, data.getRssiPercentValue());
	}

	@Test
	public void gpsSwitchOpensSettingsWhenPreferredElseChangesState() {
		// Location starts off, and a settings activity is made resolvable for the location
		// settings action so starting that intent can succeed.
		shadowOf((LocationManager) context.getSystemService(LocationManager.class)).setLocationEnabled(false);
		ResolveInfo settingsApp = new ResolveInfo();
		settingsApp.activityInfo = new ActivityInfo();
		settingsApp.activityInfo.packageName = "com.android.settings";
		settingsApp.activityInfo.name = "com.android.settings.Settings";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), settingsApp);
		Switch gps = Helpers.getLocation(context).getGpsSwitch();

		// executeNotThread runs the switch on the calling thread, so the started activity and new
		// state can be checked right after.
		SwitchAsyncTask.executeNotThread(gps);
		Intent started = shadowOf(context).getNextStartedActivity();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.getAction());
		// With the preference at its default, the switch only opens the settings screen and the
		// state stays off.
		assertEquals(OnOffSwitch.STATE_OFF, gps.getState());

		// Turning the open-settings preference off makes the same switch change the state itself,
		// with no activity started.
		PreferencesUtil.putBoolean(context, GpsSwitchType.getOpenSettingsPrefKey(), false);
		SwitchAsyncTask.executeNotThread(gps);
		assertNull(shadowOf(context).getNextStartedActivity());
		assertEquals(OnOffSwitch.STATE_ON, gps.getState());
	}

	@Test
	public void contactsAndMissedCallsAreReadFromTheirProviders() {
		// The provider's database gets the two tables this helper reads contacts and their phone
		// numbers from; contact 7 has lookup "abc" and one phone.
		TableProvider contacts = Robolectric.setupContentProvider(TableProvider.class, ContactsContract.AUTHORITY);
		contacts.db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, lookup TEXT, display_name TEXT)");
		contacts.db.execSQL("CREATE TABLE data_phones (_id INTEGER PRIMARY KEY, contact_id TEXT, data1 TEXT)");
		ContentValues row = new ContentValues();
		row.put("_id", 7);
		row.put("lookup", "abc");
		row.put("display_name", "Ann Smith");
		contacts.db.insert("contacts", null, row);
		row = new ContentValues();
		row.put("contact_id", "7");
		row.put("data1", "555-0101");
		contacts.db.insert("data_phones", null, row);

		TableProvider calls = Robolectric.setupContentProvider(TableProvider.class, CallLog.AUTHORITY);
		calls.db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, type INTEGER, new INTEGER)");
		// Three calls: a new missed call, an old missed call and a new incoming call; the expected
		// count of 1 shows that only missed calls still flagged new are counted.
		int[][] log = { { CallLog.Calls.MISSED_TYPE, 1 }, { CallLog.Calls.MISSED_TYPE, 0 }, { CallLog.Calls.INCOMING_TYPE, 1 } };
		for (int[] call : log) {
			row = new ContentValues();
			row.put("type", call[0]);
			row.put("new", call[1]);
			calls.db.insert("calls", null, row);
		}

		PersonalHelper helper = Helpers.getPersonal(context);
		// The contact is found through a full contacts URI carrying its id 7.
		ContactData contact = helper.getContact(new ContactValue(ContactValue.TYPE_URI, "content://com.android.contacts/contacts/7"));
		assertEquals("Ann Smith", contact.getName());
		assertEquals("abc", contact.getLookup());
		assertEquals(Arrays.asList("555-0101"), contact.getPhones());
		// An unknown-type value holding just the bare id "7" resolves to the same contact.
		assertEquals(contact.getName(), helper.getContact(new ContactValue(ContactValue.TYPE_UNKNOWN, "7")).getName());
		// An id with no row gives null rather than an empty ContactData.
		assertNull(helper.getContact(new ContactValue(ContactValue.TYPE_URI, "content://com.android.contacts/contacts/8")));

		assertEquals(Integer.valueOf(1), helper.getMissedCallsCount());
		// no messaging provider on the host: the count is unknown, not zero
		assertNull(helper.getUnreadSmsCount());
		// The add-on package is not installed here, so the add-on check is false.
		assertFalse(helper.isAddonExists());
	}
}
