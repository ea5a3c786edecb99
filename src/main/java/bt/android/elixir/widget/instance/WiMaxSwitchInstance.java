package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.WiMaxSwitchType;

/**
 * WiMAX toggle slot, backed by its toggle service class.
 */
public class WiMaxSwitchInstance extends AbstractSwitchInstance
{
	public WiMaxSwitchInstance()
	{
		super(AbstractWidgetProvider.WiMaxToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(WiMaxSwitchType.INSTANCE);
	}
}
