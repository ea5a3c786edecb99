/*
 * Defines the lock switch type. Each getInstance call returns a new LockSwitchInstance, and the
 * Switch it controls is taken from the keyguard helper on each getSwitch call.
 */
package bt.android.elixir.widget.type;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.Switch;
import bt.android.elixir.settings.Settings;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.instance.AbstractInstance;
import bt.android.elixir.widget.instance.LockSwitchInstance;

public class LockSwitchType extends AbstractSwitchType {

    public static LockSwitchType INSTANCE = new LockSwitchType();

    public LockSwitchType() {
        super("LOCK_SWITCH", R.string.widget_type_lock_switch, new ImageData("lock_on", R.drawable.lock_on),
                REFRESH_STATE_CHANGED);
    }

    @Override
    public AbstractInstance getInstance(Settings settings) {
        return new LockSwitchInstance();
    }

    @Override
    public Switch getSwitch(Context context) {
        // The keyguard helper supplies the switch, so the toggling logic lives there, not in this
        // type.
        return Helpers.getKeyguard(context).getLockSwitch();
    }

}
