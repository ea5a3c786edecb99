/*
 * Auto-brightness switch slot: its SlotId holds only the type, and a tap starts the
 * auto-brightness toggle service.
 */
package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.AutoBrightnessSwitchType;

public class AutoBrightnessSwitchInstance extends AbstractSwitchInstance
{
	public AutoBrightnessSwitchInstance()
	{
		super(AbstractWidgetProvider.AutoBrightnessToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(AutoBrightnessSwitchType.INSTANCE);
	}
}
