/*
 * Implements MobileHelper on top of TelephonyManager and secure settings, both obtained once in
 * the constructor. Most getters pass TelephonyManager values straight through. The state getters
 * map platform int constants to localized strings and fall back to the plain number for values
 * they do not list. Cell data is formatted as "cid: ..., lac: ..." text, with unknown fields shown
 * as "-". Traffic, signal-strength and ICC-card queries return null or false, and each switch
 * getter builds a new switch object.
 */
package bt.android.elixir.helper.mobile;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import bt.android.elixir.R;
import bt.android.elixir.action.Action;
import bt.android.elixir.action.ActionUtil;
import bt.android.elixir.action.LaunchActionAction;
import bt.android.elixir.helper.OnOffSwitch;
import bt.android.elixir.util.StringUtil;

import java.util.List;

public class MobileHelper4 implements MobileHelper {

	protected Context context;

	/**
	 * This is held for the helper's lifetime, and every telephony getter reads through it.
	 */
	protected TelephonyManager telephonyManager;

	protected ContentResolver contentResolver;
	
	public MobileHelper4(Context context) {
		this.context = context;
		// The service is looked up once; the resolver cached next is used for the roaming setting.
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		contentResolver = context.getContentResolver();
	}

	@Override
	public boolean hasTelephony() {
		boolean result = false;
		try {
			// Short-circuit evaluation means the package feature check runs only when the phone
			// type is NONE.
			result = (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE)
				|| context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
		} catch (Throwable e) {
			// ignore
		}
		// The result stays false if either check throws, since the catch swallows every Throwable.
		return result;
	}

	@Override
	public String getDeviceId() {
		// Returns TelephonyManager's value unchanged.
		return telephonyManager.getDeviceId();
	}

	@Override
	public String getDeviceSoftwareVersion() {
		return telephonyManager.getDeviceSoftwareVersion();
	}

	@Override
	public String getCellLocation() {
		CellLocation cellLocation = telephonyManager.getCellLocation();
		String cellLocationString = "-";
		// getCellLocation() may return null
		if (cellLocation != null) {
			cellLocationString = cellLocation.toString();
			// Only GSM locations get the cid/lac format; other location types keep their toString
			// text.
			if (cellLocation instanceof GsmCellLocation) {
				GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
				// This replaces the toString text built above with the compact GSM format.
				cellLocationString = generateCellLocationString(gsmCellLocation).toString();
			}
		}
		return cellLocationString;
	}

	protected StringBuilder generateCellLocationString(GsmCellLocation gsmCellLocation) {
		StringBuilder sb = new StringBuilder();
		// The -1 value for unknown fields prints as "-", so cid 1234 with lac -1 gives "cid: 1234,
		// lac: -".
		sb.append("cid: ").append(gsmCellLocation.getCid() == -1 ? "-" : gsmCellLocation.getCid());
		sb.append(", lac: ").append(gsmCellLocation.getLac() == -1 ? "-" : gsmCellLocation.getLac());
		return sb;
	}

	@Override
	public CharSequence getDataActivity() {
		int value = telephonyManager.getDataActivity();
		CharSequence result;
		switch (value) {
			case TelephonyManager.DATA_ACTIVITY_NONE:
				result = context.getText(R.string.mobile_data_activity_none);
				break;
			case TelephonyManager.DATA_ACTIVITY_IN:
				result = context.getText(R.string.mobile_data_activity_in);
				break;
			case TelephonyManager.DATA_ACTIVITY_OUT:
				result = context.getText(R.string.mobile_data_activity_out);
				break;
			case TelephonyManager.DATA_ACTIVITY_INOUT:
				result = context.getText(R.string.mobile_data_activity_inout);
				break;
			case TelephonyManager.DATA_ACTIVITY_DORMANT:
				result = context.getText(R.string.mobile_data_activity_dormant);
				break;
			default:
				// A value not covered above prints as its decimal number, for example 7 shows as
				// "7".
				result = Integer.toString(value);
				break;
		}
		return result;
	}

	@Override
	public boolean isDataConnected() {
		// Only DATA_CONNECTED counts; the connecting and suspended states report false.
		return (telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED);
	}

