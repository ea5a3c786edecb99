/*
 * Defines the widget type for the extra external storage path. Its requirements tell apart an
 * existing directory, an unset path and a path that is set but missing. Actions come from the same
 * external-storage helper as ExternalStorageType, and clearCache empties only the cache selected
 * by true.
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
import bt.android.elixir.widget.instance.ExtraExternalStorageInstance;
import bt.android.util.StorageUtil;

import java.util.List;

public class ExtraExternalStorageType extends AbstractType {

    public static ExtraExternalStorageType INSTANCE = new ExtraExternalStorageType();

    public ExtraExternalStorageType() {
        super("EXTRA_EXTERNAL_STORAGE", R.string.widget_type_external_extra,
                new ImageData("external_extra", R.drawable.sd), 60);
    }

    @Override
    public Integer getRequirements(Context context) {
        // getPath(true) selects the extra path, which may be null.
        String path = Helpers.getExternalStorage(context).getPath(true);
        // An existing directory is checked first; only when that fails does the null test pick the
        // message.
        if (StorageUtil.hasDirectory(path)) {
            return null;
        } else if (path == null) {
            // A null path means no extra path is set, so the user is asked to configure one
            // instead of being told the device lacks it.
            return R.string.requirement_configure_extra_path;
        } else {
            return R.string.requirement_device_dependent;
        }
    }

    @Override
    public AbstractInstance getInstance(Settings settings) {
        return new ExtraExternalStorageInstance();
    }

    @Override
    public List<Action> getPossibleActions(Context context) {
        return Helpers.getExternalStorage(context).getActions();
    }

    @Override
    public void clearCache() {
        // The true flag pairs with getPath(true); the primary cache selected by false is left
        // untouched.
        ExternalStorageCache.available_space(true).clear();
    }
}
