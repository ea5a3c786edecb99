package bt.android.elixir.helper.wifi;

import android.content.Context;

import bt.android.elixir.R;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.helper.StateData;
import bt.android.elixir.util.ImageData;

/**
 * Wi-Fi access point switch before Android 2.2: not available.
 */
public class WifiApSwitch4 extends OnOffSwitch {

	protected WifiApSwitch4(Context context) {
		super(context);
	}

	@Override
	public Integer getRequirements() {
		return isAvailable() ? null : R.string.requirement_2_2_needed;
	}

	@Override
	public int getState() {
		return STATE_UNKNOWN;
	}

	@Override
	public StateData getStateData() {
		return generateStateData(getState(),
			new ImageData("wifi_ap_on", R.drawable.wifi_ap_on),
			new ImageData("wifi_ap_go_off", R.drawable.wifi_ap_go_off),
			new ImageData("wifi_ap_off", R.drawable.wifi_ap_off),
			new ImageData("wifi_ap_go_on", R.drawable.wifi_ap_go_on),
			new ImageData("wifi_ap_off", R.drawable.wifi_ap_off));
	}

	@Override
	public boolean canChangeState() {
		return false;
	}

	@Override
	public void setState(boolean on) {
	}

	@Override
	public boolean canOpenSettings() {
		return false;
	}

	@Override
	public void openSettings() {
	}
}
