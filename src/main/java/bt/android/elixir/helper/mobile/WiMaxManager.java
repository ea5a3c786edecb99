/*
 * Reaches a vendor WiMAX system service through reflection and looks up its state getter and
 * setter methods by name. It maps the service's integer states onto the OnOffSwitch state
 * constants. Every reflective failure is logged and swallowed, so callers should check isAvailable
 * before relying on state changes.
 */
package bt.android.elixir.helper.mobile;

import android.content.Context;
import android.util.Log;

import bt.android.elixir.helper.OnOffSwitch;

import java.lang.reflect.Method;

/**
 * Provides functionality to get/set WiMax state.
 *
 * Uses reflection to access the WiMax system service.
 */
public class WiMaxManager {

  /**
   * The four state fields hold the service's own codes, which are compared with the getter's
   * result in getState.
   */
  protected Object service;
  protected int stateEnabled, stateDisabled, stateEnabling, stateDisabling;
  protected Method getState, setState;

  public WiMaxManager(Context context, String service, String getStateName, String setStateName,
    int stateEnabled, int stateDisabled, int stateEnabling, int stateDisabling) {

    // The state codes are assigned after the method lookups, so a failed lookup leaves them at 0
    // and leaves the missing method null.
    try {
      this.service = context.getSystemService(service);

      if (this.service != null) {
        getState = this.service.getClass().getMethod(getStateName);
        setState = this.service.getClass().getMethod(setStateName, boolean.class);
      }

      this.stateEnabled = stateEnabled;
      this.stateDisabled = stateDisabled;
      this.stateEnabling = stateEnabling;
      this.stateDisabling = stateDisabling;
    }
    catch (Exception e) {
      Log.i("Elixir", e.getMessage(), e);
    }
  }

  public boolean isAvailable() {

    // All three must be present. A missing service or either missing method makes the manager
    // unusable.
    return service != null && getState != null && setState != null;
  }

  public int getState() {

    try {
      if (getState != null) {
        // The reflective result is unboxed as an Integer. A null or non-integer result throws,
        // which is caught below and gives STATE_UNKNOWN.
        int stateValue = (Integer) getState.invoke(service);
        if (stateValue == stateDisabled) {
          return OnOffSwitch.STATE_OFF;
        }
        else if (stateValue == stateEnabled) {
          return OnOffSwitch.STATE_ON;
        }
        else if (stateValue == stateDisabling) {
          return OnOffSwitch.STATE_TURNING_OFF;
        }
        else if (stateValue == stateEnabling) {
          return OnOffSwitch.STATE_TURNING_ON;
        }
      }
    }
    catch (Exception e) {
      Log.e("Elixir", e.getMessage(), e);
    }

    // This is reached when the getter is absent, the call fails, or the code matches none of the
    // four configured states.
    return OnOffSwitch.STATE_UNKNOWN;
  }

  public void setState(boolean enabled) {

    try {
      if (setState != null) {
        // If the setter is absent, nothing happens and no error is reported to the caller.
        setState.invoke(service, enabled);
      }
    }
    catch (Exception e) {
      Log.e("Elixir", e.getMessage(), e);
    }
  }

  /**
   * Creates {@link WiMaxManager} instance for the "wimax" system service.
   */
  public static WiMaxManager getManagerForEvo(Context context) {

    // The arguments are positional: enabled is 3, disabled is 1, enabling is 2 and disabling is 0.
    return new WiMaxManager(context, "wimax", "getWimaxState", "setWimaxEnabled", 3, 1, 2, 0);
  }

  /** State of WiMax service. */
  public static enum STATE { ON, OFF, TURNING_ON, TURNING_OFF, UNKNOWN }
}
