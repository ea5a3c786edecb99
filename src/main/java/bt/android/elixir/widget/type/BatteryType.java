/*
 * Widget type for the battery level, refreshed on state change. It needs non-null battery data,
 * otherwise it reports requirement_2_1_needed. It takes its on-click actions from the battery
 * helper and clears the BatteryCache.data shared with BatteryTemperatureType.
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
import bt.android.elixir.widget.instance.BatteryInstance;

import java.util.List;

public class BatteryType extends AbstractType {
  public static BatteryType INSTANCE = new BatteryType();

  public BatteryType() {
    super("BATTERY", R.string.widget_type_battery, new ImageData("battery_full", R.drawable.battery_full), REFRESH_STATE_CHANGED);
  }

  @Override
  public Integer getRequirements(Context context) {
    return Helpers.getBattery(context).getData() != null ? null : Integer.valueOf(R.string.requirement_2_1_needed);
  }

  @Override
  public AbstractInstance getInstance(Settings settings) {
    return new BatteryInstance();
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
