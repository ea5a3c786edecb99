package bt.android.elixir.helper.personal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One phone number of a contact, saved with a widget slot (see ParcelUtil).
 */
public class ContactNumber implements Parcelable {

	public static final Parcelable.Creator<ContactNumber> CREATOR = new Parcelable.Creator<ContactNumber>() {
		public ContactNumber createFromParcel(Parcel in) {
			return new ContactNumber(in);
		}

		public ContactNumber[] newArray(int size) {
			return new ContactNumber[size];
		}
	};

	protected String contactId;
	protected String lookup;
	protected String name;
	protected String number;

	public ContactNumber(String contactId, String lookup, String name, String number) {
		this.contactId = contactId;
		this.lookup = lookup;
		this.name = name;
		this.number = number;
	}

	protected ContactNumber(Parcel in) {
		this.contactId = in.readString();
		this.lookup = in.readString();
		this.name = in.readString();
		this.number = in.readString();
	}

	public String getContactId() {
		return contactId;
	}

	public String getLookup() {
		return lookup;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(contactId);
		dest.writeString(lookup);
		dest.writeString(name);
		dest.writeString(number);
	}

	@Override
	public String toString() {
		return name + ": " + number;
	}
}
