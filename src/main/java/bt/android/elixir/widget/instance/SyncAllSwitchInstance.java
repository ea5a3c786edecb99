package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.SyncAllSwitchType;

/**
 * Sync-all toggle slot, backed by its toggle service class.
 */
public class SyncAllSwitchInstance extends AbstractSwitchInstance
{
	public SyncAllSwitchInstance()
	{
		super(AbstractWidgetProvider.SyncAllToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(SyncAllSwitchType.INSTANCE);
	}
}
