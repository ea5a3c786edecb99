package bt.android.elixir.helper.location;

import android.location.Address;

import bt.android.elixir.action.Action;
import bt.android.elixir.helper.OnOffSwitch;

import java.io.IOException;
import java.util.List;

/**
 * GPS state, providers and satellites. The list getters never return null.
 */
public interface LocationHelper {

	List<Action> getActions();

	OnOffSwitch getGpsSwitch();

	/**
	 * Address of the last known location, null without one. Blocks on the network: call it off
	 * the UI thread.
	 */
	Address getAddress() throws IOException;

	/**
	 * Formatted time to first fix of the last GPS status.
	 */
	CharSequence getGpsTimeToFirstFix();

	CharSequence getAllowMockLocation();

	List<GpsSatelliteData> getGpsSatelliteData();

	List<ProviderData> getProviderData();
}
