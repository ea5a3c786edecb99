/*
 * Read-only view of one running app process for listing: identity, importance, owning application
 * details and a system flag. The shown implementation orders processes by display name.
 */
package bt.android.elixir.helper.cpu;

import android.graphics.drawable.Drawable;

public interface ProcessData extends Comparable<ProcessData>
{
  public int    getPid();
  public String getProcessName();
  public String getPackageName();
  public String getName();
  public int getImportance();
  public CharSequence getImportanceString();
  public String getUID();
  public String getPackageList();
  public ApplicationData getApplicationData();
  public Drawable getApplicationIcon();
  public CharSequence getApplicationName();
  public boolean isSystem();

  public String getLRU();
}
