/*
 * Holds display text given either as literal text or as a string resource id, and resolves the
 * resource only when a Context is passed. Otherwise the literal is used, with null shown as an
 * empty string, and a failed lookup is logged and shown as error.
 */
package bt.android.elixir.util;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;

public class TextData implements Serializable {
	private static final long serialVersionUID = 8010182329453772243L;
	
	protected CharSequence text;
	protected Integer textRes;
	
	public TextData(CharSequence text) {
		this.text = text;
	}
	
	public TextData(Integer resId) {
		textRes = resId;
	}
	
	public CharSequence getText(Context context) {
		CharSequence result;
		
		if (textRes == null || context == null) {
			result = text != null ? text : "";
		}
		else {
			try {
				result = context.getText(textRes);
			} catch (Exception e) {
				Log.e("Elixir", "Illegal resource id: " + textRes);
				result = "error";
			}
		}
		
		return result;
	}
	
	public boolean isNull() {
		return textRes == null && text == null;
	}
}
