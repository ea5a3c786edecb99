package bt.android.elixir.widget.instance;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import bt.android.elixir.R;
import bt.android.elixir.settings.ShortcutValue;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.ShortcutType;
import bt.android.util.IntentUtil;
import bt.android.util.ParcelUtil;

public class ShortcutInstance extends AbstractInstance
{
	protected ShortcutValue shortcut;
	
	public ShortcutInstance(ShortcutValue shortcut)
	{
		this.shortcut = shortcut;
	}
	
	@Override
	public SlotId getId()
	{
		// The parcel text is what ShortcutType.getShortcutValue reads back.
		return new SlotId(ShortcutType.INSTANCE, shortcut == null ? null : ParcelUtil.toString(shortcut));
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		if (shortcut == null)
		{
			return new SlotValue(context.getText(R.string.widget_not_set), new ImageData("shortcut", R.drawable.shortcut), null);
		}
		
		ImageData image = null;
		if (shortcut.getImage() != null)
		{
			image = new ImageData(shortcut.getImage());
		}
		else if (shortcut.getImageResource() != null)
		{
			image = getResourceImage(context, shortcut.getImageResource());
		}
		if (image == null)
		{
			image = new ImageData("shortcut", R.drawable.shortcut);
		}
		
		// A copy, so the flag does not change the stored shortcut and with it this slot's id.
		final Intent intent = shortcut.getIntent() == null ? null : new Intent(shortcut.getIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Each slot needs its own request code, or the shortcuts would share one pending intent.
		return new SlotValue(shortcut.getName(), image, IntentUtil.generateActivityPendingIntent(context, getId().hashCode(), intent));
	}
	
	/**
	 * The icon resource belongs to the shortcut's package, so it is referenced by an
	 * android.resource URI of that package. Null when it cannot be found.
	 */
	protected ImageData getResourceImage(final Context context, final Intent.ShortcutIconResource iconResource)
	{
		try
		{
			final Resources res = context.getPackageManager().getResourcesForApplication(iconResource.packageName);
			final int id = res.getIdentifier(iconResource.resourceName, null, null);
			if (id != 0)
			{
				return new ImageData(Uri.parse("android.resource://" + iconResource.packageName + "/" + id));
			}
		}
		catch (Exception e)
		{
		}
		return null;
	}
}
