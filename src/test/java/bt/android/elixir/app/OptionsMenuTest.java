/*
 * Tests each entry of the main screen's options menu. choose builds the menu, delivers the
 * selection through onMenuItemSelected, and returns the activity it started or null. Started
 * screens are checked for their class and flags, then built and driven through their views. Dialog
 * answers go through pressOk, and slow work such as code activation and report writing is polled
 * with waitFor. The activation server address passes through the elixir.server system property,
 * which tearDown clears.
 */
package bt.android.elixir.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.stub.ActivationServer;
import bt.android.elixir.widget.WidgetConfigure;
import bt.android.elixir.widget.WidgetUpdateService;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each item of the main screen's options menu, chosen as Android delivers it.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

	private ElixirActivity activity;

	@Before
	public void setUp() {
		// Widget id 7 in the launch intent is what the widgets item must pass on to
		// WidgetConfigure.
		Intent launch = new Intent(Intent.ACTION_MAIN).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
		activity = Robolectric.buildActivity(ElixirActivity.class, launch).setup().get();
	}

	@After
	public void tearDown() {
		// Cleared after every test, because only the enter-code tests set it and a system property
		// would outlive the test.
		System.clearProperty("elixir.server");
	}

	/** Opens the options menu and picks the item, as a user does. */
	private Intent choose(int itemId) {
		// The PopupMenu only supplies an empty Menu; the activity fills it and handles the
		// selection through the options-panel feature.
		Menu menu = new PopupMenu(activity, activity.getTabHost()).getMenu();
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(itemId)));
		// Null when the item starts no activity, as when it opens a dialog first.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 1000 rounds of 20 ms, about 20 seconds.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static void pressOk() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the click posted on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends Activity> T open(Intent intent, Class<T> type) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The flags must be exactly FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET and nothing else.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET, intent.getFlags());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static CharSequence text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText();
	}

	@Test
	public void settingsOpensSettingsScreen() {
		open(choose(R.id.menu_settings), SettingsActivity.class);
	}

	@Test
	public void aboutShowsNameVersionAndTextAndCloses() {
		AboutActivity about = open(choose(R.id.menu_about), AboutActivity.class);
		ArrayList<View> found = new ArrayList<View>();
		about.findViewById(android.R.id.content).findViewsWithText(found, about.getText(R.string.about_app_name), View.FIND_VIEWS_WITH_TEXT);
		about.findViewById(android.R.id.content).findViewsWithText(found, about.getText(R.string.about_info), View.FIND_VIEWS_WITH_TEXT);
		// The name and the about text are each expected once in the content, giving 2.
		assertEquals(2, found.size());
		assertEquals("1.0", text(about, R.id.about_version));
		about.findViewById(R.id.about_button_close).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void tipsStepThroughTopicsAndClose() {
		TipsAndTricksActivity tips = open(choose(R.id.menu_tips_tricks), TipsAndTricksActivity.class);
		assertEquals(tips.getText(R.string.tips_tricks_app_icons), text(tips, R.id.tips_tricks_text));
		assertEquals(View.VISIBLE, tips.findViewById(R.id.tips_tricks_image).getVisibility());
		tips.findViewById(R.id.tips_tricks_button_next).performClick();
		assertEquals(tips.getText(R.string.tips_tricks_app_progressbars), text(tips, R.id.tips_tricks_text));
		// After one Next, the counter reads page 2 of 11.
		assertEquals("2/11", text(tips, R.id.tips_tricks_page));
		tips.findViewById(R.id.tips_tricks_button_close).performClick();
		assertTrue(tips.isFinishing());
	}

	/** Enters a code on the activation screen and returns the message it shows. */
	private CharSequence enterCode(String server) throws InterruptedException {
		System.setProperty("elixir.server", server);
		EnterCodeActivity enter = open(choose(R.id.menu_enter_code), EnterCodeActivity.class);
		((TextView) enter.findViewById(R.id.code_field)).setText("1234-5678");
		enter.findViewById(R.id.about_button_submit).performClick();
		// The answer arrives off the UI thread and is awaited until some message text appears.
		waitFor(() -> text(enter, R.id.message_text).length() > 0);
		// Submit is visible again once an answer has been shown.
		assertEquals(View.VISIBLE, enter.findViewById(R.id.about_button_submit).getVisibility());
		return text(enter, R.id.message_text);
	}

	@Test
	public void enterCodeShowsRefusalOfServer() throws Exception {
		// Port 0 lets the stub server take a free port; its answer gives the unsuccess message.
		HttpServer server = ActivationServer.start(0);
		try {
			assertEquals(activity.getText(R.string.enter_code_unsuccess), enterCode("http://127.0.0.1:" + server.getAddress().getPort()));
		} finally {
			// Stopped in finally, so a failed assertion does not leave the port bound.
			server.stop(0);
		}
	}

	@Test
	public void enterCodeShowsErrorWhenServerUnreachable() throws Exception {
		// A free port is taken and released at once, so nothing is expected to listen there. The
		// connection then fails and enter_code_error is shown.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		assertEquals(activity.getText(R.string.enter_code_error), enterCode("http://127.0.0.1:" + port));
	}

	@Test
	public void widgetsOpensConfigureInEditAllMode() {
		Intent intent = choose(R.id.menu_widgets);
		assertEquals(WidgetConfigure.class.getName(), intent.getComponent().getClassName());
		// The 7 comes from the launch intent built in setUp.
		assertEquals(7, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		assertTrue(intent.getBooleanExtra(WidgetConfigure.EXTRA_EDIT_ALL, false));
	}

	@Test
	public void refreshWidgetsStartsUpdateServiceWithToast() {
		choose(R.id.menu_refresh_widgets);
		assertEquals(WidgetUpdateService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertEquals(activity.getString(R.string.not_refreshing_widgets), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendLogsUsesCollectorOrOffersIt() {
		// With no collector installed, the item asks in a dialog, and OK opens the store page of
		// the collector package.
		assertNull(choose(R.id.menu_send_logs));
		pressOk();
		assertEquals(Uri.parse("market://details?id=" + ElixirActivity.LOG_COLLECTOR_PACKAGE_NAME), shadowOf(activity).getNextStartedActivity().getData());

		ResolveInfo collector = new ResolveInfo();
		collector.activityInfo = new ActivityInfo();
		collector.activityInfo.packageName = ElixirActivity.LOG_COLLECTOR_PACKAGE_NAME;
		collector.activityInfo.name = "Collector";
		// Once ACTION_SEND_LOG resolves, the item starts it directly; filter spec 1 turns on
		// verbose output for the Elixir tag.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(ElixirActivity.ACTION_SEND_LOG), collector);
		Intent send = choose(R.id.menu_send_logs);
		assertEquals(ElixirActivity.ACTION_SEND_LOG, send.getAction());
		assertEquals("Elixir:V", send.getStringArrayExtra(ElixirActivity.EXTRA_FILTER_SPECS)[1]);
	}

	@Test
	public void sendReportWritesLinesAndOffersEmail() throws Exception {
		// Storage is reported as mounted so the report can be written under the external storage
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		choose(R.id.menu_send_report);
		// Report writing first shows a ProgressDialog; the wait ends when a different dialog, the
		// email offer, is the latest.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		File file = new File(Environment.getExternalStorageDirectory(), "elixir/report/report.html");
		String html = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(html.contains("<h2>" + activity.getText(R.string.system) + "</h2>"));
		// Each property is written as a table row: name cell, then the value in a cell of class
		// right.
		assertTrue(html.contains(activity.getText(R.string.system_manufacturer_prop) + "</td><td class=\"right\">" + Build.MANUFACTURER + "</td>"));

		pressOk();
		Intent email = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		// The email attaches the written report file as its stream.
		assertEquals(Uri.fromFile(file), email.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void moreAppsOpensPublisherSearch() {
		assertEquals(Uri.parse("market://search?q=pub:\"Example Publisher\""), choose(R.id.menu_more_apps).getData());
	}

	@Test
	public void elixir2OffersInstall() {
		assertNull(choose(R.id.menu_elixir2));
		pressOk();
		assertEquals(Uri.parse("market://details?id=com.bartat.android.elixir"), shadowOf(activity).getNextStartedActivity().getData());

		// without a store the install button says so
		shadowOf(activity.getApplication()).checkActivities(true);
		choose(R.id.menu_elixir2);
		pressOk();
		assertEquals(activity.getString(R.string.not_no_market_available), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void uninstallTurnsApnBackOnFirst() {
		// Carriers is registered under the telephony authority, which the uninstall item queries.
		Robolectric.setupContentProvider(Carriers.class, "telephony");
		// An APN ending in -elixir counts as switched off; uninstall must write back internet
		// before it returns the delete intent.
		Carriers.apn = "internet-elixir";
		Intent intent = choose(R.id.menu_uninstall);
		assertEquals("internet", Carriers.apn);
		assertEquals(Intent.ACTION_DELETE, intent.getAction());
		assertEquals(Uri.parse("package:bt.android.elixir"), intent.getData());
	}

	/** The telephony provider's carriers table, holding one APN. */
	public static class Carriers extends ContentProvider {
		/**
		 * Static and shared by every instance, so the test sets and reads it directly. It has to
		 * be set before any query, since query calls endsWith on it.
		 */
		static String apn;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(projection);
			boolean off = apn.endsWith("-elixir");
			// A one-column projection gets a single 1 or 0 flag row. Any other projection gets one
			// row of id 1, the APN and default-elixir, but only while the APN is off.
			if (projection.length == 1) {
				cursor.addRow(new Object[] { off ? 1 : 0 });
			} else if (off) {
				cursor.addRow(new Object[] { 1, apn, "default-elixir" });
			}
			return cursor;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			// Only the apn value is taken, whatever the URI or selection, and one updated row is
			// reported.
			apn = values.getAsString("apn");
			return 1;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}
}
