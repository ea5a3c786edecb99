/*
 * Holds one contact's id, lookup key and name, and queries the contacts provider for its e-mail
 * addresses and phone numbers on each request. Both lists share one query routine that filters the
 * data rows by this contact's id. Nothing is cached, so repeated calls query again.
 */
package bt.android.elixir.helper.personal;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.LinkedList;
import java.util.List;

/**
 * One contact; its e-mail addresses and phone numbers are read when asked for.
 */
public class ContactData {
	protected ContentResolver contentResolver;
	protected String id;
	protected String lookup;
	protected String name;

	public ContactData(ContentResolver contentResolver, String id, String lookup, String name) {
		this.contentResolver = contentResolver;
		this.id = id;
		this.lookup = lookup;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getLookup() {
		return lookup;
	}

	public String getName() {
		return name;
	}

	public List<String> getEmails() {
		return readData(Email.CONTENT_URI, Email.DATA, Email.CONTACT_ID);
	}

	public List<String> getPhones() {
		return readData(Phone.CONTENT_URI, Phone.NUMBER, Phone.CONTACT_ID);
	}

	/**
	 * A null cursor gives an empty list. The finally block closes the cursor even when reading a
	 * row throws.
	 */
	protected List<String> readData(Uri uri, String column, String contactIdColumn) {
		List<String> result = new LinkedList<String>();
		// The id is passed as a bound argument to the placeholder, not pasted into the selection
		// text.
		Cursor cursor = contentResolver.query(uri, new String[] { column }, contactIdColumn + " = ?", new String[] { id }, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					// Index 0 is the only column in the projection.
					result.add(cursor.getString(0));
				}
			} finally {
				cursor.close();
			}
		}
		return result;
	}

	@Override
	public String toString() {
		// The result has the form id, colon, name, for example "42:Alice".
		return id + ":" + name;
	}
}
