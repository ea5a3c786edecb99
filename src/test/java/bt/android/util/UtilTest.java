package bt.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bt.android.util.pref.PreferencesUtil;
import bt.android.elixir.settings.ContactValue;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void parcelTextRoundTripsAndForeignTextGivesNull() {
		ContactValue value = new ContactValue(ContactValue.TYPE_URI, "content://com.android.contacts/contacts/7");
		String text = ParcelUtil.toString(value);
		assertEquals(text, ParcelUtil.toString(new ContactValue(ContactValue.TYPE_URI, "content://com.android.contacts/contacts/7")));

		ContactValue back = (ContactValue) ParcelUtil.fromString(text, ContactValue.class.getClassLoader());
		assertEquals(ContactValue.TYPE_URI, back.getType());
		assertEquals(value.getValue(), back.getValue());

		assertNull(ParcelUtil.fromString("John Smith", ContactValue.class.getClassLoader()));
		assertNull(ParcelUtil.fromString("", ContactValue.class.getClassLoader()));
		assertNull(ParcelUtil.fromString(ParcelUtil.toString(new ComponentName("a", "a.B")).substring(4), null));
	}

	@Test
	public void preferencesAreTheDefaultSharedPreferences() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		PreferencesUtil.putBoolean(context, "widgetEditModePref", true);
		PreferencesUtil.putString(context, "sdPath", "/mnt/extra");
		PreferencesUtil.putLong(context, "apn", 12L);
		assertTrue(prefs.getBoolean("widgetEditModePref", false));
		assertEquals("/mnt/extra", prefs.getString("sdPath", null));
		assertEquals(12L, prefs.getLong("apn", 0));

		prefs.edit().putString("globalTemperaturePref", "f").putBoolean("globalSwitchVibrate", false).commit();
		assertEquals("f", PreferencesUtil.getString(context, "globalTemperaturePref"));
		assertFalse(PreferencesUtil.getBoolean(context, "globalSwitchVibrate", true));
		assertNull(PreferencesUtil.getString(context, "missing"));
		assertEquals("def", PreferencesUtil.getString(context, "missing", "def"));
	}
}
