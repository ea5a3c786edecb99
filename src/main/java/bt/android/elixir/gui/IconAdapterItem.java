/*
 * Row data for IconAdapter, which treats a null icon or label as empty.
 */
package bt.android.elixir.gui;

import bt.android.elixir.util.ImageData;
import bt.android.elixir.util.TextData;

public interface IconAdapterItem {
	
	public String getId();
	
	public ImageData getIcon();
	
	public TextData getLabel();
	
}
