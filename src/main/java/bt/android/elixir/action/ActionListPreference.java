package bt.android.elixir.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;

import bt.android.elixir.gui.ActionAdapter;
import bt.android.elixir.util.TextData;

import java.util.List;

/**
 * Lets the user pick an action from a list with icons. The chosen Action.getId() is stored as a
 * String under the preference key, where ActionUtil.getActionByPref reads it.
 */
public class ActionListPreference extends DialogPreference
{
	/**
	 * Supplies the choices. It is asked again on every dialog open and every getSelectedLabel
	 * call, so it may return a different list each time.
	 */
	public interface ActionItemProvider
	{
		List<Action> getItems(Context context);
	}
	
	protected ActionAdapter.ActionImageLoader imageLoader;
	protected ActionItemProvider itemProvider;
	protected String value;
	
	public ActionListPreference(Context context, ActionAdapter.ActionImageLoader imageLoader, ActionItemProvider itemProvider)
	{
		super(context, null);
		this.imageLoader = imageLoader;
		this.itemProvider = itemProvider;
	}
	
	/**
	 * Persists at once and notifies listeners, so the stored id and the shown summary change
	 * together.
	 */
	public void setValue(String value)
	{
		this.value = value;
		persistString(value);
		notifyChanged();
	}
	
	/**
	 * The label of the stored action, or null when nothing is stored or the id is unknown.
	 */
	public CharSequence getSelectedLabel()
	{
		if (value == null)
		{
			return null;
		}
		Action selected = null;
		for (Action action : itemProvider.getItems(getContext()))
		{
			if (value.equals(action.getId()))
			{
				selected = action;
				break;
			}
		}
		// An id that is not among the provider's items is still looked up globally, so a stored
		// action keeps its label.
		if (selected == null)
		{
			selected = ActionUtil.getActionById(value);
		}
		final TextData label = selected == null ? null : selected.getLabel();
		return label == null ? null : label.getText(getContext());
	}
	
	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder)
	{
		super.onPrepareDialogBuilder(builder);
		
		// The list is built each time the dialog opens, so it follows the provider's current items.
		final List<Action> items = itemProvider.getItems(getContext());
		final ActionAdapter adapter = new ActionAdapter(getContext(), imageLoader, items);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// which indexes the same list the adapter was built from, not a fresh provider
				// result.
				final String id = items.get(which).getId();
				// A change listener can veto the choice; the dialog closes either way.
				if (callChangeListener(id))
				{
					setValue(id);
				}
				dialog.dismiss();
			}
		});
		// Picking a row closes the dialog, so no OK button is needed.
		builder.setPositiveButton(null, null);
	}
	
	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue)
	{
		// When restoring, the current value field is the fallback if nothing is persisted yet.
		setValue(restoreValue ? getPersistedString(value) : (String) defaultValue);
	}
}
