/*
 * Holds one phone number of a contact as a parcelable setting. The picker asks for a phone row,
 * and setValueFromIntent queries that row's URI for four columns and builds a ContactNumber from
 * the first row found. In the parcel the value follows the key and label text written by the base
 * class, and the private constructor used by CREATOR reads them back in that order. The view row
 * is a button that shows the value's toString text, or the "not set" string when no number is
 * chosen.
 */
package bt.android.elixir.settings;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Log;
import android.widget.TableRow;

import bt.android.elixir.R;
import bt.android.elixir.helper.personal.ContactNumber;

/**
 * Setting holding one phone number of a contact. The number is picked directly from the phone
 * numbers, so one picker step gives contact and number together.
 */
public class ContactNumberSetting extends Setting<ContactNumber>
{
	public static final Parcelable.Creator<ContactNumberSetting> CREATOR = new Parcelable.Creator<ContactNumberSetting>()
	{
		public ContactNumberSetting createFromParcel(Parcel in)
		{
			return new ContactNumberSetting(in);
		}

		public ContactNumberSetting[] newArray(int size)
		{
			return new ContactNumberSetting[size];
		}
	};

	/**
	 * setValueFromIntent reads the columns by position (0 contact id, 1 lookup key, 2 display
	 * name, 3 number), so changing this order changes the ContactNumber's fields.
	 */
	protected static final String[] PROJECTION = new String[] { Phone.CONTACT_ID, Phone.LOOKUP_KEY, Phone.DISPLAY_NAME, Phone.NUMBER };

	protected ContactNumber value;

	private ContactNumberSetting(Parcel in)
	{
		super(in);
		// Must come after super(in) has read the key and text, because writeToParcel writes the
		// value after them.
		this.value = in.readParcelable(ContactNumber.class.getClassLoader());
	}

	public ContactNumberSetting(String key, int textRes)
	{
		super(key, textRes);
	}

	@Override
	public ContactNumber getValue()
	{
		return value;
	}

	@Override
	public ContactNumberSetting setValue(ContactNumber value)
	{
		this.value = value;
		return this;
	}

	@Override
	public Intent setValueFromIntent(Context context, Intent intent)
	{
		// The result data is the URI of the picked phone row.
		if (intent.getData() != null)
		{
			Cursor cursor = null;
			try
			{
				cursor = context.getContentResolver().query(intent.getData(), PROJECTION, null, null, null);
				// An empty result makes moveToFirst false, so the previous value is kept.
				if (cursor != null && cursor.moveToFirst())
				{
					// The contact id column is read as a long and stored as its decimal text.
					setValue(new ContactNumber(Long.toString(cursor.getLong(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
				}
			}
			catch (Exception e)
			{
				// A failed query is only logged; the value stays as it was.
				Log.e("Elixir", e.getMessage(), e);
			}
			finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
			}
		}
		// One pick always finishes, so no further picker is asked for.
		return null;
	}

	@Override
	public Intent getActivityIntentIfNeeded(Context context)
	{
		return new Intent(Intent.ACTION_PICK, Phone.CONTENT_URI);
	}

	@Override
	public TableRow generateViewRow(Context context)
	{
		return generateButtonRow(context, value == null ? context.getText(R.string.widget_not_set) : value.toString());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeParcelable(value, 0);
	}
}
