/*
 * Wraps an ActivityManager.RunningTaskInfo and resolves the owning application from the base
 * activity's package through the PackagesHelper. Application data, label and icon are fetched on
 * first use and kept in fields. getName uses the label and falls back to the base activity's class
 * name, and compareTo sorts on that name.
 */
package bt.android.elixir.helper.cpu;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;

import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.packages.PackagesHelper;
import bt.android.elixir.util.Utils;

public class TaskData4 implements TaskData
{
  protected Context context;
  protected ActivityManager.RunningTaskInfo info;
  protected PackagesHelper helper;

  private ApplicationData appData;
  private Drawable applicationIcon;
  private CharSequence applicationName;

  public TaskData4(Context context, ActivityManager.RunningTaskInfo info)
  {
    this.context = context;
    this.info    = info;
    this.helper  = Helpers.getPackages(context);
  }

  public String getName()
  {
    CharSequence name = getApplicationName();
    // An empty or missing label gives the fully qualified class name of the base activity.
    return (Utils.isEmpty(name) ? info.baseActivity.getClassName() : name.toString());
  }

  public ApplicationData getApplicationData()
  {
    // A null result is not cached, so the lookup is repeated on later calls.
    if (appData == null) appData = helper.getApplicationData(info.baseActivity.getPackageName());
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

  public Drawable getApplicationIcon()
  {
    if (applicationIcon == null) applicationIcon = helper.getApplicationIcon(info.baseActivity.getPackageName());
    return applicationIcon;
  }

  public CharSequence getDescription()
  {
    return info.description;
  }

  public ComponentName getBaseActivity()
  {
    return info.baseActivity;
  }

  public ComponentName getTopActivity()
  {
    return info.topActivity;
  }

  public int getId()
  {
    return info.id;
  }

  public int getNumActivities()
  {
    return info.numActivities;
  }

  public int getNumRunning()
  {
    return info.numRunning;
  }

  public int compareTo(TaskData another) {
    return this.getName().compareTo(another.getName());
  }

  public boolean isSystem()
  {
    ApplicationData data = getApplicationData();
    // A task without application data counts as system.
    return (data == null ? true : data.isSystem());
  }
}
