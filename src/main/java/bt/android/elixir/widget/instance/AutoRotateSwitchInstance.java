/*
 * Auto-rotate switch slot: its SlotId holds only the type, and a tap starts the auto-rotate toggle
 * service.
 */
package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.AutoRotateSwitchType;

public class AutoRotateSwitchInstance extends AbstractSwitchInstance
{
	public AutoRotateSwitchInstance()
	{
		super(AbstractWidgetProvider.AutoRotateToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(AutoRotateSwitchType.INSTANCE);
	}
}
