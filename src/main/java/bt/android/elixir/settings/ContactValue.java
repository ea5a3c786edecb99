/*
 * Stores a parcelable pair of a type code and a string that names a contact. The parcel holds the
 * type first and then the string, and the parcel constructor reads them in that order.
 */
package bt.android.elixir.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chosen contact: the picked contact URI (TYPE_URI), or raw text of unknown kind kept from older
 * saved values (TYPE_UNKNOWN).
 */
public class ContactValue implements Parcelable
{
	public static final int TYPE_UNKNOWN = 0;
	public static final int TYPE_URI = 1;

	public static final Parcelable.Creator<ContactValue> CREATOR = new Parcelable.Creator<ContactValue>()
	{
		public ContactValue createFromParcel(Parcel in)
		{
			return new ContactValue(in);
		}

		public ContactValue[] newArray(int size)
		{
			return new ContactValue[size];
		}
	};

	protected int type;
	protected String value;

	public ContactValue(int type, String value)
	{
		this.type = type;
		this.value = value;
	}

	protected ContactValue(Parcel in)
	{
		this.type = in.readInt();
		this.value = in.readString();
	}

	public int getType()
	{
		return type;
	}

	public String getValue()
	{
		return value;
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(type);
		dest.writeString(value);
	}

	@Override
	public String toString()
	{
		// For example, TYPE_URI with a URI gives "1:" followed by the URI text.
		return type + ":" + value;
	}
}
