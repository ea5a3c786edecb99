/*
 * Holds one switch state value with its image and label; isOn reports whether the value equals
 * OnOffSwitch.STATE_ON.
 */
package bt.android.elixir.helper;

import bt.android.elixir.util.ImageData;

public class StateData {
	public int value;
	public ImageData image;
	public CharSequence label;

	public StateData(int value, ImageData image, CharSequence label) {
		this.value = value;
		this.image = image;
		this.label = label;
		
	}
	
	public boolean isOn(){
		return value == OnOffSwitch.STATE_ON;
	}
}
