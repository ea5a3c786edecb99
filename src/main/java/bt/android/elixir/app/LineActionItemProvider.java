/*
 * Supplies the choices for an action list preference. A new do-nothing action comes first, then
 * the possible actions, then the app actions. The result is a fresh list on each call, while both
 * input lists are kept by reference, so later changes appear in the next call.
 */
package bt.android.elixir.app;

import android.content.Context;

import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionListPreference;
import bt.android.elixir.action.DoNothingAction;

import java.util.LinkedList;
import java.util.List;

public class LineActionItemProvider implements ActionListPreference.ActionItemProvider {

    protected List<Action> possibleActions;
    protected List<Action> appActions;

    public LineActionItemProvider(List<Action> possibleActions, List<Action> appActions) {
        this.possibleActions = possibleActions;
        this.appActions = appActions;
    }

    public List<Action> getItems(Context context) {
        List<Action> result = new LinkedList<Action>();
        result.add(new DoNothingAction());
        result.addAll(possibleActions);
        result.addAll(appActions);
        return result;
    }
}
