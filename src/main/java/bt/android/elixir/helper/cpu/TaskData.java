/*
 * Read-only view of one running task: id, activity counts, base and top activities, description
 * and owning application details, ordered through Comparable.
 */
package bt.android.elixir.helper.cpu;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

public interface TaskData extends Comparable<TaskData>
{
  public String getName();
  public int    getId();

  public int getNumActivities();
  public int getNumRunning();

  public ApplicationData getApplicationData();
  public Drawable getApplicationIcon();
  public CharSequence getApplicationName();
  public boolean isSystem();

  public ComponentName getBaseActivity();
  public CharSequence getDescription();
  public ComponentName getTopActivity();
}
