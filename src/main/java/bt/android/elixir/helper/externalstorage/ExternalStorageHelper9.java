/*
 * Uses the lookup and actions of ExternalStorageHelper4 unchanged and only returns
 * ExternalStorageData9, which adds the removable yes/no text.
 */
package bt.android.elixir.helper.externalstorage;

import android.content.Context;

public class ExternalStorageHelper9 extends ExternalStorageHelper4 {
	public ExternalStorageHelper9(Context context) {
		super(context);
	}

	@Override
	public ExternalStorageData getStorageData(String path) {
		return new ExternalStorageData9(context, path);
	}
}
