/*
 * Supplies the action choices for an ActionListPreference: an update-widget action, then the given
 * possible actions, then a launch action, and finally the given app actions.
 */
package bt.android.elixir.widget;

import android.content.Context;

import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionListPreference;
import bt.android.elixir.action.LaunchElixirAction;
import bt.android.elixir.action.UpdateWidgetAction;

import java.util.LinkedList;
import java.util.List;

public class WidgetActionItemProvider implements ActionListPreference.ActionItemProvider {

	protected List<Action> possibleActions;
	protected List<Action> appActions;

	public WidgetActionItemProvider(List<Action> possibleActions, List<Action> appActions) {
		this.possibleActions = possibleActions;
		this.appActions = appActions;
	}

	@Override
	public List<Action> getItems(Context context) {
		// A new list is built on every call, so the two added actions are fresh objects each time
		// and the stored lists are never changed.
		List<Action> items = new LinkedList<Action>();

		//Elixir section
		items.add(new UpdateWidgetAction());
		items.addAll(possibleActions);
		items.add(new LaunchElixirAction());

		//App section
		items.addAll(appActions);

		return items;
	}

}