	@Override
	public CharSequence getDataState() {
		int value = telephonyManager.getDataState();
		CharSequence result;
		switch (value) {
			case TelephonyManager.DATA_DISCONNECTED:
				result = context.getText(R.string.mobile_data_state_disconnected);
				break;
			case TelephonyManager.DATA_CONNECTING:
				result = context.getText(R.string.mobile_data_state_connecting);
				break;
			case TelephonyManager.DATA_CONNECTED:
				result = context.getText(R.string.mobile_data_state_connected);
				break;
			case TelephonyManager.DATA_SUSPENDED:
				result = context.getText(R.string.mobile_data_state_suspended);
				break;
			default:
				// Unlisted states fall back to their number, as in the other mapping methods.
				result = Integer.toString(value);
				break;
		}
		return result;
	}

	@Override
	public String getLine1Number() {
		return telephonyManager.getLine1Number();
	}

	@Override
	public String getNeighboringCellInfo() {
		StringBuilder result = new StringBuilder();
		List<NeighboringCellInfo> cellInfoList = null;
		try { // removed from the platform in API 29
			// Calling through reflection lets the lookup run even where the method is absent. Any
			// failure, including a missing method, leaves the list null.
			cellInfoList = (List<NeighboringCellInfo>) TelephonyManager.class.getMethod("getNeighboringCellInfo").invoke(telephonyManager);
		} catch (Exception e) {
		}
		// A null list yields an empty string; otherwise each cell adds one line ending in a
		// newline.
		if (cellInfoList != null) {
			for (NeighboringCellInfo cellInfo : cellInfoList) {
				StringBuilder sb = generateNeighboringCellInfo(cellInfo);
				result.append(sb).append("\n");
			}
		}
		return result.toString();
	}

	protected StringBuilder generateNeighboringCellInfo(NeighboringCellInfo cellInfo) {
		StringBuilder sb = new StringBuilder();
		// UNKNOWN_CID and UNKNOWN_RSSI print as "-", as in "cid: -, rssi: 12".
		sb.append("cid: ").append(cellInfo.getCid() == NeighboringCellInfo.UNKNOWN_CID ? "-" : cellInfo.getCid());
		sb.append(", rssi: ").append(cellInfo.getRssi() == NeighboringCellInfo.UNKNOWN_RSSI ? "-" : cellInfo.getRssi());
		return sb;
	}

	@Override
	public String getNetworkCountryIso() {
		return telephonyManager.getNetworkCountryIso();
	}

	@Override
	public String getNetworkOperator() {
		return telephonyManager.getNetworkOperator();
	}

	@Override
	public String getNetworkOperatorName() {
		return telephonyManager.getNetworkOperatorName();
	}

	@Override
	public CharSequence getNetworkType() {
		int value = telephonyManager.getNetworkType();
		CharSequence result;
		switch (value) {
			// UNKNOWN maps to the shared unknown string, and network type codes not listed here
			// fall through to their number.
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				result = context.getText(R.string.unknown);
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				result = context.getText(R.string.mobile_network_type_gprs);
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				result = context.getText(R.string.mobile_network_type_edge);
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				result = context.getText(R.string.mobile_network_type_umts);
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA:
				result = context.getText(R.string.mobile_network_type_cdma);
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				result = context.getText(R.string.mobile_network_type_evdo_0);
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				result = context.getText(R.string.mobile_network_type_evdo_a);
				break;
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				result = context.getText(R.string.mobile_network_type_1xrtt);
				break;
			default:
				result = Integer.toString(value);
				break;
		}
		return result;
	}

	@Override
	public CharSequence getPhoneType() {
		// This is the same type value that hasTelephony compares against PHONE_TYPE_NONE.
		int value = telephonyManager.getPhoneType();
		CharSequence result;
		switch (value) {
			case TelephonyManager.PHONE_TYPE_NONE:
				result = context.getText(R.string.mobile_phone_type_none);
				break;
			case TelephonyManager.PHONE_TYPE_GSM:
				result = context.getText(R.string.mobile_phone_type_gsm);
				break;
			case TelephonyManager.PHONE_TYPE_CDMA:
				result = context.getText(R.string.mobile_phone_type_cdma);
				break;
			default:
				// Phone types other than none, GSM and CDMA show as their number.
				result = Integer.toString(value);
				break;
		}
		return result;
	}

	@Override
	public String getSimCountryIso() {
		return telephonyManager.getSimCountryIso();
	}

	@Override
	public String getSimOperator() {
		return telephonyManager.getSimOperator();
	}

