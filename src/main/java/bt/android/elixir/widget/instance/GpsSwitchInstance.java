package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.GpsSwitchType;

/**
 * GPS toggle slot, backed by its toggle service class.
 */
public class GpsSwitchInstance extends AbstractSwitchInstance
{
	public GpsSwitchInstance()
	{
		super(AbstractWidgetProvider.GpsToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(GpsSwitchType.INSTANCE);
	}
}
