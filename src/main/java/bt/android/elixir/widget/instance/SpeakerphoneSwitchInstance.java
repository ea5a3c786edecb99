package bt.android.elixir.widget.instance;

import bt.android.elixir.widget.AbstractWidgetProvider;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.type.SpeakerphoneSwitchType;

/**
 * Speakerphone toggle slot, backed by its toggle service class.
 */
public class SpeakerphoneSwitchInstance extends AbstractSwitchInstance
{
	public SpeakerphoneSwitchInstance()
	{
		super(AbstractWidgetProvider.SpeakerphoneToogleService.class);
	}
	
	@Override
	public SlotId getId()
	{
		return new SlotId(SpeakerphoneSwitchType.INSTANCE);
	}
}
