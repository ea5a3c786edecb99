/*
 * Context an action is picked for; ActionUtil uses it when choosing defaults.
 */
package bt.android.elixir.action;

public enum ActionMode {
	WIDGET,
	APP,
	APP_LONG,
}
