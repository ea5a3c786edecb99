package bt.android.elixir.helper.personal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.CallLog;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.TextData;
import bt.android.util.IntentUtil;

/**
 * Opens the call log.
 */
public class MissedCallsAction implements Action {
	public String getId() {
		return "missed-calls";
	}

	public ImageData getIcon(Context context) {
		return new ImageData("call_missed", R.drawable.call_missed);
	}

	public TextData getLabel() {
		return new TextData(R.string.action_missed_calls);
	}

	public Intent generateIntent(Context context, Object source) {
		return IntentUtil.generateActionTypeIntent(Intent.ACTION_VIEW, null, CallLog.Calls.CONTENT_TYPE);
	}

	public PendingIntent generatePendingIntent(Context context, Object source) {
		return IntentUtil.generateActivityPendingIntent(context, 0, generateIntent(context, source));
	}

	public static boolean isThisAction(String id) {
		return id.equals("missed-calls");
	}
}
