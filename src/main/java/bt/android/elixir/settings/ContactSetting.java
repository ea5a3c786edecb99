/*
 * Holds a contact picked with the personal helper's pick intent and stores the returned URI as a
 * ContactValue of TYPE_URI. Each time its row is built, the contact is looked up again through the
 * personal helper, so the button shows the contact's current name. A missing value or a failed
 * lookup shows "not set". The value is parcelled after the base fields and read back in the same
 * order.
 */
package bt.android.elixir.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TableRow;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.personal.ContactData;

/**
 * Setting holding a contact chosen with the personal add-on's contact picker.
 */
public class ContactSetting extends Setting<ContactValue>
{
	public static final Parcelable.Creator<ContactSetting> CREATOR = new Parcelable.Creator<ContactSetting>()
	{
		public ContactSetting createFromParcel(Parcel in)
		{
			return new ContactSetting(in);
		}

		public ContactSetting[] newArray(int size)
		{
			return new ContactSetting[size];
		}
	};

	protected ContactValue value;

	private ContactSetting(Parcel in)
	{
		super(in);
		this.value = in.readParcelable(ContactValue.class.getClassLoader());
	}

	public ContactSetting(String key, int textRes)
	{
		super(key, textRes);
	}

	@Override
	public ContactValue getValue()
	{
		return value;
	}

	@Override
	public ContactSetting setValue(ContactValue value)
	{
		this.value = value;
		return this;
	}

	@Override
	public Intent setValueFromIntent(Context context, Intent intent)
	{
		// The picker returns the contact's URI as the result data.
		if (intent.getData() != null)
		{
			// A result without data leaves the current value untouched.
			setValue(new ContactValue(ContactValue.TYPE_URI, intent.getData().toString()));
		}
		// Null tells SettingsActivity that no further picker is needed.
		return null;
	}

	@Override
	public Intent getActivityIntentIfNeeded(Context context)
	{
		return Helpers.getPersonal(context).getPickContactIntent();
	}

	@Override
	public TableRow generateViewRow(Context context)
	{
		// No lookup is made when nothing is chosen.
		final ContactData contact = value == null ? null : Helpers.getPersonal(context).getContact(value);
		return generateButtonRow(context, contact == null ? context.getText(R.string.widget_not_set) : contact.getName());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeParcelable(value, 0);
	}
}
