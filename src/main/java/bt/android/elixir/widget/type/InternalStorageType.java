/*
 * Defines the internal storage widget type. It keeps the inherited requirements, creates a new
 * InternalStorageInstance on each call, takes its actions from the storage helper and empties the
 * internal available-space cache on clearCache.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.cache.InternalStorageCache;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.InternalStorageInstance;

import java.util.List;

public class InternalStorageType extends AbstractType {

    public static InternalStorageType INSTANCE = new InternalStorageType();

    public InternalStorageType() {
        super("INTERNAL_STORAGE", R.string.widget_type_internal, new ImageData("internal",
                R.drawable.internal_memory), 60);
    }

    @Override
    public AbstractInstance getInstance(Settings settings) {
        return new InternalStorageInstance();
    }

    @Override
    public List<Action> getPossibleActions(Context context) {
        // Uses the internal storage helper, not the external one the other storage types use.
        return Helpers.getStorage(context).getActions();
    }

    @Override
    public void clearCache() {
        // Unlike the external cache, this one has no path flag, so there is a single cache to
        // clear.
        InternalStorageCache.available_space.clear();
    }
}
