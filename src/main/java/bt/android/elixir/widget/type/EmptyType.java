/*
 * Defines the empty placeholder widget type. It has no settings, state or actions, cannot be used
 * in the default layout, and its label is optional.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.WidgetSettings;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.EmptyInstance;

import java.util.LinkedList;
import java.util.List;

public class EmptyType extends AbstractType {

    public static EmptyType INSTANCE = new EmptyType();

    public EmptyType() {
        // The image name is null and only the drawable is given, so this type has no named image.
        super("EMPTY", R.string.widget_type_empty, new ImageData(null, R.drawable.empty_edit),
                REFRESH_NO_NEED);
    }

    @Override
    public AbstractInstance getInstance(Settings settings) {
        return new EmptyInstance();
    }

    @Override
    public boolean canBeUsedInDefault(Context context) {
        return false;
    }

    @Override
    public int getLabelType(WidgetSettings settings) {
        // The contact-label flag in the settings is ignored here.
        return LABEL_OPTIONAL;
    }

    @Override
    public List<Action> getPossibleActions(Context context) {
        return new LinkedList<>();
    }

}
