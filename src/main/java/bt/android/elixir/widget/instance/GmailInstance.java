package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.personal.GmailAction;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.GmailType;
import bt.android.util.IntentUtil;

/**
 * Unread Gmail conversations of one account; a click opens that account's conversations.
 */
public class GmailInstance extends AbstractInstance
{
	protected String account;
	
	public GmailInstance(String account)
	{
		this.account = account;
	}
	
	@Override
	public SlotId getId()
	{
		// GmailType takes the param as the account name as it is.
		return new SlotId(GmailType.INSTANCE, account);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		if (account == null)
		{
			return new SlotValue(context.getText(R.string.widget_not_set), new ImageData("gmail", R.drawable.gmail), null);
		}
		
		// GmailType offers no click actions, so the click is built here, with a request code of
		// its own for each account's slot.
		final GmailAction action = new GmailAction(GmailAction.generateId(account));
		final PendingIntent intent = IntentUtil.generateActivityPendingIntent(context, getId().hashCode(), action.generateIntent(context, this));
		
		// Null means the count is unknown; without unread mail the slot shows its name.
		final Integer count = Helpers.getPersonal(context).getUnreadGmailCount(account);
		if (count != null && count > 0)
		{
			return new SlotValue(count.toString(), new ImageData("gmail_unread", R.drawable.gmail_unread), intent);
		}
		return new SlotValue(context.getText(R.string.widget_type_gmail_label), new ImageData("gmail", R.drawable.gmail), intent);
	}
}
