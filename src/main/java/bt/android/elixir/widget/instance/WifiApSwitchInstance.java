package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.WifiApSwitchType;

/**
 * Wi-Fi access point toggle slot, backed by its toggle service class.
 */
public class WifiApSwitchInstance extends AbstractSwitchInstance
{
	public WifiApSwitchInstance()
	{
		super(AbstractWidgetProvider.WifiApToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(WifiApSwitchType.INSTANCE);
	}
}
