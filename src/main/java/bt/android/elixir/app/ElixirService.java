/*
 * Background service that keeps battery and CPU status-bar icons in step with the user's
 * preferences. A timer ticks every 2000 ms, and a tick does nothing while DisplayCache reports the
 * screen off. Otherwise it reads the preferences, repairs an unknown style value, and shows,
 * refreshes or hides each icon. onDestroy cancels the timer and sets it to null, and the
 * synchronized notify methods check for that null so a tick still running cannot bring an icon
 * back.
 */
package bt.android.elixir.app;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import bt.android.elixir.R;
import bt.android.elixir.cache.BatteryCache;
import bt.android.elixir.cache.CpuCache;
import bt.android.elixir.cache.DisplayCache;
import bt.android.elixir.helper.battery.BatteryData;
import bt.android.elixir.util.ResourceUtil;
import bt.android.elixir.util.notification.NotificationHelper;

import java.util.Timer;
import java.util.TimerTask;

public class ElixirService extends Service {

    /**
     * The same receiver object is registered for screen-on and screen-off in onCreate and
     * unregistered once in onDestroy.
     */
    public static BroadcastReceiver broadcastReceiver = new ElixirBroadcastReceiver();

    private static int ID_BATTERY = 1;
    private static int ID_CPU = 2;

    /**
     * Used as the notification timestamp. The CPU icon uses time + 1, so the two icons never share
     * a timestamp.
     */
    private long time = System.currentTimeMillis();
    private Timer timer;

    /**
     * Becomes part of every drawable name. A change forces both icons to be redrawn on the same
     * tick.
     */
    private String style = "circle";
    private boolean batteryVisible = false;
    private boolean cpuVisible = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));

        Log.i("Elixir", "ElixirService started");

        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {

            // Counts ticks that got past the screen-off check, so the intervals below pause while
            // the screen is off.
            protected int step = 0;

            public void run() {
                if (DisplayCache.SCREEN_OFF) {
                    return;
                }
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ElixirService.this);

                String newStyle = sharedPref.getString(SettingsGlobalActivity.PREF_STATUSBAR_STYLE, style);
                // Any stored value other than the two current styles is rewritten: the old vbar
                // value maps to vbar and anything else to circle. The result is committed so later
                // ticks read a valid value.
                if (!newStyle.equals(SettingsGlobalActivity.STATUSBAR_CIRCLE) && !newStyle.equals(SettingsGlobalActivity.STATUSBAR_VBAR)) {
                    if (newStyle.equals(SettingsGlobalActivity.STATUSBAR_VBAR_OLD)) {
                        newStyle = SettingsGlobalActivity.STATUSBAR_VBAR;
                    } else {
                        newStyle = SettingsGlobalActivity.STATUSBAR_CIRCLE;
                    }
                    sharedPref.edit().putString(SettingsGlobalActivity.PREF_STATUSBAR_STYLE, newStyle).commit();
                }

                boolean forceRefresh = false;
                if (!style.equals(newStyle)) {
                    style = newStyle;
                    forceRefresh = true;
                }

                if (sharedPref.getBoolean(SettingsGlobalActivity.PREF_STATUSBAR_BATTERY, false)) {
                    // Redrawn when not yet shown, after a style change, or on every 30th counted
                    // tick. At 2000 ms per tick that is once a minute, at steps 0, 30, 60 and so
                    // on.
                    if (!batteryVisible || forceRefresh || atEveryMinutes(step)) {
                        notifyBattery();
                    }
                } else if (batteryVisible) {
                    hideBattery();
                }

                if (sharedPref.getBoolean(SettingsGlobalActivity.PREF_STATUSBAR_CPU, false)) {
                    // Same rule with every 5th tick, so the CPU icon refreshes every ten seconds.
                    if (!cpuVisible || forceRefresh || atEveryTenSeconds(step)) {
                        notifyCpu();
                    }
                } else if (cpuVisible) {
                    hideCpu();
                }

                step++;
            }

        }, 0, 2000);
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();

        Log.i("Elixir", "ElixirService stopped");

        // Must balance the two registerReceiver calls in onCreate.
        unregisterReceiver(broadcastReceiver);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Runs after the timer is nulled. Hiding does not check the timer, so both icons are
        // removed even if a tick was mid-way.
        hideBattery();
        hideCpu();
    }

    protected boolean atEveryMinutes(int step) {
        // True at step 0 as well, so the very first counted tick also refreshes.
        return step % 30 == 0;
    }

    protected boolean atEveryTenSeconds(int step) {
        return step % 5 == 0;
    }

    protected int getDrawable(String name, int percentage) {
        // Rounds to the nearest ten. For example, 47 becomes 4.7, then 5, then 50; 44 becomes 40.
        // Only drawables for multiples of ten, such as battery_circle_50, are needed.
        percentage = Math.round(percentage / 10.0f) * 10; // only scale by 10
        return ResourceUtil.getDrawableByName(name + "_" + style + "_" + percentage);
    }

    protected synchronized void notifyBattery() {
        // A run still under way when onDestroy cancelled the timer shows no icon again.
        if (timer == null) return;
        BatteryData batteryData = BatteryCache.data.getValue(this, 59000);
        // With no battery data the icon and batteryVisible stay as they were, and the next tick
        // tries again because the icon is still not visible.
        if (batteryData != null) {

            NotificationHelper.notifyStatusBarIcon(ID_BATTERY, this,
                    getDrawable("battery", batteryData.getLevelPercent()),
                    getText(R.string.service_battery_level) + " " + batteryData.getLevelPercentString(),
                    getText(R.string.service_select_notification),
                    time
            );
            batteryVisible = true;
        }
    }

    protected void hideBattery() {
        batteryVisible = false;
        NotificationHelper.cancelNotification(this, ID_BATTERY);
    }

    protected synchronized void notifyCpu() {
        if (timer == null) return;
        int percent = CpuCache.percent.getValue(this, 9000);
        // -1 means no reading. The icon is then left unchanged and cpuVisible stays false, so
        // every tick retries.
        if (percent != -1) {
            NotificationHelper.notifyStatusBarIcon(ID_CPU, this,
                    getDrawable("cpu", percent),
                    getText(R.string.service_cpu_level) + " " + percent + "%",
                    getText(R.string.service_select_notification),
                    time + 1
            );

            cpuVisible = true;
        }
    }

    protected void hideCpu() {
        NotificationHelper.cancelNotification(this, ID_CPU);
        cpuVisible = false;
    }
}
