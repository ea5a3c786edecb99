/*
 * Widget type showing battery current. It is polled every 60 seconds rather than waiting for state
 * changes. It is available only when the battery helper reports current data, and otherwise
 * returns the device-dependent requirement message. Its on-click choices come from the battery
 * helper.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.cache.BatteryCache;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.BatteryCurrentInstance;

import java.util.List;

public class BatteryCurrentType extends AbstractType {
  public static BatteryCurrentType INSTANCE = new BatteryCurrentType();

  public BatteryCurrentType() {
    super("BATTERY_CURRENT", R.string.widget_type_battery_current, new ImageData("battery_current", R.drawable.battery_current), 60);
  }

  @Override
  public Integer getRequirements(Context context) {
    return Helpers.getBattery(context).hasCurrentData() ? null : Integer.valueOf(R.string.requirement_device_dependent);
  }

  @Override
  public AbstractInstance getInstance(Settings settings) {
    return new BatteryCurrentInstance();
  }

  @Override
  public void clearCache() {
    // Only the current cache is emptied; BatteryCache.data, which the battery and temperature
    // types clear, is left untouched.
    BatteryCache.current.clear();
  }

  @Override
  public List<Action> getPossibleActions(Context context) {
    return Helpers.getBattery(context).getActions();
  }
}
