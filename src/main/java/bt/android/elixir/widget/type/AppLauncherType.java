/*
 * Widget type that launches a chosen application. The saved parameter string is parsed into a
 * ComponentName and wrapped in an ApplicationSetting named application, and getInstance reads that
 * setting back to build the launcher instance. The type offers no on-click actions or global
 * preferences, never needs refreshing, and its labels follow hideAppLabels.
 */
package bt.android.elixir.widget.type;

import android.content.ComponentName;
import android.content.Context;
import android.preference.Preference;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.gui.ActionAdapter;
import bt.android.elixir.settings.ApplicationSetting;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.Utils;
import bt.android.elixir.widget.WidgetSettings;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.AppLauncherInstance;

import java.util.LinkedList;
import java.util.List;

public class AppLauncherType extends AbstractType {
  public static String ID = "APP_LAUNCHER";
  public static AppLauncherType INSTANCE = new AppLauncherType();

  public AppLauncherType() {
    super(ID, R.string.widget_type_application, new ImageData(null, android.R.drawable.sym_def_app_icon), REFRESH_NO_NEED);
  }


  /**
   * The text is expected as package|class; for example, a|a.Main gives package a and class a.Main.
   * Null or empty text yields null, while text without a bar gives index -1, and substring then
   * throws StringIndexOutOfBoundsException.
   */
  public static ComponentName getComponentName(String text) {
    ComponentName app = null;
    if (!Utils.isEmpty(text)) {
      int index = text.indexOf("|");
      app = new ComponentName(text.substring(0, index), text.substring(index + 1));
    }
    return app;
  }

  @Override
  public AbstractInstance getInstance(Settings settings) {
    // The cast and the key application must match the Settings built by getSettings below.
    ApplicationSetting setting = (ApplicationSetting) settings.getSetting("application");
    return new AppLauncherInstance(setting.getValue());
  }

  @Override
  public Settings getSettings(Context context, String savedParameters) {
    return new Settings(new ApplicationSetting("application", R.string.settings_application)
        .setValue(getComponentName(savedParameters)));
  }

  @Override
  public List<Preference> getGlobalPreferences(
      Context context, ActionAdapter.ActionImageLoader imageLoader, List<Action> appActions) {
    return new LinkedList<>();
  }

  @Override
  public int getLabelType(WidgetSettings widgetSettings) {
    return widgetSettings.hideAppLabels ? LABEL_HIDDEN : LABEL_NEEDED;
  }

  @Override
  public List<Action> getPossibleActions(Context context) {
    return new LinkedList<>();
  }
}
