/*
 * Turns system and app broadcasts into targeted widget refreshes. Each recognised action is mapped
 * to the slot types whose shown values it affects. refreshWidgetsForTypes then clears those types'
 * cached values and starts the update service for just the widgets that hold such slots. Screen
 * off and on only toggle the shared DisplayCache.SCREEN_OFF flag, except that screen on also
 * starts a refresh of every widget. Actions not matched by any branch are logged and otherwise
 * ignored.
 */
package bt.android.elixir.widget;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.util.Log;

import bt.android.elixir.cache.DisplayCache;
import bt.android.elixir.helper.mobile.ApnSwitch4;
import bt.android.elixir.util.StringUtil;
import bt.android.elixir.util.widget.WidgetHelper;
import bt.android.elixir.widget.type.AbstractType;
import bt.android.elixir.widget.type.AirplaneModeSwitchType;
import bt.android.elixir.widget.type.AppLauncherType;
import bt.android.elixir.widget.type.AutoSyncSwitchType;
import bt.android.elixir.widget.type.BatteryType;
import bt.android.elixir.widget.type.Bluetooth3StateSwitchType;
import bt.android.elixir.widget.type.BluetoothSwitchType;
import bt.android.elixir.widget.type.DateType;
import bt.android.elixir.widget.type.MobileDataSwitchType;
import bt.android.elixir.widget.type.MuteSwitchType;
import bt.android.elixir.widget.type.RingerModeSwitchType;
import bt.android.elixir.widget.type.TimeType;
import bt.android.elixir.widget.type.WifiApSwitchType;
import bt.android.elixir.widget.type.WifiSignalStrengthType;
import bt.android.elixir.widget.type.WifiSwitchType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class WidgetBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Formatted date from the last time date slots were refreshed. It is static, so it persists
	 * across broadcasts for as long as the class stays loaded in the process.
	 */
	protected static CharSequence lastUpdatedDate = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.d("Elixir", "Broadcast received: " + action);

		if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
			refreshWidgetsForTypes(context, BatteryType.INSTANCE);

		} else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
			refreshWidgetsForTypes(context, AirplaneModeSwitchType.INSTANCE);

		} else if (Intent.ACTION_TIME_TICK.equals(action)
				|| Intent.ACTION_TIME_CHANGED.equals(action)
				|| Intent.ACTION_TIMEZONE_CHANGED.equals(action)
				|| Intent.ACTION_DATE_CHANGED.equals(action)) {

			refreshWidgetsForTypes(context, TimeType.INSTANCE);

			//Refresh the date widget on actual day change
			CharSequence now = StringUtil.getDateString(context, StringUtil.getNow());
			// Time slots are refreshed on every matching time broadcast, but date slots only when
			// the formatted date text differs from the stored one. Two ticks that produce the same
			// date string cause just one date refresh.
			if (!now.equals(lastUpdatedDate)) {
				refreshWidgetsForTypes(context, DateType.INSTANCE);
				lastUpdatedDate = now;
			}

		} else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
			// A scan mode change affects only the three-state Bluetooth switch.
			refreshWidgetsForTypes(context, Bluetooth3StateSwitchType.INSTANCE);

		} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			// An adapter state change affects both the two-state and the three-state Bluetooth
			// switches.
			refreshWidgetsForTypes(context, BluetoothSwitchType.INSTANCE, Bluetooth3StateSwitchType.INSTANCE);

		} else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
			refreshWidgetsForTypes(context, WifiSignalStrengthType.INSTANCE);

		} else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
			// A Wi-Fi on/off change also refreshes the signal strength slots, not just the switch.
			refreshWidgetsForTypes(context, WifiSwitchType.INSTANCE, WifiSignalStrengthType.INSTANCE);

		} else if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
			refreshWidgetsForTypes(context, WifiApSwitchType.INSTANCE);

		} else if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(action)) {
			// These are two separate calls, so the update service is started once for each type
			// rather than once for both together.
			refreshWidgetsForTypes(context, RingerModeSwitchType.INSTANCE);
			refreshWidgetsForTypes(context, MuteSwitchType.INSTANCE);

		} else if (ApnSwitch4.ACTION.equals(action)) {
			refreshWidgetsForTypes(context, MobileDataSwitchType.INSTANCE);

		} else if (AutoSyncSwitchType.BROADCAST_EVENT.equals(action)) {
			refreshWidgetsForTypes(context, AutoSyncSwitchType.INSTANCE);
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			// Only records the flag; no refresh is started while the screen is off.
			DisplayCache.SCREEN_OFF = true;
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			DisplayCache.SCREEN_OFF = false;
			//Refresh all widgets on screen on
			WidgetHelper.startWidgetUpdateService(context, null, true);
		} else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
			// Only app launcher slots are refreshed when a package is replaced.
			refreshWidgetsForTypes(context, AppLauncherType.INSTANCE);
		}
	}

	/**
	 * Refreshes all widgets that have a slot of any of the given types
	 */
	public static void refreshWidgetsForTypes(Context context, AbstractType... types) {
		Log.d("Elixir", "Refresh widgets for type: " + Arrays.toString(types));

		// The set removes duplicate ids across the given types. For example, if widget 7 holds
		// both a Wi-Fi switch slot and a signal strength slot, it is still updated only once.
		Set<Integer> widgetIds = new HashSet<Integer>();
		for (AbstractType type : types) {
			// Both caches are cleared for each type before its widget ids are collected, so
			// neither cached copy of the value remains when the update runs.
			type.clearCache();
			WidgetCache.clearSlotValue(type);
			widgetIds.addAll(WidgetCache.getWidgetIdsForSlotType(context, type));
		}

		// The service is started even when no widget holds any of these types; in that case it
		// receives an empty id set.
		WidgetHelper.startWidgetUpdateService(context, WidgetHelper.convertSet(widgetIds), true);
	}

}
