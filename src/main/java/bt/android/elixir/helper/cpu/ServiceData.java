/*
 * Read-only view of one running service: component names, owning application details and runtime
 * data such as client count, crash count, flags and timing. Getters return display text, and the
 * shown implementations return null or an empty string where a value is absent.
 */
package bt.android.elixir.helper.cpu;

import android.graphics.drawable.Drawable;

public interface ServiceData extends Comparable<ServiceData>
{
  public CharSequence getPackageName();
  public CharSequence getClassName();
  public CharSequence getShortClassName();
  public String getName();

  public ApplicationData getApplicationData();
  public Drawable getApplicationIcon();
  public CharSequence getApplicationName();

  //// data
  public CharSequence getActiveSince(boolean isLong);
  public String getClientCount();
  public CharSequence getClientLabel();
  public String getClientPackage();
  public String getCrashCount();
  public String getFlags();
  public CharSequence getLastActivityTime(boolean isLong);
  public int    getPid();
  public String getProcess();
  public String getRestarting();
  public String getUid();
  public boolean isSystem();
}
