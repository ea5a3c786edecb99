/*
 * Defines the widget type for the primary external storage, offered only when that storage's
 * directory exists. Each getInstance call returns a new ExternalStorageInstance, actions come from
 * the external-storage helper, and clearCache empties the available-space cache for the non-extra
 * path.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.cache.ExternalStorageCache;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.ExternalStorageInstance;
import bt.android.util.StorageUtil;

import java.util.List;

public class ExternalStorageType extends AbstractType {

    public static ExternalStorageType INSTANCE = new ExternalStorageType();

    public ExternalStorageType() {
        // The fourth argument is 60, the same number the other storage types and the memory type
        // pass.
        super("EXTERNAL_STORAGE", R.string.widget_type_external, new ImageData("external",
                R.drawable.sd), 60);
    }

    @Override
    public Integer getRequirements(Context context) {
        // getPath(false) selects the primary path; ExtraExternalStorageType asks for
        // getPath(true).
        if (StorageUtil.hasDirectory(Helpers.getExternalStorage(context).getPath(false))) {
            return null;
        } else {
            return R.string.requirement_device_dependent;
        }
    }

    @Override
    public AbstractInstance getInstance(Settings settings) {
        return new ExternalStorageInstance();
    }

    @Override
    public List<Action> getPossibleActions(Context context) {
        return Helpers.getExternalStorage(context).getActions();
    }

    @Override
    public void clearCache() {
        // The false flag must match getPath(false) so that this type clears its own cache and not
        // the extra storage's.
        ExternalStorageCache.available_space(false).clear();
    }
}
