/*
 * Fills in the client label, client package and uid that ServiceData4 leaves null. It also builds
 * the flag list from the RunningServiceInfo.flags bitmask instead of the foreground and started
 * booleans.
 */
package bt.android.elixir.helper.cpu;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceData7 extends ServiceData4
{
  public ServiceData7(Context context, ActivityManager.RunningServiceInfo info) {
    super(context, info);
  }

  @Override
  public CharSequence getClientLabel()
  {
    // clientLabel is a string resource id; 0 means none and gives null.
    return (info.clientLabel == 0 ? null : context.getText(info.clientLabel));
  }

  @Override
  public String getClientPackage() {
    return info.clientPackage;
  }

  @Override
  public String getFlags()
  {
    int flags = info.flags;
    StringBuilder sFlags = new StringBuilder();
    // Flags are listed in this fixed order. For example, the foreground and started bits give
    // "foreground, started", and no bits give an empty string.
    if ((flags & ActivityManager.RunningServiceInfo.FLAG_FOREGROUND        ) > 0) appendFlag(sFlags, "foreground");
    if ((flags & ActivityManager.RunningServiceInfo.FLAG_PERSISTENT_PROCESS) > 0) appendFlag(sFlags, "persistent");
    if ((flags & ActivityManager.RunningServiceInfo.FLAG_STARTED           ) > 0) appendFlag(sFlags, "started");
    if ((flags & ActivityManager.RunningServiceInfo.FLAG_SYSTEM_PROCESS    ) > 0) appendFlag(sFlags, "system");
    return sFlags.toString();
  }

  @Override
  public String getUid()
  {
    return Integer.toString(info.uid);
  }
}
