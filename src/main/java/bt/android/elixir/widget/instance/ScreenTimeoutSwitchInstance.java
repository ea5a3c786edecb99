package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.ScreenTimeoutSwitchType;

/**
 * Screen timeout toggle slot, backed by its toggle service class.
 */
public class ScreenTimeoutSwitchInstance extends AbstractSwitchInstance
{
	public ScreenTimeoutSwitchInstance()
	{
		super(AbstractWidgetProvider.ScreenTimeoutToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(ScreenTimeoutSwitchType.INSTANCE);
	}
}
