package bt.android.elixir.helper.personal;

import android.content.Intent;

import bt.android.elixir.settings.ContactValue;

/**
 * Contacts, calls and messages. The contact features are offered only with the personal add-on
 * installed. Counts are null when the provider gives no answer.
 */
public interface PersonalHelper {

	String ADDON_PACKAGE = "bt.android.elixir.addon.personal";

	boolean isAddonExists();

	Intent getPickContactIntent();

	/**
	 * Null when the contact is not found.
	 */
	ContactData getContact(ContactValue contact);

	/**
	 * Shows the system quick contact menu over the bounds of the intent's source.
	 */
	void showContactMenu(Intent menuIntent, long contactId, String lookupKey);

	Intent getViewContactIntent(String contactId);

	Intent getEditContactIntent(String contactId);

	Integer getMissedCallsCount();

	/**
	 * Unread SMS and MMS in the inbox.
	 */
	Integer getUnreadSmsCount();

	/**
	 * Unread conversations in the inbox of the Gmail account.
	 */
	Integer getUnreadGmailCount(String account);
}
