/*
 * Exposes WiMAX as an OnOffSwitch whose state reads and changes go through a WiMaxManager. The
 * manager is found once per process and kept in static fields shared by all instances. Settings
 * cannot be opened, so openSettings does nothing.
 */
package bt.android.elixir.helper.mobile;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.Helpers;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;

/**
 * Implementation of {@link OnOffSwitch} to enable/disable WiMax.
 */
public class WiMaxSwitch4 extends OnOffSwitch {

  /**
   * Once set to true, the lookup is never repeated, even when no manager was found; wiMaxManager
   * then stays null for every later call.
   */
  protected static boolean wiMaxManagerChecked = false;
  protected static WiMaxManager wiMaxManager = null;

  /** Constructor. */
  protected WiMaxSwitch4(Context context) {
    super(context);
  }

  @Override
  public Integer getRequirements() {

    // A missing telephony feature takes priority. Otherwise the switch reports a device-dependent
    // requirement unless isAvailable holds, and null means no requirement is unmet.
    return !Helpers.getMobile(context).hasTelephony() ? Integer.valueOf(R.string.requirement_telephony) :
      isAvailable() ? null : Integer.valueOf(R.string.requirement_device_dependent);
  }

  @Override
  public boolean canChangeState() {

    return getWiMaxManager() != null;
  }

  @Override
  public boolean canOpenSettings() {

    return false;
  }

  @Override
  public void openSettings() {
  }

  @Override
  public int getState() {

    WiMaxManager wm = getWiMaxManager();
    return wm == null ? STATE_UNKNOWN : wm.getState();
  }

  @Override
  public StateData getStateData() {

    // The off image is supplied for both of the last two arguments.
    return generateStateData(getState(), new ImageData("wimax_on", R.drawable.wimax_on), new ImageData("wimax_off", R.drawable.wimax_off),
      new ImageData("wimax_off", R.drawable.wimax_off));
  }

  @Override
  public void setState(boolean enabled) {

    // This relies on a manager having been found, which canChangeState reports; with none found,
    // getWiMaxManager returns null.
    getWiMaxManager().setState(enabled);
  }

  protected WiMaxManager getWiMaxManager() {

    if (!wiMaxManagerChecked) {
      // The candidates are probed in array order and the first available one wins. The static
      // result is built with the context of whichever instance calls first.
      WiMaxManager[] wmList = { WiMaxManager.getManagerForEvo(context) };
      for (WiMaxManager wm : wmList) {
        if (wm.isAvailable()) {
          wiMaxManager = wm;
          break;
        }
      }

      wiMaxManagerChecked = true;
    }

    return wiMaxManager;
  }
}
