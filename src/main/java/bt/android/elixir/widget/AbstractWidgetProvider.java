/*
 * Hosts the app-widget lifecycle callbacks and a family of IntentServices that each act on one
 * device or app setting when a widget button fires. Every SwitchService subclass supplies a Switch
 * through getSwitch(), and onHandleIntent passes it, with a Handler made in onCreate, to
 * SwitchAsyncTask.executeNotThread. The two brightness services do not toggle anything; they open
 * an activity instead. The provider callbacks key the WidgetCache by getClass().getName(), so each
 * concrete subclass clears only its own entry. Deletion also tears down each widget through
 * WidgetHelper and removes its "widget.<id>" backup file.
 */
package bt.android.elixir.widget;

import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.helper.SwitchAsyncTask;
import bt.android.elixir.helper.display.AutoBrightnessActivity;
import bt.android.elixir.helper.display.BrightnessActivity;
import bt.android.elixir.util.widget.WidgetHelper;
import bt.android.util.StorageUtil;

import java.io.File;
import java.util.Arrays;

public class AbstractWidgetProvider extends AppWidgetProvider {
	
	/**
	 * Each toggle service below follows this shape: the string passed to super names the
	 * IntentService worker thread, and getSwitch picks which helper's Switch to act on.
	 */
	public static class WifiToogleService extends SwitchService {

		public WifiToogleService() {
			super("WifiToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getWifi(this).getSwitch();
		}		
	}
	
	public static class AirplaneModeToogleService extends SwitchService {

		public AirplaneModeToogleService() {
			super("AirplaneModeToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getAirplane(this).getSwitch();
		}		
	}
	
	public static class BluetoothToogleService extends SwitchService {

		public BluetoothToogleService() {
			super("BluetoothToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getBluetooth(this).getSwitch();
		}		
	}
	
	public static class MobileDataToogleService extends SwitchService {

		public MobileDataToogleService() {
			super("MobileDataToogleService");
		}

		@Override
		protected Switch getSwitch() {
			// Mobile data is toggled through the APN switch of the mobile helper, the same helper
			// that WiMaxToogleService uses for its own switch.
			return Helpers.getMobile(this).getApnSwitch();
		}		
	}
	
	public static class WiMaxToogleService extends SwitchService {

		public WiMaxToogleService() {
			super("WiMaxToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getMobile(this).getWiMaxSwitch();
		}		
	}
		
	public static class MuteToogleService extends SwitchService {

		public MuteToogleService() {
			super("MuteToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getAudio(this).getMuteSwitch();
		}		
	}
	
	public static class RingerModeToogleService extends SwitchService {

		public RingerModeToogleService() {
			super("RingerModeToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getAudio(this).getRingerModeSwitch();
		}		
	}
		
	public static class SpeakerphoneToogleService extends SwitchService {

		public SpeakerphoneToogleService() {
			super("SpeakerphoneToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getAudio(this).getSpeakerphoneSwitch();
		}		
	}
	
	public static class AutoSyncToogleService extends SwitchService {

		public AutoSyncToogleService() {
			super("AutoSyncToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getSync(this).getAutoSyncSwitch();
		}		
	}
	
	public static class SyncAllToogleService extends SwitchService {

		public SyncAllToogleService() {
			super("SyncAllToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getSync(this).getSyncAllSwitch();
		}		
	}	
	
	public static class AutoRotateToogleService extends SwitchService {

		public AutoRotateToogleService() {
			super("AutoRotateToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getDisplay(this).getAutoRotateSwitch();
		}		
	}
	
	public static class ScreenTimeoutToogleService extends SwitchService {

		public ScreenTimeoutToogleService() {
			super("ScreenTimeoutToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getDisplay(this).getScreenTimeoutSwitch();
		}		
	}
	
	public static class GpsToogleService extends SwitchService {

		public GpsToogleService() {
			super("GpsToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getLocation(this).getGpsSwitch();
		}		
	}
	
	public static class Bluetooth3StateToogleService extends SwitchService {

		public Bluetooth3StateToogleService() {
			super("Bluetooth3StateToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getBluetooth(this).get3StateSwitch();
		}		
	}
	
	public static class WifiApToogleService extends SwitchService {

		public WifiApToogleService() {
			super("WifiApToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getWifi(this).getApSwitch();
		}		
	}
	
	public static class LockToogleService extends SwitchService {

