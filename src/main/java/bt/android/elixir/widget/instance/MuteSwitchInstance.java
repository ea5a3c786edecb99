package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.MuteSwitchType;

/**
 * Mute toggle slot, backed by its toggle service class.
 */
public class MuteSwitchInstance extends AbstractSwitchInstance
{
	public MuteSwitchInstance()
	{
		super(AbstractWidgetProvider.MuteToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(MuteSwitchType.INSTANCE);
	}
}
