/*
 * Auto-sync switch slot: its SlotId holds only the type, and a tap starts the auto-sync toggle
 * service.
 */
package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.AutoSyncSwitchType;

public class AutoSyncSwitchInstance extends AbstractSwitchInstance
{
	public AutoSyncSwitchInstance()
	{
		super(AbstractWidgetProvider.AutoSyncToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(AutoSyncSwitchType.INSTANCE);
	}
}
