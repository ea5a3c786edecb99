/*
 * Shows one chosen contact. The personal helper resolves the stored ContactValue to ContactData,
 * whose id is used to open the contact's photo from the contacts provider and scale it to icon
 * size. Without data or a photo the default contact drawable is used, and without data the label
 * is "not set". A click always opens the widget menu for this instance. The slot id carries the
 * ContactValue as parcel text.
 */
package bt.android.elixir.widget.instance;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.util.Log;

import bt.android.elixir.R;
import bt.android.elixir.action.WidgetMenuAction;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.personal.ContactData;
import bt.android.elixir.settings.ContactValue;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.SlotId;
import bt.android.elixir.widget.SlotValue;
import bt.android.elixir.widget.type.ContactType;
import bt.android.util.BitmapUtil;
import bt.android.util.ParcelUtil;

import java.io.InputStream;

/**
 * One contact: its name and photo, and a click that opens the contact menu (WidgetMenu).
 */
public class ContactInstance extends AbstractInstance
{
	protected ContactValue contact;
	
	public ContactInstance(ContactValue contact)
	{
		this.contact = contact;
	}
	
	public ContactValue getContact()
	{
		return contact;
	}
	
	@Override
	public SlotId getId()
	{
		// The parcel text is what ContactType.getContactValue reads back.
		return new SlotId(ContactType.INSTANCE, contact == null ? null : ParcelUtil.toString(contact));
	}
	
	@Override
	public SlotValue getValue(final Context context, final SlotValue oldValue, final long maxTime)
	{
		// No lookup is made for an empty slot.
		final ContactData data = contact == null ? null : Helpers.getPersonal(context).getContact(contact);
		
		ImageData image = null;
		if (data != null)
		{
			final Bitmap photo = loadPhoto(context, data.getId());
			if (photo != null)
			{
				image = new ImageData(photo);
			}
		}
		// Covers all three fallbacks: no contact chosen, a failed lookup, and no readable photo.
		if (image == null)
		{
			image = new ImageData("contact", R.drawable.contact);
		}
		final CharSequence label = data != null ? data.getName() : context.getText(R.string.widget_not_set);
		
		// The menu intent is attached even when nothing is set.
		return new SlotValue(label, image, new WidgetMenuAction().generatePendingIntent(context, this));
	}
	
	/**
	 * The contact's photo scaled to icon size, or null when it has none or it cannot be read.
	 */
	protected Bitmap loadPhoto(final Context context, final String contactId)
	{
		try
		{
			// Long.parseLong throws on an id that is not numeric, and that is caught below. The
			// stream is null when the contact has no photo.
			final InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId)));
			if (in != null)
			{
				try
				{
					final Bitmap photo = BitmapFactory.decodeStream(in);
					// decodeStream gives null for data it cannot decode, and that is treated as no
					// photo.
					return photo == null ? null : BitmapUtil.createIconBitmap(context, photo);
				}
				finally
				{
					// Closes the stream even if scaling throws.
					in.close();
				}
			}
		}
		catch (Throwable e)
		{
			// Catching Throwable also covers decoding errors such as OutOfMemoryError; any failure
			// means no photo and is logged at info level.
			Log.i("Elixir", "No photo for contact " + contactId + ": " + e);
		}
		return null;
	}
}
