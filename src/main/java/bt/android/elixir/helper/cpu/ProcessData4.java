/*
 * Wraps an ActivityManager.RunningAppProcessInfo so a process can be shown by name and icon.
 * Application data, icon and label are fetched lazily from the PackagesHelper using the process
 * name and kept in fields, and getApplicationName builds on getApplicationData. getName prefers
 * that label and falls back to the process name, and compareTo sorts on getName. ProcessData7 and
 * ProcessData9 extend this view with the uid and one more importance level.
 */
package bt.android.elixir.helper.cpu;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.packages.PackagesHelper;
import bt.android.elixir.util.Utils;

import java.util.Arrays;

public class ProcessData4 implements ProcessData
{
  protected Context context;
  protected ActivityManager.RunningAppProcessInfo info;
  protected PackagesHelper helper;

  private ApplicationData appData;
  private Drawable applicationIcon;
  private CharSequence applicationName;

  public ProcessData4(Context context, ActivityManager.RunningAppProcessInfo info)
  {
    this.context = context;
    this.info    = info;
    this.helper  = Helpers.getPackages(context);
  }

  public int getPid()
  {
    return info.pid;
  }

  public String getProcessName()
  {
    return info.processName;
  }

  /**
   * The first package running in the process; a "pkg:sub" process name is not a package name.
   */
  public String getPackageName()
  {
    return info.pkgList != null && info.pkgList.length > 0 ? info.pkgList[0] : info.processName;
  }

  public String getName()
  {
    CharSequence appName = getApplicationName();
    // The label, or the process name when no label was found, has one fixed process-name prefix
    // shortened to "maps:". replaceAll treats its first argument as a regular expression.
    if (!Utils.isEmpty(appName)) return appName.toString().replaceAll("com.google.android.apps.maps:", "maps:");
    else return info.processName.replaceAll("com.google.android.apps.maps:", "maps:");
  }

  public int getImportance()
  {
    return info.importance;
  }

  public CharSequence getImportanceString()
  {
     CharSequence sImportance;
     switch (info.importance)
     {
       case ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND://背景:正在background运行
         sImportance = context.getText(R.string.cpu_process_importance_background);
         break;
       case ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY:
         sImportance = context.getText(R.string.cpu_process_importance_empty);
         break;
       case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND://前台:用户正操作进程
         sImportance = context.getText(R.string.cpu_process_importance_foreground);
         break;
       case ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE://服务:还在运作service
         sImportance = context.getText(R.string.cpu_process_importance_service);
         break;
       case ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE://可见度:用户可见
         sImportance = context.getText(R.string.cpu_process_importance_visible);
         break;
       // An importance code not listed above is returned as its decimal text.
       default:
         sImportance = Integer.toString(info.importance);
         break;
     }
     return sImportance;
  }

  public Drawable getApplicationIcon()
  {
    // A null icon from the helper is not remembered, so the lookup repeats on each call until one
    // is found.
    if (applicationIcon == null) applicationIcon = helper.getApplicationIcon(info.processName);
    return applicationIcon;
  }

  public ApplicationData getApplicationData()
  {
    // Keyed on the process name, not on getPackageName. A null result is looked up again on the
    // next call.
    if (appData == null) appData = helper.getApplicationData(info.processName);
    return appData;
  }

  public CharSequence getApplicationName()
  {
    if (applicationName == null)
    {
      ApplicationData appData = getApplicationData();
      if (appData != null) applicationName = helper.getApplicationName(appData.getInfo());
    }
    return applicationName;
  }

  public String getLRU()
  {
    return Integer.toString(info.lru);
  }

  public String getUID()
  {
    // No uid is available at this level; ProcessData7 overrides this.
    return null;
  }

  public String getPackageList()
  {
    // Arrays.toString gives a bracketed, comma-separated list, or "null" when the array is null.
    return Arrays.toString(info.pkgList);
  }

  public int compareTo(ProcessData another)
  {
    return this.getName().compareTo(another.getName());
  }

  public boolean isSystem()
  {
    ApplicationData data = getApplicationData();
    // A process without application data counts as system.
    return (data == null ? true : data.isSystem());
  }
}
