package bt.android.elixir.widget.instance;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import bt.android.elixir.R;
import bt.android.elixir.helper.personal.ContactNumber;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.ContactDirectMessageType;
import bt.android.util.IntentUtil;
import bt.android.util.ParcelUtil;

/**
 * Opens a new text message to one phone number with a single tap.
 */
public class ContactDirectMessageInstance extends AbstractInstance
{
	protected ContactNumber number;
	
	public ContactDirectMessageInstance(ContactNumber number)
	{
		this.number = number;
	}
	
	@Override
	public SlotId getId()
	{
		// The parcel text is what ContactDirectDialType.getContactNumber reads back.
		return new SlotId(ContactDirectMessageType.INSTANCE, number == null ? null : ParcelUtil.toString(number));
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		final ImageData image = new ImageData("contact_direct_message", R.drawable.contact_direct_message);
		if (number == null)
		{
			// Without a number the slot shows not set and has no click intent.
			return new SlotValue(context.getText(R.string.widget_not_set), image, null);
		}
		
		// The smsto: URI opens a new message addressed to the encoded number.
		final Intent message = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(number.getNumber())));
		// NEW_TASK is needed because the activity is started from outside an activity.
		message.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Each slot has its own request code, so each keeps its number.
		return new SlotValue(number.getName() != null ? number.getName() : number.getNumber(), image, IntentUtil.generateActivityPendingIntent(context, getId().hashCode(), message));
	}
}
