/*
 * Airplane mode switch slot: its SlotId holds only the type, and a tap starts the airplane mode
 * toggle service.
 */
package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.AirplaneModeSwitchType;

public class AirplaneModeSwitchInstance extends AbstractSwitchInstance
{
	public AirplaneModeSwitchInstance()
	{
		super(AbstractWidgetProvider.AirplaneModeToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(AirplaneModeSwitchType.INSTANCE);
	}
}
