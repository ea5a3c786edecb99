/*
 * Shared getValue for on/off switch slots: the label and image come from the type's current Switch
 * state, and a tap starts the toggle service class given by the subclass.
 */
package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;

import bt.android.elixir.helper.StateData;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.AbstractSwitchType;
import bt.android.util.IntentUtil;

public abstract class AbstractSwitchInstance extends AbstractInstance
{
	protected Class<?> toggleServiceClass;
	
	protected AbstractSwitchInstance(final Class<?> toggleServiceClass)
	{
		this.toggleServiceClass = toggleServiceClass;
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// Requires the subclass's SlotId type to be an AbstractSwitchType, otherwise the cast
		// throws.
		final AbstractSwitchType type = (AbstractSwitchType) getType();
		
		final Switch switchObject = type.getSwitch(context);
		final StateData switchStateData = switchObject.getStateData();
		
		final PendingIntent intent = IntentUtil.generateServicePendingIntent(context, 0, toggleServiceClass);
		
		return new SlotValue(switchStateData.label, switchStateData.image, intent);
	}
}
