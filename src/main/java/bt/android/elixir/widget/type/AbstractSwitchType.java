/*
 * Base for widget types backed by a Switch, where each subclass supplies the Switch through
 * getSwitch. Requirements are delegated to that Switch, no on-click actions are offered, and
 * labels follow the hideSwitchLabels widget setting.
 */
package bt.android.elixir.widget.type;

import android.content.Context;
import android.preference.Preference;

import bt.android.elixir.action.Action;
import bt.android.elixir.gui.ActionAdapter;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.WidgetSettings;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractSwitchType extends AbstractType {

    protected AbstractSwitchType(String id, int nameRes, ImageData image, int defaultRefreshRateInSeconds) {
        super(id, nameRes, image, defaultRefreshRateInSeconds);
    }

    @Override
    public Integer getRequirements(Context context) {
        // A new Switch is asked for on every call, so getSwitch must return a non-null object or
        // this line throws.
        Switch s = getSwitch(context);
        return s.getRequirements();
    }

    public abstract Switch getSwitch(Context context);

    /**
     * This does not call super, so switch types get an empty, mutable list instead of the base
     * on-click action preference.
     */
    @Override
    public List<Preference> getGlobalPreferences(Context context, final ActionAdapter.ActionImageLoader imageLoader, List<Action> appActions) {
        List<Preference> result = new LinkedList<>();
        return result;
    }

    @Override
    public int getLabelType(WidgetSettings widgetSettings) {
        return widgetSettings.hideSwitchLabels ? LABEL_HIDDEN : LABEL_NEEDED;
    }

    @Override
    public List<Action> getPossibleActions(Context context) {
        return new LinkedList<>();
    }

}
