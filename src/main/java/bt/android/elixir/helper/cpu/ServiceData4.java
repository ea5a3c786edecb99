/*
 * Adapts an ActivityManager.RunningServiceInfo to ServiceData by turning its fields into display
 * strings and resolving the owning application through the PackagesHelper. getApplicationName
 * depends on getApplicationData, and getName depends on getApplicationName, falling back to the
 * process name. Client label, client package and uid come back null here. ServiceData7 fills them
 * in and builds its flag list from a bitmask.
 */
package bt.android.elixir.helper.cpu;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.packages.PackagesHelper;
import bt.android.elixir.util.StringUtil;

/**
 * Service view over RunningServiceInfo; application data is looked up by the service's package
 * name and cached, the icon is not cached.
 */
public class ServiceData4 implements ServiceData
{
  protected Context context;
  protected ActivityManager.RunningServiceInfo info;
  protected PackagesHelper helper;

  private ApplicationData appData;
  private CharSequence applicationName;

  public ServiceData4(Context context, ActivityManager.RunningServiceInfo info)
  {
    this.context = context;
    this.info    = info;
    this.helper  = Helpers.getPackages(context);
  }

  public CharSequence getPackageName()
  {
    return info.service.getPackageName();
  }

  public CharSequence getClassName()
  {
    return info.service.getClassName();
  }

  public CharSequence getShortClassName()
  {
    return info.service.getShortClassName();
  }

  public String getName()
  {
    CharSequence appName = getApplicationName();
    // Same name shortening as the process view; an empty or missing label falls back to
    // info.process.
    if (appName != null && appName.length() != 0) return appName.toString().replaceAll("com.google.android.apps.maps:", "maps:");
    else return info.process.replaceAll("com.google.android.apps.maps:", "maps:");
  }

  public Drawable getApplicationIcon()
  {
    return helper.getApplicationIcon(info.service.getPackageName());
  }

  public ApplicationData getApplicationData()
  {
    if (appData == null) appData = helper.getApplicationData(info.service.getPackageName());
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

  /// DATA
  public CharSequence getActiveSince(boolean isLong)
  {
    // activeSince is an elapsedRealtime timestamp. For example, now 100000 and start 40000 give
    // 60000 ms. A negative start, or a start later than now, yields an empty string.
    if (info.activeSince >= 0) {
      long activeSince = SystemClock.elapsedRealtime()-info.activeSince;
      if (activeSince >= 0) return StringUtil.getTimeString(activeSince, isLong, false);
    }
    return "";
  }

  public String getClientCount()
  {
    return Integer.toString(info.clientCount);
  }

  public CharSequence getClientLabel()
  {
    return null;
  }

  public String getClientPackage()
  {
    return null;
  }

  public String getCrashCount()
  {
    return Integer.toString(info.crashCount);
  }

  public String getFlags()
  {
    // Joins the set flags with ", ". Both set gives "foreground, started"; none set gives an empty
    // string.
    StringBuilder sFlags = new StringBuilder();
    if (info.foreground) appendFlag(sFlags, "foreground");
    if (info.started   ) appendFlag(sFlags, "started");
    return sFlags.toString();
  }

  protected void appendFlag(final StringBuilder sFlags, CharSequence sFlag)
  {
    // The separator goes only before the second and later flags.
    if (sFlags.length()>0) sFlags.append(", ");
    sFlags.append(sFlag);
  }

  public CharSequence getLastActivityTime(boolean isLong)
  {
    // Measured against uptimeMillis, not elapsedRealtime, and without the range check used in
    // getActiveSince.
    return StringUtil.getTimeString(SystemClock.uptimeMillis()-info.lastActivityTime, isLong, false);
  }

  public int getPid()
  {
    return info.pid;
  }

  public String getProcess()
  {
    return info.process;
  }

  public String getRestarting()
  {
    // A value of 0 means not restarting and gives null; any other value is formatted as a long
    // time string.
    return (info.restarting==0 ? null : StringUtil.getTimeString(info.restarting, true, false));
  }

  public String getUid()
  {
    return null;
  }

  public boolean isSystem()
  {
    ApplicationData data = this.getApplicationData();
    // Missing application data is treated as system.
    return (data == null ? true : data.isSystem());
  }

  public int compareTo(ServiceData another)
  {
    return this.getName().compareTo(another.getName());
  }
}
