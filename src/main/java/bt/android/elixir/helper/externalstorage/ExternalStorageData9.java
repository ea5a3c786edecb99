/*
 * Keeps the cached state and state text of ExternalStorageData4 and only supplies a yes/no text
 * for whether the primary external storage is removable.
 */
package bt.android.elixir.helper.externalstorage;

import android.content.Context;
import android.os.Environment;

import bt.android.elixir.util.StringUtil;

public class ExternalStorageData9 extends ExternalStorageData4 {
	public ExternalStorageData9(Context context, String path) {
		super(context, path);
	}

	@Override
	public CharSequence getRemovableString() {
		// Environment.isExternalStorageRemovable reports on the primary external storage, so the
		// result does not depend on the path given to the constructor.
		return StringUtil.getYesNoText(
				context,
				Environment.isExternalStorageRemovable());
	}
}
