/*
 * Drives the icon pack setting of SettingsGlobalActivity through its dialogs: "New" asks for a
 * name and creates the pack folder on mounted external storage, and choosing the pack opens
 * IconPackActivity. There a file picked for the "cpu" key is copied into the pack as cpu.png.
 * ImageData for that key then points an ImageView at the pack's file instead of its built-in
 * drawable. Each step depends on the one before, since the later steps read the folder, the
 * dialogs and the started intents left by earlier clicks.
 */
package bt.android.elixir.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import bt.android.elixir.R;
import bt.android.elixir.app.SettingsGlobalActivity;
import bt.android.elixir.util.ImageData;

@RunWith(RobolectricTestRunner.class)
public class IconPackTest {

	@Test
	public void packCreatedInSettingsAndItsIconShownByImageData() throws Exception {
		// The pack folder lives under external storage, so storage must report mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PreferenceActivity settings = Robolectric.buildActivity(SettingsGlobalActivity.class).setup().get();
		// The preference may be added only after queued work finishes; this polls up to 200 times,
		// 50 ms apart (about 10 s), running main-looper tasks each time.
		for (int i = 0; i < 200 && settings.findPreference("globalIconPackPref") == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		ListView prefs = settings.getListView();
		int pref = 0;
		// Matches by identity to find the preference's list position; if the preference never
		// appeared this loop would not end.
		while (prefs.getAdapter().getItem(pref) != settings.findPreference("globalIconPackPref")) {
			pref++;
		}

		// "New" asks for a name and creates the pack folder
		prefs.performItemClick(null, pref, 0);
		// The neutral button of the pack chooser is the "New" action, which opens the name prompt.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(name).getView()).setText(" Mine ");
		name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The name was typed as " Mine " with spaces, so a folder named exactly "Mine" shows the
		// name is trimmed before use.
		File pack = new File(Environment.getExternalStorageDirectory(), "elixir/skin/iconpack/Mine");
		assertTrue(pack.isDirectory());

		// the pack is listed after "Default"; choosing it opens its icon list
		prefs.performItemClick(null, pref, 0);
		ListView packs = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// Position 0 holds "Default", so the new pack is expected at position 1.
		assertEquals("Mine", packs.getAdapter().getItem(1).toString());
		packs.performItemClick(null, 1, 1);
		// The intent the settings screen started is reused to build IconPackActivity, so the
		// activity gets the pack it was opened for.
		Activity icons = Robolectric.buildActivity(IconPackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();

		// a key's image comes from a picked file
		ListView keys = (ListView) icons.findViewById(R.id.list);
		int cpu = 0;
		// Walks the icon list until the entry whose iconPackKey is "cpu"; the position depends on
		// the list's order, not on a fixed index.
		while (!"cpu".equals(((ImageData) keys.getAdapter().getItem(cpu)).iconPackKey)) {
			cpu++;
		}
		keys.performItemClick(null, cpu, cpu);
		// The neutral button of the key's dialog starts a picker for a result, which is answered
		// below.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		File picked = File.createTempFile("picked", ".png");
		FileOutputStream out = new FileOutputStream(picked);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		// The picked file's URI is returned to the exact request the activity started; the
		// activity copies it into the pack, so cpu.png holds the same 3 bytes.
		shadowOf(icons).receiveResult(shadowOf(icons).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertEquals(3, new File(pack, "cpu.png").length());

		// with the pack chosen, ImageData shows its cpu.png instead of the built-in drawable (the
		// view records the uri: decoding a file uri needs java.io opened to Robolectric)
		final Uri[] shown = new Uri[1];
		// Records the URI instead of decoding it, as the existing note above explains.
		ImageView view = new ImageView(icons) {
			@Override
			public void setImageURI(Uri uri) {
				shown[0] = uri;
			}
		};
		// "cpu" is the icon pack key and R.drawable.cpu the built-in fallback; the chosen pack's
		// file wins over it.
		new ImageData("cpu", R.drawable.cpu).fillImageView(view);
		assertEquals(Uri.fromFile(new File(pack, "cpu.png")), shown[0]);
	}
}
