/*
 * Checks slot instances and slot settings without drawing a widget. valueOf builds an instance for
 * a SlotId through SlotTypes, asserts the id survives, and returns its value, which reflects the
 * shadowed wifi state and installed activities. The settings case builds Settings from a slot
 * parameter string, sends them through a Parcel, and checks that the size, the contact value and
 * the id of an instance rebuilt from the copy all match.
 */
package bt.android.elixir.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import bt.android.util.ParcelUtil;
import bt.android.elixir.settings.ContactValue;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.type.AppLauncherType;
import bt.android.elixir.widget.type.ContactType;
import bt.android.elixir.widget.type.WifiSignalStrengthType;
import bt.android.elixir.widget.type.WifiSwitchType;

@RunWith(RobolectricTestRunner.class)
public class SlotModelTest {
	private final Application context = RuntimeEnvironment.getApplication();

	/**
	 * Every value read goes through the id check first, so an instance that altered its SlotId
	 * fails here before any value is compared.
	 */
	private SlotValue valueOf(SlotId id) {
		AbstractInstance instance = SlotTypes.getSlotInstance(context, id);
		assertEquals(id, instance.getId());
		return instance.getValue(context, null, 0);
	}

	@Test
	public void slotInstancesKeepTheirIdAndShowWhatTheHostHolds() {
		WifiManager wifiManager = (WifiManager) context.getSystemService(WifiManager.class);
		// Wifi is enabled and connected (network id 1) with a -55 dBm signal, so both wifi slots
		// have something to show.
		wifiManager.setWifiEnabled(true);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setNetworkId(1);
		shadowOf(info).setRssi(-55);
		shadowOf(wifiManager).setConnectionInfo(info);

		assertTrue(valueOf(new SlotId(WifiSwitchType.INSTANCE)).image.hasImageRes(bt.android.elixir.R.drawable.wifi_on));
		// The signal-strength slot maps -55 dBm to "100%".
		assertEquals("100%", valueOf(new SlotId(WifiSignalStrengthType.INSTANCE)).label.toString());

		ActivityInfo activity = new ActivityInfo();
		activity.packageName = "com.example.notes";
		activity.name = "com.example.notes.Main";
		activity.nonLocalizedLabel = "Notes";
		activity.applicationInfo = new android.content.pm.ApplicationInfo();
		activity.applicationInfo.packageName = activity.packageName;
		shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
		// The launcher parameter is the package and activity class joined by "|"; the label comes
		// from the activity's nonLocalizedLabel registered above.
		assertEquals("Notes", valueOf(new SlotId(AppLauncherType.INSTANCE, "com.example.notes|com.example.notes.Main")).label.toString());
	}

	@Test
	public void settingsSurviveAParcel() {
		// ParcelUtil turns the ContactValue into the string form a slot id carries as its
		// parameter.
		String param = ParcelUtil.toString(new ContactValue(ContactValue.TYPE_URI, "content://com.android.contacts/contacts/7"));
		Settings settings = ContactType.INSTANCE.getSettings(context, param);
		Parcel parcel = Parcel.obtain();
		settings.writeToParcel(parcel, 0);
		// Rewinds to the start so the read begins at the first value written.
		parcel.setDataPosition(0);
		Settings back = Settings.CREATOR.createFromParcel(parcel);
		// Recycled only after createFromParcel, so back must not depend on the parcel afterwards,
		// as the checks below show.
		parcel.recycle();

		assertEquals(settings.getSize(), back.getSize());
		ContactValue value = (ContactValue) back.getSetting("contact").getValue();
		assertEquals("content://com.android.contacts/contacts/7", value.getValue());
		// An instance built from the restored settings has the same SlotId as one made from the
		// original parameter, so the parameter string round-trips exactly.
		assertEquals(new SlotId(ContactType.INSTANCE, param), ContactType.INSTANCE.getInstance(back).getId());
		// "a|a.B" is split at the bar into package "a" and class "a.B".
		assertEquals(new ComponentName("a", "a.B"), ((AppLauncherType) AppLauncherType.INSTANCE).getSettings(context, "a|a.B").getSetting("application").getValue());
	}
}
