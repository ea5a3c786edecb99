/*
 * Main tabbed screen of the app: onCreate fills the TabHost with three tabs, each hosting its own
 * activity, and onResume reads the widget id from the launching intent and then either hides the
 * ad view or loads an ad into it. The options menu either opens other screens or calls helpers
 * here. collectAndSendLog hands logcat collection to an external collector app, and sendReport
 * builds an HTML report from the system and sensor lines and saves it to external storage.
 * showElixir2Dialog shows a fixed, scrollable announcement with install and optional hide buttons.
 * appWidgetId is the only instance state; it is set on resume and read by startWidgetConfigure.
 */
package bt.android.elixir.app;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.TabActivity;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.app.AbstractLine.PropertyItem;
import bt.android.elixir.app.AbstractLine.TabProperties;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.util.notification.NotificationHelper;
import bt.android.elixir.util.task.TaskHelper;
import bt.android.elixir.util.widget.WidgetHelper;
import bt.android.elixir.widget.WidgetCache;
import bt.android.elixir.widget.WidgetConfigure;
import bt.android.util.EmailUtil;
import bt.android.util.IntentUtil;
import bt.android.util.StorageUtil;
import bt.android.util.pref.PreferencesUtil;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

import java.io.File;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ElixirActivity extends TabActivity
{

	// Intent names of the external log collector application
	public static final String LOG_COLLECTOR_PACKAGE_NAME = "com.xtralogic.android.logcollector";
	public static final String ACTION_SEND_LOG = "com.xtralogic.logcollector.intent.action.SEND_LOG";
	public static final String EXTRA_SEND_INTENT_ACTION = "com.xtralogic.logcollector.intent.extra.SEND_INTENT_ACTION";
	public static final String EXTRA_FILTER_SPECS = "com.xtralogic.logcollector.intent.extra.FILTER_SPECS";
	public static final String EXTRA_FORMAT = "com.xtralogic.logcollector.intent.extra.FORMAT";
	public static final String EXTRA_BUFFER = "com.xtralogic.logcollector.intent.extra.BUFFER";
	public static final String EXTRA_SHOW_UI = "com.xtralogic.logcollector.intent.extra.SHOW_UI";
	public static final String EXTRA_ADDITIONAL_INFO = "com.xtralogic.logcollector.intent.extra.ADDITIONAL_INFO";
	/**
	 * Carries the mailto URI that collectAndSendLog puts on the intent for the collector.
	 */
	public static final String EXTRA_DATA = "com.xtralogic.logcollector.intent.extra.DATA";
	
	/**
	 * Widget id taken from the launching intent on every onResume; it is INVALID_APPWIDGET_ID when
	 * the intent has no such extra, and it is passed unchanged to WidgetConfigure.
	 */
	protected int appWidgetId;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The layout must hold the android.R.id.tabhost TabHost that TabActivity requires, and the
		// R.id.ad AdView that onResume looks up.
		setContentView(R.layout.app_layout);
		
		TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		
		TabSpec tabSpec;
		Intent intent;
		
		// System Tab
		tabSpec = tabHost.newTabSpec("system");
		// Each tab gets a bold text indicator and an intent, so the TabHost launches that activity
		// as the tab content; tabs show in the order they are added, system first.
		tabSpec.setIndicator(generateTabIndicator(this, R.string.system_tab, tabHost.getTabWidget()));
		intent = new Intent(this, ElixirSystemActivity.class);
		tabSpec.setContent(intent);
		tabHost.addTab(tabSpec);
		
		// Sensor Tab
		tabSpec = tabHost.newTabSpec("sensors");
		tabSpec.setIndicator(generateTabIndicator(this, R.string.sensor_tab, tabHost.getTabWidget()));
		intent = new Intent(this, ElixirSensorsActivity.class);
		tabSpec.setContent(intent);
		tabHost.addTab(tabSpec);
		
		// Running Tab
		tabSpec = tabHost.newTabSpec("running");
		tabSpec.setIndicator(generateTabIndicator(this, R.string.running_tab, tabHost.getTabWidget()));
		intent = new Intent(this, ElixirRunningActivity.class);
		tabSpec.setContent(intent);
		tabHost.addTab(tabSpec);
		
		SettingsGlobalActivity.startServiceIfNeeded(this);
		
	}

	protected static View generateTabIndicator(Context context, int text, TabWidget container)
	{
		TextView textView = new TextView(context);
		
		// Width 0 with weight 1 gives every indicator an equal share of the TabWidget, which lays
		// out its children as a LinearLayout; with three tabs, each takes a third of the width.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		textView.setBackgroundResource(R.drawable.tab_indicator);
		textView.setTextColor(Color.BLACK);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER);
		// Padding is in raw pixels, not dp, so it looks smaller on denser screens.
		textView.setPadding(10, 10, 10, 10);
		// text is a string resource id, so it is resolved through the context's resources.
		textView.setText(text);
		
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		
		return textView;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	
		// getIntent() returns the intent that started the activity unless setIntent is called, so
		// the same id is read on each resume; with no extra it falls back to INVALID_APPWIDGET_ID.
		this.appWidgetId = this.getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		
		AdView adView = (AdView) findViewById(R.id.ad);
		
		// Ads show unless the preference under EnterCodeActivity.PROP_HIDE_ADS is true; a missing
		// value counts as false.
		boolean hideAds = PreferencesUtil.getBoolean(this, EnterCodeActivity.PROP_HIDE_ADS, false);
		if (hideAds)
		{
			Log.i("Elixir", "Hide ads");
			adView.setVisibility(View.GONE);
		}
		else
		{
			// Location use for ads is turned off and the emulator is registered as a test device
			// before each fresh ad request.
			AdManager.setAllowUseOfLocation(false);
			AdManager.setTestDevices(new String[] { "emulator" });
			adView.requestFreshAd();
		}
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater menuInflater = getMenuInflater();
		// Returning true makes the menu inflated from app_menu visible.
		menuInflater.inflate(R.menu.app_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Each handled item breaks out to the shared return true; only unknown ids reach the
		// default branch, which returns the superclass result.
		switch (item.getItemId())
		{
			case R.id.menu_settings:
			{
				Intent intent = new Intent(this, SettingsActivity.class);
				// FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET clears this screen from the task when the
				// task is reset, for example when it is relaunched from the home screen; the other
				// in-app screens opened below use the same flag.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(intent);
			}
			break;
			case R.id.menu_widgets:
			{
				startWidgetConfigure();
			}
			break;
			case R.id.menu_tips_tricks:
			{
				Intent intent = new Intent(this, TipsAndTricksActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(intent);
			}
			break;
			case R.id.menu_about:
			{
				Intent intent = new Intent(this, AboutActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(intent);
			}
			break;
			case R.id.menu_enter_code:
			{
				Intent intent = new Intent(this, EnterCodeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(intent);
			}
			break;
			case R.id.menu_refresh_widgets:
			{
				Log.i("Elixir", "Refresh widgets");
				// Both widget caches are emptied before the update service is started. The toast
				// only confirms that the refresh was requested.
				WidgetCache.clearSlotInstances();
				WidgetCache.clearSlotValues();
				WidgetHelper.startWidgetUpdateService(this, null, true);
				NotificationHelper.notifyToast(this, getText(R.string.not_refreshing_widgets), false);
			}
			break;
			case R.id.menu_send_logs:
			{
				collectAndSendLog();
			}
			break;
			case R.id.menu_send_report:
			{
				sendReport();
			}
			break;
			case R.id.menu_more_apps:
			{
				try
				{
					// Market search URI for the publisher's apps; NEW_TASK starts the market in
					// its own task.
					Uri uri = Uri.parse("market://search?q=pub:\"Example Publisher\"");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
				catch (ActivityNotFoundException e)
				{
					// A device with no activity for market URIs lands here and gets only a toast.
					Log.i("Elixir", e.getMessage(), e);
					NotificationHelper.notifyToast(this, getText(R.string.not_no_market_available), false);
				}
			}
			break;
			case R.id.menu_elixir2:
			{
				// Passing null leaves out the Hide button, since this menu has no view to hide.
				showElixir2Dialog(this, null);
			}
			break;
			case R.id.menu_uninstall:
			{
				// If the mobile helper's APN switch reports off, it is switched on before the
				// system uninstall screen opens.
				OnOffSwitch apnSwitch = Helpers.getMobile(this).getApnSwitch();
				if (!apnSwitch.isOn())
				{
					apnSwitch.setState(true);
				}
				// ACTION_DELETE with a package: URI asks the system to show the uninstall dialog
				// for this app's package.
				Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", "bt.android.elixir", null));
				startActivity(intent);
			}
			break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	/**
	 * Opens WidgetConfigure in edit-all mode with the appWidgetId set by the last onResume. Any
	 * Throwable, not only a missing activity, is logged and swallowed, so this menu action does
	 * not crash the screen.
	 */
	protected void startWidgetConfigure()
	{
		try
		{
			Log.i("Elixir", "startWidgetConfigure");
			Intent intent = new Intent(this, WidgetConfigure.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.appWidgetId);
			intent.putExtra(WidgetConfigure.EXTRA_EDIT_ALL, true);
			startActivity(intent);
		}
		catch (Throwable t)
		{
			Log.e("Elixir", t.getMessage(), t);
		}
	}
	
	/**
	 * The collector counts as installed only if the PackageManager finds an activity that handles
	 * ACTION_SEND_LOG under MATCH_DEFAULT_ONLY; an empty list means it is absent.
	 */
	protected void collectAndSendLog()
	{
		Log.i("Elixir", "Send logs");
		
		PackageManager pm = getPackageManager();
		Intent intent = new Intent(ACTION_SEND_LOG);
		List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		
		boolean installed = resInfos.size() > 0;
		
		if (!installed)
		{
			// When the collector is not installed, OK tries to open its market page and Cancel
			// only dismisses the dialog.
			new AlertDialog.Builder(this)
				.setTitle(getString(R.string.app_name))
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage(getText(R.string.logcollector_install))
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
				
					public void onClick(DialogInterface dialog, int whichButton)
					{
						try
						{
							startActivity(IntentUtil.generateMarketIntent(LOG_COLLECTOR_PACKAGE_NAME));
						}
						catch (ActivityNotFoundException e)
						{
							Log.i("Elixir", e.getMessage(), e);
							// ElixirActivity.this is needed because inside the anonymous listener,
							// this refers to the listener.
							NotificationHelper.notifyToast(ElixirActivity.this, getText(R.string.not_no_market_available), false);
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
		}
		else
		{
			// The intent used for the query is reused and filled with extras: NEW_TASK, a SENDTO
			// action and mailto data for the outgoing mail, the device model and release as extra
			// info, and a subject.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(EXTRA_SEND_INTENT_ACTION, Intent.ACTION_SENDTO);
			intent.putExtra(EXTRA_DATA, Uri.parse("mailto:dev@mail.example"));
			intent.putExtra(EXTRA_ADDITIONAL_INFO, "Model: " + Build.MODEL + ", Version: " + Build.VERSION.RELEASE + "\n");
			intent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.logcollector_subject));
			
			// The "time" logcat format prefixes each log line with its timestamp.
			String format = "time";
			intent.putExtra(EXTRA_FORMAT, format);
			
			// Logcat filter specs: every tag at warning level and above, plus the Elixir tag that
			// this app's Log calls use at verbose.
			String[] filterSpecs = new String[] { "*:W", "Elixir:V" };
			intent.putExtra(EXTRA_FILTER_SPECS, filterSpecs);
			
			startActivity(intent);
		}
	}
	
	/**
	 * Building and saving are split into two runnables, which are passed to TaskHelper with an
	 * error message resource. They share sb: the first fills it with the complete HTML and the
	 * second writes it out, so the second relies on running after the first.
	 */
	protected void sendReport()
	{
		
		Log.i("Elixir", "Send report");
		
		// Without writable external storage, nothing is built and only a toast is shown.
		if (!StorageUtil.canSaveExternalFile())
		{
			NotificationHelper.notifyToast(this, R.string.not_no_external_storage, true);
		}
		else
		{
			final StringBuilder sb = new StringBuilder();
			TaskHelper.showPleaseWaitUntilFinished(this, new Runnable()
			{
			
				public void run()
				{
					// Only system and sensor lines go into the report; the running tabs are left
					// out.
					List<AbstractLine> lines = new LinkedList<AbstractLine>();
					lines.addAll(ElixirSystemActivity.generateLines(ElixirActivity.this));
					lines.addAll(ElixirSensorsActivity.generateLines(ElixirActivity.this));
					
					AbstractTabActivity.removeUnavailableLines(ElixirActivity.this, lines);
					
					sb.append("<html>");
					sb.append("<head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\"/>");
					sb.append("<style type=\"text/css\">");
					sb.append("\tbody { margin: 10px; }\n");
					sb.append("\th1 { font-size: 24px; padding: 10px; text-align: center; }\n");
					sb.append("\ttable { width: 100%; border-collapse: collapse; }\n");
					sb.append("\ttr.odd { background-color: #EEEEEE; }\n");
					sb.append("\ttr.even { background-color: #DDDDDD; }\n");
					sb.append("\ttr.header { background-color: #CCCCCC; font-weight: bold; text-align: center; }\n");
					sb.append("\ttd { padding: 5px; width: 50%; border: solid 1px black; }\n");
					sb.append("</style></head>");
					sb.append("<body>");
					// The heading holds the app name and the current time in locale format.
					sb.append("<h1>").append(getString(R.string.report_generated_by, getText(R.string.about_app_name), Calendar.getInstance().getTime().toLocaleString())).append("</h1>");
					
					for (AbstractLine line : lines)
					{
						
						// Empty tabs are dropped from each line's list in place; removal goes
						// through the iterator so the list can be changed while it is being
						// walked.
						List<TabProperties> tabProperties = line.getTabProperties(true);
						
						// remove empty tab properties
						ListIterator<TabProperties> iter = tabProperties.listIterator();
						while (iter.hasNext())
						{
							if (iter.next().isEmpty())
							{
								iter.remove();
							}
						}
						
						// skip empty lines
						if (!tabProperties.isEmpty())
						{
							// A line whose tabs were all empty gets no heading and no table.
							sb.append("<h2>").append(line.getName()).append("</h2>");
							sb.append("<table cellpadding=\"0\" cellspacing=\"0\">");
							
							for (TabProperties tab : tabProperties)
							{
								if (!tab.isEmpty())
								{
									// Header rows appear only when two or more non-empty tabs
									// remain; a line with one tab shows its rows directly under
									// the h2.
									if (tabProperties.size() > 1)
									{
										sb.append("<tr class=\"header\">");
										sb.append("<td colspan=\"2\">").append(tab.tabName.getText(ElixirActivity.this)).append("</td>");
										sb.append("</tr>");
									}
									int i = 0;
									for (PropertyItem prop : tab.properties)
									{
										// i restarts at 0 for each tab, so a tab's first row is
										// "odd" (0 % 2 == 0), its second "even", and so on.
										sb.append("<tr class=\"").append((i++) % 2 == 0 ? "odd" : "even").append("\">");
										// A property with neither value nor help has its name span
										// both columns; otherwise the second cell shows the value,
										// or the help text when the value is null.
										int nameColspan = (prop.isValueNull() && prop.isHelpNull()) ? 2 : 1;
										sb.append("<td class=\"left\" colspan=\"" + nameColspan + "\">").append(prop.getName(ElixirActivity.this)).append("</td>");
										if (!prop.isValueNull())
										{
											// Values and help text pass through StringUtil.toHtml
											// before they are inserted.
											sb.append("<td class=\"right\">").append(StringUtil.toHtml(prop.getValue(ElixirActivity.this).toString())).append("</td>");
										}
										else if (!prop.isHelpNull())
										{
											sb.append("<td class=\"right\">").append(StringUtil.toHtml(prop.getHelp(ElixirActivity.this).toString())).append("</td>");
										}
										sb.append("</tr>");
									}
								}
							}
							
							sb.append("</table>");
						}
					}
					
					sb.append("</body>");
					sb.append("</html>");
					
				}
				
			}, new Runnable()
			{
			
				public void run()
				{
					try
					{
						// The report is always saved as report.html in the elixir/report external
						// directory, and the dialog appears only if the file exists afterwards.
						File dir = StorageUtil.getExternalDirectory("elixir/report", true);
						final File file = StorageUtil.saveExternalFile(dir, "report.html", sb.toString());
						if (file.exists())
						{
							new AlertDialog.Builder(ElixirActivity.this)
								.setMessage(getString(R.string.report_generated, file.getAbsolutePath()))
								.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
								{
								
									public void onClick(DialogInterface dialog, int which)
									{
										// Yes builds an email intent from the report subject and
										// attachment strings, passing the saved file.
										Intent intent = EmailUtil.generateEmailIntent(getString(R.string.report_subject), getString(R.string.report_attachment), file);
										startActivity(intent);
									}
									
								})
								.setNegativeButton(android.R.string.no, null)
								.show();
						}
					}
					catch (Exception e)
					{
						// Any exception, including checked I/O errors, is rethrown unchecked
						// because Runnable.run cannot throw checked exceptions.
						throw new RuntimeException(e);
					}
				}
				
			}, getText(R.string.report_cant_send_report));
			
		}
		
	}
	
	/**
	 * Static and needing only a Context, so any screen can call it. context builds the dialog and
	 * starts the market intent; when hideTV is not null, a Hide button is added that hides that
	 * view.
	 */
	public static void showElixir2Dialog(final Context context, final TextView hideTV)
	{
		String text = "New features:\n\n" +
				" - main app can be moved to sd\n" +
				" - new user interface\n" +
				" - display lot of new information\n" +
				" - control your device from one screen\n" +
				" - sensor graphs with microphone\n" +
				" - applications screen, organize apps\n" +
				" - view logcat/dmesg logs\n" +
				" - top screen, process cpu/memory usage\n" +
				" - statusbar percent icons\n" +
				" - statusbar widgets\n" +
				" - shortcut widgets\n" +
				" - better widget performance\n" +
				" - profile handling\n" +
				" - more supported languages\n" +
				"\n" +
				"Widget customization:\n\n" +
				" - custom backgrounds: image, color\n" +
				" - set background transparency\n" +
				" - set icon transparency\n" +
				" - change icon size\n" +
				" - change label size/color\n" +
				" - change label/icon/action/refresh rate\n" +
				" - downloadable icon packs\n" +
				"\n" +
				"New widgets:\n\n" +
				" - background data toggle\n" +
				" - battery time\n" +
				" - bookmarks, history\n" +
				" - clear cache toggle\n" +
				" - cpu usage * freq\n" +
				" - data roaming toggle\n" +
				" - flash toggle\n" +
				" - mobile data toggle\n" +
				" - mobile network toggle\n" +
				" - reboot toggle\n" +
				" - ringtone toggle\n" +
				" - running applications/processes\n" +
				" - recent application(s)\n" +
				" - refresh widget toggle\n" +
				" - sd mount toggle\n" +
				" - sd refresh\n" +
				" - stay awake toggle\n" +
				" - unread mail: use any imap account\n" +
				" - uptime\n" +
				" - usb debugging toggle\n" +
				" - usb mass storage toggle\n" +
				" - usb tethering toggle\n" +
				" - volume toggle\n" +
				" - wallpaper toggle\n" +
				"\n" +
				"and a lot more...\n" +
				"\n" +
				"You can't:\n" +
				" - convert elixir widgets\n" +
				"   but you can use both apps together\n" +
				" - download elixir icons\n" +
				"   but I can send you via email\n" +
				"\n" +
				"Details: http://site.example\n" +
				"Contact: dev@mail.example";
		// The long fixed text goes in a 12sp TextView inside a ScrollView so it can scroll within
		// the dialog.
		TextView mtv = new TextView(context);
		mtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		mtv.setText(text);
		mtv.setPadding(10, 10, 10, 10);
		
		ScrollView sv = new ScrollView(context);
		sv.addView(mtv);
		
		AlertDialog.Builder builder = new Builder(context);
		builder.setTitle("Elixir 2");
		builder.setView(sv);
		builder.setNegativeButton(R.string.button_close, new OnClickListener()
		{
		
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
			
		});
		if (hideTV != null)
		{
			builder.setNeutralButton("Hide", new OnClickListener()
			{
			
				public void onClick(DialogInterface dialog, int which)
				{
					// Hide stores PROP_HIDE_NEW_VERSION as true before hiding hideTV; the stored
					// flag is what lasts beyond this dialog.
					PreferencesUtil.putBoolean(context, ElixirSystemActivity.PROP_HIDE_NEW_VERSION, true);
					hideTV.setVisibility(View.GONE);
					dialog.dismiss();
				}
				
			});
		}
		builder.setPositiveButton(R.string.button_install, new OnClickListener()
		{
		
			public void onClick(DialogInterface dialog, int which)
			{
				try
				{
					// Install opens the market page for the other package; if no market app
					// exists, a toast is shown instead, and the dialog is dismissed in both cases.
					context.startActivity(IntentUtil.generateMarketIntent("com.bartat.android.elixir"));
				}
				catch (ActivityNotFoundException e)
				{
					Log.i("Elixir", e.getMessage(), e);
					NotificationHelper.notifyToast(context, context.getText(R.string.not_no_market_available), false);
				}
				dialog.dismiss();
			}
			
		});
		builder.show();
		
	}
	
}
