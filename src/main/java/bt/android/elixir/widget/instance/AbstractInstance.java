/*
 * Base for the content of one widget slot: subclasses provide a SlotId and compute a SlotValue.
 * Equality, hashing and toString all delegate to getId(), so two instances with equal ids are
 * interchangeable.
 */
package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.AbstractType;

public abstract class AbstractInstance
{
	protected AbstractInstance()
	{
	}
	
	public abstract SlotId getId();
	
	public abstract SlotValue getValue(final Context context, final SlotValue oldValue, long maxTime);
	
	public AbstractType getType()
	{
		return getId().getType();
	}
	
	protected PendingIntent generatePendingIntentFromActions(final Context context)
	{
		final AbstractType type = getType();
		
		// The tap action is picked by a preference key built from the type id, choosing among the
		// type's possible actions.
		final String onclickAction = "settings_widget_" + type.id + "_onclick_action";
		
		return ActionUtil.getPendingIntentByPref(context, this, onclickAction, type.getPossibleActions(context));
	}
	
	@Override
	public int hashCode()
	{
		return getId().hashCode();
	}
	
	@Override
	public boolean equals(final Object o)
	{
		// The null check is redundant, since instanceof already fails for null.
		if (o == null || !(o instanceof AbstractInstance))
		{
			return false;
		}
		final AbstractInstance at = (AbstractInstance) o;
		
		return getId().equals(at.getId());
	}
	
	@Override
	public String toString()
	{
		return getId().toString();
	}
}
