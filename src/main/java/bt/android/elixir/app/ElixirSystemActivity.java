/*
 * System tab. It builds a fixed list of hardware and status lines and, while resumed, refreshes
 * them every 2000 ms. Each tick first calls refreshData on every available line on the timer
 * thread. It then posts updateUI for the same lines to the UI thread, so data gathering stays off
 * the UI thread and views change only on it. onPause cancels the timer and onResume starts a fresh
 * one, so the step counter restarts at 0 after each resume. SettingsApplicationActivity reuses the
 * static generateLines.
 */
package bt.android.elixir.app;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import bt.android.elixir.R;
import bt.android.elixir.app.system.AirplaneModeLine;
import bt.android.elixir.app.system.AudioLine;
import bt.android.elixir.app.system.BatteryLine;
import bt.android.elixir.app.system.BluetoothLine;
import bt.android.elixir.app.system.CamcorderLine;
import bt.android.elixir.app.system.CameraLine;
import bt.android.elixir.app.system.CpuLine;
import bt.android.elixir.app.system.DisplayLine;
import bt.android.elixir.app.system.ExternalMemoryLine;
import bt.android.elixir.app.system.InputLine;
import bt.android.elixir.app.system.InternalMemoryLine;
import bt.android.elixir.app.system.LocationLine;
import bt.android.elixir.app.system.MemoryLine;
import bt.android.elixir.app.system.MobileLine;
import bt.android.elixir.app.system.NfcLine;
import bt.android.elixir.app.system.SyncLine;
import bt.android.elixir.app.system.SystemLine;
import bt.android.elixir.app.system.WifiLine;
import bt.android.elixir.helper.ConnectivityHelper;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.camera.CameraHelper;
import bt.android.elixir.helper.sensor.SensorHelper;
import bt.android.util.pref.PreferencesUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ElixirSystemActivity extends AbstractTabActivity {

    /**
     * Preference key. While it holds true, the banner in message_text is not set up on resume.
     */
    protected static String PROP_HIDE_NEW_VERSION = "_hide_new_version";

    protected Timer timerUpdate;

    @Override
    public void onResume() {
        super.onResume();

        boolean hideMessage = PreferencesUtil.getBoolean(this, PROP_HIDE_NEW_VERSION, false);
        if (!hideMessage) {
            final TextView tv = (TextView) this.findViewById(R.id.message_text);
            tv.setText("Elixir 2 is available on Google Play!\n\nClick here for details ...");
            tv.setVisibility(View.VISIBLE);
            // Tapping the banner opens the dialog from ElixirActivity, which receives the banner
            // view.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ElixirActivity.showElixir2Dialog(v.getContext(), tv);
                }
            });
        }

        // A new timer is created on every resume. onPause cancels the previous one, so resume and
        // pause pairs never leave two timers running.
        timerUpdate = new Timer();
        timerUpdate.scheduleAtFixedRate(new TimerTask() {

            // Shared by every tick of this timer. Each line gets the same number in refreshData
            // and updateUI, so it can choose its own interval, for example acting only when step
            // is a multiple of some count.
            protected int step = 0;

            @Override
            public void run() {
                // Only available lines are touched. A Throwable from one line is logged and does
                // not stop the others or the timer thread.
                for (final AbstractLine line : lines) {
                    if (line.isAvailable()) {
                        try {
                            line.refreshData(step);
                        } catch (Throwable e) {
                            Log.e("Elixir", e.getMessage(), e);
                        }
                    }
                }

                // The UI pass runs later on the UI thread. step is advanced only after it, so this
                // tick's updateUI sees the same step as its refreshData.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (final AbstractLine line : lines) {
                            if (line.isAvailable()) {
                                try {
                                    line.updateUI(step);
                                } catch (Throwable e) {
                                    Log.e("Elixir", e.getMessage(), e);
                                }
                            }
                        }
                        step++;
                    }
                });
            }
        }, 0, 2000);
    }

    @Override
    public void onPause() {
        // Cancelled before super.onPause so no further tick starts refreshing once the activity is
        // pausing.
        if (timerUpdate != null) {
            timerUpdate.cancel();
            timerUpdate = null;
        }

        super.onPause();
    }

    @Override
    protected boolean generateLinesOnResume() {
        return false;
    }

    @Override
    protected boolean generateLinesIsSlow() {
        return false;
    }

    @Override
    protected List<AbstractLine> generateLines() {
        return generateLines(this);
    }

    /**
     * Lines are created whether or not the feature exists. Both callers in this code check
     * isAvailable before using a line. One CameraLine is added for each index from 0 to
     * getNumberOfCameras() − 1, so two cameras give indices 0 and 1, followed by one
     * CamcorderLine.
     */
    public static List<AbstractLine> generateLines(Activity activity) {
        List<AbstractLine> lines = new LinkedList<AbstractLine>();

        CameraHelper cameraHelper = Helpers.getCamera(activity);
        // A single ConnectivityHelper is shared by the mobile and wifi lines.
        ConnectivityHelper connectivityHelper = new ConnectivityHelper(activity);
        SensorHelper sensorHelper = Helpers.getSensor(activity);

        lines.add(new SystemLine(activity, Helpers.getBuild(activity), Helpers.getConfiguration(activity), Helpers.getFeature(activity), sensorHelper, Helpers.getSettings(activity)));
        lines.add(new BatteryLine(activity));
        lines.add(new InternalMemoryLine(activity));
        lines.add(new ExternalMemoryLine(activity, false));
        lines.add(new ExternalMemoryLine(activity, true));
        lines.add(new CpuLine(activity));
        lines.add(new MemoryLine(activity));
        lines.add(new MobileLine(activity, connectivityHelper));
        lines.add(new WifiLine(activity, connectivityHelper));
        lines.add(new BluetoothLine(activity));
        lines.add(new LocationLine(activity));
        lines.add(new AirplaneModeLine(activity));
        lines.add(new SyncLine(activity));
        lines.add(new DisplayLine(activity));
        lines.add(new AudioLine(activity));
        lines.add(new InputLine(activity));
        lines.add(new NfcLine(activity));

        for (int i = 0; i < cameraHelper.getNumberOfCameras(); i++) {
            lines.add(new CameraLine(activity, cameraHelper, i));
        }
        lines.add(new CamcorderLine(activity));

        return lines;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_tab_system;
    }
}
