package bt.android.elixir.widget.instance;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.EmptyType;

/**
 * A slot with nothing in it: no label, a blank image and no click of its own.
 */
public class EmptyInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(EmptyType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		return new SlotValue("", new ImageData(null, R.drawable.empty), null);
	}
}
