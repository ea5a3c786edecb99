/*
 * Builds the sensors tab as a list of lines, one for each sensor the sensor helper reports, with
 * sensor types that have no sensor placed at the end. The line class for each type is looked up by
 * name at run time. A type with no matching class or constructor is logged and skipped, so one bad
 * type does not empty the whole tab.
 */
package bt.android.elixir.app;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import bt.android.elixir.R;
import bt.android.elixir.app.sensors.SensorLine;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.sensor.SensorData;
import bt.android.elixir.helper.sensor.SensorHelper;

import java.lang.reflect.Constructor;
import java.util.LinkedList;
import java.util.List;

public class ElixirSensorsActivity extends AbstractTabActivity {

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

    public static List<AbstractLine> generateLines(Activity activity) {
        List<AbstractLine> lines = new LinkedList<AbstractLine>();

        SensorHelper helper = Helpers.getSensor(activity);
        List<AbstractLine> notAvailableLines = new LinkedList<AbstractLine>();
        for (int type : helper.getSensorTypes()) {
            try {
                List<SensorData> datas = helper.getSensors(type);
                // The class name is SensorLine's full name with the type number appended, so type
                // 1 gives SensorLine1. A missing class or constructor throws here and is caught
                // below.
                Class clazz = Class.forName(SensorLine.class.getName() + type);
                Constructor constructor = clazz.getConstructor(Context.class, SensorHelper.class, Integer.class, SensorData.class);
                if (!datas.isEmpty()) {
                    for (SensorData data : datas) {
                        SensorLine line = (SensorLine) constructor.newInstance(activity, helper, type, data);
                        lines.add(line);
                    }
                } else {
                    // A null SensorData marks a type with no sensor. These lines are held in a
                    // separate list so they follow every line that has real data.
                    SensorLine line = (SensorLine) constructor.newInstance(activity, helper, type, null);
                    notAvailableLines.add(line);
                }
            } catch (Exception e) {
                Log.e("Elixir", e.getMessage(), e);
            }
        }
        lines.addAll(notAvailableLines);

        return lines;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_tab_sensors;
    }
}
