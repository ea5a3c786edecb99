package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.WifiSwitchType;

/**
 * Wi-Fi toggle slot, backed by its toggle service class.
 */
public class WifiSwitchInstance extends AbstractSwitchInstance
{
	public WifiSwitchInstance()
	{
		super(AbstractWidgetProvider.WifiToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(WifiSwitchType.INSTANCE);
	}
}
