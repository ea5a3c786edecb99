/*
 * Adds the process uid, taken from RunningAppProcessInfo.uid, to the ProcessData4 view; everything
 * else is inherited.
 */
package bt.android.elixir.helper.cpu;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessData7 extends ProcessData4
{
  public ProcessData7(Context context, ActivityManager.RunningAppProcessInfo info) {
    super(context, info);
  }

  @Override
  public String getUID()
  {
    return Integer.toString(info.uid);
  }
}
