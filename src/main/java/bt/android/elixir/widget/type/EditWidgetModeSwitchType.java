/*
 * Defines the switch type that toggles the widget's edit mode; the toggling itself is done by the
 * Switch it returns. Unlike switch types that ask a helper for their switch, getSwitch builds a
 * new EditWidgetModeSwitch from the given context on each call.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.EditWidgetModeSwitch;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.EditWidgetModeSwitchInstance;

public class EditWidgetModeSwitchType extends AbstractSwitchType {

    public static EditWidgetModeSwitchType INSTANCE = new EditWidgetModeSwitchType();

    public EditWidgetModeSwitchType() {
        super("EDITWIDGET_MODE_SWITCH", R.string.widget_type_editwidget_mode_switch,
                new ImageData("editwidget_on", R.drawable.editwidget_on), REFRESH_STATE_CHANGED);
    }

    @Override
    public AbstractInstance getInstance(Settings settings) {
        return new EditWidgetModeSwitchInstance();
    }

    @Override
    public Switch getSwitch(Context context) {
        // A new object on every call, so no state is kept between calls here.
        return new EditWidgetModeSwitch(context);
    }

}
