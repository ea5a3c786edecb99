/*
 * A Bluetooth toggle slot that takes its behaviour from AbstractSwitchInstance with the matching
 * toggle service class.
 */
package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.BluetoothSwitchType;

/**
 * Bluetooth toggle slot, backed by its toggle service class.
 */
public class BluetoothSwitchInstance extends AbstractSwitchInstance
{
	public BluetoothSwitchInstance()
	{
		// Unlike the three-state slot, this uses the two-state toggle service.
		super(AbstractWidgetProvider.BluetoothToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(BluetoothSwitchType.INSTANCE);
	}
}
