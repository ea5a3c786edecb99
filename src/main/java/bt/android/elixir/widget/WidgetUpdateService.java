/*
 * Keeps home-screen widgets current. On creation it registers the shared WidgetBroadcastReceiver
 * for a set of system broadcasts, and it adds content observers that refresh widgets showing the
 * matching slot types when a setting or content URI changes. Each start intent runs a
 * WidgetUpdateTask for the widget ids it carries. While DisplayCache reports the screen off, it
 * calls AlarmHelper.setRefreshAlarm instead, and a false task result stops the service. onDestroy
 * undoes both kinds of registration using the observers list.
 */
package bt.android.elixir.widget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.IBinder;
import android.provider.CallLog;
import android.provider.Settings;
import android.util.Log;

import bt.android.elixir.cache.DisplayCache;
import bt.android.elixir.util.alarm.AlarmHelper;
import bt.android.elixir.widget.type.AbstractType;
import bt.android.elixir.widget.type.AlarmType;
import bt.android.elixir.widget.type.AutoBrightnessSwitchType;
import bt.android.elixir.widget.type.AutoRotateSwitchType;
import bt.android.elixir.widget.type.AutoSyncSwitchType;
import bt.android.elixir.widget.type.BrightnessSwitchType;
import bt.android.elixir.widget.type.GmailType;
import bt.android.elixir.widget.type.GpsSwitchType;
import bt.android.elixir.widget.type.MissedCallsType;
import bt.android.elixir.widget.type.MobileDataSwitchType;
import bt.android.elixir.widget.type.ScreenTimeoutSwitchType;
import bt.android.elixir.widget.type.SmsType;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class WidgetUpdateService extends Service
{
	/**
	 * Static, so every service instance shares one receiver. It is registered once per filter in
	 * onCreate, and the single unregisterReceiver call in onDestroy removes all of those filters
	 * at once.
	 */
	public static WidgetBroadcastReceiver broadcastReceiver = new WidgetBroadcastReceiver();

	/**
	 * Only observers whose registration finished without an exception are kept. onDestroy
	 * unregisters exactly these.
	 */
	protected List<WidgetObserver> observers = new LinkedList<WidgetObserver>();
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		Log.i("Elixir", "WidgetUpdateService created");
		
		// Each action gets its own IntentFilter, and all of them route to the same receiver.
		this.registerReceiver(broadcastReceiver, new IntentFilter("android.intent.action.AIRPLANE_MODE"));
		this.registerReceiver(broadcastReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
		this.registerReceiver(broadcastReceiver, new IntentFilter("android.intent.action.DATE_CHANGED"));
		this.registerReceiver(broadcastReceiver, new IntentFilter("android.intent.action.SCREEN_ON"));
		this.registerReceiver(broadcastReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
		this.registerReceiver(broadcastReceiver, new IntentFilter("android.intent.action.TIMEZONE_CHANGED"));
		this.registerReceiver(broadcastReceiver, new IntentFilter("android.intent.action.TIME_SET"));
		this.registerReceiver(broadcastReceiver, new IntentFilter("android.intent.action.TIME_TICK"));
		this.registerReceiver(broadcastReceiver, new IntentFilter("android.bluetooth.adapter.action.SCAN_MODE_CHANGED"));
		this.registerReceiver(broadcastReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
		this.registerReceiver(broadcastReceiver, new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"));
		this.registerReceiver(broadcastReceiver, new IntentFilter(AutoSyncSwitchType.BROADCAST_EVENT));

		this.registerWidgetObserver(AutoRotateSwitchType.INSTANCE, Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION));
		
		// One observer watches both brightness level and brightness mode, and a change to either
		// refreshes both switch types.
		this.registerWidgetObserver(new AbstractType[] { BrightnessSwitchType.INSTANCE, AutoBrightnessSwitchType.INSTANCE },
				Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
				Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE));
		this.registerWidgetObserver(GmailType.INSTANCE, Uri.parse("content://gmail-ls"));
		this.registerWidgetObserver(MobileDataSwitchType.INSTANCE, Settings.Secure.getUriFor("mobile_data"));
		this.registerWidgetObserver(SmsType.INSTANCE, Uri.parse("content://mms-sms/conversations"));
		// Watches the whole Secure settings table with descendants, so a change to any secure
		// setting refreshes the GPS type.
		this.registerWidgetObserver(GpsSwitchType.INSTANCE, Settings.Secure.CONTENT_URI);
		this.registerWidgetObserver(MissedCallsType.INSTANCE, CallLog.Calls.CONTENT_URI);
		this.registerWidgetObserver(ScreenTimeoutSwitchType.INSTANCE, Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT));
		this.registerWidgetObserver(AlarmType.INSTANCE, Settings.System.getUriFor("next_alarm_formatted"));
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.i("Elixir", "WidgetUpdateService destroyed");
		
		this.unregisterReceiver(broadcastReceiver);
		for (WidgetObserver observer : this.observers)
		{
			this.getContentResolver().unregisterContentObserver(observer);
		}
	}
	
	/**
	 * Legacy start entry point; onStartCommand forwards here so both start paths log and handle
	 * the intent the same way.
	 */
	public void onStart(Intent intent, int startId)
	{
		Log.i("Elixir", "WidgetUpdateService started");
		this.handleIntent(intent);
	}
	
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		this.onStart(intent, startId);
		// START_STICKY lets the system recreate the service after it is killed, possibly with a
		// null intent, which handleIntent ignores.
		return START_STICKY;
	}

	/**
	 * A null intent does nothing.
	 */
	public void handleIntent(Intent intent)
	{
		if (intent != null)
		{
			if (DisplayCache.SCREEN_OFF)
			{
				Log.d("Elixir", "WidgetUpdateService screen is off");
				// While the screen is off no update runs here; the refresh alarm is set through
				// AlarmHelper instead.
				AlarmHelper.setRefreshAlarm(this, 0L, null);
			}
			else
			{		
				// May be null when the extra is absent; it is passed to the task unchanged.
				int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_ID);

				// With no FORCE_UPDATE extra, the update is forced.
				boolean forceUpdate = intent.getBooleanExtra("FORCE_UPDATE", true);

				// execute returns its result directly to this method, and false stops the service.
				boolean result = new WidgetUpdateTask(this, this, appWidgetIds, forceUpdate).execute();
				if (!result)
				{
					this.stopSelf();
				}
			}
		}
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	/**
	 * Wraps a single type in an array so both overloads share one registration path.
	 */
	protected void registerWidgetObserver(AbstractType typeToRefresh, Uri... settings)
	{
		this.registerWidgetObserver(new AbstractType[] { typeToRefresh }, settings);
	}
	
	/**
	 * One observer is shared by all the given URIs, and null URIs are skipped. Passing true also
	 * reports changes to descendant URIs. Exceptions are only logged, so one failing group does
	 * not stop onCreate from registering the rest.
	 */
	protected void registerWidgetObserver(AbstractType[] typesToRefresh, Uri... settings)
	{
		try
		{
			WidgetObserver observer = new WidgetObserver(this, typesToRefresh, settings);
			
			ContentResolver cr = this.getContentResolver();
			for (Uri setting : settings)
			{
				if (setting != null)
					cr.registerContentObserver(setting, true, observer);
			}
			
			this.observers.add(observer);
		}
		catch (Exception e)
		{
			Log.e("Elixir", e.getMessage(), e);
		}
	}
	
	/**
	 * Built with a null Handler, so onChange is called directly instead of being posted to a
	 * Handler's thread.
	 */
	protected static class WidgetObserver extends ContentObserver
	{
		protected Context context;
		protected AbstractType[] typesToRefresh;
		protected Uri[] settings;
		
		public WidgetObserver(Context context, AbstractType[] typesToRefresh, Uri[] settings)
		{
			super(null);
			this.context = context;
			this.typesToRefresh = typesToRefresh;
			this.settings = settings;
		}
		
		@Override
		public void onChange(boolean selfChange)
		{
			Log.i("Elixir", "Settings changed: " + Arrays.toString(this.settings) + ", refresh: " + Arrays.toString(this.typesToRefresh));
			// Ignores selfChange and which URI changed, and refreshes every type the observer was
			// created with.
			WidgetBroadcastReceiver.refreshWidgetsForTypes(context, this.typesToRefresh);
		}
	}
}
