/*
 * Widget type for the automatic sync switch. It refreshes on state change, builds a new
 * AutoSyncSwitchInstance per widget, and takes its Switch, and therefore its requirements, from
 * the sync helper.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.AutoSyncSwitchInstance;

public class AutoSyncSwitchType extends AbstractSwitchType {
  public static AutoSyncSwitchType INSTANCE = new AutoSyncSwitchType();
  /**
   * This holds the intent action string for sync connection status changes; nothing in this class
   * reads it.
   */
  public static String BROADCAST_EVENT = "com.android.sync.SYNC_CONN_STATUS_CHANGED";

  public AutoSyncSwitchType() {
    super("AUTO_SYNC_SWITCH", R.string.widget_type_autosync_switch, new ImageData("autosync_on", R.drawable.autosync_on),
        REFRESH_STATE_CHANGED);
  }

  @Override
  public AbstractInstance getInstance(Settings settings) {
    return new AutoSyncSwitchInstance();
  }

  @Override
  public Switch getSwitch(Context context) {
    return Helpers.getSync(context).getAutoSyncSwitch();
  }

}
