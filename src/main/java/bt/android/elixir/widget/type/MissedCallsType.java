/*
 * Describes the missed-calls widget type. The constructor registers its key, title string, icon
 * and refresh constant with AbstractType. The overrides decide when the type can be offered,
 * create a new MissedCallsInstance for each widget, mark its label optional, and offer a single
 * missed-calls action.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.personal.MissedCallsAction;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.WidgetSettings;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.MissedCallsInstance;

import java.util.List;

public class MissedCallsType extends AbstractType {
	public static MissedCallsType INSTANCE = new MissedCallsType();
	
	public MissedCallsType() {
		super(
			"MISSED_CALLS",
			R.string.widget_type_missed_calls,
			new ImageData("call", R.drawable.call),
			REFRESH_STATE_CHANGED
		);
	}
	
	@Override
	public Integer getRequirements(Context context) {
		// The checks run in order and the first failure wins, so a device without telephony
		// reports that even if the personal add-on is also absent; null means every requirement is
		// met.
		if(!Helpers.getMobile(context).hasTelephony())	{
			return R.string.requirement_telephony;
		}
		if(!Helpers.getPersonal(context).isAddonExists()) {
			return R.string.requirement_personal_addon_required;
		}
		return null;
	}
	
	@Override
	public AbstractInstance getInstance(Settings settings) {
		return new MissedCallsInstance();
	}
	
	@Override
	public int getLabelType(WidgetSettings settings) {
		return LABEL_OPTIONAL;
	}
	
	@Override
	public List<Action> getPossibleActions(Context context) {
		return ActionUtil.filterAvailableActions(context,
			new MissedCallsAction()
		);
	}
}
