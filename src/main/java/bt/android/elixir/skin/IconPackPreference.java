/*
 * Lets the user pick an icon pack from a single-choice dialog and saves the chosen pack id as a
 * string preference. Each time the dialog opens, the list is rebuilt with a default row whose id
 * is empty, followed by every pack from IconPack.getPacks(), and the current id is checked.
 * Tapping a row records its index and takes the positive-button path, so onDialogClosed stores the
 * id. A non-default row also opens IconPackActivity for that pack. The neutral button asks for a
 * name and creates a new pack.
 */
package bt.android.elixir.skin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import bt.android.elixir.R;
import bt.android.elixir.gui.EditTextDialog;
import bt.android.elixir.util.Utils;

import java.util.LinkedList;
import java.util.List;

public class IconPackPreference extends DialogPreference {
	private List<IconPackItem> items;
	/**
	 * Row tapped in the dialog; onDialogClosed uses it to index items, so both must come from the
	 * same dialog build.
	 */
	private int mClickedDialogEntryIndex;
	/**
	 * Current pack id; empty or null stands for the default row at index 0.
	 */
	private String selectedId;
	
	public IconPackPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public IconPackPreference(Context context) {
		this(context, null);
	}
	
	/**
	 * Updates the in-memory id and writes it with persistString, which stores nothing when the
	 * preference is not persistent.
	 */
	public void setValue(final String id) {
		selectedId = id;
		
		this.persistString(id);
	}
	
	public String getSelectedId() {
		return selectedId;
	}
	
	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		// Rebuilt on every open, so packs created since the last open are listed.
		items = new LinkedList<IconPackItem>();
		
		items.add(new IconPackItem("", getContext().getString(R.string.default_string)));
		
		for (final String pack : IconPack.getPacks()) {
			items.add(new IconPackItem(pack, pack));
		}
		
		// Checked row: 0 for an empty selection, otherwise the matching row found from index 1 on;
		// stays -1 when no pack matches, so no row is checked.
		int index = -1;
		if (!Utils.isEmpty(selectedId)) {
			for (int i = 1; i < items.size(); i++) {
				final IconPackItem item = items.get(i);
				if (item.id.equals(selectedId)) {
					index = i;
					
					break;
				}
			}
		}
		else {
			index = 0;
		}
		
		final ArrayAdapter<IconPackItem> adapter = new ArrayAdapter<IconPackItem>(getContext(), R.layout.list_element_iconpack, items);
		
		builder.setSingleChoiceItems(adapter, index,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mClickedDialogEntryIndex = which;
						
						// Acts as if the positive button were pressed, so the dismiss below closes
						// with a positive result and onDialogClosed saves the id.
						IconPackPreference.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						
						dialog.dismiss();
						
						// Row 0 is the default entry with an empty id, so there is no pack to
						// open.
						if (which != 0) {
							final String value = items.get(mClickedDialogEntryIndex).id;
							
							final Intent intent = new Intent(getContext(), IconPackActivity.class);
							intent.putExtra(IconPackActivity.EXTRA_PACK, value);
							getContext().startActivity(intent);						
						}
					}
				});
		
		builder.setNeutralButton(R.string.button_new, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final EditTextDialog.EditTextListener listener = new EditTextDialog.EditTextListener() {
					@Override
					public void textChanged(String text) {
						// The trimmed name is created now but only appears in the list the next
						// time the dialog is built.
						IconPack.createPack(getContext(), text.trim());
					}
				};
				
				EditTextDialog.showEditTextDialog(getContext(), "", listener);
			}
		});
		
		// No positive button; a row tap both selects and confirms.
		builder.setPositiveButton(null, null);
	}
	 
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		
		// items stays null until the dialog has been built once.
		if (positiveResult && mClickedDialogEntryIndex >= 0 && items != null) {
			String value = items.get(mClickedDialogEntryIndex).id;
			// A change listener can veto; on false the old id is kept.
			if (callChangeListener(value)) {
				setValue(value);
			}
		}
	}
	
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getString(index);
	}
	
	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// On restore the current selectedId is the fallback when nothing is stored; otherwise the
		// XML default from onGetDefaultValue is used.
		setValue(restoreValue ? getPersistedString(selectedId) : (String) defaultValue);
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
		if (isPersistent()) {
			// No need to save instance state since it's persistent
			return superState;
		}
		
		final SavedState myState = new SavedState(superState);
		myState.value = getSelectedId();
		
		return myState;
	}
	
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Exact class match, so any other state goes to the superclass unchanged.
		if (state == null || !state.getClass().equals(SavedState.class)) {
			// Didn't save state for us in onSaveInstanceState
			super.onRestoreInstanceState(state);
			
			return;
		}
		
		SavedState myState = (SavedState) state;
		super.onRestoreInstanceState(myState.getSuperState());
		
		setValue(myState.value);
	}
	
	private static class IconPackItem {
		public String id;
		public String label;
		
		public IconPackItem(String id, String label) {
			this.id = id;
			this.label = label;
		}
		
		@Override
		public String toString() {
			return label;
		}
	}
	
	/**
	 * Parcel constructor must read fields in the same order writeToParcel writes them.
	 */
	private static class SavedState extends BaseSavedState {
		String value;
		
		public SavedState(Parcel source) {
			super(source);
			value = source.readString();
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(value);
		}
		
		public SavedState(Parcelable superState) {
			super(superState);
		}
		
	}
}
