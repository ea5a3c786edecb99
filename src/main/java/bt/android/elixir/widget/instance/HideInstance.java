package bt.android.elixir.widget.instance;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.HideType;

/**
 * A hidden slot; the updater removes it from the home-screen widget, and the hide image is seen
 * only in the configure preview.
 */
public class HideInstance extends AbstractInstance
{
	@Override
	public SlotId getId()
	{
		return new SlotId(HideType.INSTANCE);
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		return new SlotValue("", new ImageData(null, R.drawable.hide), null);
	}
}
