/*
 * Widget type showing battery temperature, polled every 60 seconds. Both its requirement check and
 * its on-click actions go through the battery helper, and clearing its cache empties the shared
 * BatteryCache.data that BatteryType also uses.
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
import bt.android.elixir.widget.instance.BatteryTemperatureInstance;

import java.util.List;

public class BatteryTemperatureType extends AbstractType {
  public static BatteryTemperatureType INSTANCE = new BatteryTemperatureType();

  public BatteryTemperatureType() {
    super("BATTERY_TEMPERATURE", R.string.widget_type_battery_temperature, new ImageData("battery_temperature", R.drawable.battery_temperature), 60);
  }

  @Override
  public Integer getRequirements(Context context) {
    // A null result from getData yields the requirement_2_1_needed message; any non-null data
    // means no requirement.
    return Helpers.getBattery(context).getData() != null ? null : Integer.valueOf(R.string.requirement_2_1_needed);
  }

  @Override
  public AbstractInstance getInstance(Settings settings) {
    return new BatteryTemperatureInstance();
  }

  @Override
  public List<Action> getPossibleActions(Context context) {
    return Helpers.getBattery(context).getActions();
  }

  @Override
  public void clearCache() {
    BatteryCache.data.clear();
  }
}