		public LockToogleService() {
			super("LockToogleService");
		}

		@Override
		protected Switch getSwitch() {
			return Helpers.getKeyguard(this).getLockSwitch();
		}		
	}
	
	public static class EditWidgetModeToogleService extends SwitchService {

		public EditWidgetModeToogleService() {
			super("EditWidgetModeToogleService");
		}

		@Override
		protected Switch getSwitch() {
			// A new EditWidgetModeSwitch is built for every intent, since it flips a stored
			// preference rather than a setting held by one of the Helpers.
			return new EditWidgetModeSwitch(this);
		}		
	}
	
	/**
	 * Does not toggle anything; each intent opens BrightnessActivity, addressed by an explicit
	 * package and class name.
	 */
	public static class BrightnessToogleService extends IntentService {

		public BrightnessToogleService() {
			super("BrightnessToogleService");
		}

		@Override
		protected void onHandleIntent(Intent intent) {
			Intent i = new Intent();
			i.setClassName("bt.android.elixir", BrightnessActivity.class.getName());
			// A service has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK is needed for
			// startActivity from this context.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}			
	}
	
	public static class AutoBrightnessToogleService extends IntentService {

		public AutoBrightnessToogleService() {
			super("AutoBrightnessToogleService");
		}

		@Override
		protected void onHandleIntent(Intent intent) {
			Intent i = new Intent();
			i.setClassName("bt.android.elixir", AutoBrightnessActivity.class.getName());
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}			
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// Both the provider's cached widget list and the cached data for these ids are dropped
		// first, so the update service that starts next rebuilds them rather than reusing stale
		// entries.
		WidgetCache.clearWidgetsForProvider(getClass().getName());
		WidgetCache.clearWidgetData(appWidgetIds);
		WidgetHelper.startWidgetUpdateService(context, appWidgetIds, true);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}

	/**
	 * Steps run in this order: clear the provider cache, start the update service with no id list,
	 * destroy each widget's state, and only then delete backup files. File deletion is skipped
	 * when external storage cannot be written, and a failed delete is ignored.
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		Log.i("Elixir", getClass().getSimpleName() + " widgets deleted: " + Arrays.toString(appWidgetIds));
		WidgetCache.clearWidgetsForProvider(getClass().getName());
		WidgetHelper.startWidgetUpdateService(context, null, false);
		for (int appWidgetId : appWidgetIds) WidgetHelper.destroyWidget(context, appWidgetId);
		if (StorageUtil.canSaveExternalFile()) {
			for (int appWidgetId : appWidgetIds) {
				// The backup directory is looked up again for every id; if it does not exist, that
				// id's file is skipped.
				File dir = StorageUtil.getExternalDirectory("elixir/backup", false);
				if (dir.exists()) {
					File file = new File(dir, "widget."+appWidgetId);
					if (file.exists()) file.delete();
				}
			}
		}
		super.onDeleted(context, appWidgetIds);
	}

	/**
	 * Called when the first widget of this provider is added; like onDisabled for the last one, it
	 * only resets this provider's cache entry.
	 */
	@Override
	public void onEnabled(Context context) {
		Log.i("Elixir", getClass().getSimpleName() + " widgets enabled");
		super.onEnabled(context);
		WidgetCache.clearWidgetsForProvider(getClass().getName());
	}

	@Override
	public void onDisabled(Context context) {
		Log.i("Elixir", getClass().getSimpleName() + " widgets disabled");
		super.onDisabled(context);
		WidgetCache.clearWidgetsForProvider(getClass().getName());
	}
	
	/**
	 * Intents queue up and are handled one at a time on the IntentService worker thread, and the
	 * service stops once the queue is empty.
	 */
	protected static abstract class SwitchService extends IntentService {
		
		protected Handler handler;
		
		protected SwitchService(String name) {
			super(name);
		}
		
		protected abstract Switch getSwitch();

		@Override
		public void onCreate() {
			super.onCreate();
			// Created in onCreate, so the handler is bound to the main thread's Looper rather than
			// to the worker thread that runs onHandleIntent.
			handler = new Handler();
		}

		@Override
		protected void onHandleIntent(Intent intent) {
			Log.i("Elixir", "onHandleIntent: "+Thread.currentThread());
			// getSwitch is called anew for every intent, so each toggle works on a fresh Switch
			// and posts through the main-thread handler.
			SwitchAsyncTask.executeNotThread(getSwitch(), handler);
		}		

	}	
}
