/*
 * Launches the app under Robolectric the way the launcher would: it resolves the package's
 * launcher activity, walks the TabHost to collect the tab labels, and then starts the first tab's
 * activity itself. After the tab's first timed refresh has run, it prints the visible texts of the
 * content and writes the whole window as a 480 by 2400 PNG. print and texts walk the view tree,
 * treating a vertical list of row layouts as one printed line per row.
 */
package bt.android.elixir;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app on its host, Robolectric, as a user starts it from the launcher, prints what the
 * screen shows and writes target/start.png. A launcher, not a test: see the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Limiting the intent to this package finds only the app's own launcher activity.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
		intent.setClassName(context, info.activityInfo.name);
		// setup() drives the activity through create, start and resume.
		Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
		System.out.println("== " + activity.getClass().getName());

		// Robolectric's TabHost keeps the tabs' intents without starting them: start the first tab's
		// activity as the TabHost would
		TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
		StringBuilder names = new StringBuilder("Tabs:");
		Intent first = null;
		// Has no bound; the loop ends when the shadow throws for an index past the last tab.
		for (int i = 0; ; i++) {
			tabHost.setCurrentTab(i);
			TabHost.TabSpec spec;
			try {
				spec = shadowOf(tabHost).getCurrentTabSpec();
			} catch (IndexOutOfBoundsException e) {
				break;
			}
			// Assumes each tab indicator is a TextView.
			names.append(" [").append(((TextView) shadowOf(spec).getIndicatorAsView()).getText()).append("]");
			// Only the first tab's content intent is kept, because that tab is started below.
			if (first == null) first = shadowOf(spec).getContentAsIntent();
		}
		// Switching back to tab 0 undoes the selection changes made while walking the tabs.
		tabHost.setCurrentTab(0);
		System.out.println(names);
		Activity tab = Robolectric.buildActivity(Class.forName(first.getComponent().getClassName()).asSubclass(Activity.class), first).setup().get();
		// the System tab refreshes on its own timer thread every 2 s; let its first refresh run
		Thread.sleep(2500);
		// Runs the UI work posted to the main looper, so the views show the refreshed values.
		ShadowLooper.idleMainLooper();
		System.out.println("== " + tab.getClass().getName());
		View root = tab.getWindow().getDecorView();
		print(root.findViewById(android.R.id.content));

		// Exact specs force the window to this size whatever the layout asks for.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 2400);
		Bitmap bitmap = Bitmap.createBitmap(480, 2400, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/start.png");
		// target/ must already exist, or the stream cannot be opened.
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	/** One line per visible row of a tab: the texts of its views. */
	private static void print(View view) {
		// Hidden views and everything below them are skipped.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// A vertical LinearLayout with more than one child whose first child is a
			// RelativeLayout is taken as a list of rows, and each row is printed as one line.
			boolean rows = group instanceof android.widget.LinearLayout && group.getChildCount() > 1
					&& ((android.widget.LinearLayout) group).getOrientation() == android.widget.LinearLayout.VERTICAL
					&& group.getChildAt(0) instanceof android.widget.RelativeLayout;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (rows) {
					String line = texts(group.getChildAt(i)).trim();
					if (line.length() > 0) System.out.println("  " + line);
				} else {
					print(group.getChildAt(i));
				}
			}
		} else if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) System.out.println("  " + text);
		}
	}

	private static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE) return "";
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Each text ends with " | ". trim() removes only the final space, so "CPU | 42% | "
			// prints as "CPU | 42% |".
			return text == null || text.length() == 0 ? "" : text + " | ";
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Joins the texts of all visible descendants in layout order.
			for (int i = 0; i < group.getChildCount(); i++) sb.append(texts(group.getChildAt(i)));
		}
		return sb.toString();
	}
}
