package bt.android.elixir.widget.instance;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.personal.ContactNumber;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.ContactDirectDialType;
import bt.android.util.IntentUtil;
import bt.android.util.ParcelUtil;

/**
 * Calls one phone number with a single tap.
 */
public class ContactDirectDialInstance extends AbstractInstance
{
	protected ContactNumber number;
	
	public ContactDirectDialInstance(ContactNumber number)
	{
		this.number = number;
	}
	
	@Override
	public SlotId getId()
	{
		// The parcel text is what ContactDirectDialType.getContactNumber reads back.
		return new SlotId(ContactDirectDialType.INSTANCE, number == null ? null : ParcelUtil.toString(number));
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		final ImageData image = new ImageData("contact_direct_dial", R.drawable.contact_direct_dial);
		if (number == null)
		{
			// Without a number the slot shows not set and has no click intent.
			return new SlotValue(context.getText(R.string.widget_not_set), image, null);
		}
		
		// The personal add-on places the call, as WidgetMenu's call button does; without it the
		// call is made directly. Each slot has its own request code, so each keeps its number.
		final PendingIntent intent;
		if (Helpers.getPersonal(context).isAddonExists())
		{
			final Intent call = new Intent("bt.android.elixir.addon.personal.provider.CALL");
			// The broadcast carries only the number, under the extra "NUMBER".
			call.putExtra("NUMBER", number.getNumber());
			intent = IntentUtil.generateBroadcastPendingIntent(context, getId().hashCode(), call);
		}
		else
		{
			// Encoding keeps characters such as '#' in the number from being read as URI syntax.
			final Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number.getNumber())));
			// NEW_TASK is needed because the call is started from outside an activity.
			call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent = IntentUtil.generateActivityPendingIntent(context, getId().hashCode(), call);
		}
		
		// The label falls back to the number when the contact has no name.
		return new SlotValue(number.getName() != null ? number.getName() : number.getNumber(), image, intent);
	}
}
