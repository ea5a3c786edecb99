/*
 * Defines the hide widget type. It offers no global preferences, settings state or actions, cannot
 * be used in the default layout, and its label is optional whatever the widget settings say.
 */
package bt.android.elixir.widget.type;

import android.content.Context;
import android.preference.Preference;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.gui.ActionAdapter;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.WidgetSettings;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.HideInstance;

import java.util.LinkedList;
import java.util.List;

public class HideType extends AbstractType {

    /**
     * Public and not final, like the other ID fields, so it can be reassigned.
     */
    public static String ID = "HIDE";

    public static HideType INSTANCE = new HideType();

    public HideType() {
        // The image name is null and only the hide drawable is given.
        super(ID, R.string.widget_type_hide, new ImageData(null, R.drawable.hide),
                REFRESH_NO_NEED);
    }

    @Override
    public AbstractInstance getInstance(Settings settings) {
        return new HideInstance();
    }

    @Override
    public List<Preference> getGlobalPreferences(Context context,
                                                 ActionAdapter.ActionImageLoader imageLoader,
                                                 final List<Action> appActions) {
        // An empty list is returned instead of the parent's preferences, so this type shows none
        // at all.
        return new LinkedList<>();
    }

    @Override
    public boolean canBeUsedInDefault(Context context) {
        // Kept out of default layouts whatever the context.
        return false;
    }

    @Override
    public int getLabelType(WidgetSettings settings) {
        // The contact-label flag is ignored.
        return LABEL_OPTIONAL;
    }

    @Override
    public List<Action> getPossibleActions(Context context) {
        return new LinkedList<>();
    }
}
