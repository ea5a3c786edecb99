package bt.android.elixir.helper.keyguard;

import android.app.KeyguardManager;
import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;
import bt.android.elixir.widget.WidgetBroadcastReceiver;
import bt.android.elixir.widget.type.LockSwitchType;

/**
 * On while the key guard is enabled. Turning it off disables the key guard for as long as this
 * process lives (needs DISABLE_KEYGUARD); the lock is shared, since only the lock that disabled
 * the key guard can enable it again.
 */
@SuppressWarnings("deprecation")
public class LockSwitch4 extends OnOffSwitch {

	/**
	 * Created on the first setState and kept for the life of the process.
	 */
	protected static KeyguardManager.KeyguardLock lock;

	/**
	 * Only tracks changes made here and is never read back from the system. It reports on until
	 * this process disables the key guard.
	 */
	protected static boolean disabled = false;

	protected LockSwitch4(Context context) {
		super(context);
	}

	@Override
	public int getState() {
		return generateStateFromBoolean(!disabled);
	}

	@Override
	public StateData getStateData() {
		return generateStateData(getState(),
			new ImageData("lock_on", R.drawable.lock_on),
			new ImageData("lock_off", R.drawable.lock_off));
	}

	@Override
	public boolean canChangeState() {
		return true;
	}

	@Override
	public void setState(boolean on) {
		// The class lock guards the static fields shared by every instance.
		synchronized (LockSwitch4.class) {
			if (lock == null) {
				KeyguardManager keyguardManager = (KeyguardManager) context.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
				lock = keyguardManager.newKeyguardLock("Elixir");
			}
			if (on) {
				lock.reenableKeyguard();
			} else {
				lock.disableKeyguard();
			}
			// Set only after the call returns, so a throwing call leaves the state unchanged.
			disabled = !on;
		}
		// No system broadcast reports this change, so the widgets are refreshed here.
		WidgetBroadcastReceiver.refreshWidgetsForTypes(context, LockSwitchType.INSTANCE);
	}

	@Override
	public boolean canOpenSettings() {
		return false;
	}

	@Override
	public void openSettings() {
	}
}
