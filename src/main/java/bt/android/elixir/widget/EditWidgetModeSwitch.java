/*
 * A Switch whose on/off state is the boolean preference "widgetEditModePref" (false when unset)
 * rather than a device setting. setState stores the new value and asks the widget update service
 * to redraw with no specific ids, so widgets can reflect edit mode. It always allows changes and
 * offers no settings screen.
 */
package bt.android.elixir.widget;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.widget.WidgetHelper;
import bt.android.util.pref.PreferencesUtil;

public class EditWidgetModeSwitch extends OnOffSwitch {

	public EditWidgetModeSwitch(Context context) {
		super(context);
	}

	@Override
	public int getState() {
		boolean value = PreferencesUtil.getBoolean(context, "widgetEditModePref", false);
		return generateStateFromBoolean(value);
	}

	@Override
	public StateData getStateData() {
		// generateStateData picks the editwidget_on or editwidget_off image from the state just
		// read out of the preference.
		return generateStateData(getState(), new ImageData("editwidget_on", R.drawable.editwidget_on), new ImageData("editwidget_off", R.drawable.editwidget_off));
	}

	@Override
	public boolean canChangeState() {
		return true;
	}

	@Override
	public void setState(boolean enabled) {
		PreferencesUtil.putBoolean(context, "widgetEditModePref", enabled);
		WidgetHelper.startWidgetUpdateService(context, null, true);
	}

	@Override
	public boolean canOpenSettings() {
		return false;
	}

	@Override
	public void openSettings() {
	}
}
