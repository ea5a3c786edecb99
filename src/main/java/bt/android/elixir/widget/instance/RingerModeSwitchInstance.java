package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.RingerModeSwitchType;

/**
 * Ringer mode toggle slot, backed by its toggle service class.
 */
public class RingerModeSwitchInstance extends AbstractSwitchInstance
{
	public RingerModeSwitchInstance()
	{
		super(AbstractWidgetProvider.RingerModeToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(RingerModeSwitchType.INSTANCE);
	}
}
