/*
 * A brightness toggle slot that takes its behaviour from AbstractSwitchInstance with the matching
 * toggle service class.
 */
package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.BrightnessSwitchType;

/**
 * Brightness toggle slot, backed by its toggle service class.
 */
public class BrightnessSwitchInstance extends AbstractSwitchInstance
{
	public BrightnessSwitchInstance()
	{
		// The service class passed here decides which toggle a click runs.
		super(AbstractWidgetProvider.BrightnessToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(BrightnessSwitchType.INSTANCE);
	}
}
