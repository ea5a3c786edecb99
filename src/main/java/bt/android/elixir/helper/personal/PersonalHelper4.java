package bt.android.elixir.helper.personal;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.Log;

import bt.android.elixir.settings.ContactValue;

/**
 * Reads the system contacts, call log, SMS/MMS and Gmail providers.
 */
public class PersonalHelper4 implements PersonalHelper {

	protected static final String[] CONTACT_PROJECTION = new String[] {
		ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME };

	protected Context context;

	protected ContentResolver contentResolver;

	public PersonalHelper4(Context context) {
		this.context = context;
		this.contentResolver = context.getContentResolver();
	}

	@Override
	public boolean isAddonExists() {
		try {
			context.getPackageManager().getPackageInfo(ADDON_PACKAGE, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public Intent getPickContactIntent() {
		return new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
	}

	/**
	 * A picked contact is stored as its URI; older plain values are read as a contact id when
	 * numeric, else as a lookup key.
	 */
	protected Uri getContactUri(ContactValue contact) {
		String value = contact.getValue();
		if (value == null || value.length() == 0) return null;
		if (contact.getType() == ContactValue.TYPE_URI || value.startsWith("content://")) {
			return Uri.parse(value);
		}
		try {
			return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(value));
		} catch (NumberFormatException e) {
			return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, value);
		}
	}

	@Override
	public ContactData getContact(ContactValue contact) {
		Uri uri = contact == null ? null : getContactUri(contact);
		if (uri == null) return null;
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(uri, CONTACT_PROJECTION, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return new ContactData(contentResolver, Long.toString(cursor.getLong(0)), cursor.getString(1), cursor.getString(2));
			}
		} catch (Exception e) {
			Log.e("Elixir", e.getMessage(), e);
		} finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}

	@Override
	public void showContactMenu(Intent menuIntent, long contactId, String lookupKey) {
		ContactsContract.QuickContact.showQuickContact(context, menuIntent.getSourceBounds(),
			ContactsContract.Contacts.getLookupUri(contactId, lookupKey),
			ContactsContract.QuickContact.MODE_LARGE, null);
	}

	protected Uri getContactUri(String contactId) {
		return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
	}

	@Override
	public Intent getViewContactIntent(String contactId) {
		return new Intent(Intent.ACTION_VIEW, getContactUri(contactId));
	}

	@Override
	public Intent getEditContactIntent(String contactId) {
		return new Intent(Intent.ACTION_EDIT, getContactUri(contactId));
	}

	/**
	 * Number of rows matching, or null when the provider is missing or refuses the query.
	 */
	protected Integer count(Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(uri, new String[] { "_id" }, selection, selectionArgs, null);
			return cursor == null ? null : Integer.valueOf(cursor.getCount());
		} catch (Exception e) {
			Log.e("Elixir", e.getMessage(), e);
			return null;
		} finally {
			if (cursor != null) cursor.close();
		}
	}

	@Override
	public Integer getMissedCallsCount() {
		return count(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
			new String[] { Integer.toString(CallLog.Calls.MISSED_TYPE), "1" });
	}

	@Override
	public Integer getUnreadSmsCount() {
		String[] unread = new String[] { "0" };
		Integer sms = count(Uri.parse("content://sms/inbox"), "read = ?", unread);
		Integer mms = count(Uri.parse("content://mms/inbox"), "read = ?", unread);
		if (sms == null) return mms;
		return mms == null ? sms : Integer.valueOf(sms + mms);
	}

	/**
	 * From the Gmail labels provider: the unread conversations of the inbox label ("^i"). Needs
	 * the Gmail app's READ_CONTENT_PROVIDER permission.
	 */
	@Override
	public Integer getUnreadGmailCount(String account) {
		if (account == null) return null;
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(Uri.parse("content://com.google.android.gm/" + Uri.encode(account) + "/labels"),
				new String[] { "canonicalName", "numUnreadConversations" }, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					if ("^i".equals(cursor.getString(0))) {
						return Integer.valueOf(cursor.getInt(1));
					}
				}
			}
		} catch (Exception e) {
			Log.e("Elixir", e.getMessage(), e);
		} finally {
			if (cursor != null) cursor.close();
		}
		return null;
	}
}
