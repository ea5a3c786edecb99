package bt.android.elixir.helper.externalstorage;

import bt.android.elixir.action.Action;

import java.util.List;

/**
 * Implementations are named by the API level they target; each wraps paths in data holders with
 * that level's features.
 */
public interface ExternalStorageHelper {
	/**
	 * Returns the path of an external storage device depending on the given
	 * preference.
	 * 
	 * @param extra
	 *            TRUE, to retrieve an extra storage path, FALSE to retrieve a
	 *            primary external storage path.
	 * @return The external storage path depending on the given preference or
	 *         null, if the preference is about an extra storage path, but no
	 *         extra storage is available.
	 */
	String getPath(boolean extra);

	/**
	 * The returned holder's features depend on the helper's level.
	 */
	ExternalStorageData getStorageData(
			String path);

	/**
	 * Returns a list of actions to cleanup storage space.
	 */
	List<Action> getActions();
}
