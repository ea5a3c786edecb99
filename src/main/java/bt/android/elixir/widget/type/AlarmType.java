/*
 * Widget type for alarm display, refreshed on state change rather than on a timer. Its on-click
 * choices are the date-settings launch actions, kept only when ActionUtil reports them available
 * on the device, and they feed the base class's on-click action preference.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.AlarmInstance;

import java.util.List;

public class AlarmType extends AbstractType {
  public static AlarmType INSTANCE = new AlarmType();

  public AlarmType() {
    super("ALARM", R.string.widget_type_alarm, new ImageData("date", R.drawable.calendar), REFRESH_STATE_CHANGED);
  }

  @Override
  public AbstractInstance getInstance(Settings settings) {
    return new AlarmInstance();
  }

  @Override
  public List<Action> getPossibleActions(Context context) {
    return ActionUtil.filterAvailableActions(context, LaunchActionAction.getDateSettings(context));
  }
}
