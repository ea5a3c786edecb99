/*
 * Widget type for SMS, offered only with telephony and the personal add-on, with a new SmsInstance
 * for each widget and an optional label. Its one candidate action opens messaging and is passed
 * through ActionUtil.filterAvailableActions before being returned.
 */
package bt.android.elixir.widget.type;

import android.content.Context;
import android.content.Intent;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.WidgetSettings;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.SmsInstance;

import java.util.List;

public class SmsType extends AbstractType {
	public static SmsType INSTANCE = new SmsType();
	
	public SmsType() {
		super(
			"SMS",
			R.string.widget_type_sms,
			new ImageData("sms", R.drawable.sms),
			REFRESH_STATE_CHANGED
		);
	}
	
	@Override
	public Integer getRequirements(Context context) {
		// Telephony is checked first, so its message is the one shown when both requirements fail;
		// null means both are met.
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
		return new SmsInstance();
	}
	
	@Override
	public int getLabelType(WidgetSettings settings) {
		return LABEL_OPTIONAL;
	}
	
	@Override
	public List<Action> getPossibleActions(Context context) {
		// A new candidate is built on each call from the messages label, the main intent action,
		// the default category and the mms-sms type string.
		return ActionUtil.filterAvailableActions(context,
			new LaunchActionAction(
				context.getText(R.string.action_action_messages),
				Intent.ACTION_MAIN,
				Intent.CATEGORY_DEFAULT,
				"vnd.android-dir/mms-sms"
			)
		);
	}
}
