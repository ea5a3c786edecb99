/*
 * Defines the CPU-frequency widget type, offered only when the CPU helper can report a current
 * frequency. It creates a new CpuFreqInstance on each call, takes its actions from the CPU helper,
 * and clearCache empties only the frequency cache.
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
import bt.android.elixir.widget.instance.CpuFreqInstance;

import java.util.List;

public class CpuFreqType extends AbstractType {

    public static CpuFreqType INSTANCE = new CpuFreqType();

    public CpuFreqType() {
        // The fourth argument is 10, where other types pass a REFRESH_ constant; CpuType passes
        // the same number.
        super("CPU_FREQ", R.string.widget_type_cpu_freq, new ImageData("cpu", R.drawable.cpu), 10);
    }

    @Override
    public Integer getRequirements(Context context) {
        if (Helpers.getCPU(context).hasCurrentFreq()) {
            return null;
        } else {
            return R.string.requirement_device_dependent;
        }
    }

    @Override
    public AbstractInstance getInstance(Settings settings) {
        return new CpuFreqInstance();
    }

    @Override
    public List<Action> getPossibleActions(Context context) {
        return Helpers.getCPU(context).getActions();
    }

    @Override
    public void clearCache() {
        // The usage-percent cache is left alone; CpuType clears that one.
        CpuCache.freq.clear();
    }
}
