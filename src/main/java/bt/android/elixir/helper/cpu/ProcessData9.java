/*
 * Extends ProcessData7 so that the perceptible importance level gets its own localized label
 * instead of the numeric fallback.
 */
package bt.android.elixir.helper.cpu;

import android.app.ActivityManager;
import android.content.Context;

import bt.android.elixir.R;

public class ProcessData9 extends ProcessData7
{
  public ProcessData9(Context context, ActivityManager.RunningAppProcessInfo info) {
    super(context, info);
  }

  @Override
  public CharSequence getImportanceString()
  {
     CharSequence sImportance;
     switch (info.importance)
     {
       case ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE:
         sImportance = context.getText(R.string.cpu_process_importance_perceptible);
         break;
       default:
         // Every other code goes through ProcessData4's switch, which also supplies the numeric
         // text for unknown codes.
         sImportance = super.getImportanceString();
         break;
     }
     return sImportance;
  }
}
