/*
 * Pairs a string key with a display value for spinner adapters: toString shows the value, equality
 * and hash use only the key, and ordering uses only the value.
 */
package bt.android.elixir.gui;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class SpinnerItem implements Comparable<SpinnerItem>{
	
	protected String key;
	protected String value;
	
	public SpinnerItem(String key, String value) {
		this.key = key;
		this.value = value;
	}
	
	public SpinnerItem(int key, String value) {
		this(Integer.toString(key), value);
	}
	
	public String getKey() {
		return key;
	}
	
	/**
	 * Works only for numeric keys, such as those made by the int constructor; any other key makes
	 * parseInt throw NumberFormatException.
	 */
	public int getKeyInt() {
		return Integer.parseInt(key);
	}
	
	public String getValue() {
		return value;
	}
	
	@Override
	public String toString() {
		return value;
	}
	
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		
		if(o != null && o instanceof SpinnerItem) {
			SpinnerItem si = (SpinnerItem)o;
			result = key.equals(si.key);
		}
		
		return result;
	}
	
	@Override
	public int hashCode() {
		return key.hashCode();
	}
	
	public static int getPositionById(Spinner spinner, String key) {
		@SuppressWarnings("unchecked")
		ArrayAdapter<SpinnerItem> adapter = (ArrayAdapter<SpinnerItem>) spinner.getAdapter();
		// The probe's value does not matter because equals compares keys, so getPosition returns
		// the first item with this key, or -1 if there is none.
		SpinnerItem fakeItem = new SpinnerItem(key, "");
		
		return adapter.getPosition(fakeItem);
	}
	
	public static int getPositionById(Spinner spinner, int key) {
		return getPositionById(spinner, Integer.toString(key));
	}

	@Override
	public int compareTo(SpinnerItem another) {
		return value.compareTo(another.value);
	}
}
