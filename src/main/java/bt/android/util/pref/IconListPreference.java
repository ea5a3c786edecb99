/*
 * Shows a dialog list of icon items and stores the id of the chosen one as a persisted string
 * preference. The items come from an IconItemProvider, fetched lazily on first use and then
 * cached. Tapping an item commits it at once: the tap is routed through the positive-button path,
 * so onDialogClosed maps the tapped index to an id and saves it if the change listener agrees.
 * When the preference is not persistent, the selection survives configuration changes through the
 * nested SavedState.
 */
package bt.android.util.pref;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.util.AttributeSet;

import bt.android.elixir.gui.IconAdapter;
import bt.android.elixir.gui.IconAdapterItem;

import java.util.List;

public class IconListPreference<T extends IconAdapterItem> extends DialogPreference {
    
    /**
     * Index of the item last tapped in the dialog, set by the list listener and read in
     * onDialogClosed.
     */
    private int mClickedDialogEntryIndex;
    
    /**
     * The selected item's id, not its position; positions are derived from it by findIndexOfValue.
     */
    private String selectedId;
    private List<T> items;
    private IconItemProvider<T> itemProvider;
    
    public IconListPreference(Context context, IconItemProvider<T> itemProvider) {
        this(context, null, itemProvider);
    }
    
    public IconListPreference(Context context, AttributeSet attrs, IconItemProvider<T> itemProvider) {
        super(context, attrs);
        this.itemProvider = itemProvider;
    }
    
    public List<T> getItems() {
		// The provider is called once and its list cached; if it returns null it is asked again on
		// every call.
		if (items == null) {
			items = itemProvider.getItems(getContext());
		}
		return items;
	}
    
    public void setValue(String value) {
        selectedId = value;
        // persistString writes to storage only when the preference is persistent; the in-memory id
        // is set either way.
        persistString(value);
    }
    
    public String getSelectedId() {
        return selectedId;
    }
    
    public CharSequence getSelectedLabel() {
        T entry = getEntry();
        return entry != null ? entry.getLabel().getText(getContext()) : null;
    }
    
    public T getEntry() {
    	List<T> list = getItems();
        int index = getValueIndex();
        // An unknown or absent id gives index -1 and so a null entry.
        return index >= 0 && list != null ? list.get(index) : null;
    }
    
    public int findIndexOfValue(String value) {
    	List<T> list = getItems();
        if (value != null && list != null) {
            // Scanning from the end means that with duplicate ids the last matching item wins; a
            // null value or no match returns -1.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getId().equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }
    
    private int getValueIndex() {
        return findIndexOfValue(selectedId);
    }
    
    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		List<T> list = getItems();
		if (list == null) {
            throw new IllegalStateException("IconListPreference requires an entries list");
        }
        IconAdapter<T> adapter = new IconAdapter<T>(getContext(), list, false);
        // The current selection is checked; none when nothing is selected.
        builder.setSingleChoiceItems(adapter, getValueIndex(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mClickedDialogEntryIndex = which;
                        // The tap is reported as a positive click so onDialogClosed sees
                        // positiveResult true, then the dialog closes without a confirm step.
                        IconListPreference.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        dialog.dismiss();
                    }
                });
        // Removing the positive button leaves selection by tapping as the only way to commit.
        builder.setPositiveButton(null, null);
    }
    
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        List<T> list = getItems();
        if (positiveResult && mClickedDialogEntryIndex >= 0 && list != null) {
            String value = list.get(mClickedDialogEntryIndex).getId();
            // The change listener may veto the new id, in which case the stored selection is
            // unchanged.
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }
    
    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default is read as a plain string id.
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // When restoring, the persisted string is read with the current selectedId as fallback;
        // otherwise the XML default, possibly null, is applied and persisted.
        setValue(restoreValue ? getPersistedString(selectedId) : (String) defaultValue);
    }
    
    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // A persistent preference reloads its value from storage, so only the superclass state is
        // kept.
        if (isPersistent()) {
            return superState;
        }
        final SavedState myState = new SavedState(superState);
        myState.value = getSelectedId();
        return myState;
    }
    
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state == null || !state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }
        // Only our own SavedState class carries a value; anything else is passed to the superclass
        // untouched.
        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        setValue(myState.value);
    }
    
    public static interface IconItemProvider<T extends IconAdapterItem> {
    	
    	public List<T> getItems(Context context);
    	
    }
    
    /**
     * Carries the selected id across instance-state saves; the value is written after the
     * superclass fields and read back in the same order.
     */
    private static class SavedState extends Preference.BaseSavedState {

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

        /**
         * Parcelable requires this static CREATOR to rebuild SavedState objects and arrays from a
         * Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        
    }
}
