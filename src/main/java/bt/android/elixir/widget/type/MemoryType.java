/*
 * Defines the memory widget type. It keeps the inherited requirements, creates a new
 * MemoryInstance on each call, takes its actions from the memory helper and empties the
 * free-memory cache on clearCache.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.cache.MemoryCache;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.MemoryInstance;

import java.util.List;

public class MemoryType extends AbstractType {

    public static MemoryType INSTANCE = new MemoryType();

    public MemoryType() {
        // The fourth argument is 60, the same number the storage types pass.
        super("MEMORY", R.string.widget_type_memory, new ImageData("memory", R.drawable.memory), 60);
    }

    @Override
    public AbstractInstance getInstance(Settings settings) {
        return new MemoryInstance();
    }

    @Override
    public List<Action> getPossibleActions(Context context) {
        return Helpers.getMemory(context).getActions();
    }

    @Override
    public void clearCache() {
        // Clearing the cache means the next reading must be computed again instead of reusing a
        // stored value.
        MemoryCache.free.clear();
    }
}
