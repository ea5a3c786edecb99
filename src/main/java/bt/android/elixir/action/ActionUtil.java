/*
 * Resolves stored action ids into Action objects and launches them. An id is read from preferences
 * and tried against each action class's isThisAction test. When no class claims it, a
 * mode-dependent default comes from a caller-supplied list. loadAppActions fills that list lazily
 * from the cached installed-application list. executeAction and the pending-intent helper sit at
 * the end of this chain.
 */
package bt.android.elixir.action;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import bt.android.elixir.R;
import bt.android.elixir.cache.SystemCache;
import bt.android.elixir.helper.personal.GmailAction;
import bt.android.elixir.helper.personal.MissedCallsAction;
import bt.android.elixir.util.system.ApplicationData;
import bt.android.elixir.util.task.TaskHelper;
import bt.android.util.IntentUtil;
import bt.android.util.pref.PreferencesUtil;

import java.util.LinkedList;
import java.util.List;

public class ActionUtil {
	/**
	 * Fills appActions only when it is empty; a non-empty list is left as is and whenFinished is
	 * not run. A fresh cached application list is used at once; otherwise the load runs behind a
	 * please-wait display, with whenFinished handed to it.
	 */
	public static void loadAppActions(final Activity activity, final List<Action> appActions, final Runnable whenFinished) {
		if (appActions.isEmpty()) {
			List<ApplicationData> applications =
				SystemCache.installedApplications.getValueIfFresh(60000);
			if (applications != null) {
				generateAppActions(activity, applications, appActions);

				if (whenFinished != null) {
					whenFinished.run();
				}
			}
			else {
				TaskHelper.showPleaseWaitUntilFinished(activity,
					new Runnable() {
						public void run() {
							List<ApplicationData> applications =
								SystemCache.installedApplications.getValue(activity, 60000);
							generateAppActions(activity, applications, appActions);
						}
					},
					whenFinished,
					activity.getText(R.string.not_error));
			}
		}
	}

	/**
	 * Wraps every application except those whose isElixir() is true in a LaunchActivityAction,
	 * appending to actions rather than replacing them.
	 */
	protected static void generateAppActions(Context c, List<ApplicationData> applications, List<Action> actions) {
		for (ApplicationData data : applications) {
			if (!data.isElixir()) {
				actions.add(new LaunchActivityAction(data));
			}
		}
		Log.i("Elixir","AppActions loaded: " + actions.size());
	}

	/**
	 * Returns null for a null id or one no class recognizes; the empty id maps to DoNothingAction.
	 */
	public static Action getActionById(String id) {
		Action out = null;

		if (id != null) {
			if (DoNothingAction.isThisAction(id))
				out = new DoNothingAction();
			else if (UpdateWidgetAction.isThisAction(id))
				out = new UpdateWidgetAction();
			else if (LaunchElixirAction.isThisAction(id))
				out = new LaunchElixirAction();
			else if (LaunchActionAction.isThisAction(id))
				out = new LaunchActionAction(id);
			else if (LaunchActivityAction.isThisAction(id))
				out = new LaunchActivityAction(id);
			else if (GmailAction.isThisAction(id))
				out = new GmailAction(id);
			else if (MissedCallsAction.isThisAction(id))
				out = new MissedCallsAction();
			else if (WidgetMenuAction.isThisAction(id))
				out = new WidgetMenuAction();
		}

		return out;
	}

	/**
	 * Example: APP_LONG with three actions picks index 1, with one action index 0. An empty or
	 * null list yields LaunchElixirAction for WIDGET and DoNothingAction otherwise, so the result
	 * is never null.
	 */
	public static Action getDefaultAction(List<Action> actions, ActionMode mode) {
		Action out = null;

		if (actions != null && !actions.isEmpty()) {
			int pos = 0;
			if (mode == ActionMode.APP_LONG && actions.size() > 1)
				pos = 1;
			out = actions.get(pos);
		}

		if (out == null) {
			if (mode == ActionMode.WIDGET)
				out = new LaunchElixirAction();
			else
				out = new DoNothingAction(); // nothing
		}

		return out;
	}

	public static Action getActionById(String id, List<Action> actions, ActionMode mode) {
		Action out = getActionById(id);

		if (out == null) {
			out = getDefaultAction(actions, mode);
		}

		return out;
	}

	public static Action getActionByPref(Context c, String key, List<Action> actions, ActionMode mode) {
		// A null key skips the preference lookup, which ends in the default action.
		String id = (key == null) ? null : PreferencesUtil.getString(c, key);

		return getActionById(id, actions, mode);
	}

	public static Intent getIntentByPref(Context c, Object source, String key, List<Action> actions, ActionMode mode) {
		Action action = getActionByPref(c, key, actions, mode);
		return (action != null) ? action.generateIntent(c, source) : null;
	}

	public static PendingIntent getPendingIntentByPref(Context c, Object source, String key, List<Action> actions) {
		Action action = getActionByPref(c, key, actions, ActionMode.WIDGET);
		return (action != null) ? action.generatePendingIntent(c, source) : null;
	}

	/**
	 * Returns false when the action yields no intent, as DoNothingAction does, or when building or
	 * starting it throws; the exception is logged, not rethrown.
	 */
	public static boolean executeAction(Context c, Object source, String key, List<Action> actions, ActionMode mode) {
		try {
			Intent intent = getIntentByPref(c, source, key, actions, mode);
			if (intent != null)
			{
				c.startActivity(intent);
				return true;
			}
		}
		catch (Exception e) {
			Log.e("Elixir", e.getMessage(), e);
		}
		return false;
	}

	/**
	 * An action with no intent counts as available; otherwise some activity must resolve the
	 * intent.
	 */
	public static boolean isAvailable(Context c, Object source, Action test) {
		Intent intent = test.generateIntent(c, source);
		return intent == null || IntentUtil.hasActivity(c, intent);
	}

	public static List<Action> filterAvailableActions(Context c, Action ... test) {
		List<Action> out = new LinkedList<Action>();

		for (Action action : test) {
			if (isAvailable(c, null, action)) {
				out.add(action);
			}
		}

		return out;
	}
}
