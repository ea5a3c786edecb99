/*
 * A three-state Bluetooth toggle slot that takes its behaviour from AbstractSwitchInstance with
 * the matching toggle service class.
 */
package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.Bluetooth3StateSwitchType;

/**
 * Three-state Bluetooth toggle slot, backed by its toggle service class.
 */
public class Bluetooth3StateSwitchInstance extends AbstractSwitchInstance
{
	public Bluetooth3StateSwitchInstance()
	{
		// The service class passed here decides which toggle a click runs.
		super(AbstractWidgetProvider.Bluetooth3StateToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(Bluetooth3StateSwitchType.INSTANCE);
	}
}
