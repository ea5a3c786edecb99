/*
 * Defines the date widget type, which keeps the inherited requirements. It has no settings of its
 * own, and its actions are the date-settings launch actions that are available on the device.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.DateInstance;

import java.util.List;

public class DateType extends AbstractType {

    public static DateType INSTANCE = new DateType();

    public DateType() {
        super("DATE", R.string.widget_type_date, new ImageData("date", R.drawable.calendar),
                REFRESH_STATE_CHANGED);
    }

    @Override
    public AbstractInstance getInstance(Settings settings) {
        return new DateInstance();
    }

    @Override
    public List<Action> getPossibleActions(Context context) {
        // Only the actions that ActionUtil reports as available are kept, so on some devices the
        // list can be empty.
        return ActionUtil.filterAvailableActions(
                context, LaunchActionAction.getDateSettings(context));
    }

}
