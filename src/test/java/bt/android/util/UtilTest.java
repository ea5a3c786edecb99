/*
 * Robolectric tests of shared helpers: ParcelUtil's text encoding of parcelables, PreferencesUtil
 * over the default SharedPreferences, IconListPreference state across a restart, IconAdapter row
 * reuse and TaskHelper's worker thread. Each test builds its own objects from the application
 * context and shares nothing with the others.
 */
package bt.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import bt.android.util.pref.IconListPreference;
import bt.android.util.pref.PreferencesUtil;
import bt.android.elixir.R;
import bt.android.elixir.gui.IconAdapter;
import bt.android.elixir.gui.IconAdapterItem;
import bt.android.elixir.settings.ContactValue;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.TextData;
import bt.android.elixir.util.task.TaskHelper;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void parcelTextRoundTripsAndForeignTextGivesNull() {
		ContactValue value = new ContactValue(ContactValue.TYPE_URI, "content://com.android.contacts/contacts/7");
		String text = ParcelUtil.toString(value);
		// Two separately built values with the same contents must give the same text, so the
		// encoding depends only on contents.
		assertEquals(text, ParcelUtil.toString(new ContactValue(ContactValue.TYPE_URI, "content://com.android.contacts/contacts/7")));

		ContactValue back = (ContactValue) ParcelUtil.fromString(text, ContactValue.class.getClassLoader());
		assertEquals(ContactValue.TYPE_URI, back.getType());
		assertEquals(value.getValue(), back.getValue());

		assertNull(ParcelUtil.fromString("John Smith", ContactValue.class.getClassLoader()));
		assertNull(ParcelUtil.fromString("", ContactValue.class.getClassLoader()));
		// Dropping the first four characters of a valid encoding leaves a broken one, which must
		// give null rather than throw.
		assertNull(ParcelUtil.fromString(ParcelUtil.toString(new ComponentName("a", "a.B")).substring(4), null));
	}

	@Test
	public void preferencesAreTheDefaultSharedPreferences() {
		// Values written through PreferencesUtil are read back straight from the default
		// preferences, and the other way round below.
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
		// A missing key gives null from the one-argument getter and the supplied default from the
		// two-argument one.
		assertNull(PreferencesUtil.getString(context, "missing"));
		assertEquals("def", PreferencesUtil.getString(context, "missing", "def"));
	}

	/**
	 * Item with the given id and icon and no label, enough for the adapter rows.
	 */
	static IconAdapterItem item(final String id, final ImageData icon) {
		return new IconAdapterItem() {
			public String getId() { return id; }
			public ImageData getIcon() { return icon; }
			public TextData getLabel() { return null; }
		};
	}

	@Test
	public void anIconListKeepsAnUnsavedChoiceAcrossARestartAndARecycledRowDropsTheOldIcon() {
		IconListPreference<IconAdapterItem> preference = new IconListPreference<IconAdapterItem>(context, c -> null);
		preference.setKey("icon");
		// Not persistent, so the chosen value lives only in the saved instance state and not in
		// the preferences.
		preference.setPersistent(false);
		preference.setValue("b");
		Bundle saved = new Bundle();
		preference.saveHierarchyState(saved);
		// The Bundle is written to a Parcel and read back from position 0, so the state is
		// marshalled as it would be across a process restart.
		Parcel parcel = Parcel.obtain();
		saved.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		IconListPreference<IconAdapterItem> restored = new IconListPreference<IconAdapterItem>(context, c -> null);
		restored.setKey("icon");
		restored.setPersistent(false);
		restored.restoreHierarchyState(parcel.readBundle(IconListPreference.class.getClassLoader()));
		assertEquals("b", restored.getSelectedId());

		IconAdapter<IconAdapterItem> adapter = new IconAdapter<IconAdapterItem>(context, Arrays.asList(item("a", new ImageData(null, R.drawable.empty)), item("b", null)), false);
		View row = adapter.getView(0, null, null);
		assertTrue(((ImageView) row.findViewById(R.id.icon)).getDrawable() != null);
		// Reusing the first row for an item without an icon must clear the old drawable, not leave
		// it showing.
		adapter.getView(1, row, null);
		assertNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
	}

	@Test
	public void aPleaseWaitTaskEndsItsThreadOnceDone() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final Thread[] worker = new Thread[1];
		TaskHelper.showPleaseWaitUntilFinished(activity, () -> worker[0] = Thread.currentThread(), null, "failed");
		// Polls up to 100 times at 50 ms, about 5 s, for the task to record its thread.
		for (int i = 0; i < 100 && worker[0] == null; i++) Thread.sleep(50);
		// If the task never ran, worker[0] is still null and join throws, failing the test.
		worker[0].join(5000);
		assertFalse(worker[0].isAlive());
	}
}
