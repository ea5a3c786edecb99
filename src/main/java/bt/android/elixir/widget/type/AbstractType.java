/*
 * Common base for widget types: each type carries a string id, a display name, an icon and a
 * default refresh rate, and supplies instances, settings, requirements and selectable actions.
 * Identity rests on the id alone, since equals, hashCode and toString all use it. The default
 * global preferences build one on-click action preference from getPossibleActions, and
 * canBeUsedInDefault combines getRequirements with getSettings.
 */
package bt.android.elixir.widget.type;

import android.content.Context;
import android.preference.Preference;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionListPreference;
import bt.android.elixir.action.ActionMode;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.gui.ActionAdapter;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.TextData;
import bt.android.elixir.widget.WidgetActionItemProvider;
import bt.android.elixir.widget.WidgetSettings;
import bt.android.elixir.widget.instance.AbstractInstance;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractType {
  /**
   * These refresh sentinels sit at the top of the int range, away from ordinary second counts such
   * as 10 or 60; REFRESH_STATE_CHANGED is one below REFRESH_NO_NEED.
   */
  public static int REFRESH_NO_NEED = Integer.MAX_VALUE;
  public static int REFRESH_STATE_CHANGED = Integer.MAX_VALUE - 1;

  /**
   * These are the label modes returned by getLabelType.
   */
  public static int LABEL_NEEDED = 1;
  public static int LABEL_HIDDEN = 2;
  public static int LABEL_OPTIONAL = 3;

  public String id;
  public TextData name;
  public ImageData image;
  public int defaultRefreshRateInSeconds;

  protected AbstractType(String id, int nameRes, ImageData image, int defaultRefreshRateInSeconds) {
    this(id, new TextData(nameRes), image, defaultRefreshRateInSeconds);
  }

  protected AbstractType(String id, TextData name, ImageData image, int defaultRefreshRateInSeconds) {
    this.id = id;
    this.name = name;
    this.image = image;
    this.defaultRefreshRateInSeconds = defaultRefreshRateInSeconds;
  }

  /**
   * Null means the type has no unmet requirement; subclasses return a string resource id that
   * names what is missing.
   */
  public Integer getRequirements(Context context) {
    return null;
  }

  public Integer getImportantMessage() {
    return null;
  }

  public abstract AbstractInstance getInstance(Settings settings);

  public List<Preference> getGlobalPreferences(Context context, ActionAdapter.ActionImageLoader imageLoader, List<Action> appActions) {
    List<Preference> result = new LinkedList<>();

    List<Action> possibleActions = getPossibleActions(context);

    ActionListPreference actionPreference = new ActionListPreference(context, imageLoader,
        new WidgetActionItemProvider(possibleActions, appActions));
    actionPreference.setDefaultValue(ActionUtil.getDefaultAction(possibleActions, ActionMode.WIDGET).getId());
    // The key embeds the type id, so each type stores its own choice; for example, BRIGHTNESS
    // would give settings_widget_BRIGHTNESS_onclick_action.
    actionPreference.setKey("settings_widget_" + id + "_onclick_action");
    actionPreference.setTitle(R.string.settings_widget_onclick_title);
    result.add(actionPreference);

    return result;
  }

  public abstract List<Action> getPossibleActions(Context context);

  public Settings getSettings(Context context, String savedParameters) {
    return new Settings();
  }

  public boolean canBeUsedInDefault(Context context) {
    // A type qualifies only when it reports no requirement and its settings built from null saved
    // parameters are empty, so types that need saved parameters are excluded.
    return getRequirements(context) == null && getSettings(context, null).isEmpty();
  }

  public int getLabelType(WidgetSettings widgetSettings) {
    return LABEL_NEEDED;
  }

  public void clearCache() {
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    boolean result = false;

    // instanceof already rejects null; because only ids are compared, objects of different
    // subclasses that share an id count as equal.
    if (o != null && o instanceof AbstractType) {
      AbstractType at = (AbstractType) o;
      result = this.id.equals(at.id);
    }

    return result;
  }

  @Override
  public String toString() {
    return id;
  }
}
