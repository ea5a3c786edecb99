package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.EditWidgetModeSwitchType;

/**
 * Widget edit-mode toggle slot, backed by its toggle service class.
 */
public class EditWidgetModeSwitchInstance extends AbstractSwitchInstance
{
	public EditWidgetModeSwitchInstance()
	{
		super(AbstractWidgetProvider.EditWidgetModeToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(EditWidgetModeSwitchType.INSTANCE);
	}
}
