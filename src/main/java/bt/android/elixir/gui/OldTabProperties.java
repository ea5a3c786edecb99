/*
 * Holds a tab's name, its list adapter and an optional item click listener; the two-argument
 * constructor leaves the listener null.
 */
package bt.android.elixir.gui;

import android.widget.AdapterView;
import android.widget.ListAdapter;

public class OldTabProperties {
	
	CharSequence name;
	ListAdapter adapter;
	AdapterView.OnItemClickListener clickListener;
	
	public OldTabProperties(CharSequence name, ListAdapter adapter) {
		this.name = name;
		this.adapter = adapter;
	}
	
	public OldTabProperties(CharSequence name, ListAdapter adapter, AdapterView.OnItemClickListener clickListener) {
		this(name, adapter);
		this.clickListener = clickListener;
	}
}
