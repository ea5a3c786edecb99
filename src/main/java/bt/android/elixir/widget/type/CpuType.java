/*
 * Defines the CPU-usage widget type, offered only when the CPU helper can report a usage
 * percentage. Each getInstance call returns a new CpuInstance; actions come from the CPU helper,
 * and clearCache empties only the percentage cache.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.cache.CpuCache;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.CpuInstance;

import java.util.List;

public class CpuType extends AbstractType {

    public static CpuType INSTANCE = new CpuType();

    public CpuType() {
        // Shares the "cpu" image and the fourth argument 10 with CpuFreqType.
        super("CPU", R.string.widget_type_cpu, new ImageData("cpu", R.drawable.cpu), 10);
    }

    @Override
    public Integer getRequirements(Context context) {
        if (Helpers.getCPU(context).hasPercentOfUsage()) {
            return null;
        } else {
            return R.string.requirement_device_dependent;
        }
    }

    @Override
    public AbstractInstance getInstance(Settings settings) {
        return new CpuInstance();
    }

    @Override
    public List<Action> getPossibleActions(Context context) {
        return Helpers.getCPU(context).getActions();
    }

    @Override
    public void clearCache() {
        // The frequency cache stays as it is; CpuFreqType clears that one.
        CpuCache.percent.clear();
    }
}
