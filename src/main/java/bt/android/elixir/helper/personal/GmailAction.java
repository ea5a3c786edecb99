package bt.android.elixir.helper.personal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.TextData;
import bt.android.util.IntentUtil;

/**
 * Opens the conversations of one Gmail account, serialised as "gmail|account".
 */
public class GmailAction implements Action {
	protected static final String PREFIX = "gmail|";
	protected static final String GMAIL_PACKAGE = "com.google.android.gm";

	protected String account;

	public GmailAction(String id) {
		this.account = id.substring(PREFIX.length());
	}

	public static String generateId(String account) {
		return PREFIX + account;
	}

	public String getId() {
		return generateId(account);
	}

	public ImageData getIcon(Context context) {
		return new ImageData("gmail", R.drawable.gmail);
	}

	public TextData getLabel() {
		return new TextData(R.string.action_activity_gmail_conversations);
	}

	/**
	 * The account's conversation list; where Gmail does not offer it, Gmail's main screen.
	 */
	public Intent generateIntent(Context context, Object source) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://gmail-ls/conversations/" + Uri.encode(account)));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (!IntentUtil.hasActivity(context, intent)) {
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(GMAIL_PACKAGE);
			if (launch != null) {
				launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent = launch;
			}
		}
		return intent;
	}

	public PendingIntent generatePendingIntent(Context context, Object source) {
		return IntentUtil.generateActivityPendingIntent(context, 0, generateIntent(context, source));
	}

	public static boolean isThisAction(String id) {
		return id.startsWith(PREFIX);
	}
}