	@Override
	public String getSimOperatorName() {
		return telephonyManager.getSimOperatorName();
	}

	@Override
	public String getSimSerialNumber() {
		return telephonyManager.getSimSerialNumber();
	}

	@Override
	public CharSequence getSimState() {
		int value = telephonyManager.getSimState();
		CharSequence result;
		switch (value) {
			// SIM_STATE_UNKNOWN shares the generic unknown string with getNetworkType.
			case TelephonyManager.SIM_STATE_UNKNOWN:
				result = context.getText(R.string.unknown);
				break;
			case TelephonyManager.SIM_STATE_ABSENT:
				result = context.getText(R.string.mobile_sim_state_absent);
				break;
			case TelephonyManager.SIM_STATE_PIN_REQUIRED:
				result = context.getText(R.string.mobile_sim_state_pin_required);
				break;
			case TelephonyManager.SIM_STATE_PUK_REQUIRED:
				result = context.getText(R.string.mobile_sim_state_puk_required);
				break;
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
				result = context.getText(R.string.mobile_sim_state_network_locked);
				break;
			case TelephonyManager.SIM_STATE_READY:
				result = context.getText(R.string.mobile_sim_state_ready);
				break;
			default:
				result = Integer.toString(value);
				break;
		}
		return result;
	}

	@Override
	public String getSubscriberId() {
		return telephonyManager.getSubscriberId();
	}

	@Override
	public String getVoiceMailAlphaTag() {
		return telephonyManager.getVoiceMailAlphaTag();
	}

	@Override
	public String getVoiceMailNumber() {
		return telephonyManager.getVoiceMailNumber();
	}

	@Override
	public CharSequence getHasIccCard() {
		// Returns null, so callers receive no ICC card text from this class.
		return null;
	}

	@Override
	public CharSequence getDataRoaming() {
		// Returns null when the secure setting is absent, so callers can tell an unset value from
		// "no".
		String value = Settings.Secure.getString(contentResolver, Settings.Secure.DATA_ROAMING);
		// Only the exact string "1" reads as yes; any other stored value, such as "0", reads as
		// no.
		return (value == null ? null : StringUtil.getYesNoText(context, value.equals("1")));
	}

	@Override
	public CharSequence getIsNetworkRoaming() {
		// Reads the live network roaming flag, unlike getDataRoaming, which reads the DATA_ROAMING
		// secure setting.
		return StringUtil.getYesNoText(context, telephonyManager.isNetworkRoaming());
	}

	@Override
	public boolean isStatAvailable() {
		// Traffic statistics are not provided here, so the five traffic getters below return null.
		return false;
	}

	@Override
	public Long getTrafficInBytes() {
		return null;
	}

	@Override
	public CharSequence getReceivedBytes() {
		return null;
	}

	@Override
	public CharSequence getReceivedPackets() {
		return null;
	}

	@Override
	public CharSequence getTransmittedBytes() {
		return null;
	}

	@Override
	public CharSequence getTransmittedPackets() {
		return null;
	}

	@Override
	public boolean isSignalStrengthPercentAvailable() {
		// Signal strength is not tracked: no listener is registered, and the percent getter
		// returns null.
		return false;
	}

	@Override
	public Integer getSignalStrengthPercent(Object listener) {
		return null;
	}

	@Override
	public Object registerListener() {
		return null;
	}

	@Override
	public void unregisterListener(Object reg) {
	}

	@Override
	public OnOffSwitch getApnSwitch() {
		// Each call creates a fresh ApnSwitch4 that looks up its own content resolver; no switch
		// is cached.
		return new ApnSwitch4(context);
	}

	@Override
	public boolean isWiMaxAvailable() {
		// WiMax is reported as unavailable; the switch getter below does not consult this flag.
		return false;
	}

	@Override
	public OnOffSwitch getWiMaxSwitch() {
		return new WiMaxSwitch4(context);
	}

	@Override
	public List<Action> getActions() {
		// Builds four candidate settings launchers and returns the ones that
		// ActionUtil.filterAvailableActions keeps.
		return ActionUtil.filterAvailableActions(context, 
			LaunchActionAction.getWirelessSettings(context),
			LaunchActionAction.getApnSettings(context),
			LaunchActionAction.getDataRomaingSettings(context),
			LaunchActionAction.getNetworkOperatorSettings(context)
		);
	}
}
