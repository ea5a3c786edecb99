/*
 * Reads Wi-Fi and mobile network status from the system ConnectivityManager and wraps each
 * NetworkInfo in a NetworkData. NetworkData's accessors pass values straight through, and its two
 * string methods turn state enums into localized text from the app resources. NetworkData is an
 * inner class, so it uses the outer helper's context for those strings. Both getters return null
 * when the platform reports no info for that network type.
 */
package bt.android.elixir.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import bt.android.elixir.R;

/**
 * Easy-access wrapper around ConnectivityManager network data
 * 
 */
public class ConnectivityHelper {
	/**
	 * Kept for the service lookup and for NetworkData's localized state strings.
	 */
	protected Context context;
	protected ConnectivityManager manager;

	public ConnectivityHelper(Context context) {
		super();
		this.context = context;
		manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
		
	public NetworkData getMobileNetworkData() {
		NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return mobile == null ? null : new NetworkData(mobile);
	}
	
	public NetworkData getWifiNetworkData() {
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifi == null ? null : new NetworkData(wifi);
	}
	
	/**
	 * True if a requested network is connected. Wi-Fi is checked first. Mobile info is fetched
	 * whenever Wi-Fi doesn't answer true, even when mobile is false, but it only counts when
	 * mobile is true. Both flags false always gives false.
	 */
	public boolean isConnected(boolean wifi, boolean mobile) {
		NetworkData wifiData = getWifiNetworkData();
		if (wifi && wifiData != null && wifiData.isConnected()) {
			return true;
		}
		NetworkData mobileData = getMobileNetworkData();
		return mobile && mobileData != null && mobileData.isConnected();
	}
	
	/**
	 * Wraps one NetworkInfo as returned by the getter call; call the getter again to read newer
	 * state.
	 */
	public class NetworkData {
		protected NetworkInfo info;	
		
		public NetworkData(NetworkInfo info) {
			this.info = info;
		}
		
		public NetworkInfo.State getState() {
			return info.getState();
		}
		
		public String getStateString() {
			NetworkInfo.State value = info.getState();
			String returnValue;
			
			// Any state without a case here falls back to the enum constant's name instead of a
			// localized string.
			switch (value) {
			case CONNECTED:
				returnValue = context.getString(R.string.network_state_connected);
				break;
			case CONNECTING:
				returnValue = context.getString(R.string.network_state_connecting);
				break;
			case DISCONNECTED:
				returnValue = context.getString(R.string.network_state_disconnected);
				break;
			case DISCONNECTING:
				returnValue = context.getString(R.string.network_state_disconnecting);
				break;
			case SUSPENDED:
				returnValue = context.getString(R.string.network_state_suspended);
				break;
			case UNKNOWN:
				returnValue = context.getString(R.string.unknown);
				break;
			default:
				returnValue = value.name();
			}

			return returnValue;
		}
		
		public String getDetailedStateString() {
			NetworkInfo.DetailedState value = info.getDetailedState();
			String returnValue;
			
			// Detailed states without a case here are shown by their raw enum name.
			switch (value) {
			case AUTHENTICATING:
				returnValue = context.getString(R.string.network_state_authenticating);
				break;
			case CONNECTED:
				returnValue = context.getString(R.string.network_state_connected_detail);
				break;
			case CONNECTING:
				returnValue = context.getString(R.string.network_state_connecting_detail);
				break;
			case DISCONNECTED:
				returnValue = context.getString(R.string.network_state_disconnected_detail);
				break;
			case DISCONNECTING:
				returnValue = context.getString(R.string.network_state_disconnecting_detail);
				break;
			case FAILED:
				returnValue = context.getString(R.string.network_state_failed);
				break;
			case IDLE:
				returnValue = context.getString(R.string.network_state_idle);
				break;
			case OBTAINING_IPADDR:
				returnValue = context.getString(R.string.network_state_obtaining_ipaddr);
				break;
			case SCANNING:
				returnValue = context.getString(R.string.network_state_scanning);
				break;
			case SUSPENDED:
				returnValue = context.getString(R.string.network_state_suspended_detail);
				break;
			default:
				returnValue = value.name();
			}
			 
			return returnValue;
		}
		
		public String getExtraInfo() {
			return info.getExtraInfo();
		}
		
		public String getReason() {
			return info.getReason();
		}
		
		public String getSubTypeName() {
			return info.getSubtypeName();
		}
		
		public String getTypeName() {
			return info.getTypeName();
		}
		
		public boolean isAvailable() {
			return info.isAvailable();
		}
		
		public boolean isFailover() {
			return info.isFailover();
		}
		
		public boolean isRoaming() {
			return info.isRoaming();
		}
		
		public boolean isConnected() {
			return info.isConnected();
		}
	}
}
