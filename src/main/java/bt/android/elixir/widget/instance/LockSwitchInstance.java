package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.LockSwitchType;

/**
 * Screen lock toggle slot, backed by its toggle service class.
 */
public class LockSwitchInstance extends AbstractSwitchInstance
{
	public LockSwitchInstance()
	{
		super(AbstractWidgetProvider.LockToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(LockSwitchType.INSTANCE);
	}
}
