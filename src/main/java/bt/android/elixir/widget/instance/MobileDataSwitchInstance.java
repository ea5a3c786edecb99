package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.MobileDataSwitchType;

/**
 * Mobile data toggle slot, backed by its toggle service class.
 */
public class MobileDataSwitchInstance extends AbstractSwitchInstance
{
	public MobileDataSwitchInstance()
	{
		super(AbstractWidgetProvider.MobileDataToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(MobileDataSwitchType.INSTANCE);
	}
}
